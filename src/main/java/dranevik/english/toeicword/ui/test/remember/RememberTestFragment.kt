/*
 * Runs a multiple-choice test over a lesson's words. setupViews reads the lesson and the mode,
 * builds the questions and shows the first one through advanceAfterDelay(0). Tapping an answer
 * button marks a choice; submit grades it, records an AnswerPair and plays the correct or wrong
 * sound, and the sound's duration sets the delay before the next question appears. After the last
 * question the result dialog opens by itself, and closing it leaves the screen. onStop saves the
 * correct count when it beats the lesson's stored best for this mode.
 */
package dranevik.english.toeicword.ui.test.remember

import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.fragment_remember_test.*
import dranevik.english.toeicword.R
import dranevik.english.toeicword.data.database.dao.WordDao
import dranevik.english.toeicword.data.model.AnswerPair
import dranevik.english.toeicword.data.model.Question
import dranevik.english.toeicword.data.model.QuizMode
import dranevik.english.toeicword.ui.base.BaseFragment
import dranevik.english.toeicword.ui.result.ResultDialogFragment
import dranevik.english.toeicword.utils.AdsHelper
import dranevik.english.toeicword.utils.DataManager
import dranevik.english.toeicword.utils.mediaplayer.MediaPlayerManager
import java.util.concurrent.TimeUnit

/**
 * A lesson's questions with four written answers. VOCABULARY_TEST shows the meaning and asks the
 * word, MEANING_TEST shows the word and asks its meaning; LISTEN_AND_CHOOSE (ListenAndChooseFragment)
 * plays the word and asks it.
 */
open class RememberTestFragment : BaseFragment(), BaseFragment.ClickHandler,
    ResultDialogFragment.ResultDialogListener {

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The menu shows the answers so far without leaving the test; if nothing has been answered
        // yet, a toast appears instead.
        if (item?.itemId == R.id.action_show_result) {
            showResultDialog(false)
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showResultDialog(auto: Boolean) {
        if (results.size > 0) {
            // auto is true only when the dialog opens after the last question, and false when it
            // opens from the menu.
            ResultDialogFragment.newInstance(results, auto, this)
                .show(childFragmentManager, "ResultTestFragment")
        } else {
            displayMessage(getString(R.string.txt_result_empty))
        }
    }

    override fun onResultDismissed() {
        // Any dismissal leaves the test, whether the dialog opened at the end or from the menu.
        goBack()
    }

    /**
     * The lesson number and the test's mode.
     */
    protected open fun readArguments(): Pair<Int, QuizMode> =
        RememberTestFragmentArgs.fromBundle(arguments!!).let { it.lessonNumber to QuizMode.valueOf(it.testStyle) }

    override fun setupViews() {
        // Order matters: button i shows answer i of the current question, and submit grades by
        // these indices.
        listBtnAnswer = listOf(btnAnswerOne, btnAnswerTwo, btnAnswerThree, btnAnswerFour)
        readArguments().let { (lessonNumber, quizMode) ->
            this.lessonNumber = lessonNumber
            mode = quizMode
        }
        wordDao = DataManager.getWordDao(requireContext())
        // The questions are built from the lesson's words, one list for the whole test.
        mListQuestion = WordDao.buildQuestions(wordDao.getWords(lessonNumber))
        AdsHelper.loadAds(requireContext(), adsTestContainer, R.string.adsFb_TestRemember, R.string.adsGg_TestRemember)
        // currentIndex starts at -1, so this first advance shows question 0 with no delay.
        advanceAfterDelay(0)
    }

    /**
     * The word in MEANING_TEST, otherwise the meaning.
     */
    private fun prompt(question: Question): String =
        if (mode == QuizMode.MEANING_TEST) question.correctAnswerDecrypt else question.question

    /**
     * The word's meaning in MEANING_TEST, otherwise the word.
     */
    private fun answerText(answer: String, answerDecrypt: String): String =
        if (mode == QuizMode.MEANING_TEST) wordDao.getWord(answer).getFormattedMeaning() else answerDecrypt

    protected open fun showQuestion(question: Question) {
        tvQuestion.text = prompt(question)
    }

    @SuppressLint("SetTextI18n")
    private fun advanceAfterDelay(duration: Int) {
        val advance = Observable.timer(duration.toLong(), TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // With 4 questions, indexes 0 to 2 move on to the next question; at index 3 the
                // test is over and the result dialog opens with auto set to true.
                if (currentIndex < mListQuestion.size - 1) {
                    // The listeners removed on submit are restored here, and the submit card goes
                    // back to its idle colour until an answer is picked.
                    setClickListeners(listBtnAnswer + btnSubmitTest, this)
                    listBtnAnswer.forEach { it.background = drawable(R.drawable.background_speaker) }
                    // -1 means nothing is picked, and submit ignores clicks until an answer button
                    // sets it.
                    selectedIndex = -1
                    btnSubmitTest.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorHighLight))

                    // The index is incremented before it is used, and the counter is shown
                    // one-based: at index 0 of 4 it reads 1/4.
                    currentIndex++
                    tvNumberQuestion.text = "${currentIndex + 1}/${mListQuestion.size}"
                    questionCurrent = mListQuestion[currentIndex]
                    // A question may have at most four answers, one per button.
                    questionCurrent.answers.forEachIndexed { i, answer ->
                        listBtnAnswer[i].text = answerText(answer.answer, answer.answerDecrypt)
                    }
                    showQuestion(questionCurrent)
                } else {
                    showResultDialog(true)
                }
            }
        // Because the timer is registered with the base class, leaving the view cancels a pending
        // advance.
        add(advance)
    }

    override fun onClick(v: View) {
        val answers = questionCurrent.answers
        // Tapping an answer only selects it; the highlighted choice can change until submit is
        // pressed.
        if (v in listBtnAnswer) {
            selectedIndex = listBtnAnswer.indexOf(v)
            btnSubmitTest.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.accent))
            listBtnAnswer.forEach {
                it.background = drawable(if (it == v) R.drawable.background_speaker_active else R.drawable.background_speaker)
            }
        } else if (v.id == R.id.btnSubmitTest && selectedIndex != -1) {
            // stop taking answers until the next question is shown
            setClickListeners(listBtnAnswer + btnSubmitTest, null)
            // The correct button is found by the answer key, not by the text, so grading still
            // works in MEANING_TEST while the buttons show meanings.
            val correctIndex = answers.indexOfLast { it.answer == questionCurrent.correctAnswer }
            // The buttons already hold both answers' texts.
            results.add(
                AnswerPair(
                    prompt(questionCurrent),
                    listBtnAnswer[selectedIndex].text.toString(),
                    listBtnAnswer[correctIndex].text.toString()
                )
            )
            // For example, picking button 2 when the key sits at index 2 is correct; any other
            // pick only adds the AnswerPair.
            val correct = selectedIndex == correctIndex
            if (correct) {
                correctCount++
            }
            // The correct button is highlighted whether the pick was right or not.
            listBtnAnswer[correctIndex].background = drawable(R.drawable.background_speaker_correct)
            // The next question comes once the correct or wrong sound has played.
            MediaPlayerManager.getInstance().create(
                requireContext(),
                if (correct) R.raw.correct else R.raw.wrong,
                MediaPlayer.OnCompletionListener { mp -> mp.release() },
                null,
                object : MediaPlayerManager.PreparedCallback {
                    override fun onPrepared(mediaPlayer: MediaPlayer) {
                        // The delay equals the clip's duration in milliseconds (100 under the
                        // tests' media shadow), and the completion listener releases the player
                        // once the clip ends.
                        advanceAfterDelay(mediaPlayer.duration)
                    }
                }
            )
        }
    }

    /**
     * This resolves against the attached context, so it may only be called while the fragment is
     * attached.
     */
    private fun drawable(resId: Int) = ContextCompat.getDrawable(requireContext(), resId)

    override fun onStop() {
        // This runs on every stop, including when the app goes to the background mid-test, and
        // saves the count reached so far.
        val lessonDao = DataManager.getLessonDao(requireContext())
        val userProgress = lessonDao.getLesson(lessonNumber)
        // Each test keeps its best correct count in the field that the lesson list shows for it.
        val best = when (mode) {
            QuizMode.VOCABULARY_TEST -> userProgress::wordCount
            QuizMode.MEANING_TEST -> userProgress::startIndex
            else -> userProgress::score
        }
        // Only a higher count is written: a stored 3 stays when this run got 2, and an equal count
        // skips the update.
        if (best.get() < correctCount) {
            best.set(correctCount)
            lessonDao.updateLesson(userProgress)
        }
        super.onStop()
    }

    override fun getMenuResId(): Int = R.menu.menu_result_test

    override fun getLayoutResId(): Int = R.layout.fragment_remember_test

    protected lateinit var wordDao: WordDao
    protected lateinit var questionCurrent: Question
    private lateinit var mode: QuizMode
    private lateinit var mListQuestion: List<Question>
    private lateinit var listBtnAnswer: List<TextView>
    private var correctCount: Int = 0
    /**
     * This is -1 before the first question; advanceAfterDelay increments it before reading
     * mListQuestion.
     */
    private var currentIndex: Int = -1
    private var lessonNumber: Int = 0
    /**
     * This is the index in listBtnAnswer of the picked answer, or -1 when nothing is picked.
     */
    private var selectedIndex: Int = -1
    /**
     * The list is kept across questions, so both the menu dialog and the final dialog show every
     * answer so far.
     */
    private val results = arrayListOf<AnswerPair>()
}
