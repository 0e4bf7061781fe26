/*
 * Shows a non-fullscreen contact dialog with the support phone number and email from
 * UserSession.PREFS, and lets the user dial the number or pick an email app through the injected
 * AppNavigator. The view binding is inflated in onCreate, and the base dialog gets its content
 * from inflateContentView. onCreateView then styles the window and card, binds the texts and wires
 * the click listeners before deferring to the base class. Tapping outside does not cancel the
 * dialog; only the close icon dismisses it.
 */
package helpdesk

import javax.inject.Inject

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ixlevio.R

import app.databinding.DialogContactUsBinding

import app.di.AppComponentHolder

import app.navigation2.AppNavigator

import app.ui.AppConfig
import app.user.UserSession

import dialog2.BaseDialogFragment

class ContactUsDialogFragment : BaseDialogFragment() {
    init {
        // Injection runs in the constructor, so activityNavigator is set before any lifecycle
        // callback or click listener can reach it.
        AppComponentHolder.getInstance().appComponent.inject(this)
    }


    companion object {
        fun newInstance(): ContactUsDialogFragment {
            return ContactUsDialogFragment()
        }
    }

    lateinit var binding: DialogContactUsBinding
    @Inject
    lateinit var activityNavigator : AppNavigator


    override fun onCreate(savedInstanceState: Bundle?) {
        // Binding is inflated before super.onCreate, so it is already set if the base class reads
        // inflateContentView during creation; reading the uninitialized lateinit would throw.
        binding = DialogContactUsBinding.inflate(requireActivity().layoutInflater)
        super.onCreate(savedInstanceState)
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
        // When no dialog exists yet, the whole setup is skipped and the texts and listeners stay
        // unset.
        val currentDialog = dialog ?: return
        currentDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        binding.dialogCardLayout.applyHorizontalMargins()
        applyCardCornerRadius()
        setupClickListeners()
        val contactBinding = binding
        contactBinding.dialogTitleTv.setText(getString(R.string.contact_us))
        contactBinding.phoneNumberTv.text = AppConfig.formatPhoneNumber(requireContext(), UserSession.PREFS.getSupportPhoneNumber())
        contactBinding.emailTv.text = UserSession.PREFS.getSupportEmail()
    }

    private fun setupClickListeners() {
        binding.closeDialogIv.setOnClickListener {
            dismiss()
        }
        binding.phoneNumberTv.setOnClickListener {
            // Dials whatever the row displays, which is the number after
            // AppConfig.formatPhoneNumber rather than the raw stored value.
            activityNavigator.dialPhone(requireContext(), binding.phoneNumberTv.text.toString())
        }
        binding.emailTv.setOnClickListener {
            // Passes the support email directly, not the text view's content.
            activityNavigator.chooseEmailApp(requireContext(), UserSession.PREFS.getSupportEmail())
        }
    }

    private fun applyCardCornerRadius() {
        val background = binding.phoneNumberTv.background
        // Any other drawable type gives null, so the radius step is skipped and the email row
        // below ends up with no background.
        val gradientBackground = if (background is GradientDrawable) background else null
        gradientBackground?.cornerRadius = resources.getDimension(
            if (UserSession.PREFS.isNewUiEnabled()) {
                R.dimen.dimen_08_dp
            } else R.dimen.dimen_00_dp
        )

        // The email row reuses the phone row's rounded background
        binding.emailTv.background = gradientBackground
    }

    override fun getLayoutResId() = R.layout.dialog_contact_us

    override fun inflateContentView() = binding.root

    override fun isFullScreen() = false

    override fun isCancelableOnTouchOutside() = false


}
