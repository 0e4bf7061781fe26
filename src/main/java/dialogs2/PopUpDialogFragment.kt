/*
 * Builds a non-full-screen pop-up that shows a status icon or a loader animation, a title, a
 * description, and either one "got it" button or a pair of buttons. newInstance stores every
 * setting in the arguments bundle, and populateViews reads them back under the same keys.
 * onCreateView inflates the binding and calls setupDialog, which fills the views and wires the
 * clicks. Clicks go to an optional ButtonClickListener. Subclasses override setupDialog and call
 * super first.
 */
package dialogs2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.databinding.PopUpDialogBinding
import app.extensions.capitalizeFirst
import app.extensions.hide
import app.extensions.setInvisible
import app.extensions.show
import com.ixlevio.R
import dialog2.BaseDialogFragment

open class PopUpDialogFragment : BaseDialogFragment() {
    /**
     * This is assigned in onCreateView, and reading it earlier throws because it is lateinit.
     */
    lateinit var binding: PopUpDialogBinding

    private var buttonClickListener: ButtonClickListener? = null

    interface ButtonClickListener {
        fun onSecondaryButtonClicked()
        fun onPositiveClicked()
        fun onGotItClicked()
    }

    companion object {
        /**
         * A null title makes the dialog fall back to the status word. When showDualButtons is
         * false, the button texts are ignored and the single "got it" button is shown.
         */
        fun newInstance(
            status: String,
            description: String,
            title: String? = null,
            showDualButtons: Boolean = false,
            primaryButtonText: String? = null,
            secondaryButtonText: String? = null,
        ): PopUpDialogFragment {
            val fragment = PopUpDialogFragment()
            val args = Bundle().apply {
                putString("dialog_state", status)
                putString("dialog_description", description)
                putString("dialog_title", title)
                putBoolean("show_dual_buttons", showDualButtons)
                putString("primary_button_text", primaryButtonText)
                putString("secondary_button_text", secondaryButtonText)
            }
            fragment.arguments = args
            return fragment
        }
    }

    fun setButtonClickListener(buttonClickListener: ButtonClickListener) {
        this.buttonClickListener = buttonClickListener
    }

    override fun getLayoutResId(): Int = R.layout.dialog_pop_up

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This uses the activity's inflater with no parent, and setupDialog runs before the root
        // view is returned.
        binding = PopUpDialogBinding.inflate(requireActivity().layoutInflater)
        setupDialog()
        return binding.root
    }

    open fun setupDialog() {
        // When the fragment has no dialog, nothing is filled in and no click listeners are
        // attached, so the layout keeps its defaults.
        dialog?.let {
            it.window?.setBackgroundDrawableResource(android.R.color.transparent)

            binding.dialogCard.applyHorizontalMargins()
            populateViews()
            setupCloseButton()
            setupDualButtons()
        }
    }

    private fun populateViews() {
        val isSuccess: Boolean = requireArguments().getString("dialog_state") == "success"

        // Only "success" and "failure" set an icon and a status word. For any other state, such as
        // "pending" with no title, the icon is cleared and the title becomes empty.
        var statusResId: Int? = null
        var statusTitle: String = ""

        if (isSuccess) {
            statusResId = R.drawable.ic_success_v3
            statusTitle = getString(R.string.success)
            resetAnimationViews()
        } else if (requireArguments().getString("dialog_state") == "failure") {
            statusResId = R.drawable.ic_failure_v3
            statusTitle = getString(R.string.failure)
            resetAnimationViews()
        }

        // "loader" keeps the icon's space but makes it invisible and shows the animation instead.
        // success and failure hide the animation through resetAnimationViews.
        if (requireArguments().getString("dialog_state") == "loader") {
            binding.dialogIcon.setInvisible()
            binding.lottieAnimation.show()
        } else {
            binding.dialogIcon.setImageDrawable(statusResId?.let { ContextCompat.getDrawable(requireContext(), it) })
        }
        // An explicit title always wins over the status word.
        binding.dialogTitle.text = requireArguments().getString("dialog_title") ?: statusTitle
        binding.dialogDescription.text = requireArguments().getString("dialog_description")
        // The dual buttons replace the positive button, and a missing button text becomes an empty
        // label.
        if (requireArguments().getBoolean("show_dual_buttons", false)) {
            binding.dualButtons.show()
            binding.positiveButton.hide()

            val dualButtons = binding.dualButtons
            val primaryButton = dualButtons.primaryButton
            primaryButton.text = requireArguments().getString("primary_button_text") ?: ""

            val secondaryButton = dualButtons.secondaryButton
            secondaryButton.text = requireArguments().getString("secondary_button_text") ?: ""
        } else {
            binding.positiveButton.text = getString(R.string.got_it).capitalizeFirst()
            binding.dualButtons.hide()
        }
    }

    private fun resetAnimationViews() {
        binding.lottieAnimation.hide()
        binding.dialogIcon.show()
    }

    private fun setupCloseButton() {
        binding.positiveButton.setOnClickListener {
            onCloseButtonClicked(it)

        }
    }

    private fun onCloseButtonClicked(view: View) {
        // The listener is notified before the dialog is dismissed.
        buttonClickListener?.onGotItClicked()
        dismiss()
    }

    private fun setupDualButtons() {
        val primaryButton = binding.dualButtons.primaryButton
        // Both pairs of listeners are attached even when their buttons are hidden.
        primaryButton.setOnClickListener { onPositiveClicked(it) }

        val secondaryButton = binding.dualButtons.secondaryButton
        secondaryButton.setOnClickListener { onSecondaryClicked(it) }
    }

    /**
     * Unlike the "got it" button, the dual buttons never dismiss the dialog, so the listener has
     * to close it if needed.
     */
    private fun onPositiveClicked(view: View) {
        buttonClickListener?.onPositiveClicked()
    }

    private fun onSecondaryClicked(view: View) {
        buttonClickListener?.onSecondaryButtonClicked()
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    /**
     * Touching outside the dialog does not close it.
     */
    override fun isCancelableOnTouchOutside(): Boolean {
        return false
    }
}
