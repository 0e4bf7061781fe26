/*
 * Shows one inline video whose address, start offset and screen name come from the arguments that
 * newInstance packs. onCreateView builds a VideoPlayerViewController on the inflated binding and
 * ties it to the view's lifecycle. The full-screen button hands the controller's current state to
 * the landscape player. The controller exists only between onCreateView and onDestroyView, so
 * setVisibleOnScreen does nothing outside that window.
 */
package video

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import app.navigation2.AppNavigator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.LayoutVideoWidgetBinding
import com.ixlevio.common.controller.VideoPlayerViewController

/**
 * An inline video (the documents empty state): starts muted and paused at startMs, and pauses when
 * its container scrolls out of sight.
 */
class VideoFragment : Fragment() {
    private var videoController: VideoPlayerViewController? = null
    /**
     * Registered as a field initializer because the Activity Result API must be registered before
     * the fragment is created; the launcher is handed to the landscape player.
     */
    private val landscapeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LayoutVideoWidgetBinding.inflate(inflater, container, false)
        val args = requireArguments()
        // Seek and start positions both take the start offset, which reads as 0 if the argument is
        // missing. Observing viewLifecycleOwner makes the controller follow the view's lifecycle,
        // not the fragment's.
        videoController = VideoPlayerViewController(
            binding = binding,
            videoUrl = args.getString(ARG_VIDEO_URL),
            isMuted = true,
            isPlaying = false,
            isExpanded = false,
            seekPosition = args.getInt(ARG_START_MS),
            startPosition = args.getInt(ARG_START_MS),
            isStarted = false,
            screenName = args.getString(ARG_SCREEN_NAME)
        ).also { viewLifecycleOwner.lifecycle.addObserver(it) }
        // the full-screen button plays the video on in landscape, from where it is
        videoController?.setOnImageClick {
            videoController?.let {
                // Sends the live playing, muted, position and started state so the landscape
                // player carries on from the same point; a null start position goes out as 0.
                AppNavigator.openVideoPlayer(landscapeLauncher, context, it.getUrl(), it.isPlaying(), it.isMuted(),
                    it.getCurrentPosition(), it.getStartPosition() ?: 0, it.isStarted(), args.getString(ARG_SCREEN_NAME))
            }
        }
        return binding.root
    }

    /** Pauses a playing video whose container is no longer visible. */
    fun setVisibleOnScreen(isVisible: Boolean) {
        val controller = videoController ?: return
        if (!isVisible && controller.isPlaying()) controller.setPlaying(false, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the controller with the view, so later visibility calls and clicks no longer
        // reach the destroyed binding.
        videoController = null
    }

    companion object {
        private const val ARG_VIDEO_URL = "video_url"
        private const val ARG_START_MS = "start_ms"
        private const val ARG_SCREEN_NAME = "screen_name"

        /**
         * The values go into the arguments Bundle rather than constructor parameters, so they come
         * back when the system recreates the fragment.
         */
        fun newInstance(videoUrl: String, startMs: Int, screenName: String): VideoFragment =
            VideoFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_VIDEO_URL, videoUrl)
                    putInt(ARG_START_MS, startMs)
                    putString(ARG_SCREEN_NAME, screenName)
                }
            }
    }
}
