/*
 * Feeds the word-card pager: each page is a new WordFragment holding the word at that position.
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen reaches the resumed state.
 */
package dranevik.english.toeicword.ui.listword.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import dranevik.english.toeicword.data.database.entity.Word
import dranevik.english.toeicword.ui.listword.WordFragment

/**
 * One word card per word of the lesson, in order.
 */
class ListWordPagerAdapter(fragmentManager: FragmentManager, private val words: List<Word>) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = WordFragment().apply { word = words[position] }

    override fun getCount(): Int = words.size
}
