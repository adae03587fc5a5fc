/*
 * Robolectric test of word search that opens the search screen from the menu and types into the
 * search box. It then checks either the meaning line on the word card or the not-found toast.
 */
package dranevik.english.toeicword

import android.view.View
import android.widget.EditText
import android.widget.TextView
import dranevik.english.toeicword.ui.search.SearchWordFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SearchTest {

    /** A known word, in any case, shows its card; an unknown or empty text gives a message. */
    @Test
    fun searchShowsWordCardOrMessage() {
        val activity = AppHost.start()
        shadowOf(activity).clickMenuItem(R.id.action_search)
        AppHost.waitUntil { AppHost.screen(activity) is SearchWordFragment }
        fun search(text: String) {
            activity.findViewById<EditText>(R.id.edtSearch).setText(text)
            activity.findViewById<View>(R.id.btnSearch).performClick()
            AppHost.waitUntil { true }
        }
        // The upper-case query still finds the stored word, so the lookup ignores case.
        search("WAREHOUSE")
        AppHost.waitUntil { activity.findViewById<TextView>(R.id.tvMeaning) != null }
        assertEquals("Meaning : a building where goods are stored", activity.findViewById<TextView>(R.id.tvMeaning).text.toString())

        val message = activity.getString(R.string.txt_word_not_found)
        search("storehouse")
        assertEquals(message, ShadowToast.getTextOfLatestToast())
        // Each failed search adds one toast, so the empty query must raise the count to two.
        assertEquals(1, ShadowToast.shownToastCount())
        search("")
        assertEquals(2, ShadowToast.shownToastCount())
    }
}
