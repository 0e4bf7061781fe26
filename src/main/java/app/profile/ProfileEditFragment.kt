/*
 * Edit-profile screen that fills name, email, company and username fields from stored preferences
 * and submits the edited name and email through UserRepository. onViewCreated runs
 * onFragmentViewInflated, which injects the repository, wires the button, fills the fields and
 * builds the progress dialog. A click shows the dialog and calls updateUser. The outcome comes
 * back as a UserEvent to onUserUpdated on the main thread, which closes the dialog, shows a toast
 * and, on success, finishes the host activity.
 */
package app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ProfileEditBinding
import app.di.AppComponentHolder
import app.extensions.ViewUtils
import preferences.PreferenceManager
import app.ui.ColorUtils
import assetinput.ToastUtils
import app.user.UserEvent
import app.user.UserRepository
import com.ixlevio.R
import com.ixlevio.common.base.BaseFragment2
import com.ixlevio.user.data.model.UserDataResponse
import dialogs.IndeterminateProgressDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

class ProfileEditFragment : BaseFragment2(), View.OnClickListener {

    companion object Factory {
        fun create() = ProfileEditFragment()
    }

    /**
     * Set by setupComponents; it is used only after injection has run in onFragmentViewInflated.
     */
    @Inject
    lateinit var userHttpApiService: UserRepository

    private lateinit var progressDialog: IndeterminateProgressDialog

    private lateinit var binding: ProfileEditBinding

    private fun bindUserData() {
        // If getInstance returns null, every safe call yields null and the fields receive null; a
        // missing key shows an empty string.
        val preferenceManager = PreferenceManager.getInstance()
        binding.container.setBackgroundColor(ColorUtils.getPrimaryTranslucentColor())
        binding.nameInput.setText(preferenceManager?.getString("name", ""))
        binding.emailInput.setText(preferenceManager?.getString("user_email", ""))
        binding.companyInput.setText(preferenceManager?.getString("user_company_name", ""))
        binding.usernameInput.setText(preferenceManager?.getString("username", ""))
    }

    // Creates the progress dialog; it is shown later when an update is submitted
    private fun createLoadingDialog() {
        progressDialog = IndeterminateProgressDialog(requireContext()).apply {
            setMessage(getString(R.string.pls_wait))
        }
    }

    private fun bindClickListeners() {
        binding.buttonBar.singleButton.setOnClickListener(this)
    }

    /**
     * Only name and alertEmail are copied into the request; the company and username fields are
     * shown but not sent. The dialog stays open until onUserUpdated gets a result event.
     */
    private fun submitProfileUpdate() {
        val userData = UserDataResponse().apply {
            name = binding.nameInput.text.toString()
            alertEmail = binding.emailInput.text.toString()
        }

        progressDialog.show()
        userHttpApiService.updateUser(userData)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.single_button -> submitProfileUpdate()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing the menu leaves this screen without menu items; setHasOptionsMenu(true) is what
        // makes this callback run.
        menu.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ProfileEditBinding.inflate(inflater)
        setView(binding.root)
        return binding.root
    }

    override fun onFragmentViewInflated() {
        // Injection comes first so that userHttpApiService is set before the button can trigger
        // submitProfileUpdate.
        setupComponents()
        setHasOptionsMenu(true)
        bindClickListeners()
        bindUserData()
        // Must run here because submitProfileUpdate calls show() on the lateinit field.
        createLoadingDialog()
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so registration follows the started state.
        ViewUtils.register(this)
    }

    override fun onStop() {
        super.onStop()
        ViewUtils.unregister(this)
    }

    override fun setupComponents() {
        AppComponentHolder.getInstance().appComp.inject(this)
    }

    override fun getScreenName() = null

    override fun setViewId() = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onFragmentViewInflated()
    }

    /**
     * Events are matched by message string. The dialog is dismissed before the isSafe check, so it
     * closes even when the toast and finish are skipped. The failure branch expects the payload to
     * be the error text as a String. Other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserUpdated(event: UserEvent) { when (event.message) {
        "on_update_success" -> {
            progressDialog.dismiss()
            if (isSafe) {
                ToastUtils.showToast(requireContext().getString(R.string.save_success))
                // A successful save closes the whole host activity, not just this fragment.
                requireActivity().finish()
            }
        }
        "on_update_failure" -> {
            val errorMessage = event.`object` as String
            progressDialog.dismiss()
            if (isSafe) {
                ToastUtils.showToast(errorMessage)
            }
        }
        else -> {
            // Nothing
        }
    } }
}
