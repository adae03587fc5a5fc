/*
 * Keeps one MediaPlayer per manager and plays raw audio resources through it, by resource name in
 * playRaw or by id in create. Both paths release the current player before building the next, so a
 * manager plays one sound at a time. getInstance lazily builds a shared manager, which setInstance
 * can replace.
 */
package dranevik.english.toeicword.utils.mediaplayer

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaPlayer

class MediaPlayerManager {
    var mediaPlayer: MediaPlayer? = null

    interface PreparedCallback {
        fun onPrepared(mediaPlayer: MediaPlayer)
    }

    companion object {
        private var instance: MediaPlayerManager? = null

        fun setInstance(manager: MediaPlayerManager?) {
            instance = manager
        }

        fun getInstance(): MediaPlayerManager {
            if (instance == null) {
                setInstance(MediaPlayerManager())
            }
            return instance!!
        }

        @SuppressLint("DiscouragedApi")
        fun playRaw(manager: MediaPlayerManager, context: Context, fileName: String) {
            val res = context.resources.getIdentifier(
                fileName,
                "raw",
                context.packageName
            )
            // getIdentifier returns 0 when no raw resource has this name, so nothing plays and the
            // current player keeps going.
            if (res == 0) return
            if (manager.mediaPlayer != null) {
                manager.release()
            }
            // MediaPlayer.create returns a prepared player or null; on null, the null-safe calls
            // and start do nothing.
            manager.mediaPlayer = MediaPlayer.create(context, res)
            manager.mediaPlayer?.setOnCompletionListener(null)
            manager.mediaPlayer?.setOnErrorListener(null)
            manager.mediaPlayer?.setOnPreparedListener(DefaultPreparedListener())
            manager.start()
        }
    }

    /**
     * Replaces the held player with a prepared one for the raw resource, then starts it and calls
     * onPreparedListener.
     */
    fun create(
        context: Context,
        resourceId: Int,
        onCompletionListener: MediaPlayer.OnCompletionListener?,
        onErrorListener: MediaPlayer.OnErrorListener?,
        onPreparedListener: PreparedCallback?
    ) {
        release()
        mediaPlayer = MediaPlayer.create(context, resourceId)?.apply {
            setOnCompletionListener(onCompletionListener)
            setOnErrorListener(onErrorListener)
            // The player is already prepared, so the listener runs directly instead of being
            // registered, which starts playback at once.
            CallbackPreparedListener(onPreparedListener).onPrepared(this)
        }
    }

    fun release() {
        // If stop or release throws, the exception is swallowed and mediaPlayer stays set.
        try {
            if (mediaPlayer?.isPlaying == true) {
                mediaPlayer?.stop()
            }
            mediaPlayer?.release()
            mediaPlayer = null
        } catch (e: Exception) {
        }
    }

    fun start() {
        try {
            mediaPlayer?.start()
        } catch (e: Exception) {}
    }
}
