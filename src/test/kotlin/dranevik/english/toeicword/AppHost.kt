/*
 * Drives the real app in Robolectric tests. start drops the cached database, repository and media
 * player, records every media source the shadow player receives, and then builds MainActivity. The
 * other helpers find the current screen, wait for asynchronous work by idling the main looper, and
 * click through lesson rows and test answers. Tests call start first, because played and the reset
 * singletons are shared by the whole test process.
 */
package dranevik.english.toeicword

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import dranevik.english.toeicword.data.database.AppDatabase
import dranevik.english.toeicword.data.database.repository.LessonRepository
import dranevik.english.toeicword.ui.lesson.LessonFragment
import dranevik.english.toeicword.utils.mediaplayer.MediaPlayerManager
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * Starts the app as the host does: MainActivity on Robolectric, whose media player is given a short
 * clip for every sound. Each start begins with a fresh app, as after an install.
 */
object AppHost {

    /** The sounds handed to a media player since the start. */
    val played = mutableListOf<DataSource>()

    fun start(): MainActivity {
        listOf(AppDatabase::class.java, LessonRepository::class.java).forEach {
            // Each class keeps its singleton in a static field named instance, which reflection
            // reads and clears so the next access builds a fresh one; only the database is closed,
            // while the repository's instance is simply dropped.
            val instance = it.getDeclaredField("instance").apply { isAccessible = true }
            (instance.get(null) as? AppDatabase)?.close()
            instance.set(null, null)
        }
        MediaPlayerManager.setInstance(null)
        played.clear()
        // Every data source handed to a shadow media player is recorded, and each one is reported
        // as a 100 ms clip that is ready with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider {
            played.add(it)
            ShadowMediaPlayer.MediaInfo(100, 0)
        }
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    fun wasPlayed(activity: MainActivity, rawId: Int) =
        DataSource.toDataSource("android.resource://${activity.packageName}/$rawId") in played

    /** Runs the main looper until the condition holds, letting timers and background work finish. */
    fun waitUntil(condition: () -> Boolean) {
        // This runs at most 500 rounds with 10 ms sleeps, about five seconds of real time, which
        // gives background threads time to run between idles.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met")
    }

    /**
     * The nav host's first child fragment is taken to be the current screen.
     */
    fun screen(activity: MainActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.navHost)!!.childFragmentManager.fragments.first()

    /** A lesson row's button, once the list shows that row. */
    fun rowButton(activity: MainActivity, row: Int, buttonId: Int): View {
        val list = activity.findViewById<RecyclerView>(R.id.rcvLesson)
        // The RecyclerView may not have laid out the row yet, so this waits for its view holder.
        waitUntil { list.findViewHolderForAdapterPosition(row) != null }
        return list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById(buttonId)
    }

    /** Picks the answer whose text is rightText, or another one, and submits it. */
    fun answer(activity: MainActivity, rightText: String, right: Boolean) {
        // With right set to false, this picks the first button whose text differs from rightText.
        listOf(R.id.btnAnswerOne, R.id.btnAnswerTwo, R.id.btnAnswerThree, R.id.btnAnswerFour)
            .map { activity.findViewById<TextView>(it) }
            .first { (it.text.toString() == rightText) == right }
            .performClick()
        // Clearing first means the wait below sees only the sounds played by this submit.
        played.clear()
        activity.findViewById<View>(R.id.btnSubmitTest).performClick()
        waitUntil { wasPlayed(activity, if (right) R.raw.correct else R.raw.wrong) }
    }

    /** Leaves the current screen for the lesson list. */
    fun back(activity: MainActivity) {
        activity.onBackPressed()
        waitUntil { screen(activity) is LessonFragment }
    }

    fun open(activity: MainActivity, row: Int, buttonId: Int): Fragment {
        rowButton(activity, row, buttonId).performClick()
        // This waits for both the resumed state and the view, because navigation completes on the
        // looper.
        waitUntil { screen(activity).isResumed && screen(activity).view != null }
        return screen(activity)
    }
}
