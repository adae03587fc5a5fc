/*
 * Shows one word as a card with its text, pronunciation, meaning, example, image and an ad, plus
 * buttons to hear the word and to say it aloud. The word property must be set before setupViews
 * runs. onClick either plays the word's sound or starts the platform speech recognizer through
 * startVoiceInput. The recognizer's answer comes back in onActivityResult under request code 100,
 * where the top result is compared with the word. A match plays a correct sound; a miss plays a
 * wrong sound and offers a retry that calls startVoiceInput again.
 */
package dranevik.english.toeicword.ui.listword

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.speech.RecognizerIntent
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import dranevik.english.toeicword.R
import dranevik.english.toeicword.data.database.entity.Word
import dranevik.english.toeicword.ui.base.BaseFragment
import dranevik.english.toeicword.utils.AdsHelper
import dranevik.english.toeicword.utils.Utils
import dranevik.english.toeicword.utils.mediaplayer.MediaPlayerManager
import java.util.Locale

class WordFragment : BaseFragment(), BaseFragment.ClickHandler {

    /**
     * Reading this in setupViews, onClick or onActivityResult before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var word: Word

    override fun setupViews() {
        val adsContainer = requireView().findViewById<FrameLayout>(R.id.adsContainer)
        AdsHelper.showWordAds(requireContext(), adsContainer, R.string.adsFb_ListWord, R.string.adsGg_ListWord)
        requireView().findViewById<AppCompatTextView>(R.id.tvVocabulary).text = Utils.formatHtml(word.getNormalizedWord())
        requireView().findViewById<AppCompatTextView>(R.id.tvPronoun).text = Utils.formatHtml(word.pronunciation)
        requireView().findViewById<AppCompatTextView>(R.id.tvMeaning).text = Utils.formatHtml("<b>Meaning : </b>${word.getFormattedMeaning()}")
        requireView().findViewById<AppCompatTextView>(R.id.tvExample).text = Utils.formatHtml("<b>Example : </b>${word.getFormattedExample()}")
        ("ic_" + word.id)
            .let {
                // The image path comes from the word id, e.g. id 42 gives "word/ic_42.jpg".
                requireView().findViewById<AppCompatImageView>(R.id.imgWords)
                    .setImageDrawable(Utils.loadDrawable(requireContext(), "word/$it.jpg"))
            }
        // Both buttons go to onClick on this fragment, which tells them apart by view id.
        setClickListeners(
            listOf(requireView().findViewById<AppCompatImageButton>(R.id.btnSpeakVocabulary),
                requireView().findViewById<AppCompatImageButton>(R.id.btnOpenVoice))
            , this)
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnSpeakVocabulary -> {
                word.getSoundName().let {
                    // getSoundName supplies the name handed to MediaPlayerManager.playRaw, the
                    // same call that plays "correct" and "wrong" in onActivityResult.
                    MediaPlayerManager.playRaw(MediaPlayerManager.getInstance(), requireContext(), it)
                }
            }
            R.id.btnOpenVoice -> {
                startVoiceInput()
            }
        }
    }

    private fun startVoiceInput() {
        try {
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            intent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
            )
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault())
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt))
            try {
                // Request code 100 must match the branch in onActivityResult; otherwise the
                // recognizer's answer is ignored.
                startActivityForResult(intent, 100)
            } catch (e: ActivityNotFoundException) {
                // ActivityNotFoundException means no installed app handles speech recognition, so
                // the user gets a short toast and nothing else happens.
                Toast.makeText(
                    activity!!.applicationContext,
                    getString(
                        R.string.speech_not_supported
                    ),
                    Toast.LENGTH_SHORT
                ).show()
            }

        } catch (e: NullPointerException) {
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Voice recognition
            100 -> {
                // A cancelled recognizer or missing data skips the check, so no sound plays and no
                // dialog opens.
                if (resultCode == Activity.RESULT_OK && null != data) {
                    try {
                        val result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                        // Only the first result, the recognizer's best guess, is used. Both sides
                        // are lower-cased, so "Budget" matches "budget", but any other difference,
                        // such as an extra word, counts as wrong.
                        val textVoice = result[0].toLowerCase()
                        val textExpectationVoice = word.getNormalizedWord().toLowerCase()
                        if (textVoice == textExpectationVoice) {
                            MediaPlayerManager.playRaw(MediaPlayerManager.getInstance(), requireContext(), "correct")
                        } else {
                            MediaPlayerManager.playRaw(MediaPlayerManager.getInstance(), requireContext(), "wrong")
                            val resultMessage: String = getString(R.string.txt_result) + " : " + result[0]
                            val retry = getString(R.string.txt_try_again)
                            // The retry action runs the same recognizer intent again, and its
                            // answer returns to this branch for another check.
                            showRetryDialog(
                                resultMessage, 0, retry
                            ) { startVoiceInput() }

                        }

                    } catch (e: NullPointerException) {
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun getLayoutResId(): Int {
        return R.layout.fragment_word
    }

}
