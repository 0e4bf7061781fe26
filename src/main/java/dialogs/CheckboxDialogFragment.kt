/*
 * A confirmation dialog with a heading, a checkbox and two buttons, whose texts all come from the
 * arguments built by newInstance. The binding is inflated in onCreate, and setupDialog fills the
 * views and click listeners during onCreateView. The positive button reports whether the checkbox
 * is ticked and the negative button reports nothing. Both report to the activity if it implements
 * CheckboxDialogListener, then dismiss. Every checkbox toggle also sends a tracking event.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.databinding.DialogWithCheckboxBinding
import com.ixlevio.R
import com.ixlevio.common.newWidgets.LocoCheckBox
import dialog2.BaseDialogFragment
import analytics3.ReportStrings
import tracking.VehicleDetailTracker

class CheckboxDialogFragment : BaseDialogFragment() {
    lateinit var binding: DialogWithCheckboxBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is inflated with the activity's inflater before super.onCreate, so it exists
        // before any later step reads binding or inflateContentView.
        binding = DialogWithCheckboxBinding.inflate(requireActivity().layoutInflater)
        super.onCreate(savedInstanceState)
    }

    companion object Factory {
        fun newInstance(
            title: String,
            checkBoxMessage: String,
            positiveButton: String,
            negativeButton: String
        ): CheckboxDialogFragment {
            val dialog = CheckboxDialogFragment()
            val bundle = Bundle()
            bundle.putString("dialog_title", title)
            bundle.putString("dialog_checkbox_text", checkBoxMessage)
            bundle.putString("dialog_positive_button_text", positiveButton)
            bundle.putString("dialog_negative_button_text", negativeButton)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setupDialog()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun setupDialog() {
        // If no dialog exists yet, nothing is bound. The texts then stay as in the layout, and the
        // buttons get no listeners.
        dialog?.let {
            val checkbox = binding.checkbox
            val positiveButton = binding.positiveButton
            val negativeButton = binding.negativeButton
            // Ticking and unticking send the same event, and the new checked state is not
            // included.
            checkbox.setOnCheckedChangeListener { _: CompoundButton?, _: Boolean ->
                val vehicleDetailEvent = ReportStrings.getCheckboxToggledEvent()
                VehicleDetailTracker.trackVehicleDetailEvent(vehicleDetailEvent)
            }
            binding.heading.text = requireArguments().getString("dialog_title")
            checkbox.text = requireArguments().getString("dialog_checkbox_text")
            positiveButton.text =
                requireArguments().getString("dialog_positive_button_text")
            negativeButton.text =
                requireArguments().getString("dialog_negative_button_text")
            // `it` is the Dialog from the let block, captured so that the click handler can
            // dismiss it.
            positiveButton.setOnClickListener { view: View -> onPositiveClicked(checkbox, it, view) }
            negativeButton.setOnClickListener { view: View ->
                onNegativeClicked(
                    it,
                    view
                )
            }
        }
    }

    private fun onPositiveClicked(dialogCheckbox: LocoCheckBox, it: Dialog, view: View) {
        (requireActivity() as? CheckboxDialogListener)?.onPositiveClicked(dialogCheckbox.isChecked)
        it.dismiss()
    }

    private fun onNegativeClicked(it: Dialog, view: View) {
        (requireActivity() as? CheckboxDialogListener)?.onNegativeClicked()
        it.dismiss()
    }

    override fun inflateContentView(): View = binding.root

    /**
     * Touches outside the dialog do not close it.
     */
    override fun isCancelableOnTouchOutside(): Boolean = false

    override fun isFullScreen(): Boolean = false

    override fun getLayoutResId(): Int = R.layout.dialog_with_checkbox
}
