/*
 * Builds Android Intents and starts the app's own screens, a few external apps (email, dialer,
 * maps, share sheet, payment apps, a messaging app, the browser) and one download service. Most
 * methods make an explicit Intent for a single target activity, put a key naming the page to show
 * plus that page's data into the extras, and call startActivity. The receiving activity can only
 * find these values by the exact key strings used here. The landing, deep-link and recent-report
 * routes pick one of two landing activities from FeatureFlags.isV3Enabled. Instance methods share
 * one piece of state, the lazily built DeeplinkLauncher used by startDownload, while companion
 * methods need no instance.
 */
package app.navigation2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import helpdesk.ContactUsDialogFragment
import attachment.Attachment2
import chrometab.ChromeTabCallback
import chrometab.ChromeTabLauncher
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.model.LatLng
import com.ixlevio.R
import com.ixlevio.alertsAndSubscriptions.activities.AlertAndSubscriptionActivity
import com.ixlevio.alertsAndSubscriptions.model.SubscriptionAlertFilter
import com.ixlevio.allvehiclemap.AllVehicleMapActivity
import com.ixlevio.common.newWidgets.uploadAttachments.AttachmentDisplayActivity
import com.ixlevio.dashboard.activity.DashboardActivity
import com.ixlevio.dashboard.moneyrequest.fragment.SelectPaymentModeFragment
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgCheckStatusResponse
import com.ixlevio.datetimepicker.DateTimePickerActivity
import com.ixlevio.detailpages.DetailPageActivity
import com.ixlevio.device.DeviceNavigationActivity
import com.ixlevio.documents.DocumentAttachmentDisplayActivity
import com.ixlevio.documents.DocumentNavigationActivity
import com.ixlevio.drivers.model.base.DriverModel
import com.ixlevio.taltazo.kycFlow.KYCActivity
import com.ixlevio.taltazo.model.FastCertficateUserDetails
import com.ixlevio.taltazo_new.activities.BuyTaltazoNewActivity
import com.ixlevio.googlePlaces.activity.GooglePlacesAutocompleteActivity
import com.ixlevio.landing.landingdashboard.LandingActivity
import com.ixlevio.landing.landingdashboard.VideoPlayerLandscapeActivity
import com.ixlevio.language.activity.SelectLanguageActivity
import com.ixlevio.maintenanceReminders.activities.AddServiceScheduleNavigationActivity
import com.ixlevio.maintenanceReminders.activities.ServiceRecordNavigationActivity
import com.ixlevio.maintenanceReminders.activities.ServiceScheduleNavigationActivity
import com.ixlevio.newNavigation.landing.V3LandingNavigationActivity
import com.ixlevio.newReports.ReportNavigationActivity
import com.ixlevio.newReports.reportDialog.ReportGeneratedDialogActivity
import com.ixlevio.newReports.service.ReportDownloadService
import com.ixlevio.onboarding.activities.FleetInfoInputActivity
import com.ixlevio.onboarding.activities.OnBoardingActivityLight
import com.ixlevio.onboarding.activities.SelectRegionActivity
import com.ixlevio.sensor.activities.FuelStatisticsActivity
import com.ixlevio.sensor.activities.FuelStatisticsChartLandscapeActivity
import com.ixlevio.sensor.activities.SensorInformationActivity
import com.ixlevio.sensor.model.FuelStatisticResponseData
import com.ixlevio.splash.SplashActivity
import com.ixlevio.user.data.EnterOtpActivityLight
import com.ixlevio.user.data.UserPropertyActivity
import com.ixlevio.user.geofence.model.Geofence
import com.ixlevio.user.login.SubLoginActivity
import com.ixlevio.user.profile.SelectUnitActivity
import com.ixlevio.user.resetPassword.ResetPasswordActivity
import com.ixlevio.vehicle1.VehicleAssetActivity
import com.ixlevio.vehicle1.activity.VehicleDetailActivity
import com.ixlevio.vehicle1.activity.VehicleFaultsDetailActivity
import com.ixlevio.vehicle1.activity.VehicleIconDetailActivity
import com.ixlevio.vehicle1.evvelin.EvvelinNavigationActivity
import com.ixlevio.vehicle1.eta.model.LocoPlace
import com.ixlevio.vehicle1.icon.model.VehicleIconDetail
import com.ixlevio.vehicle1.model.VehicleDetails
import com.ixlevio.wallet.vehicleSelection.VehicleSelectionActivity
import com.ixlevio.webview.WebViewActivity
import com.ixlevio.webview.drivinglicense.DrivingLicenseWebActivity
import com.ixlevio.webview.generalWebView.GeneralWebViewActivity
import app.deeplink.DeeplinkLauncher
import app.extensions.getAppString
import app.taltazo.limit.LimitingTaltazoDescription
import asset.AssetModel
import daterange.DateRange
import app.ui.ColorUtils
import utils.FeatureFlags
import app.ui.TimeUtils
import assetinput.ToastUtils
import java.util.TimeZone

/**
 * Its only state is chromeTabHelper, so callers may create an instance wherever they need one; a
 * new instance builds its own DeeplinkLauncher on its first startDownload call.
 */
class AppNavigator {

    /**
     * Stays null until startDownload gets a non-null context and a non-empty url. It is then kept
     * and reused by later startDownload calls on this navigator, together with the Context it was
     * first built with.
     */
    private var chromeTabHelper: DeeplinkLauncher? = null

    /**
     * Shared by openExpiredVehicles and openNoGps. The page name is used twice: as the value of
     * vehicle_detail_fragment and as the key for the vehicle id, so the receiver must read the
     * name first and then look up the id under it. Example: name no_gps_fragment and id 42 give
     * vehicle_detail_fragment=no_gps_fragment and no_gps_fragment=42. A null vehicleId starts
     * nothing. NEW_TASK allows a non-Activity Context to start the screen.
     */
    private fun openVehicleDetailPage(context: Context, vehicleId: Long?, detailPageName: String?) {
        vehicleId?.let {
            val intent = Intent(context, VehicleDetailActivity::class.java)
            val extras = Bundle()
            extras.putString("vehicle_detail_fragment", detailPageName)
            extras.putLong(detailPageName, vehicleId)
            intent.putExtras(extras)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    /**
     * Legacy landing screen, reached through openLanding only when the V3 flag is off.
     */
    private fun openLandingActivity(activity: Activity) {
        val intent = Intent(activity, LandingActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * Called only from openLanding, which passes an Activity, so no task flag is set.
     */
    private fun openV3LandingActivity(context: Context) {
        val intent = Intent(context, V3LandingNavigationActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * Activity version of openVehicleDetailPage. It builds the same two-part bundle but sets no
     * NEW_TASK flag, so the detail screen joins the caller's task. openVehicleDetail passes null,
     * so null is both the fragment value and the key for the id.
     */
    private fun openVehicleDetailForActivity(activity: Activity, vehicleId: Long?, fragmentName: String?) {
        vehicleId?.let {
            val intent = Intent(activity, VehicleDetailActivity::class.java)
            val extras = Bundle()
            extras.putString("vehicle_detail_fragment", fragmentName)
            extras.putLong(fragmentName, vehicleId)
            intent.putExtras(extras)
            activity.startActivity(intent)
        }
    }

    /**
     * Forwards a deep link to the landing screen chosen by the V3 flag, with the Uri as intent
     * data and the decoded flag under DECODED_LINK. Both arguments must be non-null. If either is
     * null, openLanding opens the plain landing screen and the link is dropped. Example: a valid
     * Uri with decodedData=null ends in openLanding and no link reaches the landing screen.
     */
    fun openDeepLink(activity: Activity, intentData: Uri?, decodedData: Boolean?) {
        if (intentData != null && decodedData != null) {
            val intent = Intent(activity, if (FeatureFlags.isV3Enabled)V3LandingNavigationActivity::class.java else LandingActivity::class.java)
            intent.data = intentData
            intent.putExtra("DECODED_LINK", decodedData)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        } else {
            openLanding(activity)
        }
    }

    /**
     * CLEAR_TASK only works together with NEW_TASK. The pair finishes every activity in the target
     * task before the landing screen starts, so Back cannot return to the caller.
     */
    fun openLandingClearTask(activity: Activity) {
        val intent = Intent(activity, if (FeatureFlags.isV3Enabled) V3LandingNavigationActivity::class.java else LandingActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
    }

    /**
     * Sends DashboardActivity to its drivers page. The value is the drivers title string, resolved
     * at call time, so it follows the current app language.
     */
    fun openDriverFragment(landingActivity: Context) {
        val intent = Intent(landingActivity, DashboardActivity::class.java)
        intent.putExtra("driver_fragment", landingActivity.getString(R.string.drivers_title))
        landingActivity.startActivity(intent)
    }

    /**
     * The model travels as a Parcelable under driver_edit_fragment. A null model is stored as null
     * under the same key.
     */
    fun openDriverEdit(activity: FragmentActivity, driverModel: DriverModel?) {
        val intent = Intent(activity, DashboardActivity::class.java)
        val extras = Bundle()
        extras.putParcelable("driver_edit_fragment", driverModel)
        intent.putExtras(extras)
        activity.startActivity(intent)
    }

    /**
     * UserPropertyActivity serves several pages chosen by active_fragment. This class uses
     * edit_profile, select_icon, geofence_fragment, add_geofence_fragment and view profile (with a
     * space).
     */
    fun openEditProfile(context: Context) {
        val intent = Intent(context, UserPropertyActivity::class.java)
        intent.putExtra("active_fragment", "edit_profile")
        context.startActivity(intent)
    }

    /**
     * The id is non-null here and is put as a plain long under vehicle_detail_nal.
     */
    fun openVehicleAsset(activity: Activity, vehicle_id: Long) {
        val intent = Intent(activity, VehicleAssetActivity::class.java)
        intent.putExtra("vehicle_detail_nal", vehicle_id)
        activity.startActivity(intent)
    }

    /**
     * A nullable Long goes in as a boxed value under driver_name_list. The add/uncheck switch is
     * always written as a boolean.
     */
    fun openVehicleAssetDrivers(activity: Context, onAddClickAddUncheckDriver: Boolean, selectedDriver: Long?) {
        val intent = Intent(activity, VehicleAssetActivity::class.java)
        intent.putExtra("driver_name_list", selectedDriver)
        intent.putExtra("add_unselect_driver", onAddClickAddUncheckDriver)
        activity.startActivity(intent)
    }

    /**
     * ACTION_SENDTO with a bare mailto: Uri limits the choice to email apps. The address goes in
     * EXTRA_EMAIL as a one-element array and the subject is fixed. If no app resolves,
     * resolveActivity returns null and the method returns without starting anything or telling the
     * user.
     */
    fun sendEnquiryEmail(context: Context, emailId: String?) {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailId))
        intent.putExtra(Intent.EXTRA_SUBJECT, "Enquiry")
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }

    /**
     * Takes the concrete VehicleDetailActivity so the result returns to that screen's
     * onActivityResult. That screen must check for request code 2525.
     */
    fun openVehicleIconDetailActivity(activity: VehicleDetailActivity, vehicleIcon: VehicleDetails?, vehicleId: Long?) {
        "openVehicleIconDetailActivity vehicleIcon" + vehicleIcon
        val intent = Intent(activity, VehicleIconDetailActivity::class.java)
        intent.putExtra("vehicle_id", vehicleId)
        intent.putExtra("vehicle_icon_details", vehicleIcon)
        activity.startActivityForResult(intent, 2525)
    }

    /**
     * Unlike sendEnquiryEmail, the address is part of the mailto Uri and a chooser is always
     * shown. A null emailId is inserted as the text null by the string template.
     */
    fun chooseEmailApp(context: Context, emailId: String?) {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:$emailId")
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.send_email)))

    }

    /**
     * A null activity makes this a no-op. The vehicle id is the value of
     * vehicle_name_list_fragment, and the first-time flag goes with it.
     */
    fun openDashboardWithVehicleList(activity: Activity?, vehicle_id: Long?, isFirstTimeCreation: Boolean) {
        activity?.let {
            val intent = Intent(it, DashboardActivity::class.java)
            intent.putExtra("vehicle_name_list_fragment", vehicle_id)
            intent.putExtra("isFirstTimeCreation", isFirstTimeCreation)
            activity.startActivity(intent)
        }
    }

    /**
     * All three values are optional and are put as-is. A null phone_id is stored as a boxed null.
     */
    fun openEnterOtp(activity: FragmentActivity, number: String?, phone_id: Long?, source: String?) {
        val intent = Intent(activity, EnterOtpActivityLight::class.java)
        intent.putExtra("number", number)
        intent.putExtra("phone_id", phone_id)
        intent.putExtra("source", source)
        activity.startActivity(intent)
    }

    /**
     * is_all_selected is written only when isAllSelected is non-null, so the receiver can tell a
     * missing value from false by checking for the key. The list, hint, title and source are
     * always written, possibly as null.
     */
    fun openVehicleSelection(
            activity: Activity,
            selectedVehicleIds: ArrayList<String>?,
            isAllSelected: Boolean?,
            searchText: String?,
            title: String?,
            source: String?
    ) {
        val intent = Intent(activity, VehicleSelectionActivity::class.java)
        val extras = Bundle()
        extras.putStringArrayList("selected_vehicle_list", selectedVehicleIds)
        isAllSelected?.let { extras.putBoolean("is_all_selected", isAllSelected) }
        extras.putString("search_hint", searchText)
        extras.putString("toolbar_title", title)
        extras.putString("source_selection", source)

        intent.putExtras(extras)
        activity.startActivity(intent)
    }

    /**
     * Opens the expired_fragment page of the vehicle detail screen in a new task. A null id starts
     * nothing.
     */
    fun openExpiredVehicles(context: Context, vehicle_id: Long?) {
        openVehicleDetailPage(context, vehicle_id, "expired_fragment")
    }

    /**
     * The value under verify_phone is the localized verify-your-phone title resolved at call time.
     */
    fun openVerifyPhone(context: Context) {
        val intent = Intent(context, DashboardActivity::class.java)
        intent.putExtra("verify_phone", context.getString(R.string.verify_your_phone_number))
        context.startActivity(intent)
    }

    /**
     * addFlags(NEW_TASK) lets a non-Activity Context start this. The certificate title string, the
     * user details object and the id travel under three separate keys.
     */
    fun openTaltazoCertificate(context: Context, userDetails: FastCertficateUserDetails?, taltazoId: String?) {
        val openTaltazoCertificate = Intent(context, DashboardActivity::class.java)
        openTaltazoCertificate.putExtra("install_taltazo_certi", context.getString(R.string.apply_for_taltazo_certi))
        openTaltazoCertificate.putExtra("taltazo_user_obj", userDetails)
        openTaltazoCertificate.putExtra("taltazo_id", taltazoId)
        openTaltazoCertificate.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(openTaltazoCertificate)
    }

    /**
     * walletType is passed on unchanged as an Int under wallet_passbook.
     */
    fun openWalletPassbook(activity: Activity, walletType: Int) {
        val intent = Intent(activity, DashboardActivity::class.java)
        intent.putExtra("wallet_passbook", walletType)
        activity.startActivity(intent)
    }

    /**
     * Uses the same DetailPageActivity as openCardDetail, but with the key taltazo_detail.
     * NEW_TASK makes it callable from any Context.
     */
    fun openTaltazoDetail(context: Context, taltazoId: String?) {
        val openTaltazoDetailIntent = Intent(context, DetailPageActivity::class.java)
        openTaltazoDetailIntent.putExtra("taltazo_detail", taltazoId)
        openTaltazoDetailIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(openTaltazoDetailIntent)
    }

    /**
     * All four values go in one Bundle. post_data is a raw string and scrapping_enabled is always
     * written.
     */
    fun openWebView(activity: Activity, url: String?, title: String?, postData: String?, scrappingEnabled: Boolean) {
        val intent = Intent(activity, WebViewActivity::class.java)
        val bundle = Bundle()

        bundle.putString("url", url)
        bundle.putString("title", title)
        bundle.putString("post_data", postData)
        bundle.putBoolean("scrapping_enabled", scrappingEnabled)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }

    /**
     * Both ids are optional and are put as boxed or null values under vehicle_id and sensor_uuid.
     */
    fun openFuelStatistics(context: Context, vehicleId: Long?, sensorUuid: String?) {
        val intent = Intent(context, FuelStatisticsActivity::class.java)
        intent.putExtra("vehicle_id", vehicleId)
        intent.putExtra("sensor_uuid", sensorUuid)
        context.startActivity(intent)
    }

    /**
     * The format resource gets latitude then longitude as doubles. setPackage limits the view to
     * the maps package named below. If that package is missing, startActivity throws, and the
     * catch prints the trace, so the user sees nothing.
     */
    fun openMapsQuery(activity: Activity, latLng: LatLng) {
        try {
            val format = activity.getString(R.string.maps_navigation_query)
            val mapsUrl = String.format(format, latLng.latitude, latLng.longitude)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(mapsUrl))
            intent.setPackage("com.google.android.apps.maps")
            activity.startActivity(intent)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }


    /**
     * userId is sent under taltazo_id, isBlocked as an Int under IS_BLOCKED, and the limit object
     * under limit_obj. NEW_TASK allows any Context.
     */
    fun openActiveLimit(context: Context, customerFaId: Int?, userId: String?, limitObj: LimitingTaltazoDescription?, isBlocked: Int) {
        val openActiveLimitIntent = Intent(context, DashboardActivity::class.java)
        openActiveLimitIntent.putExtra("active_breached_limit_fragment", context.getString(R.string.active_limit))
        openActiveLimitIntent.putExtra("taltazo_id", userId)
        openActiveLimitIntent.putExtra("IS_BLOCKED", isBlocked)
        openActiveLimitIntent.putExtra("limit_obj", limitObj)
        openActiveLimitIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(openActiveLimitIntent)
    }

    /**
     * overridePendingTransition(0, 0) right after startActivity turns off that transition's
     * animation. It only applies to the transition just started, so it must come after the start
     * call.
     */
    fun openOnboarding(activity: Activity) {
        val openOnboardingIntent = Intent(activity, OnBoardingActivityLight::class.java)
        activity.startActivity(openOnboardingIntent)
        activity.overridePendingTransition(0, 0)
    }

    /**
     * The single point that decides which landing screen opens. Neither branch sets task flags, so
     * the landing screen is pushed onto the caller's task.
     */
    fun openLanding(activity: Activity) {
        if (FeatureFlags.isV3Enabled) {
            openV3LandingActivity(activity)
        } else {
            openLandingActivity(activity)
        }
    }

    /**
     * A null context returns early and launches nothing.
     */
    fun restartSplashFromContext(context: Context?) {
        val intent = Intent(context ?: return, SplashActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        // NEW_TASK with CLEAR_TASK restarts the app from the splash screen with an empty back
        // stack, which also lets a non-Activity Context do this.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context?.startActivity(intent)
    }

    /**
     * Activity version of restartSplashFromContext: it clears the task the same way, then turns
     * off the transition animation.
     */
    fun restartSplash(activity: Activity) {
        val intent = Intent(activity, SplashActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
        activity.overridePendingTransition(0, 0)
    }


    /**
     * Opens the location_fragment page of the vehicle detail screen in the caller's task. A null
     * id starts nothing.
     */
    fun openLocation(activity: Activity, vehicle_id: Long?) {
        openVehicleDetailForActivity(activity, vehicle_id, "location_fragment")
    }

    /**
     * Opens the detail screen with no page name, so both the fragment value and the id key are
     * null.
     */
    fun openVehicleDetail(activity: Activity, vehicleId: Long?) {
        openVehicleDetailForActivity(activity, vehicleId, null)
    }

    /**
     * faqType is the value of mab_or_mmb_faq_fragment. The amount goes in as a string, not a
     * number.
     */
    fun openMabFaq(context: Context, amount: String?, faqType: String?, isFreeFlow: Boolean) {
        val openMabFaqIntent = Intent(context, DashboardActivity::class.java)
        openMabFaqIntent.putExtra("mab_or_mmb_faq_fragment", faqType)
        openMabFaqIntent.putExtra("mab_or_mmb_amount", amount)
        openMabFaqIntent.putExtra("free_flow", isFreeFlow)
        context.startActivity(openMabFaqIntent)
    }

    /**
     * NEW_TASK so the map screen can be opened from any Context.
     */
    fun openAllVehicleMap(context: Context) {
        val allVehicleMapIntent = Intent(context, AllVehicleMapActivity::class.java)
        allVehicleMapIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(allVehicleMapIntent)
    }

    /**
     * Tries three things in order. First, a navigation Uri aimed at the maps package. If no
     * activity resolves it, the store page built from the play_store_app_link resource. If
     * starting that throws, the fixed store web URL. The outer catch absorbs anything left,
     * including a throw from the last fallback. The format gets latitude, longitude and the
     * geofence name, and a null name is formatted as the text null.
     */
    fun openMapsNavigation(latLng: LatLng, context: Context, geofenceName: String?) {
        try {
            val packageName = "com.google.android.apps.maps"
            val mapsFormat = context.getString(R.string.maps_navigation_uri)
            val packageUri = String.format(mapsFormat, latLng.latitude, latLng.longitude, geofenceName)
            val gmmIntentUri = Uri.parse(packageUri) as Uri
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            // NEW_TASK with MULTIPLE_TASK starts the maps view in a new task each time instead of
            // bringing an existing one forward.
            mapIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            mapIntent.setPackage(packageName)
            if (mapIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(mapIntent)
            } else {
                try {
                    val format = context.getString(R.string.play_store_app_link)
                    val mapsUrl = String.format(format, packageName)
                    val uri = Uri.parse(mapsUrl)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    context.startActivity(intent)
                } catch (exception: Exception) {
                    val url = "https://play.google.com/store/apps/details?id=$packageName"
                    val uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    context.startActivity(intent)
                }
            }
        } catch (exception: Exception) {
            exception.toString()
        }
    }

    /**
     * Fills the URL format with the source latitude and longitude, then the destination latitude
     * and longitude. It starts from the maps app's launch intent and replaces its action and data,
     * so the launch intent's component stays the target. Any exception during the start is printed
     * and swallowed, and the user gets no message.
     */
    fun openMapsDirections(activity: Activity, sourceLocation: LatLng, destinationLocation: LatLng) {
        try {
            val packageName = "com.google.android.apps.maps"
            val format = activity.getString(R.string.maps_navigation_url)
            val url = String.format(format, sourceLocation.latitude, sourceLocation.longitude, destinationLocation.latitude, destinationLocation.longitude)
            val intent = activity.packageManager.getLaunchIntentForPackage(packageName)
            intent?.action = Intent.ACTION_VIEW
            intent?.data = Uri.parse(url)
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Opens the no_gps_fragment page of the vehicle detail screen in a new task. A null id starts
     * nothing.
     */
    fun openNoGps(context: Context, vehicleId: Long?) {
        openVehicleDetailPage(context, vehicleId, "no_gps_fragment")
    }

    /**
     * Restarts at the splash screen with a cleared task, then turns off the transition animation.
     */
    fun restartSplashWithIntent(activity: Activity, targetIntent: Intent) {

        val restartIntent = Intent(activity, SplashActivity::class.java)
        restartIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        restartIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(restartIntent)
        activity.overridePendingTransition(0, 0)
    }

    /**
     * The key is put under onboarding_user_input_frag and may be null.
     */
    fun openFleetInfoInput(activity: Activity, onboardingUserInputKey: String?) {
        val intent = Intent(activity, FleetInfoInputActivity::class.java)
        intent.putExtra("onboarding_user_input_frag", onboardingUserInputKey)
        activity.startActivity(intent)
    }

    /**
     * ACTION_SEND with text/plain and EXTRA_TEXT. Wrapping it in createChooser shows the picker
     * every time. NEW_TASK is set on the chooser, not on the inner Intent.
     */
    fun shareText(activity: Activity, sendText: String?, title: String?) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, sendText)
        shareIntent.type = "text/plain"

        val send = Intent.createChooser(shareIntent, title)
        send.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(send)
    }


    /**
     * Started through the caller's ActivityResultLauncher, so the result goes to the callback
     * registered with it. The context is only used to build the explicit Intent. The Int flow
     * value is stored under the key title, and the geofence may be null for a new one.
     */
    fun openAddGeofence(context: Context, geofence: Geofence?, flow: Int, registerActivityResultLauncher: ActivityResultLauncher<Intent>) {
        val addGeofenceIntent = Intent(context, UserPropertyActivity::class.java)
        addGeofenceIntent.putExtra("geofence", geofence)
        addGeofenceIntent.putExtra("title", flow)
        addGeofenceIntent.putExtra("active_fragment", "add_geofence_fragment")
        registerActivityResultLauncher.launch(addGeofenceIntent)
    }

    /**
     * Shares the PG_CHECK_STATUS_FRAGMENT route with openPaymentStatusWithAmount. The two differ
     * only in their id extras: transactionId here, and UNIQUE_ID, PG_AMOUNT and INTENT_RESPONSE
     * there.
     */
    fun openPaymentStatus(context: Context, id: String?) {
        val openPaymentStatusIntent = Intent(context, DashboardActivity::class.java)
        openPaymentStatusIntent.putExtra("PG_CHECK_STATUS_FRAGMENT", context.getString(R.string.checking_payment_status))
        openPaymentStatusIntent.putExtra("transactionId", id)
        context.startActivity(openPaymentStatusIntent)
    }

    /**
     * The caller's onActivityResult must check for request code 2000. The bundle's entries are the
     * only extras.
     */
    fun openAddServiceSchedule(activity: Activity, bundle: Bundle) {
        val addServiceScheduleIntent = Intent(activity, AddServiceScheduleNavigationActivity::class.java)
        addServiceScheduleIntent.putExtras(bundle)
        activity.startActivityForResult(addServiceScheduleIntent, 2000)
    }

    /**
     * amount is a nullable Int, stored boxed under PG_AMOUNT. The raw payment app response string
     * goes under INTENT_RESPONSE.
     */
    fun openPaymentStatusWithAmount(context: Context, uniqueId: String?, amount: Int?, intentResponse: String?) {
        val openWalletStatusIntent = Intent(context, DashboardActivity::class.java)
        openWalletStatusIntent.putExtra("PG_CHECK_STATUS_FRAGMENT", context.getString(R.string.checking_payment_status))
        openWalletStatusIntent.putExtra("UNIQUE_ID", uniqueId)
        openWalletStatusIntent.putExtra("PG_AMOUNT", amount)
        openWalletStatusIntent.putExtra("INTENT_RESPONSE", intentResponse)
        context.startActivity(openWalletStatusIntent)
    }

    /**
     * The value is an empty string, so only the presence of the key carries meaning.
     */
    fun openAddVehiclesForTaltazo(context: Context) {
        val addVehiclesForTaltazoIntent = Intent(context, DashboardActivity::class.java)
        addVehiclesForTaltazoIntent.putExtra("add_vehicles_for_taltazo_request", "")
        context.startActivity(addVehiclesForTaltazoIntent)
    }

    /**
     * Starts nothing when amount is null. Otherwise url, title and amount (as a double) go in one
     * Bundle, and NEW_TASK allows a non-Activity Context.
     */
    fun openWebViewWithAmount(context: Context, url: String?, title: String?, amount: Double?) {
        amount?.let {
            val webViewIntent = Intent(context, WebViewActivity::class.java)
            webViewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val bundle = Bundle()

            bundle.putString("url", url)
            bundle.putString("title", title)
            bundle.putDouble("amount", amount)
            webViewIntent.putExtras(bundle)
            context.startActivity(webViewIntent)
        }

    }

    /**
     * An empty string marks the route, and the selected ids go as a string list under request_ids.
     */
    fun openAddedVehiclesForTaltazo(context: Context, selectedVehicleIds: ArrayList<String>?) {
        val addedVehiclesForTaltazoIntent = Intent(context, DashboardActivity::class.java)
        addedVehiclesForTaltazoIntent.putExtra("added_vehicles_for_taltazo_request_fragment", "")
        addedVehiclesForTaltazoIntent.putStringArrayListExtra("request_ids", selectedVehicleIds)
        context.startActivity(addedVehiclesForTaltazoIntent)
    }

    /**
     * Starts the autocomplete screen with request code 2779 only when Play services report
     * SUCCESS. Any other status, or an exception from the check, starts nothing and shows no
     * message.
     */
    fun openGooglePlaces(activity: Activity) {
        try {
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity.baseContext) == ConnectionResult.SUCCESS) {
                val googlePlacesIntent = Intent(activity, GooglePlacesAutocompleteActivity::class.java)
                activity.startActivityForResult(googlePlacesIntent, 2779)
            }
        } catch (exception: Exception) {
            exception.toString()
        }
    }


    /**
     * The date range is split into two nullable longs, and a null range writes both as null.
     * entry_source=alert_details separates this route from create_subscription, which
     * openSubscription sends to the same activity.
     */
    fun openAlertDetails(
            context: Context,
            alertId: Long,
            alertName: String,
            selectedDateIndex: Int,
            selectedDate: DateRange<Long, Long>?
    ) {
        with(Intent(context, AlertAndSubscriptionActivity::class.java)) {
            putExtra("key_alert_id", alertId)
            putExtra("key_alert_title", alertName)
            putExtra("key_selected_date_index", selectedDateIndex)
            putExtra("key_selected_start_time", selectedDate?.firstParam)
            putExtra("key_selected_end_time", selectedDate?.secondParam)
            putExtra("entry_source", "alert_details")
            context.startActivity(this)
        }
    }

    /**
     * The boolean key contains spaces (open recent report from dialog), so the receiver must use
     * that exact string. NEW_TASK with CLEAR_TASK replaces the whole stack with the landing screen
     * chosen by the V3 flag.
     */
    fun openRecentReport(context: Context) {
        val openReportLandingIntent = Intent(context, if (FeatureFlags.isV3Enabled) V3LandingNavigationActivity::class.java else LandingActivity::class.java)
        openReportLandingIntent.putExtra("open recent report from dialog", true)
        openReportLandingIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(openReportLandingIntent)
    }

    /**
     * An empty string marks the apply route, and the id goes under taltazo_id.
     */
    fun openApplyTaltazo(context: Context, taltazoId: String?) {
        val applyTaltazoIntent = Intent(context, DashboardActivity::class.java)
        applyTaltazoIntent.putExtra("apply_taltazo_fragment", "")
        applyTaltazoIntent.putExtra("taltazo_id", taltazoId)
        context.startActivity(applyTaltazoIntent)
    }

    fun openSelectRegion(context: Context) {
        val intent = Intent(context, SelectRegionActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * The value under asset_locator_fragment is the localized find-nearest-vehicle string.
     */
    fun openNearestVehicle(activity: Activity) {
        val openNearestVehicleIntent = Intent(activity, DashboardActivity::class.java)
        openNearestVehicleIntent.putExtra("asset_locator_fragment", activity.getString(R.string.small_find_nearest_vehicle))
        activity.startActivity(openNearestVehicleIntent)
    }

    /**
     * walletType 2 gets the add_money title. Every other value, including 0 or negative values,
     * gets load_money_title. Example: walletType=1 gives load_money_title and wallet_type=1. The
     * type itself is always written as an Int.
     */
    fun openLoadMoney(activity: Activity, walletType: Int) {
        val loadMoneyIntent = Intent(activity, DashboardActivity::class.java)
        val bundle = Bundle()
        if (walletType == 2) {
            bundle.putString("load_money_request_page", activity.getString(R.string.add_money))
        } else {
            bundle.putString("load_money_request_page", activity.getString(R.string.load_money_title))
        }
        bundle.putInt("wallet_type", walletType)
        loadMoneyIntent.putExtras(bundle)
        activity.startActivity(loadMoneyIntent)
    }

    /**
     * Opens the purchase screen directly, with the id under taltazo_id.
     */
    fun openBuyTaltazo(context: Context, taltazoId: String?) {
        val intent = Intent(context, BuyTaltazoNewActivity::class.java)
        intent.putExtra("taltazo_id", taltazoId)
        context.startActivity(intent)
    }

    /**
     * The fragment name is written into the caller's own Bundle object, so the caller will see the
     * reset_password_fragments key in it after this call.
     */
    fun openResetPassword(activity: Activity, fragment: String?, bundle: Bundle) {
        val resetPasswordIntent = Intent(activity, ResetPasswordActivity::class.java)
        bundle.putString("reset_password_fragments", fragment)
        resetPasswordIntent.putExtras(bundle)
        activity.startActivity(resetPasswordIntent)
    }

    /**
     * A null response opens BuyTaltazoNewActivity without PG_RESPONSE_OBJ. Otherwise the status
     * object goes under that key.
     */
    fun openPgResponse(context: Context?, response: PgCheckStatusResponse?) {
        val requestTaltazoIntent = Intent(context, BuyTaltazoNewActivity::class.java)
        response?.let {
            requestTaltazoIntent.putExtra("PG_RESPONSE_OBJ", response)
        }
        context?.startActivity(requestTaltazoIntent)
    }

    /**
     * Same DetailPageActivity as openTaltazoDetail, with the vehicle id under card_detail and no
     * task flags.
     */
    fun openCardDetail(activity: Activity, vehicleId: Long?) {
        val openCardDetailIntent = Intent(activity, DetailPageActivity::class.java)
        openCardDetailIntent.putExtra("card_detail", vehicleId)
        activity.startActivity(openCardDetailIntent)
    }

    fun openIconSelection(activity: Activity) {
        val openIconSelectionIntent = Intent(activity, UserPropertyActivity::class.java)
        openIconSelectionIntent.putExtra("active_fragment", "select_icon")
        activity.startActivity(openIconSelectionIntent)
    }

    /**
     * The value under TALTAZO_CHECK_PAYMENT_STATUS_FRAGMENT is the localized checking-payment
     * string, and the invoice id goes under taltazoInvoiceId.
     */
    fun openTaltazoPaymentStatus(context: Context, id: String?) {
        val openTaltazoPaymentStatusIntent = Intent(context, DashboardActivity::class.java)
        openTaltazoPaymentStatusIntent.putExtra("TALTAZO_CHECK_PAYMENT_STATUS_FRAGMENT", context.getString(R.string.checking_taltazo_payment))
        openTaltazoPaymentStatusIntent.putExtra("taltazoInvoiceId", id)
        context.startActivity(openTaltazoPaymentStatusIntent)
    }

    /**
     * Always starts in a new task. When source is exactly onboarding, setFlags replaces the
     * earlier flags with NEW_TASK and CLEAR_TASK, so the language screen becomes the only screen
     * in its task. Example: any other source keeps the existing task's activities.
     */
    fun openLanguageSelection(context: Context, source: String) {
        val languageActivityIntent = Intent(context, SelectLanguageActivity::class.java)
        languageActivityIntent.putExtra("source", source)
        languageActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (source == "onboarding") {
            languageActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        context.startActivity(languageActivityIntent)
    }

    /**
     * NEW_TASK allows any Context. The id goes under taltazo_id next to the create-limit title
     * string.
     */
    fun openCreateLimit(context: Context, taltazoId: String?) {
        val openCreateLimitIntent = Intent(context, DashboardActivity::class.java)
        openCreateLimitIntent.putExtra("create_new_limit_fragment", context.getString(R.string.create_new_limit))
        openCreateLimitIntent.putExtra("taltazo_id", taltazoId)
        openCreateLimitIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(openCreateLimitIntent)
    }

    /**
     * dataAmount is a Long under data_amount. openUpiPayment uses the same key with a String
     * value.
     */
    fun openPaymentMode(activity: Activity, dataAmount: Long, upiAddress: String?) {
        val paymentModeIntent = Intent(activity, DashboardActivity::class.java)
        val bundle = Bundle()
        bundle.putString("SELECT_PAYMENT_MODE_FRAGMENT", activity.getString(R.string.select_payment_mode))
        bundle.putLong("data_amount", dataAmount)
        bundle.putString("KEY_UPI_ADDRESS", upiAddress)
        paymentModeIntent.putExtras(bundle)
        activity.startActivity(paymentModeIntent)
    }


    /**
     * The subscription id, name and kind go under key_subscription_*. fragType goes under
     * key_alert_id and the filter under key_alert_name, so the receiver reads them by these keys,
     * not by the parameter names. entry_source=create_subscription marks this route.
     */
    fun openSubscription(
            context: Context,
            alertId: Long?,
            alertName: String?,
            alertType: String?,
            fragType: Long?,
            alertFilter: SubscriptionAlertFilter? = null
    ) {
        val createSubscriptionIntent = Intent(context, AlertAndSubscriptionActivity::class.java)
        createSubscriptionIntent.putExtra("key_subscription_id", alertId)
        createSubscriptionIntent.putExtra("key_subscription_name", alertName)
        createSubscriptionIntent.putExtra("key_subscription_kind", alertType)
        createSubscriptionIntent.putExtra("key_alert_name", alertFilter)
        createSubscriptionIntent.putExtra("key_alert_id", fragType)
        createSubscriptionIntent.putExtra("entry_source", "create_subscription")
        context.startActivity(createSubscriptionIntent)

    }

    /**
     * The optional vehicle id is put under vehicle_id.
     */
    fun openSensorInfo(context: Context, vehicle_id: Long?) {
        val openSensorInfoIntent = Intent(context, SensorInformationActivity::class.java)
        openSensorInfoIntent.putExtra("vehicle_id", vehicle_id)
        context.startActivity(openSensorInfoIntent)
    }

    /**
     * Every extra comes from the caller's Bundle.
     */
    fun openServiceRecord(context: Context?, bundle: Bundle) {
        val intent = Intent(context, ServiceRecordNavigationActivity::class.java)
        intent.putExtras(bundle)
        context?.startActivity(intent)
    }

    /**
     * Carries the payment return Uri as intent data plus afterPayment=true. Clearing the task
     * leaves the dashboard as the only screen, so Back cannot reach the payment flow.
     */
    fun openAfterPayment(activity: Activity, data: Uri?) {
        val afterPaymentIntent = Intent(activity, DashboardActivity::class.java)
        afterPaymentIntent.data = data
        afterPaymentIntent.putExtra("afterPayment", true)
        afterPaymentIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(afterPaymentIntent)
    }


    /**
     * Every extra comes from the caller's Bundle.
     */
    fun openServiceSchedule(context: Context?, bundle: Bundle) {
        val intent = Intent(context, ServiceScheduleNavigationActivity::class.java)
        intent.putExtras(bundle)
        context?.startActivity(intent)
    }

    /**
     * The asset model travels as a Parcelable under performance_fragment and may be null.
     */
    fun openPerformance(activity: Activity, performanceObj: AssetModel?) {
        val extras = Bundle()
        extras.putParcelable("performance_fragment", performanceObj)
        val intent = Intent(activity, DashboardActivity::class.java)
        intent.putExtras(extras)
        activity.startActivity(intent)
    }


    /**
     * Returns early for a null context or for a null or empty url, since TextUtils.isEmpty covers
     * both. The first call that gets past the check builds the DeeplinkLauncher with that call's
     * context. Later calls reuse it even when given a different context.
     */
    fun startDownload(context: Context?, url: String?, isTcPage: Boolean = true) {
        if (context == null || TextUtils.isEmpty(url))
            return
        if (chromeTabHelper == null)
            chromeTabHelper = DeeplinkLauncher(context)
        chromeTabHelper?.apply {
            openLink(url)
        }
    }

    /**
     * device_id and device_number are written only when deviceId is non-null, so a null id drops
     * the number as well. entry_source is always written. Example: deviceId=null with a number set
     * leaves only entry_source in the bundle.
     */
    fun openDeviceNavigation(context: Context, deviceId: Int?, deviceNumber: String?, source: String?) {

        val intent = Intent(context, DeviceNavigationActivity::class.java)
        val bundle = Bundle()
        deviceId?.apply {
            bundle.putInt("device_id", deviceId)
            bundle.putString("device_number", deviceNumber)
        }
        bundle.putString("entry_source", source)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    /**
     * Opens the unit selection screen in the caller's task with no extras.
     */
    fun openSelectUnit(activity: Activity) {
        val intent = Intent(activity, SelectUnitActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and needs no call permission. The
     * number goes into the tel_str format resource, and a null mobile becomes the text null.
     */
    fun dialPhone(context: Context, mobile: String?) {
        val intent = Intent(Intent.ACTION_DIAL)
        val stringTele = context.getString(R.string.tel_str)
        val tel = String.format(stringTele, mobile)
        intent.data = Uri.parse(tel)
        context.startActivity(intent)

    }

    fun openUpiPayment(activity: Activity, amount: String?, address: String?, name: String?, note: String?) {
        val builder = Uri.parse("upi://pay")
                .buildUpon()
                .appendQueryParameter("pa", address)
                .appendQueryParameter("pn", name)
                .appendQueryParameter("tn", note)
                .appendQueryParameter("am", amount)
                .appendQueryParameter("cu", "INR")
                .appendQueryParameter("tr", "261433")
        val uri = builder.build()
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = uri
        intent.putExtra("data_amount", amount)
        val chooser = Intent.createChooser(intent, activity.getString(R.string.pay_using))
        chooser.putExtra("data_amount", amount)
        // UPI_REQUESTCODE is the request code the calling screen must match for the UPI result.
        // When no app resolves, no activity is started and a toast is shown.
        if (canResolveIntent(chooser, activity)) activity.startActivityForResult(chooser, SelectPaymentModeFragment.UPI_REQUESTCODE)
        else ToastUtils.showToast(activity.getString(R.string.no_upi_app))
    }

    /**
     * The number and message are formatted into the whatsapp_message_format resource, and the view
     * is aimed at one package. If that app is missing, startActivity throws and the catch shows
     * the no_whatsapp_msg toast instead.
     */
    fun openWhatsApp(number: String?, message: String?, context: Context) {
        val url = String.format(context.getString(R.string.whatsapp_message_format), number, message)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.`package` = "com.whatsapp"
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.showToast(context.getString(R.string.no_whatsapp_msg))
        }
    }

    /**
     * The statistics object goes under fuel_statistic for the landscape chart and may be null.
     */
    fun openFuelChart(context: Context, fuelStatisticResponseData: FuelStatisticResponseData?) {
        val openchartintent = Intent(context, FuelStatisticsChartLandscapeActivity::class.java)
        openchartintent.putExtra("fuel_statistic", fuelStatisticResponseData)
        context.startActivity(openchartintent)
    }

    fun openGeofenceList(activity: Activity) {
        val openGeofenceListIntent = Intent(activity, UserPropertyActivity::class.java)
        openGeofenceListIntent.putExtra("active_fragment", "geofence_fragment")
        activity.startActivity(openGeofenceListIntent)
    }

    /**
     * The vehicle id is the value of history_fragment. openVehicleEta uses eta_fragment the same
     * way on the same activity.
     */
    fun openVehicleHistory(activity: Activity, vehicle_id: Long?) {
        val openVehicleHistoryIntent = Intent(activity, VehicleAssetActivity::class.java)
        openVehicleHistoryIntent.putExtra("history_fragment", vehicle_id)
        activity.startActivity(openVehicleHistoryIntent)
    }

    /**
     * kycStatus is passed on unchanged as an Int under kyc_status.
     */
    fun openKyc(activity: Activity, kycStatus: Int) {
        val openKycIntent = Intent(activity, KYCActivity::class.java)
        openKycIntent.putExtra("kyc_status", kycStatus)
        activity.startActivity(openKycIntent)
    }

    /**
     * Returns true only when a PackageManager exists and some activity matches the Intent. When it
     * returns false, it first shows the no_upi_app toast itself.
     */
    private fun canResolveIntent(intent: Intent, context: Context): Boolean {
        val packageManager = context.packageManager
        var isResolved = packageManager != null && intent.resolveActivity(packageManager) != null
        if (!isResolved) ToastUtils.showToast(context.getString(R.string.no_upi_app))
        return isResolved
    }

    /**
     * Same three extras as the companion openAttachmentDisplay, but aimed at
     * DocumentAttachmentDisplayActivity. selectedPosition is an index into attachmentList, and a
     * null list is written as null.
     */
    fun openDocumentAttachment(attachmentList: ArrayList<Attachment2>?, selectedPosition: Int, isEditable: Boolean, context: Context) {
        val intent = Intent(context, DocumentAttachmentDisplayActivity::class.java)
        val bundle = Bundle()

        bundle.putParcelableArrayList("attachment_list", attachmentList)
        bundle.putInt("attachment_position", selectedPosition)
        bundle.putBoolean("is_editable", isEditable)

        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    /**
     * The active_fragment value is view profile with a space, unlike edit_profile in
     * openEditProfile.
     */
    fun openViewProfile(activity: Activity) {
        val vewProfileIntent = Intent(activity, UserPropertyActivity::class.java)
        vewProfileIntent.putExtra("active_fragment", "view profile")
        activity.startActivity(vewProfileIntent)
    }

    /**
     * Extras are added only when bundle is non-null. A null bundle opens the screen with no
     * extras.
     */
    fun openDocumentNavigation(context: Context, bundle: Bundle?) {
        val intent = Intent(context, DocumentNavigationActivity::class.java)
        bundle?.let {
            intent.putExtras(bundle)
        }
        context.startActivity(intent)
    }

    /**
     * The vehicle id is the value of eta_fragment, with the place and icon details under separate
     * keys. Any of the three may be null.
     */
    fun openVehicleEta(activity: Activity, vehicleId: Long?, placeObj: LocoPlace?, vehicleIconDetails: VehicleIconDetail?) {
        val vehicleAssetIntent = Intent(activity, VehicleAssetActivity::class.java)
        vehicleAssetIntent.putExtra("eta_fragment", vehicleId)
        vehicleAssetIntent.putExtra("place", placeObj)
        vehicleAssetIntent.putExtra("vehicle_icon_details", vehicleIconDetails)
        activity.startActivity(vehicleAssetIntent)
    }


    /**
     * The parameter takes any Context, and NEW_TASK lets a non-Activity Context start the screen.
     */
    fun openDrivingLicense(activity: Context, url: String?, title: String?) {
        val intent = Intent(activity, DrivingLicenseWebActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val bundle = Bundle()

        bundle.putString("url", url)
        bundle.putString("title", title)

        intent.putExtras(bundle)
        activity.startActivity(intent)
    }

    /**
     * Companion methods are called without an AppNavigator instance and keep no state.
     */
    companion object {

        /**
         * Same three extras as openDocumentAttachment, aimed at AttachmentDisplayActivity.
         */
        fun openAttachmentDisplay(attachmentList: ArrayList<Attachment2>?, selectedPosition: Int, isEditable: Boolean, context: Context) {
            val intent = Intent(context, AttachmentDisplayActivity::class.java)
            val bundle = Bundle()

            bundle.putParcelableArrayList("attachment_list", attachmentList)
            bundle.putInt("attachment_position", selectedPosition)
            bundle.putBoolean("is_editable", isEditable)

            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * Does nothing unless both url and context are non-null, and share=null counts as false.
         * When no callback is given, a default one shows toasts for invalid or missing URLs and
         * opens GeneralWebViewActivity with the original url. The launcher also gets the app's
         * deeplink host resource, a custom tab style and the primary color.
         */
        fun openChromeTab(context: Context?, share: Boolean?, url: String?, templateVersion: ChromeTabCallback?) {
            val withShareActions: Boolean = share ?: false
            if (url != null && context != null) {
                val callback = templateVersion ?: object : ChromeTabCallback {
                    override fun onInvalidUrl() {
                        ToastUtils.showToast(context.getString(R.string.invalid_url))
                    }

                    override fun onUrlNotFound() {
                        ToastUtils.showToast(context.getString(R.string.no_url_found))
                    }

                    override fun onOpenInWebView(context: Context, uri: String) {
                        openGeneralWebView(context, url, null)
                    }
                }
                ChromeTabLauncher.openUrl(context, url, callback, context.getString(R.string.ixlevio_deeplink_host), true, R.style.CustomChromeTabStyle, withShareActions, true, ColorUtils.getPrimaryColor())
            }
        }

        /**
         * Looks up the user's timezone id through TimeUtils and passes it, with the optional
         * selected, start and end times, to the picker's factory. The result comes back with
         * request code 556. TimeZone.getTimeZone returns GMT for an id it does not recognise.
         */
        fun openDateTimePicker(
                activity: Activity,
                selectedTime: Long?,
                startTime: Long?,
                endTime: Long?,
                validateTime: Boolean
        ) {
            val timezone = TimeZone.getTimeZone(TimeUtils.getUserTimezone())
            val intent = DateTimePickerActivity.newDateTimePickerIntent(activity, timezone, selectedTime, startTime, endTime, validateTime)
            activity.startActivityForResult(intent, 556)
        }

        /**
         * The id is a plain long under vehicle_id.
         */
        fun openEvvelinNavigation(context: Context, vehicle_id: Long) {
            val evveLinIntent = Intent(context, EvvelinNavigationActivity::class.java).apply {
                putExtra("vehicle_id", vehicle_id)
            }
            context.startActivity(evveLinIntent)
        }

        /**
         * NEW_TASK so the default callback in openChromeTab can call this with any Context.
         */
        fun openGeneralWebView(context: Context, url: String?, title: String?) {
            val intent = Intent(context, GeneralWebViewActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }

        /**
         * Uses the launcher when one is given, so the result goes to its callback. launch returns
         * Unit, so the elvis falls through to a plain startActivity only when the launcher is
         * null.
         */
        fun openHelpdesk(activityResultLauncher: ActivityResultLauncher<Intent>?, context: Context, entrySource: String?, vehicleId: Long?) {
            val supportIntent = Intent(context, DashboardActivity::class.java)
            supportIntent.putExtra("entry_source", entrySource)
            supportIntent.putExtra("vehicle_id", vehicleId)
            supportIntent.putExtra("support_fragment", context.getString(R.string.helpdesk_title))
            activityResultLauncher?.launch(supportIntent) ?: context.startActivity(supportIntent)
        }

        /** Support for a screen without a session: the contact-us dialog (support phone and email). */
        fun openSupport(activity: Activity?) {
            (activity as? FragmentActivity)?.let {
                // Only a FragmentActivity has the supportFragmentManager needed to show the
                // dialog, so any other or a null activity shows nothing. The tag contact_us_dialog
                // lets the fragment manager find the dialog later.
                ContactUsDialogFragment.newInstance().show(it.supportFragmentManager, "contact_us_dialog")
            }
        }

        /**
         * Clears the task and turns off the animation in one flag set, and picks number_login.
         * openUsernameLogin keeps the stack and picks username_login.
         */
        fun openSubLogin(context: Context) {
            val subLoginIntent = Intent(context, SubLoginActivity::class.java)
            subLoginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION)
            subLoginIntent.putExtra("sub_login_fragments", "number_login")
            context.startActivity(subLoginIntent)
        }

        /**
         * vehicleId goes under report_id and vehicleNumber under report_name. The token and PDF
         * path default to null. It uses the same launcher-or-start choice as openHelpdesk.
         */
        fun openReportNavigation(
                context: Context?,
                vehicleId: Int?,
                vehicleNumber: String?,
                reportDestination: String,
                reportToken: String? = null,
                reportPdfPath: String? = null,
                activityResultLauncher: ActivityResultLauncher<Intent>? = null
        ) {
            val reportDetailIntent = Intent(context, ReportNavigationActivity::class.java)
            reportDetailIntent.putExtra("report_id", vehicleId)
            reportDetailIntent.putExtra("report_name", vehicleNumber)
            reportDetailIntent.putExtra("report_destination", reportDestination)
            reportDetailIntent.putExtra("report_token", reportToken)
            reportDetailIntent.putExtra("report_pdf_path", reportPdfPath)
            activityResultLauncher?.launch(reportDetailIntent) ?: context?.startActivity(reportDetailIntent)
        }

        /**
         * A null context shows nothing. The two button labels come from the got_it and view_report
         * resources. NEW_TASK is set because the context need not be an Activity.
         */
        fun openReportGenerated(context: Context?, state: String, primaryMessage: String?, secondaryMessage: String?) {
            context?.apply {
                with(Intent(context, ReportGeneratedDialogActivity::class.java)) {
                    putExtra("dialog_state", state)
                    putExtra("dialog_title", primaryMessage)
                    putExtra("dialog_description", secondaryMessage)
                    putExtra("primary_button_text", getAppString(R.string.got_it))
                    putExtra("secondary_button_text", getAppString(R.string.view_report))
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(this)
                }
            }
        }

        /**
         * Same cleared-task restart as restartSplash, but with the animation left as it is.
         */
        fun openSplashClearTask(activity: Activity) {
            val intent = Intent(activity, SplashActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
        }

        /**
         * No task flags, so the username login screen is pushed on top of the caller.
         */
        fun openUsernameLogin(activity: Activity?) {
            val subLoginIntent = Intent(activity, SubLoginActivity::class.java)
            subLoginIntent.putExtra("sub_login_fragments", "username_login")
            activity?.startActivity(subLoginIntent)
        }

        /**
         * The optional vehicle id goes under vehicle_id.
         */
        fun openVehicleFaults(context: Context, vehicleId: Long?) {
            val intent = Intent(context, VehicleFaultsDetailActivity::class.java)
            intent.putExtra("vehicle_id", vehicleId)
            context.startActivity(intent)
        }

        /**
         * Passes the current playback state (position, muted, playing, cover frame, completed,
         * source) so the landscape player can start from it. The result comes back through the
         * launcher. The completed flag uses the key is_video_competed, which the receiver must
         * match.
         */
        fun openVideoPlayer(
                activityResultLauncher: ActivityResultLauncher<Intent>,
                context: Context?,
                videoUrl: String?,
                isVideoPlaying: Boolean?,
                isVideoMuted: Boolean?,
                videoCurrentPosition: Int?,
                videoCoverImageFrameMs: Int,
                isVideoCompleted: Boolean?,
                videoSource: String?

        ) {
            val intent = Intent(context, VideoPlayerLandscapeActivity::class.java)
            intent.putExtra("video_url", videoUrl)
            intent.putExtra("video_current_position", videoCurrentPosition)
            intent.putExtra("is_video_muted", isVideoMuted)
            intent.putExtra("is_video_playing", isVideoPlaying)
            intent.putExtra("video_cover_image_frame_ms", videoCoverImageFrameMs)
            intent.putExtra("is_video_competed", isVideoCompleted)
            intent.putExtra("video_source", videoSource)
            activityResultLauncher.launch(intent)
        }

        /**
         * Nothing starts when reportToken is null. Otherwise the storage choice, type, token and
         * name go in one Bundle and startService runs ReportDownloadService. The type key, file
         * type, contains a space.
         */
        fun startReportDownload(context: Context, reportToken: String?, reportType: String?, setUpInternalStorage: Boolean, reportName: String?) {
            reportToken?.apply {
                with(Intent(context, ReportDownloadService::class.java)) {
                    val bundle = Bundle()
                    bundle.putBoolean("download_to_internal_storage", setUpInternalStorage)
                    bundle.putString("file type", reportType)
                    bundle.putString("report_token", reportToken)
                    bundle.putString("report_name", reportName)
                    putExtras(bundle)
                    context.startService(this)
                }
            }
        }
    }
}
