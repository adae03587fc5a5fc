/*
 * Sets up the single activity that holds the navigation host. On every navigation it resets the
 * toolbar title to the app's name, so a lesson title set by one screen does not carry over to the
 * next.
 */
package dranevik.english.toeicword

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment

/**
 * Hosts the navigation graph, whose start destination is the lesson list.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Each screen starts with the app's title; a lesson's screen then shows the lesson's.
        (supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment).navController
            .addOnDestinationChangedListener { _, _, _ -> setTitle(R.string.app_name) }
    }
}
