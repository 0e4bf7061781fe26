/*
 * Shows a confirmation dialog whose texts travel in its arguments Bundle and whose only answer is
 * a fragment result. newInstance packs the four strings, onViewCreated reads them into the
 * inflated binding and wires the buttons, and onDestroyView drops the binding. The secondary
 * button, back or an outside tap close it without any result.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.databinding.LocoTwoButtonDialogBinding

/**
 * A title, a description and two buttons. The primary button reports "RESULT_ACCEPTED" under
 * "LOCO_TWO_BUTTON_RESULT" to the "LOCO_TWO_BUTTON_REQUEST_KEY" listener of the fragment manager
 * that shows it; both buttons dismiss the dialog.
 */
class TwoButtonDialog : DialogFragment() {
    /**
     * Exists only between onCreateView and onDestroyView; the fragment can outlive its view, so
     * the binding is cleared there and each use goes through ?.
     */
    private var binding: LocoTwoButtonDialogBinding? = null

    companion object {
        private const val TITLE = "title"
        private const val DESCRIPTION = "description"
        private const val PRIMARY_BUTTON_TEXT = "primary_button_text"
        private const val SECONDARY_BUTTON_TEXT = "secondary_button_text"

        /**
         * The framework recreates fragments through the no-argument constructor and restores their
         * arguments, so texts kept there survive recreation; a null text comes back null and
         * leaves its view empty.
         */
        fun newInstance(
            title: String?,
            description: String?,
            primaryButtonText: String?,
            secondaryButtonText: String?
        ): TwoButtonDialog = TwoButtonDialog().apply {
            arguments = Bundle().apply {
                putString(TITLE, title)
                putString(DESCRIPTION, description)
                putString(PRIMARY_BUTTON_TEXT, primaryButtonText)
                putString(SECONDARY_BUTTON_TEXT, secondaryButtonText)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LocoTwoButtonDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        binding?.titleText?.text = args.getString(TITLE)
        binding?.descriptionText?.text = args.getString(DESCRIPTION)
        binding?.buttons?.setButtonTexts(args.getString(PRIMARY_BUTTON_TEXT), args.getString(SECONDARY_BUTTON_TEXT))
        binding?.buttons?.primaryButton?.setOnClickListener {
            // The listener has to be registered on this same manager, the one that showed the
            // dialog, under this key; it receives the result once its lifecycle is at least
            // STARTED.
            parentFragmentManager.setFragmentResult(
                "LOCO_TWO_BUTTON_REQUEST_KEY",
                Bundle().apply { putString("LOCO_TWO_BUTTON_RESULT", "RESULT_ACCEPTED") }
            )
            dismiss()
        }
        binding?.buttons?.secondaryButton?.setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
