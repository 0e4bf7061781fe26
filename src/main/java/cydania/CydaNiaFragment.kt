/*
 * Shows a WebView tab whose page comes from the view model's URL LiveData. Each URL request goes
 * through setUrlToLoad to the view model, and the observer set up in onViewCreated loads every
 * emitted URL. A sticky deep-link event can push a URL through the same path. Back presses move
 * through WebView history first.
 */
package cydania

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.dashboard.feature.FeatureGatingManager
import app.databinding.FragmentCydaNiaBinding
import app.deeplink.DeeplinkEvent
import app.extensions.ViewUtils
import app.landing.LandingBaseAnalytics
import app.user.UserSession
import webpage.WebViewClientImpl
import com.ixlevio.R
import landing.tab.TabVisibility
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permissions.PermissionsManager

class CydaNiaFragment : LandingBaseAnalytics(), TabVisibility {

    private lateinit var binding: FragmentCydaNiaBinding
    private val viewModel by viewModels<CydaNiaViewModel>()

    override fun getBindingRootView(): View? {
        return binding.root
    }

    companion object {
        fun createInstance() = CydaNiaFragment()
        /**
         * The tab counts as enabled only when the permission flag, the feature flag and the login
         * check are all true. Missing tab permissions count as false.
         */
        fun isVahanTabEnabled(): Boolean {

            val vahanTab =
                PermissionsManager.getInstance().navigationTabsPermissions?.vahanTab ?: false

            return vahanTab &&
                FeatureGatingManager.get().isFeatureEnabled("tab_vahan_info") &&
                UserSession.PREFS.isLoggedIn()
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCydaNiaBinding.inflate(inflater, container, false)
        setHasOptionsMenu(true)
        return setupUI(inflater, container, R.layout.fragment_vahan_info)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onDeeplinkStickEventReceived(deepLinkingEventBus: DeeplinkEvent) {
        if (deepLinkingEventBus.message.equals("load_url_on_vahan_tab")) {
            // A payload that is not a String becomes null, which is passed on to the view model
            // like the default request.
            val payload = deepLinkingEventBus.`object` as? String
            setUrlToLoad(payload)
            // Removing the sticky event stops it from being delivered again when the fragment
            // registers next time, for example after the view is recreated.
            EventBus.getDefault().removeStickyEvent(deepLinkingEventBus)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with the registration in onViewCreated, so events stop reaching a binding
        // whose view is gone.
        ViewUtils.unregisterEventBus(this)
    }


    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        observeUrlToLoad()
        setUrlToLoad(null)
        // Registered after the default page is asked for, so a pending deep-link URL is loaded last.
        ViewUtils.registerEventBus(this)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.databaseEnabled = true
        binding.webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        binding.webView.webViewClient = WebViewClientImpl(viewModel.activityNavigator)
        // Page JavaScript can call the WebAppInterface methods through the global name "Android".
        binding.webView.addJavascriptInterface(WebAppInterface(activity), "Android")
        super.onViewCreated(view, savedInstanceState)
    }

    override fun analyticsScreenName(): String {
        // If the title string were "Vahan", this would give "App_Home_VahanTab_click".
        return String.format(
            "App_Home_%1\$sTab_click",
            getString(R.string.landing_vahan_info_title)
        )
    }

    fun goBackIfPossible(): Boolean {
        // The check returns false when this is called before onCreateView has set the binding.
        return if (::binding.isInitialized && binding.webView.canGoBack()) {
            binding.webView.goBack()
            true
        } else {
            false
        }
    }

    private fun observeUrlToLoad() {
        // Tying the observer to the view lifecycle stops page loads once the view is destroyed.
        viewModel.getUrlLiveData().observe(viewLifecycleOwner) { url ->
            binding.webView.loadUrl(url)
        }
    }

    fun setUrlToLoad(url: String?) {
        // The view model call waits until the fragment is at least started, so a deep-link request
        // that arrives earlier is held until then.
        lifecycleScope.launchWhenStarted {
            viewModel.loadUrl(url)
        }
    }

    override fun handleBackPress(): Boolean {
        return goBackIfPossible()
    }

    override fun getScreenName(): String {
        return "Vahan"
    }

    override fun isSwipeToRefreshEnabled(): Boolean {
        return false
    }
}
