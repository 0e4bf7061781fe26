/*
 * Bottom-sheet dialog that shows a heading and a sample image, both read from its arguments.
 * newInstance packs them into a Bundle. onCreateView inflates the binding, and onActivityCreated
 * wires the close button and binds the content. The binding is a lateinit field, so any use of it
 * before onCreateView throws.
 */
package app.events.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.DialogSampleKycImageBinding
import ui2.BottomSheetBaseFragment

class SampleDialogFragment : BottomSheetBaseFragment() {

    private lateinit var sampleDialogBinding: DialogSampleKycImageBinding

    override fun getTheme(): Int {
        return 0;
    }

    /** The view comes from the binding inflated in onCreateView. */
    override fun getLayoutId(): Int = 0

    /**
     * This runs after onCreateView, so the binding is already set. It also reads the arguments, so
     * the fragment must be built through newInstance or requireArguments throws
     * IllegalStateException.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        sampleDialogBinding.dialogClose.setOnClickListener { dismiss() }

        // A missing heading becomes null, and a missing image key gives 0 from getInt.
        bindContent(
            requireArguments().getString(ARG_DIALOG_HEADING),
            requireArguments().getInt(ARG_SAMPLE_IMAGE_RESOURCE)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        sampleDialogBinding = DialogSampleKycImageBinding.inflate(inflater)
        // setView is called before setupWindow, and the view is returned afterwards.
        setView(sampleDialogBinding.root)
        setupWindow()
        return view
    }

    /**
     * This is public, but it may only be called once onCreateView has set the binding.
     */
    fun bindContent(heading: String?, imageResource: Int) {
        sampleDialogBinding.sampleImageHeading.text = heading
        sampleDialogBinding.sampleImage.setImageResource(imageResource)
    }

    companion object {
        private const val ARG_DIALOG_HEADING = "dialog_heading"
        private const val ARG_SAMPLE_IMAGE_RESOURCE = "sample_image_resource"

        /**
         * The keys stored here are the same constants that onActivityCreated reads back.
         */
        fun newInstance(dialogHeading: String, imageResource: Int): SampleDialogFragment {
            val fragment = SampleDialogFragment()
            val args = Bundle()
            args.putString(ARG_DIALOG_HEADING, dialogHeading)
            args.putInt(ARG_SAMPLE_IMAGE_RESOURCE, imageResource)
            fragment.arguments = args
            return fragment
        }
    }
}
