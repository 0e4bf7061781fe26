/*
 * Owns its view binding only between initViewBindingWithView and onDestroyView, so every view
 * access is null-safe and does nothing once the view is gone. It listens on the bus only between
 * onStart and onStop, so a login answer posted while it is stopped is not delivered to it. Clicks
 * go to submit, the bus answer drives loginWithToken, and the view model's LiveData toggles the
 * progress bar, shows errors and finally opens the landing screen.
 */
package app.login

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.databinding.FragmentLoginBinding
import app.di.AppComponentHolder
import app.extensions.ViewUtils
import app.navigation2.AppNavigator
import app.network.NetworkUtils
import assetinput.ToastUtils
import com.ixlevio.R
import com.ixlevio.common.base.BaseFragment2
import com.ixlevio.user.login.model.LoginResponseData
import javax.inject.Inject
import login.viewmodel.LoginViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Username (or email) and password login, shown by SubLoginActivity under "username_login". The
 * answer comes on the bus as "login_success" / "login_failure"; a success logs in with the token it
 * carries, then the view model posts consent and reports success, and the landing screen opens.
 */
class LoginFragment : BaseFragment2() {

    /**
     * Cleared in onDestroyView so the fragment does not keep views that are gone.
     */
    private var binding: FragmentLoginBinding? = null
    private val viewModel: LoginViewModel by viewModels()

    @Inject
    lateinit var activityNavigator: AppNavigator

    /**
     * Injection happens at construction, before any lifecycle callback, so activityNavigator is
     * set before any click or observer can use it.
     */
    init {
        AppComponentHolder.getInstance().appComponent.inject(this)
    }

    companion object {
        /** Makes the fragment for the "username_login" entry. */
        @JvmField
        val factory: LoginFragmentFactory = LoginFragmentFactory()
    }

    class LoginFragmentFactory {
        fun create(): LoginFragment = LoginFragment()
    }

    override fun setViewId(): Int = R.layout.fragment_login

    override fun setupComponents() = Unit

    override fun getScreenName(): String? = null

    override fun initViewBindingWithView(view: View) {
        binding = FragmentLoginBinding.bind(view)
    }

    override fun onFragmentViewInflated() {
        binding?.loginButton?.setOnClickListener { submit() }
        binding?.forgotPasswordTv?.setOnClickListener {
            activityNavigator.openResetPassword(requireActivity(), "forgot_password", Bundle())
        }
        // The loading flag shows or hides the progress bar, and each error text is shown as a
        // message.
        viewModel.loadingState.observe(this) { ViewUtils.setVisible(binding?.progressBar, it) }
        viewModel.errorMessage.observe(this) { ToastUtils.showMessage(it) }
        viewModel.successState.observe(this) { success ->
            if (success) {
                // The landing screen opens first and the hosting activity is then finished, so
                // back does not return to login.
                activityNavigator.openLandingClearTask(requireActivity())
                requireActivity().finish()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        ViewUtils.registerEventBus(this)
    }

    override fun onStop() {
        super.onStop()
        ViewUtils.unregisterEventBus(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun submit() {
        // When offline, only a toast is shown and no request is made.
        if (!NetworkUtils.isInternetAvailable()) {
            ToastUtils.showToast(R.string.no_internet)
            return
        }
        // The field texts go to the view model as they are, possibly null if the binding is gone.
        viewModel.login(binding?.usernameEt?.text?.toString(), binding?.passwordEt?.text?.toString())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: OtpResultEvent) {
        when (event.message) {
            "login_success" -> {
                // The safe cast turns an unexpected payload into null, which ends in the same
                // error toast as a missing token.
                val data = event.`object` as? LoginResponseData
                val authToken = data?.dataBody?.user?.authToken
                if (authToken == null) {
                    ViewUtils.setVisible(binding?.progressBar, false)
                    ToastUtils.showToast(R.string.some_err_occ)
                    return
                }
                // Each success event adds a new observer, owned by the fragment, to the LiveData
                // returned for the token. An error hides the progress bar and shows its text, and
                // a value goes on to handleUserDataAfterLogin. The two checks are independent, so
                // a result carrying both runs both.
                viewModel.loginWithToken(authToken, data).observe(this) { result ->
                    result.error?.let {
                        ViewUtils.setVisible(binding?.progressBar, false)
                        ToastUtils.showMessage(it.message)
                    }
                    result.value?.let { viewModel.handleUserDataAfterLogin(it) }
                }
            }
            "login_failure" -> {
                // The failure payload is the error text the repository posts, and the safe cast
                // gives null for anything else. Events with other messages fall through the when
                // and are ignored.
                ViewUtils.setVisible(binding?.progressBar, false)
                ToastUtils.showMessage(event.`object` as? String)
            }
        }
    }
}
