package dranevik.english.toeicword.utils.mediaplayer

import android.media.MediaPlayer

/**
 * Starts the player once it is prepared; its callback is null, so no other code runs.
 */
class DefaultPreparedListener : MediaPlayer.OnPreparedListener {
    private val callback: MediaPlayerManager.PreparedCallback? = null

    override fun onPrepared(mediaPlayer: MediaPlayer) {
        mediaPlayer.start()
        callback?.onPrepared(mediaPlayer)
    }
}
