/*
 * Holds small helpers for loading asset images, rendering HTML text and preparing the
 * correct-answer sound.
 */
package dranevik.english.toeicword.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.net.Uri
import android.text.Spanned
import androidx.core.text.HtmlCompat
import dranevik.english.toeicword.R
import java.io.IOException

object Utils {

    /**
     * The drawable of an asset file, e.g. "lesson/ic_lesson_1.jpg", or null when it is missing.
     */
    fun loadDrawable(context: Context, path: String): Drawable? =
        try {
            // use closes the asset stream whether or not decoding succeeds; only an IOException,
            // such as a missing file, is turned into null.
            context.assets.open(path).use { Drawable.createFromStream(it, path) }
        } catch (e: IOException) {
            null
        }

    /**
     * A null text is rendered as no text instead of failing.
     */
    fun formatHtml(text: String?): Spanned = HtmlCompat.fromHtml(text ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

    /**
     * Returned while still preparing, so the caller's prepared listener starts it.
     */
    fun createCorrectSoundPlayer(context: Context): MediaPlayer =
        MediaPlayer().apply {
            // The data source is the raw resource, addressed by an android.resource URI built from
            // the package name and the resource id.
            setDataSource(context, Uri.parse("android.resource://${context.packageName}/${R.raw.correct}"))
            prepareAsync()
        }
}
