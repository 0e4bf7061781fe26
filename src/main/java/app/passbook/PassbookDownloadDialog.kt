/*
 * Runs a dialog where the user chooses between downloading the passbook report and emailing it,
 * then drives the request through EventBus replies. Submitting asks the parent fragment, as a
 * PassbookListener, to create a report. The reply carries a token that either starts
 * PassbookDownloadService or goes back to the parent with the typed address. The mode field,
 * switched by the two radio buttons, decides how submit validates and what the success reply does,
 * while the progress bar and submit button swap places during a request.
 */
package app.passbook

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.EmailEditBinding
import app.databinding.WalletPassbookDialogBinding
import app.events.message.MessageEvent
import app.extensions.ViewUtils
import app.extensions.hide
import app.extensions.show
import app.ui.KeyboardHelper
import app.ui.PasswordValidator
import app.ui.PermissionHelper
import assetinput.ToastUtils
import com.ixlevio.R
import com.ixlevio.wallet.PassbookDownloadService
import preferences.PreferenceManager
import dialog2.BaseDialogFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import listeners.PassbookListener

class PassbookDownloadDialog : BaseDialogFragment() {

    /**
     * Values for mode; they are only compared with each other and never shown.
     */
    private val downloadMode = "download"
    private val emailMode = "email"
    private var mode: String = downloadMode
    /**
     * Attached in setupListeners, so every edit clears the invalid-email message.
     */
    private val emailWatcher: EmailTextWatcher = EmailTextWatcher()

    companion object {}

    lateinit var dialogBinding: WalletPassbookDialogBinding
    lateinit var editEmailBinding: EmailEditBinding

    override fun getLayoutResId(): Int = R.layout.dialog_wallet_passbook_download

    override fun isCancelableOnTouchOutside(): Boolean = true

    override fun isFullScreen(): Boolean = false

    override fun inflateContentView(): View? {
        return dialogBinding.root
    }

    /**
     * The binding is inflated before super.onCreate because inflateContentView reads this lateinit
     * field and would throw if it were unassigned. The email binding comes from the same inflated
     * tree rather than a separate inflation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        dialogBinding = WalletPassbookDialogBinding.inflate(requireActivity().layoutInflater)
        // The email views are the dialog's included email layout.
        editEmailBinding = dialogBinding.emailEdit
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setupListeners()
        // Registered here and unregistered in onDestroyView, so events are received only while the
        // view exists.
        ViewUtils.registerEventBus(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ViewUtils.unregisterEventBus(this)
    }

    private fun setupListeners() {
        dialogBinding.run {

            submitButton.setOnClickListener {
                submit()
            }

            emailRadio.setOnClickListener {
                showEmailMode()
            }

            pdfRadio.setOnClickListener {
                showDownloadMode(it)
            }

            closeButton.setOnClickListener {
                dialog?.dismiss()
            }

            // Tapping into the field hides the edit icon; showEmailMode shows it again.
            editEmailBinding.emailInput.setOnClickListener {
                editEmailBinding.editImage.hide()
            }

            editEmailBinding.emailInput.addTextChangedListener(emailWatcher)
        }
    }

    /**
     * In download mode, a missing permission triggers a request instead of progress, and the later
     * permission_success_download event resumes with showProgress. In email mode, the text must
     * pass PasswordValidator.isValid; otherwise the invalid message appears and nothing is sent.
     */
    private fun submit() {
        if (mode == downloadMode) {
            if (PermissionHelper.isGranted(requireContext())) {
                showProgress()
            } else {
                PermissionHelper.requestPermission(requireActivity(), 1003)
            }
        } else {
            val validEmail =
                PasswordValidator.isValid(editEmailBinding.emailInput.text?.toString())
            if (validEmail) {
                showProgress()
            } else {
                editEmailBinding.tvInvalidEmail.show()
            }
        }

    }

    /**
     * Hands the actual request to the parent fragment. If the parent is not a PassbookListener,
     * the call is skipped, but the spinner still replaces the submit button. requireParentFragment
     * throws when the dialog has no parent fragment.
     */
    private fun showProgress() {
        val listener = requireParentFragment() as? PassbookListener
        listener?.onSubmitRequested()
        dialogBinding.progressBar.show()
        dialogBinding.submitButton.hide()
    }


    /**
     * Switching to email resets the button state and refills the field from the stored user_email
     * preference, replacing anything typed before.
     */
    private fun showEmailMode() {
        mode = emailMode
        dialogBinding.emailEdit.root.show()
        dialogBinding.progressBar.hide()
        dialogBinding.submitButton.show()
        dialogBinding.submitButton.text = resources.getString(R.string.send_button_text)
        editEmailBinding.editImage.show()
        val userEmail = PreferenceManager.getInstance().getString("user_email", "")
        editEmailBinding.emailInput.setText(userEmail)
    }

    /**
     * The keyboard is hidden through the clicked radio view, since the email field is about to
     * disappear.
     */
    private fun showDownloadMode(view: View) {
        mode = downloadMode
        KeyboardHelper.hideKeyboard(view, requireContext())
        dialogBinding.emailEdit.root.hide()
        dialogBinding.submitButton.text = resources.getString(R.string.download_button_text)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivePassbookDownloadEvent(passbookDownloadEvent: MessageEvent) {
        // Dispatches on the event's message key; keys not listed are ignored.
        when (passbookDownloadEvent.message) {
            "response_success_create_passbook_report" -> {
                // The cast throws if the success event carries anything but a String;
                // ReportResponseCallback posts its report token here.
                val token = passbookDownloadEvent.`object` as String
                if (mode == downloadMode) {
                    val intent = Intent(requireContext(), PassbookDownloadService::class.java)
                    val bundle = Bundle()
                    bundle.putString("DOWNLOAD_TOKEN", token)
                    intent.putExtras(bundle)
                    requireContext().startService(intent)
                    dismiss()
                } else {
                    // In email mode the dialog stays open and closes only on
                    // response_success_send_passbook_email.
                    val listener = requireParentFragment() as? PassbookListener
                    listener?.onEmailRequested(
                        token,
                        editEmailBinding.emailInput.text?.toString()
                    )
                }
            }

            "response_partial_failure_create_passbook_report" -> {
                // Both report failures show the posted text and restore the submit button so the
                // user can retry.
                ToastUtils.show(passbookDownloadEvent.`object` as? String)
                dialogBinding.progressBar.hide()
                dialogBinding.submitButton.show()
            }
            "response_failure_create_passbook_report" -> {
                ToastUtils.show(passbookDownloadEvent.`object` as? String)
                dialogBinding.progressBar.hide()
                dialogBinding.submitButton.show()
            }
            "permission_success_download" -> {
                showProgress()
            }

            "response_success_send_passbook_email" -> {
                ToastUtils.show(resources.getString(R.string.report_sent_on_email))
                dismiss()
            }

            "response_failure_send_passbook_email" -> {
                // Only the message is shown here; the dialog stays open.
                ToastUtils.show(passbookDownloadEvent.`object` as? String)
            }
        }
    }

    private inner class EmailTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // No logic needed here
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            editEmailBinding.tvInvalidEmail.hide()
        }

        override fun afterTextChanged(s: Editable?) {
            // No logic needed here
        }
    }


}
