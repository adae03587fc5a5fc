/*
 * Starts the player once it is prepared, then passes it to the callback if one was given.
 */
package dranevik.english.toeicword.utils.mediaplayer

import android.media.MediaPlayer

class CallbackPreparedListener(private val callback: MediaPlayerManager.PreparedCallback?) :  MediaPlayer.OnPreparedListener {
    override fun onPrepared(mediaPlayer: MediaPlayer) {
        mediaPlayer.start()
        callback?.onPrepared(mediaPlayer)
    }
}
