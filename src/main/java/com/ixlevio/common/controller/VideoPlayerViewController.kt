/*
 * Drives an inline video widget. The constructor sizes and skins the controls, gives the video
 * view the URL and, once the player is prepared, restores the saved position, play state and mute
 * state. The prepared MediaPlayer is used for volume, seeking and buffering callbacks, while play
 * and pause go through the video view. isStarted marks the rewound state reached on completion;
 * the next tap clears it. ON_DESTROY releases the player and drops the binding, after which the
 * null checks turn later calls into no-ops.
 */
package com.ixlevio.common.controller

import android.media.MediaPlayer
import android.os.Build
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.ixlevio.R

import app.databinding.LayoutVideoWidgetBinding

import app.ui.AppConfig
import app.ui.Logger

import analytics3.AnalyticsTracker
import analytics3.AnalyticsTracker.AnalyticsService

import app.extensions.setVisible

class VideoPlayerViewController(
    private var binding: LayoutVideoWidgetBinding?,
    private var videoUrl: String?,
    private var isMuted: Boolean,
    private var isPlaying: Boolean,
    private val isExpanded: Boolean,
    private val seekPosition: Int?,
    private val startPosition: Int?,
    private var isStarted: Boolean,
    private val screenName: String?,
) : LifecycleObserver {
    /**
     * Assigned only in the prepared callback, so volume and seek calls made before preparation do
     * nothing.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Starts true so the play button shows the loading icon until preparation finishes.
     */
    private var isLoading = true

    init {
        setupVideo(videoUrl)
    }

    /**
     * paddingPercent is converted as dp and applied as the end and bottom margins; for example, an
     * expanded sound button gets 24dp margins and a 48dp square. The existing params object is
     * changed in place.
     */
    private fun setIconSize(
        image: AppCompatImageView,
        paddingPercent: Float?,
        dpSize: Float
    ) {
        val layoutParams = image.layoutParams as ConstraintLayout.LayoutParams
        paddingPercent?.let {
            layoutParams.setMargins(0, 0, AppConfig.dpToPx(it, image.context).toInt(), AppConfig.dpToPx(it, image.context).toInt())
        }
        layoutParams.width = AppConfig.dpToPx(dpSize, image.context).toInt()
        layoutParams.height = AppConfig.dpToPx(dpSize, image.context).toInt()
    }

    private fun applyIconSizes() {
        // Expanded mode uses 48dp side buttons and a 96dp play button, against 32dp and 48dp when
        // collapsed.
        if (isExpanded) {
            binding?.fullscreenButton?.let { setIconSize(it, 24f, 48f) }
            binding?.soundButton?.let { setIconSize(it, 24f, 48f) }
            binding?.playButton?.let { setIconSize(it, null, 96f) }
        } else {
            binding?.fullscreenButton?.let { setIconSize(it, 8f, 32f) }
            binding?.soundButton?.let { setIconSize(it, 8f, 32f) }
            binding?.playButton?.let { setIconSize(it, null, 48f) }
        }
    }
    private fun setupControls() {
        applyIconSizes()
        binding?.soundButton?.setOnClickListener {
            isMuted = !isMuted
            setMuted(isMuted)
        }
        binding?.root?.context?.let {
            // Shows the collapse icon while expanded and the expand icon otherwise, in the v2 or
            // v3 style.
            binding?.fullscreenButton?.setImageDrawable(
                ContextCompat.getDrawable(
                    it,
                    if (isExpanded) {
                        if (AppConfig.isV3Enabled()) R.drawable.ic_video_collapse_v3 else R.drawable.ic_video_collapse_v2
                    } else {
                        if (AppConfig.isV3Enabled()) R.drawable.ic_video_expand_v3 else R.drawable.ic_video_expand_v2
                    }
                )
            )
        }
    }
    private fun attachInfoListener() {
        // Only MEDIA_INFO_BUFFERING_START marks loading, and any other info code clears it. Taps
        // are disabled while loading and the icon is refreshed; returning true marks the event as
        // handled.
        mediaPlayer?.setOnInfoListener { _, i, _ ->
            isLoading = i == MediaPlayer.MEDIA_INFO_BUFFERING_START
            setTapToPlayEnabled(!isLoading)
            updatePlayIcon()
            return@setOnInfoListener true
        }
    }
    fun setOnImageClick(onClick: () -> Unit) {
        binding?.fullscreenButton?.setOnClickListener {
            onClick()
        }
    }
    /**
     * The whole widget and the play button share performPlayClick; setting null removes both
     * handlers, so taps during buffering are ignored.
     */
    private fun setTapToPlayEnabled(enabled: Boolean) {
        if (enabled) {
            binding?.root?.setOnClickListener(performPlayClick)
            binding?.playButton?.setOnClickListener(performPlayClick)
        } else {
            binding?.root?.setOnClickListener(null)
            binding?.playButton?.setOnClickListener(null)
        }
    }
    private fun setMuted(muted: Boolean) {
        val volume = if (muted) 0f else 1f
        // The icon shows the action a tap will take, so a muted player shows the unmute icon.
        val soundToggleResId = if (muted) {
            if (AppConfig.isV3Enabled()) R.drawable.ic_sound_unmute_v3 else R.drawable.ic_sound_unmute_v2
        } else {
            if (AppConfig.isV3Enabled()) R.drawable.ic_sound_mute_v3 else R.drawable.ic_sound_mute_v2
        }
        try {
            mediaPlayer?.setVolume(volume, volume)
            binding?.soundButton?.setImageDrawable(
                binding?.root?.context?.let {
                    ContextCompat.getDrawable(
                        it,
                        soundToggleResId
                    )
                }
            )
        } catch (exc: Exception) {
            Logger.d(exc.message.toString())
        }
    }
    /**
     * Seeks to startPosition and pauses, then sets isStarted so that the next tap takes the
     * isAnimated path in setPlaying.
     */
    private fun restartPlayback() {
        seekTo(startPosition, true)
        setPlaying(false, isAnimated = false)
        isStarted = true
    }
    private fun updatePlayIcon() {
        binding?.playButton?.setImageDrawable(
            binding?.root?.context?.let {
                ContextCompat.getDrawable(
                    it,
                    if (isLoading) {
                        if (AppConfig.isV3Enabled()) R.drawable.ic_video_loading_v3 else R.drawable.ic_video_loading_v2
                    } else {
                        if (AppConfig.isV3Enabled()) R.drawable.ic_video_play_v3 else R.drawable.ic_video_play_v2
                    }
                )
            }
        )
        // The button stays visible while paused or buffering and hides only during playback that
        // is not buffering.
        binding?.playButton?.setVisible(!isPlaying || isLoading)
    }
    private fun seekTo(position: Int?, fast: Boolean = false) {

        try {
            // On API 26 and above the fast path seeks to the closest frame rather than to a sync
            // frame; otherwise the int overload is used. A null position seeks to 0, and any
            // exception is only logged.
            if (fast && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mediaPlayer?.seekTo(
                    position?.toLong() ?: 0,
                    MediaPlayer.SEEK_CLOSEST
                )
            } else {
                mediaPlayer?.seekTo(position ?: 0)
            }
        } catch (exc: Exception) {
            Logger.d(exc.message.toString())
        }
    }
    private fun seekAndSetPlaying(position: Int?, playing: Boolean) {
        seekTo(position)
        setPlaying(playing, isAnimated = false)
    }
    private fun setupVideo(url: String?) {
        setupControls()
        updatePlayIcon()
        // The controls and icon are set up even without a URL, which leaves the widget showing the
        // loading icon with no video.
        if (url.isNullOrBlank()) return
        binding?.promoVideoView?.setVideoPath(url)
        binding?.promoVideoView?.setOnPreparedListener {
            mediaPlayer = it
            isLoading = false
            // A started video is rewound and paused; otherwise the saved seekPosition and play
            // state are restored. Mute, tap handling and buffering tracking follow, once the
            // player is stored.
            if (isStarted) restartPlayback() else seekAndSetPlaying(seekPosition, isPlaying)
            setMuted(isMuted)
            setTapToPlayEnabled(true)
            attachInfoListener()
        }
        binding?.promoVideoView?.setOnCompletionListener {
            restartPlayback()
        }
    }
    /**
     * The argument is the play state before the tap, so true logs a pause event and false logs a
     * play event; any other screenName logs nothing.
     */
    private fun trackPlaybackEvent(toPlay: Boolean) {
        if (toPlay) {
            if (screenName == "dashboard_screen_video") {
                AnalyticsTracker.logEvent(
                    eventName = "dashboard_video_pause",
                    service = AnalyticsService.FIREBASE
                )
            } else {
                if (screenName == "document_screen_video") {
                    AnalyticsTracker.logEvent(
                        eventName = "document_video_pause",
                        service = AnalyticsService.FIREBASE
                    )
                }
            }
        } else {
            if (screenName == "dashboard_screen_video") {
                AnalyticsTracker.logEvent(
                    eventName = "dashboard_video_play",
                    service = AnalyticsService.FIREBASE
                )
            } else {
                if (screenName == "document_screen_video") {
                    AnalyticsTracker.logEvent(
                        eventName = "document_video_play",
                        service = AnalyticsService.FIREBASE
                    )
                }
            }
        }
    }
    private val performPlayClick = View.OnClickListener {
        trackPlaybackEvent(isPlaying)
        // After a restart the play is animated, which in setPlaying means seeking to 0 first; the
        // flag is then cleared.
        setPlaying(!isPlaying, isAnimated = isStarted)
        if (isStarted) isStarted = false
    }
    fun getStartPosition() = startPosition
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        binding = null
        mediaPlayer?.release()
        mediaPlayer = null
    }
    /**
     * Returns 0 in the restarted state or when the player throws IllegalStateException, and null
     * when no player has been prepared.
     */
    fun getCurrentPosition() =
        if (!isStarted) try {
            mediaPlayer?.currentPosition
        } catch (ignored: IllegalStateException) {
            0
        } else 0
    fun getUrl() = videoUrl
    fun isStarted() = isStarted
    fun isMuted() = isMuted
    fun isPlaying() = isPlaying
    fun setPlaying(playing: Boolean, isAnimated: Boolean) {
        this.isPlaying = playing
        updatePlayIcon()
        val videoView = binding?.promoVideoView
        // isAnimated rewinds the video to the beginning first
        if (isAnimated) videoView?.seekTo(0)
        if (isPlaying) videoView?.start()
        else videoView?.pause()
    }
}
