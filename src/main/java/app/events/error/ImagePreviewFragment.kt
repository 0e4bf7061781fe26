/*
 * Shows a single image in a full-screen dialog that touching outside does not dismiss, with a
 * white close icon that cancels it. The image URI travels as a string argument from newInstance to
 * onCreateView, where it is loaded into the binding's image view.
 */
package app.events.error

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.databinding.ImageDisplayDialogBinding
import app.extensions.loadImage
import app.extensions.setImageTint
import com.ixlevio.R
import dialog2.BaseDialogFragment

class ImagePreviewFragment : BaseDialogFragment() {

    companion object {
        /**
         * The URI is stored as its string form under "image_uri", the same key that onCreateView
         * reads back, so the two keys must stay equal.
         */
        fun newInstance(imageUri: Uri): ImagePreviewFragment {
            return ImagePreviewFragment().apply {
                arguments = Bundle().apply {
                    putString("image_uri", imageUri.toString())
                }
            }
        }
    }

    lateinit var imageDisplayBinding: ImageDisplayDialogBinding

    override fun isCancelableOnTouchOutside(): Boolean = false

    override fun isFullScreen(): Boolean = true

    override fun getLayoutResId(): Int {
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is inflated before super.onCreate, so the lateinit field is already set when
        // later callbacks read it; reading it earlier would throw.
        imageDisplayBinding = ImageDisplayDialogBinding.inflate(requireActivity().layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun inflateContentView(): View {
        return imageDisplayBinding.root
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        imageDisplayBinding.imageDisplayCloseIv.setImageTint(ContextCompat.getColor(requireContext(), R.color.white))
        imageDisplayBinding.imageDisplayCloseIv.setOnClickListener { requireDialog().cancel() }

        // With no "image_uri" argument nothing is loaded and the image view stays as inflated.
        requireArguments().getString("image_uri")?.let {
            imageDisplayBinding.imageDisplayIv.loadImage(it)
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
