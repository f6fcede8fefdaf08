/*
 * Wires an ExoPlayer to an inline StyledPlayerView plus a second, full-window StyledPlayerView
 * appended to the root view, and moves playback between them when the fullscreen icons are tapped.
 * Both layouts must contain ivFullScreen, and the overlay must also contain ivPlay. The inline
 * icon enters full screen and the overlay's icon leaves it. Each switch toggles the system UI, the
 * action bar and, optionally, the orientation, then broadcasts ACTION_FULL_SCREEN with a boolean
 * "type" extra. setSource only sets the media source, so preparing the player is left to the
 * caller.
 */
package com.ae.aesporttv.base.extensions

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.ae.aesporttv.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource

fun ExoPlayer.preparePlayer(playerView: StyledPlayerView, forceLandscape: Boolean = false) {
    // The cast throws ClassCastException unless the view's context is itself an AppCompatActivity.
    val activity = playerView.context as AppCompatActivity
    // Full-screen player view laid over the whole window, hidden until requested
    val fullscreenPlayer = StyledPlayerView(activity)
    fullscreenPlayer.layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )
    fullscreenPlayer.visibility = View.GONE
    fullscreenPlayer.setBackgroundColor(Color.BLACK)
    // Adding at index childCount puts the overlay last, so it draws above every existing child of
    // the root.
    playerView.rootView.apply {
        (this as ViewGroup).addView(fullscreenPlayer, this.childCount)
    }
    val fullscreen = playerView.findViewById<ImageView>(R.id.ivFullScreen)
    // The same id is looked up in the overlay, so there it serves as the exit button while the
    // inline copy enters.
    val exitFullscreen = fullscreenPlayer.findViewById<ImageView>(R.id.ivFullScreen)
    val ivPlay = fullscreenPlayer.findViewById<ImageView>(R.id.ivPlay)
    ivPlay.gone()
    // Mirrors the player's state so the ivPlay tap can pick pause or play from the last reported
    // change.
    var currentPlaying = isPlaying
    ivPlay.setImageDrawable(
        activity.resources.getDrawable(
            if (isPlaying) R.drawable.ic_baseline_pause_24
            else R.drawable.ic_baseline_play_arrow_24
        )
    )
    // Keeps currentPlaying and the ivPlay icon in step: the pause icon is shown while playing, and
    // the play arrow otherwise.
    addListener(object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)
            currentPlaying = isPlaying
            ivPlay.setImageDrawable(
                activity.resources.getDrawable(
                    if (isPlaying) R.drawable.ic_baseline_pause_24
                    else R.drawable.ic_baseline_play_arrow_24
                )
            )
        }
    })

    fullscreen.setImageDrawable(
        ContextCompat.getDrawable(
            activity,
            R.drawable.baseline_fullscreen_24
        )
    )
    exitFullscreen.setImageDrawable(
        ContextCompat.getDrawable(
            activity,
            R.drawable.baseline_fullscreen_exit_24
        )
    )
    fullscreen.setOnClickListener {
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        activity.supportActionBar?.hide()
        if (forceLandscape) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        playerView.visibility = View.GONE
        fullscreenPlayer.visibility = View.VISIBLE
        // switchTargetView detaches the player from the inline view and attaches it to the
        // overlay, so only one view renders video at a time.
        StyledPlayerView.switchTargetView(
            this,
            playerView,
            fullscreenPlayer
        )
        val intent = Intent("ACTION_FULL_SCREEN")
        // Receivers of ACTION_FULL_SCREEN get true here on entering full screen, and false on
        // leaving.
        intent.putExtra("type", true)
        it.context.sendBroadcast(intent)
    }

    exitFullscreen.setOnClickListener {
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        activity.supportActionBar?.show()
        if (forceLandscape) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        exitFullscreen.setImageDrawable(
            ContextCompat.getDrawable(
                activity,
                R.drawable.baseline_fullscreen_exit_24
            )
        )
        playerView.visibility = View.VISIBLE
        fullscreenPlayer.visibility = View.GONE
        StyledPlayerView.switchTargetView(
            this,
            fullscreenPlayer,
            playerView
        )
        val intent = Intent("ACTION_FULL_SCREEN")
        intent.putExtra("type", false)
        it.context.sendBroadcast(intent)
    }
    // The overlay's player stays null until the first switch into full screen, so before that the
    // safe calls make a tap do nothing.
    ivPlay.setOnClickListener {
        if (currentPlaying) {
            fullscreenPlayer.player?.pause()
        } else {
            fullscreenPlayer.player?.play()
        }
    }
    // The inline view keeps its height fixed and adjusts its width to the video's aspect ratio.
    playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
    // Attached last, so the inline view is the first target and the overlay has no player yet.
    playerView.player = this
}

fun ExoPlayer.setSource(url: String) {
    val dataSourceFactory = DefaultHttpDataSource.Factory().apply {
        setUserAgent("ExoPlayerAESport")
    }
    val mediaItem = MediaItem.fromUri(url)
    val mediaSource = when {
        // "…/live.m3u8" gives an HLS source and "…/clip.mp4" a progressive one; a URL with a query
        // string after ".m3u8" does not end in it and goes progressive.
        url.endsWith("m3u8") || url.endsWith("m3u") -> {
            HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
        }

        else -> {
            ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
        }
    }
    setMediaSource(mediaSource)
}
