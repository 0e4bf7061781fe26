/*
 * Asks the user to confirm blocking or unblocking a vehicle. A dialog_type of 0 means block, and
 * any other value means unblock. newInstance stores the type and vehicle number in the arguments,
 * and onCreateView sets the buttons and text from them. Each button dismisses the dialog and then
 * posts a TaltazoManagerNotifier on the default EventBus whose message names the action and
 * whether it was confirmed or cancelled, so callers learn the result only through that event.
 */
package com.ixlevio.fuel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.DialogBlockUnblockConfirmationBinding
import com.ixlevio.R
import com.ixlevio.initlializer.notify.TaltazoManagerNotifier
import dialog2.BaseDialogFragment
import org.greenrobot.eventbus.EventBus

class BlockUnblockConfirmationDialog : BaseDialogFragment() {

    companion object {
        fun newInstance(dialogType: Int, vehicleId:String): BlockUnblockConfirmationDialog {
            val args = Bundle()
            args.putInt("dialog_type", dialogType)
            args.putString("vehicle_number", vehicleId)
            val dialog = BlockUnblockConfirmationDialog()
            dialog.arguments = args
            return dialog
        }
    }

    lateinit var binding: DialogBlockUnblockConfirmationBinding



    override fun getLayoutResId(): Int {
        return R.layout.dialog_block_unblock_confirmation
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun isCancelableOnTouchOutside(): Boolean {
        return false
    }

    override fun inflateContentView(): View {
        return binding.root
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Binding is set here so inflateContentView and the onCreateView setup have views to use.
        binding = DialogBlockUnblockConfirmationBinding.inflate(requireActivity().layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        initViews()
        bindDialogText()
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    private fun bindDialogText() {
        // A missing vehicle number is interpolated as the literal text null in the message.
        val vehicleNumber = arguments?.getString("vehicle_number")
        // Without arguments the safe call yields null, not 0, so the unblock branch runs. For
        // example, newInstance(0, "AB12") gives the block title and a message ending in " AB12?".
        if (arguments?.getInt("dialog_type") == 0) {
            binding.titleText.text = getString(R.string.block_taltazo)
            val message = "${getString(R.string.are_you_sure_block_taltazo)} $vehicleNumber?"
            binding.messageText.text = message
        } else {
            binding.titleText.text = getString(R.string.unblock_taltazo)
            val message = "${getString(R.string.are_you_sure_unblock_taltazo)} $vehicleNumber?"
            binding.messageText.text = message
        }

    }


    private fun initViews() {
        binding.cancelButton.setOnClickListener {
            this.dismissDialog()

            // Cancel posts block_cancel or unblock_cancel after dismissing, and subscribers must
            // match these strings exactly.
            if(arguments?.getInt("dialog_type") == 0) EventBus.getDefault()
                .post(TaltazoManagerNotifier("block_cancel"))
            else EventBus.getDefault().post(TaltazoManagerNotifier("unblock_cancel"))
        }
        binding.confirmButton.setOnClickListener {
            this.dismissDialog()

            // Confirm posts block_taltazo or unblock_taltazo, and the type is read again from the
            // arguments at click time.
            if(arguments?.getInt("dialog_type") == 0) EventBus.getDefault()
                .post(TaltazoManagerNotifier("block_taltazo"))
            else EventBus.getDefault().post(TaltazoManagerNotifier("unblock_taltazo"))

        }
    }
}
