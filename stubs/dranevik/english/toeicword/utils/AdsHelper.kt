package dranevik.english.toeicword.utils

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/**
 * Stand-in for the ad networks: no network is called and no ad is shown. Each call leaves its
 * container empty and hidden; the ad unit strings it receives are not used.
 */
object AdsHelper {

    fun showLessonAds(context: Context, container: FrameLayout, fbUnit: Int, ggUnit: Int) = noAd(container)

    fun loadAds(context: Context, container: FrameLayout, fbUnit: Int, ggUnit: Int) = noAd(container)

    fun showWordAds(context: Context, container: FrameLayout, fbUnit: Int, ggUnit: Int) = noAd(container)

    fun loadNativeAds(context: Context, container: FrameLayout, fbUnit: Int, ggUnit: Int) = noAd(container)

    fun showNativeAds(context: Context, container: FrameLayout) = noAd(container)

    private fun noAd(container: FrameLayout) {
        container.removeAllViews()
        container.visibility = View.GONE
    }
}
