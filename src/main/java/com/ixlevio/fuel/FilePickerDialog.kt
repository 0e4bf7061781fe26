/*
 * Shows a small dialog offering camera, gallery and file as image sources, and reports the tapped
 * choice through a listener. A factory stores the source mode in the arguments. onCreateDialog
 * reads it back to hide one option, wires the three rows, tints the icon backgrounds and builds a
 * plain untitled dialog around the inflated binding. Each row click passes its ImageSourceType to
 * the listener and then cancels the dialog. The binding is created only in onCreateDialog, so
 * inflateContentView depends on that having run first.
 */
package com.ixlevio.fuel

import android.app.Dialog
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.core.content.ContextCompat
import com.ixlevio.R
import com.ixlevio.common.widget.imageSelector.ImageSelectorType
import app.databinding.FilePickerDialogBinding
import dialog2.BaseDialogFragment
import app.extensions.ViewUtils
import app.user.UserSession

class FilePickerDialog : BaseDialogFragment() {
    lateinit var binding: FilePickerDialogBinding

    private var optionSelectedListener: ((ImageSourceType) -> Unit)? = null

    companion object {
        /**
         * The source is expected to be an ImageSelectorType ordinal, since onCreateDialog compares
         * it against those ordinals.
         */
        fun newInstance(source: Int): FilePickerDialog {
            return FilePickerDialog().apply {
                this.arguments = Bundle().apply {
                    putInt("SOURCE_FILE_PICKER", source)
                }
            }
        }
    }

    fun setOptionSelectedListener(listener: ((ImageSourceType) -> Unit)?) {
        optionSelectedListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = FilePickerDialogBinding.inflate(requireActivity().layoutInflater)

        // CAMERAGALLERY hides the file row and CAMERAFILE hides the gallery row; any other value
        // leaves all three rows visible.
        if (requireArguments().getInt("SOURCE_FILE_PICKER") == ImageSelectorType.CAMERAGALLERY.ordinal) {
            ViewUtils.hide(binding.fileLl)
        } else if (requireArguments().getInt("SOURCE_FILE_PICKER") == ImageSelectorType.CAMERAFILE.ordinal) {
            ViewUtils.hide(binding.galleryLl)
        }


        binding.cameraLl.setOnClickListener { onCameraClicked() }
        binding.galleryLl.setOnClickListener { onGalleryClicked() }
        binding.fileLl.setOnClickListener { onFileClicked() }

        binding.dialogCardLayout.applyHorizontalMargins()
        applyBackgroundColors()

        return Dialog(requireActivity()).apply {
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(binding.root)
        }
    }

    private fun applyBackgroundColors() {

        val bgColor = if (UserSession.PREFS.isDarkTheme()) R.color.grey_06 else R.color.grey_05

        val transparentColor = if (UserSession.PREFS.isDarkTheme()) R.color.grey_06 else R.color.transparent

        // Only the camera icon's background is read, and that one drawable is recoloured and set
        // on all three icons, so they share it; if it is not a GradientDrawable, none of them
        // change.
        val gradientDrawable: GradientDrawable? = (binding.cameraIv.background as? GradientDrawable)

        gradientDrawable?.let {
            it.setColor(ContextCompat.getColor(requireContext(), transparentColor))
            it.setStroke(resources.getDimension(R.dimen.dimen_01_dp).toInt(), ContextCompat.getColor(requireContext(), bgColor))
            binding.cameraIv.background = it
            binding.galleryIv.background = it
            binding.fileBrowseIv.background = it
        }

    }

    override fun getLayoutResId() = 0
    override fun isCancelableOnTouchOutside() = true
    override fun isFullScreen() = false
    override fun inflateContentView(): View = binding.root

    private fun onCameraClicked() {
        optionSelectedListener?.invoke(ImageSourceType.OPEN_DEFAULT_CAMERA)
        requireDialog().cancel()
    }

    private fun onGalleryClicked() {
        optionSelectedListener?.invoke(ImageSourceType.OPEN_DEFAULT_GALLERY)
        requireDialog().cancel()
    }

    private fun onFileClicked() {
        optionSelectedListener?.invoke(ImageSourceType.OPEN_DEFAULT_FILE)
        requireDialog().cancel()
    }


}
