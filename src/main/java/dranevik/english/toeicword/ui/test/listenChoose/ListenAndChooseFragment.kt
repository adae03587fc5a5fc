/*
 * Reuses the whole test flow of RememberTestFragment and changes only the arguments, the layout
 * and how a question is presented. Instead of showing text, it plays the sound of the correct
 * answer's word when each question appears, and plays it again from the speaker button.
 */
package dranevik.english.toeicword.ui.test.listenChoose

import android.view.View
import kotlinx.android.synthetic.main.fragment_listen_test_two.*
import dranevik.english.toeicword.R
import dranevik.english.toeicword.data.model.Question
import dranevik.english.toeicword.data.model.QuizMode
import dranevik.english.toeicword.ui.test.remember.RememberTestFragment
import dranevik.english.toeicword.utils.mediaplayer.MediaPlayerManager

/**
 * Plays each question's word, to be picked among four written words; the speaker plays it again.
 */
class ListenAndChooseFragment : RememberTestFragment() {

    /**
     * The mode is fixed here instead of being read from the arguments, which only carry the lesson
     * number.
     */
    override fun readArguments(): Pair<Int, QuizMode> =
        ListenAndChooseFragmentArgs.fromBundle(arguments!!).lessonNumber to QuizMode.LISTEN_AND_CHOOSE

    override fun showQuestion(question: Question) {
        // The speaker listener is set for each question; submit only clears the answer and submit
        // buttons.
        setClickListeners(listOf(btnSpeakQuestion), this)
        playQuestion()
    }

    override fun onClick(v: View) {
        if (v.id == R.id.btnSpeakQuestion) playQuestion() else super.onClick(v)
    }

    private fun playQuestion() {
        // The sound name is looked up through the question's correct answer in the word table, so
        // the clip matches the right choice.
        MediaPlayerManager.playRaw(
            MediaPlayerManager.getInstance(),
            requireContext(),
            wordDao.getWord(questionCurrent.correctAnswer).getSoundName()
        )
    }

    override fun getLayoutResId(): Int = R.layout.fragment_listen_test_two
}
