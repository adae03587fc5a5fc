/*
 * Looks up the typed word when the search button is pressed and shows it in an embedded word card;
 * when nothing matches, a toast is shown instead.
 */
package dranevik.english.toeicword.ui.search

import android.view.View
import kotlinx.android.synthetic.main.fragment_search_word.*
import dranevik.english.toeicword.R
import dranevik.english.toeicword.ui.base.BaseFragment
import dranevik.english.toeicword.ui.listword.WordFragment
import dranevik.english.toeicword.utils.DataManager

/**
 * Finds a word of the database, ignoring case, and shows its word card.
 */
class SearchWordFragment : BaseFragment(), BaseFragment.ClickHandler {

    override fun setupViews() {
        setClickListeners(listOf(btnSearch), this)
    }

    override fun onClick(v: View) {
        val text = edtSearch.text.toString().trim()
        // Every search loads all the words and compares each normalized word with the trimmed
        // input, ignoring case; the first match wins.
        val found = DataManager.getWordDao(requireContext()).getAllWords()
            .firstOrNull { it.getNormalizedWord().equals(text, ignoreCase = true) }
        if (found == null) {
            displayMessage(getString(R.string.txt_word_not_found))
        } else {
            // replace swaps out any card left in the container by an earlier search.
            childFragmentManager.beginTransaction()
                .replace(R.id.wordContainer, WordFragment().apply { word = found })
                .commit()
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_search_word
}
