/*
 * Robolectric tests that run each quiz mode through the live activity with AppHost and check which
 * field of the lesson record keeps the best score. Each test starts the app, opens a test from a
 * lesson row and waits for the question counter. It then finds the asked word among the lesson's
 * words, by the question text or by the sound played, and answers it. Only after backing out does
 * it read the lesson through LessonDao.
 */
package dranevik.english.toeicword

import android.widget.TextView
import dranevik.english.toeicword.utils.DataManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QuizTest {

    private fun text(activity: MainActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Labels of the four answer buttons, in button order.
     */
    private fun answerTexts(activity: MainActivity) =
        listOf(R.id.btnAnswerOne, R.id.btnAnswerTwo, R.id.btnAnswerThree, R.id.btnAnswerFour).map { text(activity, it) }

    /** Vocabulary test: a meaning, four words; the best score goes to wordCount and is never lowered. */
    @Test
    fun vocabularyTestKeepsBestInWordCount() {
        val activity = AppHost.start()
        val words = DataManager.getWordDao(activity).getWords(1)
        AppHost.open(activity, 0, R.id.btnTestOne)
        AppHost.waitUntil { text(activity, R.id.tvNumberQuestion) == "1/4" }
        for (right in listOf(true, false)) {
            // The question shows a formatted meaning, and first throws if no lesson 1 word has
            // that meaning, so the question must come from lesson 1.
            val word = words.first { it.getFormattedMeaning() == text(activity, R.id.tvQuestion) }
            assertEquals(4, answerTexts(activity).toSet().size)
            // Every offered answer must be one of lesson 1's normalized words.
            assertEquals(true, answerTexts(activity).all { answer -> words.any { it.getNormalizedWord() == answer } })
            AppHost.answer(activity, word.getNormalizedWord(), right)
            // On the second pass the counter is already past 1/4, so this wait passes at once.
            AppHost.waitUntil { text(activity, R.id.tvNumberQuestion) != "1/4" }
        }
        AppHost.back(activity)
        val lessonDao = DataManager.getLessonDao(activity)
        // One right answer out of two gives 1, and startIndex staying at 0 shows that this mode
        // leaves it alone.
        assertEquals(1, lessonDao.getLesson(1).wordCount)
        assertEquals(0, lessonDao.getLesson(1).startIndex)

        // A second run, backed out of with no answer, must not lower the stored 1.
        AppHost.open(activity, 0, R.id.btnTestOne)
        AppHost.waitUntil { text(activity, R.id.tvNumberQuestion) == "1/4" }
        AppHost.back(activity)
        assertEquals(1, lessonDao.getLesson(1).wordCount)
    }

    /** Meaning test: a word, four meanings; the best score goes to startIndex. */
    @Test
    fun meaningTestKeepsBestInStartIndex() {
        val activity = AppHost.start()
        val words = DataManager.getWordDao(activity).getWords(2)
        // Row index 1 is lesson 2, because rows are counted from 0.
        AppHost.open(activity, 1, R.id.btnTestTwo)
        AppHost.waitUntil { text(activity, R.id.tvNumberQuestion) == "1/4" }
        val word = words.first { it.getNormalizedWord() == text(activity, R.id.tvQuestion) }
        // The four offered meanings must be exactly the set of lesson 2's meanings.
        assertEquals(words.map { it.getFormattedMeaning() }.toSet(), answerTexts(activity).toSet())
        AppHost.answer(activity, word.getFormattedMeaning(), true)
        AppHost.back(activity)
        assertEquals(1, DataManager.getLessonDao(activity).getLesson(2).startIndex)
        assertEquals(0, DataManager.getLessonDao(activity).getLesson(2).wordCount)
    }

    /** Listen and choose: the word is played, four written words; the best score goes to score. */
    @Test
    fun listenAndChooseKeepsBestInScore() {
        val activity = AppHost.start()
        val words = DataManager.getWordDao(activity).getWords(1)
        AppHost.open(activity, 0, R.id.btnListenTwo)
        AppHost.waitUntil { text(activity, R.id.tvNumberQuestion) == "1/4" }
        for (right in listOf(true, false)) {
            // The asked word is the one whose raw sound resource AppHost saw played, and
            // getIdentifier turns the sound name into that resource id.
            val word = words.first { AppHost.wasPlayed(activity, activity.resources.getIdentifier(it.getSoundName(), "raw", activity.packageName)) }
            // The shown counter is kept so that the wait below detects a change on both passes.
            val shown = text(activity, R.id.tvNumberQuestion)
            assertEquals(true, word.getNormalizedWord() in answerTexts(activity))
            AppHost.answer(activity, word.getNormalizedWord(), right)
            AppHost.waitUntil { text(activity, R.id.tvNumberQuestion) != shown }
        }
        AppHost.back(activity)
        assertEquals(1, DataManager.getLessonDao(activity).getLesson(1).score)
    }
}
