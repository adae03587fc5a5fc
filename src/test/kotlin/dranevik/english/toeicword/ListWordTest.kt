/*
 * Tests the word-learning screens on the real app. The first test pages through lesson one's four
 * words, checks that the pager and the seek bar follow each other, and checks that the title is
 * reset on leaving. The second checks one word card's texts, image, sound and voice check, feeding
 * speech results through Robolectric in place of a recognizer.
 */
package dranevik.english.toeicword

import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.ViewPager
import com.xw.repo.BubbleSeekBar
import dranevik.english.toeicword.ui.listword.ListWordFragment
import dranevik.english.toeicword.ui.listword.WordFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ListWordTest {

    private fun currentCard(screen: ListWordFragment): WordFragment {
        // Only the page on screen is resumed, so the resumed child fragment is the visible card;
        // the wait covers the pager's first layout.
        AppHost.waitUntil { screen.childFragmentManager.fragments.any { it.isResumed } }
        return screen.childFragmentManager.fragments.first { it.isResumed } as WordFragment
    }

    /** Learn a lesson: its words as pages, with the seek bar and the pager kept in step. */
    @Test
    fun lessonWordsAsPagesInStepWithBar() {
        val activity = AppHost.start()
        val screen = AppHost.open(activity, 0, R.id.btnLearnWord) as ListWordFragment
        // The lesson screen sets the title from the lesson, and MainActivity resets it on the next
        // navigation.
        assertEquals("Lesson 1", activity.title.toString())
        val pager = activity.findViewById<ViewPager>(R.id.vpFlashCard)
        val bar = activity.findViewById<BubbleSeekBar>(R.id.progress)
        assertEquals(4, pager.adapter!!.count)
        // Four words give seek bar positions 0 to 3.
        assertEquals(3, bar.max)

        // Moving the pager moves the bar to the same index, and the word at index 2 is invoice.
        pager.currentItem = 2
        assertEquals(2, bar.progress)
        assertEquals("invoice", currentCard(screen).word.getNormalizedWord())
        // A right key press moves the bar one step, which moves the pager from 2 to 3.
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        assertEquals(3, pager.currentItem)
        AppHost.back(activity)
        // MainActivity's destination listener puts the app name back.
        assertEquals(activity.getString(R.string.app_name), activity.title.toString())
    }

    /** A word card: its texts and image; the speaker plays its sound; the voice check grades. */
    @Test
    fun wordCardPlaysAndChecksVoice() {
        val activity = AppHost.start()
        val card = currentCard(AppHost.open(activity, 0, R.id.btnLearnWord) as ListWordFragment)
        val view = card.requireView()
        assertEquals("budget", view.findViewById<AppCompatTextView>(R.id.tvVocabulary).text.toString())
        assertEquals("Meaning : the money set aside for a purpose", view.findViewById<AppCompatTextView>(R.id.tvMeaning).text.toString())
        assertNotNull(view.findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.imgWords).drawable)
        val dividend = dranevik.english.toeicword.data.database.entity.Word().apply { example = "<div>The <i>dividend</i> is paid.</div>" }
        // getFormattedExample drops the enclosing div and keeps the inner markup as text.
        assertEquals("The <i>dividend</i> is paid.", dividend.getFormattedExample())

        view.findViewById<android.view.View>(R.id.btnSpeakVocabulary).performClick()
        assertTrue(AppHost.wasPlayed(activity, R.raw.sound_budget))

        // Each call taps the microphone, checks that a speech-recognition request was started,
        // answers it with the given text and idles the looper once.
        fun say(text: String) {
            view.findViewById<android.view.View>(R.id.btnOpenVoice).performClick()
            val request = shadowOf(activity).nextStartedActivityForResult
            assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.action)
            val heard = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(text))
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, heard)
            // The condition is true at once, so this only runs a single idle of the main looper.
            AppHost.waitUntil { true }
        }
        // Matching ignores case, so Budget is accepted for budget: the correct sound plays and no
        // dialog opens.
        say("Budget")
        assertTrue(AppHost.wasPlayed(activity, R.raw.correct))
        assertEquals(null, ShadowDialog.getLatestDialog())

        // A mismatch plays the wrong sound and opens a retry dialog quoting what was heard.
        say("fudge it")
        assertTrue(AppHost.wasPlayed(activity, R.raw.wrong))
        val retry = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("You said : fudge it", shadowOf(retry).let { retry.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString() })
        // Retry starts a new recognition request.
        retry.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppHost.waitUntil { true }
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, shadowOf(activity).nextStartedActivityForResult.intent.action)

        // From here on, Robolectric refuses to start an activity that nothing resolves, so the
        // voice button falls back to the not-supported toast.
        shadowOf(activity.application).checkActivities(true)
        view.findViewById<android.view.View>(R.id.btnOpenVoice).performClick()
        assertEquals(activity.getString(R.string.speech_not_supported), ShadowToast.getTextOfLatestToast())
    }
}
