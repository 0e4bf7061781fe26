/*
 * Shows a dialog, which doesn't close on outside touches, asking the user to accept an updated
 * consent agreement. Accepting hides the button, shows a loader and sends the consent through
 * ConsentAgreementRepository on a background coroutine. Each result is handled on the main thread:
 * a value closes the dialog, and an error brings the button back with a toast so the user can try
 * again.
 */
package money

import javax.inject.Inject

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.ixlevio.R
import app.consent.ConsentAgreementRepository
import app.databinding.ConsentAgreementUpdateBinding
import app.di.AppComponentHolder
import dialog2.BaseDialogFragment
import app.extensions.setGone
import app.extensions.setInvisible
import app.extensions.setVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import assetinput.ToastUtils

class ConsentDialog : BaseDialogFragment() {

    lateinit var binding: ConsentAgreementUpdateBinding
    @Inject
    lateinit var consentAgreementRepository: ConsentAgreementRepository

    /**
     * Injection runs at construction, so the repository is ready before any click can reach
     * postConsentRequest.
     */
    init {
        setupComponent()
    }

    /**
     * Created once on first use and reused, so the same listener can be set again after an error.
     */
    private val acceptListener: View.OnClickListener by lazy {
        View.OnClickListener { view: View -> handleAcceptClick(this, view) }
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_consent_agreement_update
    }

    override fun isCancelableOnTouchOutside(): Boolean {
        return false
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun inflateContentView(): View {
        return binding.root
    }

    companion object {

        private fun handleAcceptClick(dialogFragment: ConsentDialog, view: View) {
            with(dialogFragment) {
                // Invisible keeps the button's space. Removing the listener stops repeat taps from
                // starting a second request while one is running.
                binding.acceptButton.setInvisible()
                binding.loaderBinding.root.setVisible()
                binding.acceptButton.setOnClickListener(null)
                postConsentRequest()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ConsentAgreementUpdateBinding.inflate(requireActivity().layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindAcceptButton()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun bindAcceptButton() {
        binding.acceptButton.setOnClickListener(acceptListener)
    }

    private fun postConsentRequest() {
        // lifecycleScope ties the request to the dialog's lifecycle. Collection runs on IO, while
        // each emission switches to Main because it touches views.
        lifecycleScope.launch(Dispatchers.IO) {
            consentAgreementRepository
                .postUserConsent()
                .collect {
                    withContext(Dispatchers.Main) {
                        it.value?.run {
                            dialog?.dismiss()
                        }
                        it.error?.let { error ->
                            binding.acceptButton.setVisible()
                            binding.acceptButton.setOnClickListener(acceptListener)
                            ToastUtils.showToast(error.message)
                        }
                        // The loader is hidden after every emission, whether it carried a value or
                        // an error.
                        binding.loaderBinding.root.setGone()
                    }
                }
        }

    }

    private fun setupComponent() {
        AppComponentHolder.instance.appComponent.inject(this)
    }
}
