/*
 * Shows a promo video in a full-screen landscape player, set up from the launching intent, and
 * returns the player's state when its image is tapped. onCreate inflates the layout and goes full
 * screen. It then builds a VideoPlayerViewController from the intent extras and registers it as a
 * lifecycle observer. On tap, the controller's URL, position, mute, play and start state go into a
 * result intent under the same keys used for launching, so the caller can resume where playback
 * stopped.
 */
package com.ixlevio.landing.landingdashboard

import android.content.Intent
import android.os.Bundle
import com.ixlevio.common.base.LocoBaseActivity
import com.ixlevio.common.controller.VideoPlayerViewController
import app.databinding.VideoPlayerLandscapeBinding
import app.extensions.setFullScreen

class VideoPlayerLandscapeActivity : LocoBaseActivity() {
    private lateinit var binding: VideoPlayerLandscapeBinding
    /**
     * Set once in initPlayer and cleared in onDestroy; the result extras read it with safe calls,
     * so a missing controller yields null values instead of a crash.
     */
    private var videoController: VideoPlayerViewController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initPlayer, which hands its promoVideoFragment to the
        // controller.
        binding = VideoPlayerLandscapeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setFullScreen()
        initPlayer()
    }

    private fun initPlayer() {

        intent.apply {
            // Absent extras fall back to false or 0, so a bare launch starts a stopped, unmuted
            // player at position 0, always in expanded mode.
            videoController = VideoPlayerViewController(
                binding = binding.promoVideoFragment,
                videoUrl = getStringExtra(EXTRA_VIDEO_URL),
                isMuted = getBooleanExtra(EXTRA_IS_MUTED, false),
                isPlaying = getBooleanExtra(EXTRA_IS_PLAYING, false),
                isExpanded = true,
                seekPosition = getIntExtra(EXTRA_VIDEO_CURRENT_POSITION, 0),
                startPosition = getIntExtra(
                    EXTRA_IMAGE_COVER_FRAME_POSITION,
                    0
                ),
                isStarted = getBooleanExtra(EXTRA_IS_COMPLETED, false),
                screenName = getStringExtra(EXTRA_EVENT_SOURCE)
            ).also {
                lifecycle.addObserver(it)
                it.setOnImageClick {
                    setResultAndFinish()
                }
            }
        }
    }

    private fun setResultAndFinish() {
        // Send the player state back to the caller
        val resultIntent = Intent().apply {
            putExtra(EXTRA_VIDEO_URL, videoController?.getUrl())
            putExtra(EXTRA_VIDEO_CURRENT_POSITION, videoController?.getCurrentPosition())
            putExtra(EXTRA_IS_MUTED, videoController?.isMuted())
            putExtra(EXTRA_IS_PLAYING, videoController?.isPlaying())
            putExtra(EXTRA_IMAGE_COVER_FRAME_POSITION, videoController?.getStartPosition())
            putExtra(EXTRA_IS_COMPLETED, videoController?.isStarted())
        }
        // The result is set before finish so that it is delivered when the activity closes.
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        videoController = null
    }

    companion object {
        private const val EXTRA_VIDEO_URL = "video_url"
        private const val EXTRA_IS_MUTED = "is_video_muted"
        private const val EXTRA_IS_PLAYING = "is_video_playing"
        private const val EXTRA_VIDEO_CURRENT_POSITION = "video_current_position"
        private const val EXTRA_IMAGE_COVER_FRAME_POSITION = "video_cover_image_frame_ms"
        private const val EXTRA_IS_COMPLETED = "is_video_competed"
        private const val EXTRA_EVENT_SOURCE = "video_source"
    }
}
