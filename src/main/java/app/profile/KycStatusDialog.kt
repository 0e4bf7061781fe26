/*
 * Shows a non-fullscreen dialog with a heading, a description, an icon and a heading colour, all
 * given as resource ids. Factory.create stores the four ids in the arguments bundle. onCreate
 * builds the view binding, and onCreateView fills it from those arguments before the base class
 * builds the view. Both buttons cancel the dialog.
 */
package app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.databinding.DialogKycStatusBinding
import com.ixlevio.R
import dialog2.BaseDialogFragment

class KycStatusDialog : BaseDialogFragment() {

    companion object Factory {
        /**
         * Every argument is a resource id: heading and description are strings, color is a colour
         * and icon is a drawable; populateViews resolves each one.
         */
        fun create(heading: Int, description: Int, color: Int, icon: Int): KycStatusDialog {
            val dialog = KycStatusDialog()
            val args = Bundle()
            args.putInt("heading", heading)
            args.putInt("description", description)
            args.putInt("color", color)
            args.putInt("icon", icon)

            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Created in onCreate, so it is ready before inflateContentView or populateViews read it.
     */
    lateinit var binding: DialogKycStatusBinding

    override fun getLayoutResId() = R.layout.dialog_kyc_status

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DialogKycStatusBinding.inflate(requireActivity().layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun inflateContentView(): View {
        return binding.root
    }

    /**
     * Touching outside the dialog does not close it; only the two buttons do.
     */
    override fun isCancelableOnTouchOutside() = false

    override fun isFullScreen() = false


    /**
     * requireArguments throws if the dialog was built without arguments, so create instances
     * through Factory.create.
     */
    private fun populateViews() {
        binding.heading.setText(requireArguments().getInt("heading"))

        binding.description.setText(requireArguments().getInt("description"))

        binding.image.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                requireArguments().getInt("icon")
            )
        )

        binding.heading.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                requireArguments().getInt("color")
            )
        )

        binding.closeDialog.setOnClickListener(::dismissOnCancelClick)
        binding.buttonOk.setOnClickListener(::dismissOnCloseClick)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Filling the views happens before super.onCreateView, which works because the binding
        // already exists from onCreate.
        populateViews()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun dismissOnCancelClick(view: View) {
        // cancel() also dismisses the dialog, and it notifies any cancel listener first.
        requireDialog().cancel();
    }

    private fun dismissOnCloseClick(view: View) {
        requireDialog().cancel();
    }
}
