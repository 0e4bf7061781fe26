/*
 * Drives app start-up behind an animated splash. onCreate injects dependencies, listens on the
 * event bus and stores the last known location. For a logged-in user whose cluster is not yet
 * updated, it fetches the cluster before going on. Going on means registering one shared
 * connectivity callback and launching the update screen for a result. That result either closes
 * the app, reopens the update screen, sends a logged-out user to login, or checks permissions and
 * initialises the app. Leaving for the landing screen or a sign-up step happens at once if the app
 * is already initialised, otherwise when the initialiser's success event arrives on the bus.
 */
package com.ixlevio.splash

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.databinding.SplashBinding
import app.di.AppComponentHolder
import app.extensions.ViewUtils
import app.injection.coroutines.LandingHttpApiService
import app.login.LoginRepository
import launcher.LoginLauncher
import app.network.AppUpdateNetworkCallback
import app.ui.PermissionHelper
import app.user.UserSession
import analytics3.AnalyticsTracker
import com.bumptech.glide.Glide
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.ixlevio.R
import com.ixlevio.common.activity.AppUpdateActivity
import com.ixlevio.common.base.BaseActivity2
import com.ixlevio.common.eventbus.BusEvent
import com.ixlevio.common.manager.AppInitialiser
import com.ixlevio.user.login.SubLoginActivity
import preferences.PreferenceManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import dagger.Lazy

class SplashActivity : BaseActivity2() {
    private var fusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Set in onCreate. The lazy views below read it on first use, so they must not be touched
     * before inflation.
     */
    private lateinit var splashViewBinding: SplashBinding
    private val splashImage : ImageView by lazy {
        splashViewBinding.splashImage
    }

    private val internetBar: LinearLayout by lazy {
        splashViewBinding.internetBar.rootView
    }

    @Inject
    lateinit var userServiceProvider: Lazy<LandingHttpApiService>

    @Inject
    lateinit var loginHttpApiService: Lazy<LoginRepository>

    /**
     * Request code shared by startAppUpdateActivity and onActivityResult.
     */
    private val appUpdateRequestCode = 1

    private val NO_LOCATION_PERMISSION_GRANTED = "No Location Permission Granted"

    @Inject
    lateinit var userUtil: UserSession

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        ViewUtils.registerToEventBus(this)
        // Injection must come before setClusterUrlFromLoggedInUser, which reads the lateinit
        // userUtil and loginHttpApiService.
        registerEventBus()
        splashViewBinding = SplashBinding.inflate(layoutInflater)
        setContentView(splashViewBinding.root)
        setInternetStatusEnabled(false)
        loadSplashAnimation()
        fetchLastKnownLocation()
        // Clears the stored user data off the main thread; onCreate does not wait for it to
        // finish.
        lifecycleScope.launch(Dispatchers.IO) {
            UserSession.setUserData(null)
        }
        setClusterUrlFromLoggedInUser()

    }

    override fun onDestroy() {
        super.onDestroy()
        ViewUtils.unregisterFromEventBus(this)
    }

    /**
     * Injects the activity's dependencies
     */
    private fun registerEventBus() {
        AppComponentHolder.getInstance().getAppComponent().injectSplashActivity(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInitialisableEvent(event: BusEvent) {
        // The initialised event leads to navigation through lifecycleScope. The internet events
        // show or hide the offline bar.
        when (event.message) {
            "app_initialiser_initialised_success" -> {
                lifecycleScope.launch {
                    navigateHome()
                }
            }
            "internet_available" -> {
                ViewUtils.hide(internetBar)
            }
            "internet_unavailable" -> {
                ViewUtils.show(internetBar)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        System.currentTimeMillis()
    }
    override fun onStop() {
        super.onStop()
        // Stopping overwrites the shared AnalyticsTracker.sessionId, which the sensor screen's
        // fireScreenEvent later logs as the screen name.
        trackSplashScreen()
    }

    private fun checkPermissionsThenInit() {
        // Initialisation waits when permissions still need requesting; the user's answer resumes
        // it (onRequestPermissionsResult).
        if (!PermissionHelper.shouldRequestPermissions(this)) {
            initialiseApp()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Granted or not, the start goes on: a missing location is stored as such (fetchLastKnownLocation).
        if (requestCode == PermissionHelper.LOCATION_REQUEST_CODE) {
            PermissionHelper.handlePermissionResult(this, permissions)
            initialiseApp()
        }
    }

    private fun initialiseApp() {
        // If already initialised, the splash leaves now. Otherwise softInit runs in a new scope
        // not tied to this activity, and leaving waits for the app_initialiser_initialised_success
        // bus event.
        if (AppInitialiser.getInstance().isInitialised()) {
            finishSplash()
        } else {
            CoroutineScope(Dispatchers.IO).launch {
                AppInitialiser.getInstance().softInit()
            }
        }
    }
    private fun finishSplash() {
        // Unregistering first means no later bus event can start navigation a second time.
        ViewUtils.unregisterFromEventBus(this)
        if (openSignUpStep()) {
            finish()
            return
        }
        getAppNavigator().openLanding(this)
        // is_new_user is cleared only on the landing path, not when a sign-up step opens.
        PreferenceManager.getUserPreferences().putBoolean("is_new_user", false)
        finish()
    }

    /**
     * A user who has just signed up first picks a region (when the sign-up brought regions; the
     * region screen sets IS_REGION_SHOWN and starts the app again), then a language and the intro
     * (is_on_boarding_show). Returns false when no step is left.
     */
    private fun openSignUpStep(): Boolean {
        val prefs = PreferenceManager.getInstance()
        if (!prefs.getBoolean("IS_SIGN_UP", false)) return false
        // Example: IS_SIGN_UP true, regions present and IS_REGION_SHOWN false give the region
        // screen. With IS_REGION_SHOWN true and is_on_boarding_show false, language selection
        // opens. With both true, false is returned and the landing screen follows. These flags
        // come from PreferenceManager.getInstance(), while is_new_user is written to the user
        // preferences.
        if (!UserSession.getRegions().isNullOrEmpty() && !prefs.getBoolean("IS_REGION_SHOWN", false)) {
            getAppNavigator().openSelectRegion(this)
            return true
        }
        if (!prefs.getBoolean("is_on_boarding_show", false)) {
            getAppNavigator().openLanguageSelection(this, "onboarding")
            return true
        }
        return false
    }

    private fun navigateHome() {
        finishSplash()
    }

    private fun loadSplashAnimation() {
        Glide.with(this)
            .load(R.raw.splash)
            .into(splashImage)
    }

    private fun startAppUpdateActivity() {
        val update = Intent(this, AppUpdateActivity::class.java)
        startActivityForResult(update, appUpdateRequestCode)
    }

    private fun registerConnectivityCallback() {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        try {
            // ConnectivityManager throws IllegalArgumentException when asked to unregister a
            // callback that is not registered, as on a first splash, so that case is ignored.
            connectivityManager.unregisterNetworkCallback(helper)
        } catch (e: IllegalArgumentException) {
        }
        // registerDefaultNetworkCallback exists from API 24. Older versions instead register for
        // any network with the internet capability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // helper is a single process-wide instance held in the companion object. Any earlier
            // registration of it, from a previous splash, is removed before registering again.
            connectivityManager.registerDefaultNetworkCallback(helper)
        } else {
            connectivityManager.registerNetworkCallback(
                NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
                helper
            )
        }
    }

    private fun setClusterUrlFromLoggedInUser() {
        if (userUtil.isLoggedIn()) {
            val baseUrl = UserSession.getBaseUrl()
            // The cluster is fetched only for a logged-in user with a non-empty base URL and
            // is_cluster_updated still false.
            if (!baseUrl.isNullOrEmpty()
                && PreferenceManager.getAppPreferences().getBoolean("is_cluster_updated", false) == false
            ) {
                lifecycleScope.launch(Dispatchers.IO) {
                    with(loginHttpApiService) {
                        get().fetchCluster {
                            // Success continues start-up exactly as the direct path below does.
                            // Failure only calls userUtil.logout, and no update screen is
                            // launched.
                            if (it) {
                                registerConnectivityCallback()
                                proceedAfterSplash()
                            } else {
                                userUtil.logout()
                            }
                        }
                    }
                }
                // Returning keeps the direct path below from running as well.
                return
            }
        }
        registerConnectivityCallback()
        proceedAfterSplash()
    }
    @SuppressLint("MissingPermission")
    private fun fetchLastKnownLocation() {
        // Without fine location permission, a fixed text is stored. With it, the last location is
        // written later, when the task succeeds, as latitude and longitude joined by a comma: 12.5
        // and 77.25 give "12.5,77.25". When no location is known, the no_loc_avl string is stored
        // instead.
        if (ContextCompat.checkSelfPermission(
                baseContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            PreferenceManager.getUserPreferences().putString(
                "last_known_location",
                NO_LOCATION_PERMISSION_GRANTED
            )
        } else {
            fusedLocationClient?.lastLocation?.addOnSuccessListener { location ->
                if (location != null) {

                    PreferenceManager.getUserPreferences().putString(
                        "last_known_location",
                        location.latitude.toString() + "," + location.longitude.toString()
                    )
                } else {
                    PreferenceManager.getUserPreferences().putString(
                        "last_known_location",
                        getString(R.string.no_loc_avl)
                    )
                }
            }
        }
        SubLoginActivity().finish()
        SubLoginActivity().setResult(RESULT_OK)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == appUpdateRequestCode) {
            // 1 closes the app, 2 retries the update, anything else continues
            when (resultCode) {
                // RESULT_CANCELED and RESULT_OK (-1) both reach routeAfterUpdate, like any code
                // other than 1 and 2.
                RESULT_CANCELED -> routeAfterUpdate()
                1 -> finish()
                2 -> startAppUpdateActivity()
                else -> routeAfterUpdate()
            }
        }
    }

    private fun routeAfterUpdate() {
        // A logged-out user is sent to login and the splash closes. A logged-in one goes on to the
        // permission check and initialisation.
        if (!userUtil.isLoggedIn()) {
            UserSession.setLoggedIn(false)
            LoginLauncher.start(this)
            finish()
        } else {
            System.currentTimeMillis()
            checkPermissionsThenInit()
        }
    }

    private fun proceedAfterSplash() {
        noOp()
        // The update screen is always launched here; the rest of start-up resumes in
        // onActivityResult.
        startAppUpdateActivity()
    }

    private fun trackSplashScreen() {
        AnalyticsTracker.sessionId = "Splash"
    }

    private fun noOp() {
    }

    companion object {
            /**
             * One callback per process, created on first use. lazy uses synchronized
             * initialisation by default, so concurrent first calls still get the same instance.
             */
            private val lazyHelper = lazy {
                AppUpdateNetworkCallback()
            }

            val helper: AppUpdateNetworkCallback
                get() {
                    return lazyHelper.value
                }
    }
}
