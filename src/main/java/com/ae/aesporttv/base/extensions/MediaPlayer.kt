/*
 * Holds a single shared ExoPlayer, which initialize replaces with a new instance whenever it gets
 * a non-null context. The control calls do nothing while none exists, and startPlayer prepares
 * after setting playWhenReady.
 */
package com.ae.aesporttv.base.extensions

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer

object MediaPlayer {
    var exoPlayer: ExoPlayer? = null

    fun initialize(context: Context?) {
        if (context != null) {
            exoPlayer = ExoPlayer
                .Builder(context)
                .build()
        }
    }

    fun pausePlayer() {
        exoPlayer?.playWhenReady = false
    }

    fun startPlayer() {
        exoPlayer?.playWhenReady = true
        exoPlayer?.prepare()
    }

    fun stopPlayer() {
        exoPlayer?.stop()
    }

}
