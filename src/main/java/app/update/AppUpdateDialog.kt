/*
 * Shows an update prompt whose buttons open the Play Store or postpone the update. newInstance
 * stores the force flag and next version in the arguments. onCreateDialog builds the view, tints
 * both buttons with the primary color, reads those arguments and hides the later button for a
 * forced update. Choosing later dismisses the dialog, saves the next version under the "later"
 * preference key and posts an UpdateLaterEvent on the default EventBus.
 */
package app.update

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import app.databinding.DialogUpdateBinding
import com.ixlevio.R
import app.extensions.hide
import preferences.PreferenceManager
import app.ui.AppConfig
import app.ui.ColorUtils
import dialog2.BaseDialogFragment
import org.greenrobot.eventbus.EventBus

class AppUpdateDialog : BaseDialogFragment() {

    /**
     * Nullable so it can be released in onDestroyView, which keeps the fragment from holding views
     * after they are destroyed.
     */
    private var binding: DialogUpdateBinding? = null

    private var forceUpdate: Boolean = false
    private var nextVersion: Int = 0

    private fun setupClickListeners() {
        binding?.okButton?.setOnClickListener { onUpdateClick(it) }
        binding?.laterButton?.setOnClickListener { onLaterClick(it) }
    }

    /**
     * Only opens the store; the dialog is not dismissed here.
     */
    private fun onUpdateClick(view: View) {
        AppConfig.openPlayStore(requireActivity())
    }

    private fun onLaterClick(view: View) {
        dismiss()
        PreferenceManager.getInstance()
            .putInt("later", nextVersion)
        EventBus.getDefault().post(UpdateLaterEvent("UPDATE_LATER"))
    }

    /**
     * Must run after the arguments are read, because forceUpdate is still false before that.
     */
    private fun initViews() {
        if (forceUpdate) {
            binding?.laterButton?.hide()
            isCancelable = false

        }
    }

    override fun getLayoutResId() = R.layout.dialog_update

    override fun isFullScreen() = false

    override fun isCancelableOnTouchOutside() = false

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogUpdateBinding.inflate(layoutInflater)
        val primaryColor = ColorUtils.getPrimaryColor()
        binding?.laterButton?.setTextColor(primaryColor)
        binding?.okButton?.setTextColor(primaryColor)
        setupClickListeners()
        // Set false for every update, not only forced ones, so back press never closes the dialog.
        // The later button is the only other exit, and it is hidden for forced updates.
        isCancelable = false
        val alertDialog =
            Dialog(requireActivity())
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding?.root?.let { alertDialog.setContentView(it) }

        // requireArguments throws if no bundle was set, so the dialog must be created through
        // newInstance. Missing keys fall back to false and 0.
        forceUpdate = requireArguments().getBoolean(AppUpdateController.forceUpdateKey)
        nextVersion = requireArguments().getInt(AppUpdateController.nextVersionKey)
        initViews()

        return alertDialog
    }

    companion object {

        /**
         * Uses the controller's key names, so the keys written here match what onCreateDialog
         * reads.
         */
        fun newInstance(isForce: Boolean, nextVersion: Int): AppUpdateDialog {

            val dialog = AppUpdateDialog()

            val arguments = Bundle()
            arguments.putBoolean(AppUpdateController.forceUpdateKey, isForce)
            arguments.putInt(AppUpdateController.nextVersionKey, nextVersion)

            dialog.arguments = arguments

            return dialog
        }
    }
}
