/*
 * Plays through a pronunciation test for lesson one the way a user would, and checks its grading,
 * the result dialog and the saved score. Each question shows a meaning; the test finds the
 * matching word, plays each speaker until one sounds that word, and then answers right or wrong as
 * the pattern says. With three right out of four, the dialog must report a pass at 3/4 with the
 * wrong answer listed first. Closing the dialog must store 3 in the lesson and show it on the
 * list's progress ring.
 */
package dranevik.english.toeicword

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.github.lzyzsd.circleprogress.DonutProgress
import dranevik.english.toeicword.ui.result.ResultDialogFragment
import dranevik.english.toeicword.utils.DataManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class ChoosePronounceTest {

    /** Choose the pronunciation: graded answers, then the results; the best score is kept. */
    @Test
    fun gradesAnswersShowsResultsAndKeepsScore() {
        val activity = AppHost.start()
        val screen = AppHost.open(activity, 0, R.id.btnListenOne)
        val number = activity.findViewById<TextView>(R.id.tvNumberQuestion)
        // The first question appears after a timer, so the counter is awaited rather than read at
        // once.
        AppHost.waitUntil { number.text == "1/4" }

        // Nothing chosen: submit does nothing, and there are no results to show yet.
        activity.findViewById<View>(R.id.btnSubmitTest).performClick()
        shadowOf(activity).clickMenuItem(R.id.action_show_result)
        assertEquals(activity.getString(R.string.txt_result_empty), ShadowToast.getTextOfLatestToast())

        val words = DataManager.getWordDao(activity).getWords(1)
        val speakers = listOf(R.id.btnSpeakOne, R.id.btnSpeakTwo, R.id.btnSpeakThree, R.id.btnSpeakFour)
        // The pattern right, wrong, right, right gives 3 correct out of 4, which are the numbers
        // checked after the loop.
        for ((index, right) in listOf(true, false, true, true).withIndex()) {
            assertEquals("${index + 1}/4", number.text)
            val meaning = activity.findViewById<TextView>(R.id.tvQuestion).text.toString()
            // The shown meaning identifies the question's word: first picks the word whose
            // formatted meaning equals it.
            val word = words.first { it.getFormattedMeaning() == meaning }
            val sound = DataSource.toDataSource("android.resource://${activity.packageName}/" +
                activity.resources.getIdentifier(word.getSoundName(), "raw", activity.packageName))
            // Each speaker plays its word.
            val rightSpeaker = speakers.first {
                // first stops at the first speaker whose click played the word's sound, so the
                // speakers are clicked in order until one matches.
                activity.findViewById<View>(it).performClick()
                AppHost.played.last() == sound
            }
            // Tapping a speaker also selects it as the answer; a wrong answer uses any other
            // speaker.
            activity.findViewById<View>(if (right) rightSpeaker else speakers.first { it != rightSpeaker }).performClick()
            // This is cleared so the waits below see only the sounds from this submit.
            AppHost.played.clear()
            activity.findViewById<View>(R.id.btnSubmitTest).performClick()
            // A right answer plays the correct sound, a wrong one the right word.
            AppHost.waitUntil { if (right) AppHost.wasPlayed(activity, R.raw.correct) else sound in AppHost.played }
            // After the last answer the counter stays at 4/4, so the wait ends when the dialog
            // appears as a child fragment instead.
            AppHost.waitUntil { number.text != "${index + 1}/4" || screen.childFragmentManager.fragments.isNotEmpty() }
        }

        val results = screen.childFragmentManager.fragments.single() as ResultDialogFragment
        val dialog = results.dialog as AlertDialog
        // The adapter's rows exist only after layout, so the header is awaited.
        AppHost.waitUntil { dialog.findViewById<TextView>(R.id.txtHeader) != null }
        assertEquals("Passed", dialog.findViewById<TextView>(R.id.txtResult)!!.text.toString())
        assertEquals("3/4", dialog.findViewById<TextView>(R.id.txtProgress)!!.text.toString())
        // The wrong answer comes first, under its heading.
        assertEquals(activity.getString(R.string.wrong_ans), dialog.findViewById<TextView>(R.id.txtHeader)!!.text.toString())

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppHost.waitUntil { AppHost.screen(activity) !== screen }
        // Closing the dialog returns to the list, and by then lesson one holds the new best.
        assertEquals(3, DataManager.getLessonDao(activity).getLesson(1).endIndex)
        val donut = AppHost.rowButton(activity, 0, R.id.progressListenTestOne) as DonutProgress
        AppHost.waitUntil { donut.progress == 3 }
    }
}
