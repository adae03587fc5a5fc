/*
 * Robolectric tests of ResultAdapter that check the header's verdict for a given share of right
 * answers and the answer rows laid out in a real RecyclerView.
 */
package dranevik.english.toeicword

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dranevik.english.toeicword.data.model.AnswerPair
import dranevik.english.toeicword.ui.result.ResultAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResultAdapterTest {

    /**
     * Builds total pairs of question, user answer and correct answer. In the first correct pairs
     * the two answers match, and the rest have x as the correct answer, so verdict(7, 10) has 7
     * matches out of 10.
     */
    private fun verdict(correct: Int, total: Int): String {
        val results = ArrayList((1..total).map { AnswerPair("q$it", "a$it", if (it <= correct) "a$it" else "x") })
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        // Only onCreateViewHolder runs, with the header flag true and view type 0, so the verdict
        // is read from the header as created, with no bind.
        val header = ResultAdapter(results, true).onCreateViewHolder(FrameLayout(context), 0).itemView
        return header.findViewById<TextView>(R.id.txtResult).text.toString()
    }

    /** 70 % of the answers pass, all of them are perfect; an empty list counts as perfect. */
    @Test
    fun passMarkIsSeventyPercent() {
        assertEquals("Perfect!", verdict(10, 10))
        // 7 of 10 is exactly 70 % and passes, while 6 of 10 fails.
        assertEquals("Passed", verdict(7, 10))
        assertEquals("Failed", verdict(6, 10))
        // With no answers at all, the header still reads Perfect!.
        assertEquals("Perfect!", verdict(0, 0))
    }

    /** A row shows the user's answer and the correct one; a row with no correct answer hides and keeps the rest. */
    @Test
    fun rowsShowBothAnswersAndSkipEmptyOnes() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        // The first pair has an empty correct answer, so its row must be hidden.
        val results = arrayListOf(AnswerPair("q1", "", ""), AnswerPair("q2", "mine", "right"))
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ResultAdapter(results, false)
            // Measuring and laying out at a fixed 480 by 4000 makes the RecyclerView create and
            // bind its rows without a window.
            measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 480, 4000)
        }
        // Keeps the visible children that hold a question field, which drops the hidden row.
        val shown = (0 until list.childCount).map { list.getChildAt(it) }
            .filter { it.visibility == View.VISIBLE && it.findViewById<TextView>(R.id.txtQuestion) != null }
        assertEquals(listOf("q2"), shown.map { it.findViewById<TextView>(R.id.txtQuestion).text.toString() })
        assertEquals("Your choice: mine", shown[0].findViewById<TextView>(R.id.txtUserAns).text.toString())
        assertEquals("Correct answer: right", shown[0].findViewById<TextView>(R.id.txtCorrectAns).text.toString())
    }
}
