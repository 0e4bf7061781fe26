/*
 * Builds a dialog that cannot be cancelled and is shown with an inflated binding as its content.
 * newInstance stores the caller's source in the arguments. onCreate inflates the binding, and
 * onCreateView then wires its OK button. The click handler reads the source back to decide whether
 * to post the logout event, then closes both the dialog and its activity.
 */
package account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.SuccessChangePasswordDialogBinding
import app.login.OtpResultEvent
import com.ixlevio.R
import dialog2.BaseDialogFragment
import org.greenrobot.eventbus.EventBus

/**
 * Tells the user the password was changed. OK closes the password screens; when they were opened
 * from the profile, the profile is then asked to offer logging out the other sessions.
 */
class LogoutDialog : BaseDialogFragment() {

    companion object {
        fun newInstance(source: String): LogoutDialog {
            return LogoutDialog().apply {
                arguments = Bundle().apply { putString("source", source) }
            }
        }
    }

    private lateinit var binding: SuccessChangePasswordDialogBinding

    override fun getLayoutResId() = R.layout.dialog_success_change_password

    override fun isFullScreen() = false

    override fun isCancelableOnTouchOutside() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is created before super.onCreate, so it already exists when onCreateView
        // sets the listener and inflateContentView returns its root.
        binding = SuccessChangePasswordDialogBinding.inflate(requireActivity().layoutInflater)
        super.onCreate(savedInstanceState)
        // Besides ignoring outside touches, this also ignores the back key, so OK is the only way
        // to close the dialog.
        isCancelable = false
    }

    override fun inflateContentView(): View {
        return binding.root
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding.buttonOk.setOnClickListener(::onOkClick)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun onOkClick(view: View) {
        // Only the exact "profile" source posts the event. Any other value, or a missing key read
        // as null, just closes.
        if (requireArguments().getString("source") == "profile") {
            EventBus.getDefault().post(OtpResultEvent("logout_from_other_accounts"))
        }
        dismiss()
        // Finishing the hosting activity closes the whole screen, not just this dialog.
        requireActivity().finish()
    }
}
