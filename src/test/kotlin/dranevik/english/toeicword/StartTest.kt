/*
 * Robolectric tests of the start screen, covering the lesson list that LessonFragment shows from
 * the shipped database and a row's donut that follows a score written straight through LessonDao.
 */
package dranevik.english.toeicword

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.github.lzyzsd.circleprogress.DonutProgress
import dranevik.english.toeicword.ui.lesson.LessonFragment
import dranevik.english.toeicword.utils.DataManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    /** The start: the lesson list, one row per lesson of the shipped database. */
    @Test
    fun startShowsLessonList() {
        val activity = AppHost.start()
        assertTrue(AppHost.screen(activity) is LessonFragment)
        val list = activity.findViewById<RecyclerView>(R.id.rcvLesson)
        // The shipped database holds two lessons, and the wait lets the list fill before any row
        // is read.
        AppHost.waitUntil { list.adapter!!.itemCount == 2 }
        for (row in 0 until 2) {
            // rowButton finds a view by id in the given row, and each cast throws if the row holds
            // a different view type there.
            val title = AppHost.rowButton(activity, row, R.id.tvCategoryVocabulary) as AppCompatTextView
            assertEquals("Lesson ${row + 1}", title.text.toString())
            assertNotNull((AppHost.rowButton(activity, row, R.id.imgTopic) as AppCompatImageView).drawable)
            val donuts = listOf(R.id.progressTestOne, R.id.progressTestTwo, R.id.progressListenTestOne, R.id.progressListenTestTwo)
                .map { (AppHost.rowButton(activity, row, it) as DonutProgress).progress }
            // Donut values are printed, not asserted. The last of them, progressListenTestTwo,
            // shows score, the field the listen-and-choose test saves.
            println("${title.text} | best scores: word ${donuts[0]}, meaning ${donuts[1]}, pronunciation ${donuts[2]}, listening ${donuts[3]}")
        }
    }

    /** A score saved through LessonDao shows in that row's donut. */
    @Test
    fun savedScoreShowsInRow() {
        val activity = AppHost.start()
        val lessonDao = DataManager.getLessonDao(activity)
        val lesson = lessonDao.getLesson(2)
        lesson.score = 3
        lessonDao.updateLesson(lesson)
        // Row 1 is lesson 2, the lesson whose score was just set.
        val donut = AppHost.rowButton(activity, 1, R.id.progressListenTestTwo) as DonutProgress
        // The donut reaches 3 with no navigation, so the shown list follows the DAO update.
        AppHost.waitUntil { donut.progress == 3 }
    }
}
