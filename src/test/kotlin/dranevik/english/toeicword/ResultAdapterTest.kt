package dranevik.english.toeicword

import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import android.widget.TextView
import dranevik.english.toeicword.data.model.AnswerPair
import dranevik.english.toeicword.ui.result.ResultAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResultAdapterTest {

    private fun verdict(correct: Int, total: Int): String {
        val results = ArrayList((1..total).map { AnswerPair("q$it", "a$it", if (it <= correct) "a$it" else "x") })
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val header = ResultAdapter(results, true).onCreateViewHolder(FrameLayout(context), 0).itemView
        return header.findViewById<TextView>(R.id.txtResult).text.toString()
    }

    /** 70 % of the answers pass, all of them are perfect; an empty list counts as perfect. */
    @Test
    fun passMarkIsSeventyPercent() {
        assertEquals("Perfect!", verdict(10, 10))
        assertEquals("Passed", verdict(7, 10))
        assertEquals("Failed", verdict(6, 10))
        assertEquals("Perfect!", verdict(0, 0))
    }
}
