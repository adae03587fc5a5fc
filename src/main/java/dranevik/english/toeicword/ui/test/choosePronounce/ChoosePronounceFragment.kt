/*
 * Runs a listening quiz over one lesson's words, where each of four speaker buttons plays one
 * candidate word and a submit card checks the pick. setupViews loads the words, builds the
 * questions and shows the first one by calling advanceAfterDelay(0). After that, onClick handles
 * two kinds of tap: a speaker tap stores selectedIndex and plays that word, and a submit records
 * an AnswerPair, locks the buttons, marks the correct one and plays a feedback sound. The prepared
 * callback of that feedback sound schedules advanceAfterDelay for the sound's duration, which
 * shows the next question or opens the result dialog after the last one. onStop keeps the best
 * correctCount as the lesson's endIndex.
 */
package dranevik.english.toeicword.ui.test.choosePronounce

import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_listen_test_one.*
import dranevik.english.toeicword.R
import dranevik.english.toeicword.data.database.dao.WordDao
import dranevik.english.toeicword.data.database.entity.Word
import dranevik.english.toeicword.data.model.AnswerPair
import dranevik.english.toeicword.data.model.Question
import dranevik.english.toeicword.ui.base.BaseFragment
import dranevik.english.toeicword.ui.result.ResultDialogFragment
import dranevik.english.toeicword.utils.AdsHelper
import dranevik.english.toeicword.utils.DataManager
import dranevik.english.toeicword.utils.Utils
import dranevik.english.toeicword.utils.mediaplayer.MediaPlayerManager
import java.util.concurrent.TimeUnit

class ChoosePronounceFragment : BaseFragment(), BaseFragment.ClickHandler,
    ResultDialogFragment.ResultDialogListener {

    /**
     * Assigned in setupViews and used by onClick and playWord to look up words, so setupViews must
     * run before any click.
     */
    private lateinit var wordDao: WordDao
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The menu action opens the results with auto = false, and the call still falls through to
        // super.
        if (item?.itemId == R.id.action_show_result) {
            showResultDialog(false)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * auto is true when the last question triggers the dialog and false from the menu; with no
     * submitted answers a message is shown instead of the dialog.
     */
    private fun showResultDialog(auto: Boolean) {
        if (results.size > 0) {
            ResultDialogFragment.newInstance(results, auto, this)
                .show(childFragmentManager, "ResultTestFragment")
        } else {
            displayMessage(getString(R.string.txt_result_empty))
        }
    }
    /**
     * Closing the result dialog leaves this screen.
     */
    override fun onResultDismissed() {
        goBack()
    }

    override fun setupViews() {
        listBtnAnswer = listOf(
            btnSpeakOne,
            btnSpeakTwo,
            btnSpeakThree,
            btnSpeakFour
        )
        // The !! throws if the fragment was created without an arguments bundle.
        val args = ChoosePronounceFragmentArgs.fromBundle(arguments!!)
        lessonNumber = args.lessonNumber
        wordDao = DataManager.getWordDao(requireContext())
        val words = wordDao.getWords(lessonNumber)
        mListQuestion = WordDao.buildQuestions(words)
        AdsHelper.loadAds(
            requireContext(),
            adsTestContainer,
            R.string.adsFb_TestListen1,
            R.string.adsGg_TestListen1
        )
        // currentIndex starts at -1, so this zero-delay advance shows question 0 through the same
        // path used between questions; with no questions, 0 - 1 = -1 is not greater than -1, so
        // the automatic result dialog runs and shows the empty-result message.
        advanceAfterDelay(0)
    }

    private fun playWord(answer: Word, nextAfterDone: Boolean) {
        // Finds the word's clip by name in the app's raw resources; getIdentifier yields 0 when no
        // resource matches.
        val audioResourceId: Int = resources.getIdentifier(
            /* name = */ answer.getSoundName(),
            /* defType = */ "raw",
            /* defPackage = */ activity?.packageName
        )
        val mediaPlayerManager =
            MediaPlayerManager.getInstance()
        // The completion listener releases the player once the clip ends.
        mediaPlayerManager.create(
            context = requireContext(),
            resourceId = audioResourceId,
            onCompletionListener = MediaPlayer.OnCompletionListener { mp -> mp.release() },
            onErrorListener = null,
            onPreparedListener = object : MediaPlayerManager.PreparedCallback {
                override fun onPrepared(mediaPlayer: MediaPlayer) {
                    // Only the wrong-answer replay passes true and advances when this clip's
                    // duration has elapsed, counted from preparation; speaker taps pass false and
                    // never advance.
                    if (nextAfterDone) {
                        advanceAfterDelay(mediaPlayer.duration)
                    }
                }
            }
        )
        mediaPlayerManager.start()
    }

    @SuppressLint("SetTextI18n")
    private fun advanceAfterDelay(duration: Int) {

        // Fires once after duration milliseconds, and the result is observed on the main thread
        // because it changes views.
        val advance = Observable.timer(duration.toLong(), TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // With 10 questions, indices 0 to 8 advance; when currentIndex is 9 the result
                // dialog opens automatically.
                if (currentIndex < mListQuestion.size - 1) {

                    // Restores the click listeners that submit cleared, then clears the previous
                    // pick so submit is inert again.
                    resetAnswerButtons()
                    resetSelection()
                    // Returns the submit card to its highlight colour, which marks that nothing is
                    // selected; a speaker tap switches it to accent.
                    btnSubmitTest.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorHighLight))

                    currentIndex++
                    tvNumberQuestion.text = "${currentIndex + 1}/${mListQuestion.size}"
                    questionCurrent = mListQuestion[currentIndex]
                    tvQuestion.text = questionCurrent.question
                } else {
                    showResultDialog(true)
                }
            }
        add(advance)
    }

    override fun onClick(v: View) {
        // Read before the branch so the submit path can use it.
        val questionAnswers = questionCurrent.answers
        when (v.id) {
            R.id.btnSpeakOne, R.id.btnSpeakTwo, R.id.btnSpeakThree, R.id.btnSpeakFour -> {
                // Button order maps to answer index 0 to 3, so each question needs at least four
                // answers for answers[selectedIndex].
                when (v.id) {
                    R.id.btnSpeakOne -> selectedIndex = 0
                    R.id.btnSpeakTwo -> selectedIndex = 1
                    R.id.btnSpeakThree -> selectedIndex = 2
                    R.id.btnSpeakFour -> selectedIndex = 3
                }
                btnSubmitTest.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.accent))

                // highlight the pressed speaker, reset the others
                for (view in listBtnAnswer) {
                    if (view.id == v.id) {
                        view.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_speaker_active)
                    } else {
                        view.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_speaker)
                    }
                }
                // Plays the tapped candidate's word without advancing, so a user can listen to all
                // options before submitting.
                playWord(wordDao.getWord(questionCurrent.answers[selectedIndex].answer), false)
            }
            R.id.btnSubmitTest -> {
                // A submit with no speaker tapped does nothing, because selectedIndex is -1 after
                // every reset.
                if (selectedIndex != -1) {
                    // stop taking answers until the next question is shown
                    setClickListeners(
                        listOf(btnSpeakOne, btnSpeakTwo, btnSpeakThree, btnSpeakFour, btnSubmitTest),
                        null
                    )

                    // One entry per submitted question, in order, with the chosen and correct
                    // answer texts for the result dialog.
                    results.add(
                        AnswerPair(
                            /*question = */questionCurrent.question,
                            /*answer = */questionAnswers[selectedIndex].answerDecrypt,
                            /*correctAnswer = */questionCurrent.correctAnswerDecrypt
                        )
                    )
                    // Correctness is judged on the decrypted texts, while the button marking below
                    // compares the answer fields.
                    if (questionAnswers[selectedIndex].answerDecrypt == questionCurrent.correctAnswerDecrypt) {
                        correctCount++

                        val player = Utils.createCorrectSoundPlayer(requireContext())


                        // On a correct answer, the length of the correct sound sets the delay
                        // before the next question, and playback starts once the player is
                        // prepared.
                        player.setOnPreparedListener { mp ->
                            advanceAfterDelay(mp.duration)
                            mp.start()
                        }
                        player.setOnCompletionListener(
                            ReleasePlayerAfterAnswer
                        )
                    } else {
                        // On a wrong answer, the correct word is played and its clip length sets
                        // the delay before the next question.
                        playWord(
                            wordDao.getWord(questionCurrent.correctAnswer),
                            true
                        )
                    }
                    // The last matching index wins, and if nothing matches correctIndex stays 0,
                    // so the first button is marked.
                    var correctIndex = 0
                    for (i in 0 until questionCurrent.answers.size) {
                        if (questionCurrent.correctAnswer == questionCurrent.answers[i].answer) {
                            correctIndex = i
                        }
                    }
                    // Only the correct button is recoloured; a wrong pick keeps its active
                    // background until the next reset.
                    when (correctIndex) {
                        0 -> btnSpeakOne.background =
                            ContextCompat.getDrawable(requireContext(), R.drawable.background_speaker_correct)
                        1 -> btnSpeakTwo.background =
                            ContextCompat.getDrawable(requireContext(), R.drawable.background_speaker_correct)
                        2 -> btnSpeakThree.background =
                            ContextCompat.getDrawable(requireContext(), R.drawable.background_speaker_correct)
                        3 -> btnSpeakFour.background =
                            ContextCompat.getDrawable(requireContext(), R.drawable.background_speaker_correct)
                    }
                }
            }
        }
    }

    private fun resetAnswerButtons() {
        setClickListeners(
            listOf(btnSpeakOne, btnSpeakTwo, btnSpeakThree, btnSpeakFour, btnSubmitTest),
            this
        )

        btnSpeakOne.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_speaker)
        btnSpeakTwo.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_speaker)
        btnSpeakThree.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_speaker)
        btnSpeakFour.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_speaker)
    }

    private fun resetSelection() {
        selectedIndex = -1
    }

    /**
     * Runs on every stop, even mid-test, and only raises endIndex: a stored 5 becomes 7 when
     * correctCount is 7, but stays 5 when correctCount is 3.
     */
    override fun onStop() {
        val lessonDao = DataManager.getLessonDao(requireContext())
        val userProgress = lessonDao.getLesson(lessonNumber)
        if (userProgress.endIndex < correctCount) {
            userProgress.endIndex = correctCount
            lessonDao.updateLesson(userProgress)
        }
        super.onStop()
    }

    override fun getMenuResId(): Int = R.menu.menu_result_test

    override fun getLayoutResId(): Int = R.layout.fragment_listen_test_one

    private lateinit var mListQuestion: List<Question>
    private lateinit var questionCurrent: Question
    private lateinit var listBtnAnswer: List<View>
    private var correctCount: Int = 0
    /**
     * -1 so the first advance lands on index 0.
     */
    private var currentIndex: Int = -1
    private var lessonNumber: Int = 0
    /**
     * -1 means no speaker is selected; resetSelection restores it for each question.
     */
    private var selectedIndex: Int = -1
    private val results = arrayListOf<AnswerPair>()

}

/**
 * Completion listener that frees the correct-answer player once its sound has finished.
 */
internal object ReleasePlayerAfterAnswer :
    MediaPlayer.OnCompletionListener {
    override fun onCompletion(player: MediaPlayer) {
        player.release()
    }
}
