/*
 * Hosts the login screens: an intent extra picks which login fragment to show, and a Truecaller
 * login result arriving over EventBus is exchanged for a user session through the view model. The
 * activity observes the view model's error, success and loading LiveData to show toasts, open the
 * landing screen or toggle the loader. It registers with EventBus in onCreate and unregisters in
 * onDestroy, where it also clears the Truecaller SDK. Language-change messages restart the
 * activity with its current intent.
 */
package com.ixlevio.user.login

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.common.ResultHolder
import app.databinding.ActivitySubLoginBinding
import app.di.AppComponentHolder
import app.events.message.MessageEvent
import app.extensions.ViewUtils
import navigation.FragmentSwitcher
import app.login.LoginFragment
import app.login.NumberLoginFragment
import app.login.OtpResultEvent
import app.ui.AppConfig
import assetinput.ToastUtils
import analytics3.AnalyticsTracker
import analytics3.EventProperties
import com.ixlevio.R
import com.ixlevio.common.base.BaseActivity
import com.ixlevio.user.data.model.UserDataResponse
import com.ixlevio.user.login.model.LoginResponseData
import com.truecaller.android.sdk.TruecallerSDK
import javax.inject.Inject
import login.viewmodel.TrueCallerLoginViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class SubLoginActivity : BaseActivity() {

    private lateinit var viewBinding: ActivitySubLoginBinding
    private val viewModel: TrueCallerLoginViewModel by viewModels()

    @JvmField
    @Inject
    var appConfig: AppConfig? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 100 is forwarded to the Truecaller SDK, and any exception the SDK
        // throws is swallowed here.
        if (requestCode == 100) {
            try {
                TruecallerSDK.getInstance()
                    .onActivityResultObtained(this, requestCode, resultCode, data)
            } catch (e: Exception) {
                // nothing to do
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before anything reads appConfig.
        injectDependencies()
        ViewUtils.registerEventBus(this)
        // viewBinding is lateinit and showLoader reads it, so inflation must come before the
        // observers below that toggle the loader.
        viewBinding = ActivitySubLoginBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        showFragmentsFromIntent()
        setupViews()
        observeToastMessages()
        observeLoginSuccess()
        observeLoaderState()
    }

    override fun onDestroy() {
        super.onDestroy()
        ViewUtils.unregisterEventBus(this)
        TruecallerSDK.clear()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLanguageChanged(event: MessageEvent) {
        // Both language messages restart the activity; every other message is ignored.
        when (event.message) {
            "language_changed_from_palette" -> {
                restartActivity()
            }

            "language_changed_from_dialog" -> {
                restartActivity()
            }

            else -> {}
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // When this instance is reused for a new launch, the visible fragment is switched by the
        // new intent's key; a missing key leaves the current fragment in place.
        showFragments(intent.getStringExtra("sub_login_fragments"))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrueCallerLoginEvent(event: OtpResultEvent) {
        // Success carries a LoginResponseData, and the token login runs only when both clusterUrl
        // and authToken are present, yet login_success is logged either way.
        if (event.message == "TRUECALLER_LOGIN_SUCCESS") {
            val data = event.`object` as? LoginResponseData
            val clusterUrl = data?.clusterUrl
            val authToken = data?.dataBody?.user?.authToken

            if (clusterUrl != null && authToken != null) {
                viewModel.loginWithToken(authToken, data)
                    .also { resultLiveData ->
                        if (!resultLiveData.hasObservers()) {
                            resultLiveData.observe(this) {
                                handleTruecallerResponse(this, data, it)
                            }
                        }
                    }
            }

            AnalyticsTracker.logEvent(
                "login_success",
                EventProperties().putString(
                    "Source",
                    "Truecaller"
                ),
                AnalyticsTracker.AnalyticsService.FIREBASE
            )
        } else if (event.message == "TRUECALLER_LOGIN_FAILURE") {
            (event.`object` as? String)?.let {
                showToast(it)
                showLoader(false)
            }
            AnalyticsTracker.logEvent(
                "login_failed",
                EventProperties().putString(
                    "Source",
                    "Truecaller"
                ),
                AnalyticsTracker.AnalyticsService.FIREBASE
            )
        }
    }

    fun showFragmentsFromIntent() {
        showFragments(intent.getStringExtra("sub_login_fragments"))
    }


    private fun setupViews() {

    }

    private fun observeToastMessages() {
        viewModel.errorMessage.observe(this) {
            showToast(it)
        }
    }

    private fun showToast(message: String?) {
        ToastUtils.show(message)
    }

    private fun observeLoginSuccess() {
        viewModel.successState.observe(this) {
            navigateToHome(this, it)
        }
    }

    private fun navigateToHome(activity: SubLoginActivity, state: Boolean) {
        // A false state is ignored, and true opens the landing screen and finishes this activity.
        if (state) {
            activity.activityNavigator.openLanding(activity)
            activity.finish()
        }
    }

    private fun observeLoaderState() {
        viewModel.loadingState.observe(this) {
            updateLoader(this, it)
        }
    }

    private fun updateLoader(activity: SubLoginActivity, state: Boolean) {
        activity.showLoader(state)
    }

    /**
     * Error and value are handled independently, so a holder with both does both; a missing
     * isSignUp flag is treated as a login rather than a sign-up.
     */
    private fun handleTruecallerResponse(
        activity: SubLoginActivity, data: LoginResponseData?,
        result: ResultHolder<UserDataResponse>,
    ) {
        result.error?.let {
            ToastUtils.show(it.message)
            activity.showLoader(false)
        }
        result.value?.let {
            viewModel.handleLoginSignUpResponse(it, data?.dataBody?.isSignUp ?: false)
        }
    }

    /**
     * Relaunches with the same intent so the sub_login_fragments key survives, and zero transition
     * animations hide the swap.
     */
    private fun restartActivity() {
        startActivity(intent)
        finish()
        overridePendingTransition(0, 0)
    }

    private fun injectDependencies() {
        val appComponent = AppComponentHolder.getInstance().appComponent
        appComponent.inject(this)
    }

    private fun showFragments(key: String?) {
        // A null key leaves the frame untouched. Both entries are registered on every call and
        // select picks one; for example, "number_login" shows NumberLoginFragment in
        // frame_container.
        key ?: return
        val fragmentSwitcher = FragmentSwitcher(supportFragmentManager, "sub_login_fragments")
        fragmentSwitcher.add("username_login", R.string.sign_in, { createUsernameFragment() })
        fragmentSwitcher.add("number_login", R.string.sign_in, { createNumberFragment() })
        fragmentSwitcher.select(key).show(R.id.frame_container, false)
    }

    private fun createUsernameFragment() = LoginFragment.factory.create()

    private fun createNumberFragment() = NumberLoginFragment.newInstance()

    private fun showLoader(bool: Boolean) {
        ViewUtils.setVisible(viewBinding.viewLoader.llLoader, bool)
    }

    companion object
}
