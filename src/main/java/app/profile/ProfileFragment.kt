/*
 * Shows the signed-in user's profile: contact email, phone number with its verification state,
 * timezone and KYC status, plus a list of rows that each open another screen through the injected
 * navigator. User data comes from the view model's user-data LiveData. It is observed on every
 * resume, and again after OTP success or a "kyc_form" deep link; each result rebinds the views and
 * reattaches the row click listeners. A separate timezone LiveData fills the list handed to the
 * timezone picker. EventBus events are received from onCreate to onDestroy, and shouldRefreshKyc
 * carries a deep-link request over to the next user-data result, where the KYC dialog or flow
 * opens once.
 */
package app.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.ixlevio.common.manager.AppInitialiser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.databinding.UserProfileBinding
import app.landing.LandingBaseAnalytics
import app.login.OtpResultEvent
import app.deeplink.DeeplinkEvent
import app.common.ResultHolder
import app.di.AppComponentHolder
import app.extensions.setMenuItemIcon
import app.extensions.ViewUtils
import app.navigation2.AppNavigator
import app.prefs.PreferenceStore
import app.ui.ColorUtils
import assetinput.ToastUtils
import app.user.UserSession
import app.user.UserRepository
import account.ResetPasswordDialog
import analytics.EventTracker
import analytics3.AnalyticsEvents
import analytics3.AnalyticsEvents2
import analytics3.AnalyticsTracker
import analytics3.EventProperties
import com.ixlevio.R
import com.ixlevio.common.OverflowMode
import com.ixlevio.taltazo.kycFlow.KycStatus
import com.ixlevio.user.data.model.TimezoneModel
import com.ixlevio.user.data.model.UserDataResponse
import com.ixlevio.user.profile.SelectTimezoneActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permissions.PermissionsManager
import dagger.Lazy
import usersettings.TimezoneViewModel
import utils.FeatureFlags
import javax.inject.Inject

class ProfileFragment : LandingBaseAnalytics() {
    companion object Factory {
        /**
         * Builds a new instance with no arguments or bundle.
         */
        fun create(): ProfileFragment {
            return ProfileFragment()
        }
    }

    private val viewModel: TimezoneViewModel by viewModels()

    /**
     * Runs in the constructor, so this instance is handed to the profile component before any
     * lifecycle callback. Because init runs only once, a view recreated on the same instance does
     * not call onProfileReady again after onDestroyView clears the component.
     */
    init {
        AppComponentHolder.getInstance().getProfileComponent().onProfileReady(this)
    }

    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException,
     * and onDestroyView does not reset it.
     */
    private lateinit var binding: UserProfileBinding

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var activityNavigator: AppNavigator

    @Inject
    lateinit var userUtil: UserSession
    /**
     * Set by a "kyc_form" deep link and reset after the next user-data result acts on it, so the
     * KYC action runs once per deep link.
     */
    private var shouldRefreshKyc: Boolean = false

    @Inject
    lateinit var sharedPref: Lazy<PreferenceStore>

    /**
     * Stays null until the timezone LiveData delivers a model whose list is non-null. A later null
     * model leaves the last list in place.
     */
    private var timezones: List<String>? = null
    /**
     * Wall-clock milliseconds taken in onStart and subtracted in reportScreenTime during onStop.
     */
    private var startTime = 0L
    /**
     * The status last shown in the KYC row; the retry tap passes it back to handleKycStatus.
     */
    private var kycStatus: Int? = 0

    /**
     * Does nothing while timezones is null or holds fewer than two entries. For example, a single
     * timezone leaves nothing to choose. The list is copied into an ArrayList because
     * putStringArrayListExtra takes that type.
     */
    private fun openTimezoneSelection(view: View) {
        timezones?.let {
            if (it.isNotEmpty() && it.size >= 2) {
                val intent = Intent(requireContext(), SelectTimezoneActivity::class.java)
                timezones?.let { list ->
                    intent.putStringArrayListExtra("TIMEZONE_LIST", ArrayList(list))
                }
                requireContext().startActivity(intent)
            }
        }
    }

    override fun analyticsScreenName(): String {
        return "App_SideDraw_ProfileTab_click"
    }

    override fun getScreenClass(): String {
        return "Home"
    }

    override fun getScreenName(): String {
        return "App_PROFILE_Mainpage"
    }

    private fun onLogoutClick(view: View) {
        showProgress()
        EventTracker.logNamedEvent(AnalyticsEvents.ReportStrings.logoutEvent(), "Profile")
        // The device stops taking this user's notifications: unregistered while the session's token still holds.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) { AppInitialiser.getInstance().fcmHttpApiService.unregisterFcmDevice() }
            userUtil.logout()
        }
    }

    /**
     * The selection screen opens first. When the PROFILE_LANGUAGE_ICON flag is enabled, 1 is
     * stored under that key and the row icon is swapped to the blue drawable.
     */
    private fun onLanguageClick(view: View) {
        EventTracker.logNamedEvent(AnalyticsEvents.ReportStrings.languageEvent(), "Profile")
        activityNavigator.openLanguageSelection(requireContext(), "profile")
        FeatureFlags.getInstance().also {
            if (it.isEnabled("PROFILE_LANGUAGE_ICON")) {
                it.put("PROFILE_LANGUAGE_ICON", 1)
                binding.languageIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_language_blue))
            }
        }
    }

    private fun onSettingsClick(view: View) {
        EventTracker.logNamedEvent(AnalyticsEvents.ReportStrings.settingsEvent(), "Profile")
        activityNavigator.openIconSelection(requireActivity())
    }

    private fun onChangePasswordClick(view: View) {
        EventTracker.logNamedEvent(AnalyticsEvents.ReportStrings.changePasswordEvent(), "Profile")
        // The bundle tags the request with source "profile", alongside the "change_password" mode
        // string.
        val bundle = Bundle()
        bundle.putString("source", "profile")
        activityNavigator.openResetPassword(requireActivity(), "change_password", bundle)
    }

    private fun onHelpClick(view: View) {
        activityNavigator.openSelectUnit(requireActivity())
    }

    private fun onAboutClick(view: View) {
        EventTracker.logNamedEvent(AnalyticsEvents.ReportStrings.aboutEvent(), "Profile")
        activityNavigator.openVerifyPhone(requireActivity())
    }

    private fun observeTimezones() {
        // Tied to viewLifecycleOwner, so the observer is dropped with the view and added again by
        // the next onViewCreated.
        viewModel.getTimezone().observe(viewLifecycleOwner) { timezoneModel ->
            updateTimezones(timezoneModel)
        }
    }

    /**
     * A null model or a null list hides the arrow and keeps the earlier timezones. A list of one
     * entry is stored, but the arrow stays hidden; a list of three shows it.
     */
    private fun updateTimezones(model: TimezoneModel?) {
        val fetchedTimezones = model?.timezones
        fetchedTimezones?.let {
            timezones = it
            ViewUtils.setVisible(binding.timezoneArrow, it.size > 1)
        } ?: run {
            ViewUtils.hide(binding.timezoneArrow)
        }
    }


    /**
     * The spinner is shown before observing. If getUserData returns null, no observer is added and
     * hideProgress is never reached. Each call adds another observer, and every observer calls
     * onUserDataLoaded.
     */
    private fun observeUserData() {
        showProgress()

        viewModel.getUserData()?.observe(this.viewLifecycleOwner) { onUserDataLoaded(it) }
    }


    private fun onUserDataLoaded(result: ResultHolder<*>) {
        hideProgress()
        // A value of another type throws ClassCastException. A null value shows the error toast
        // and leaves the screen through onBackPressed.
        val userDataResponse = result.value as UserDataResponse?

        userDataResponse?.let {
            setHasOptionsMenu(true)
            bindUserData(it)
            setupClickListeners()
            // Uses the status from this fresh response, not the one stored in kycStatus.
            if(shouldRefreshKyc) {
                handleKycStatus(it.kycStatus)
                shouldRefreshKyc = false
            }
        } ?: run {
            ToastUtils.showError(requireContext().getString(R.string.some_err_occ))
            requireActivity().onBackPressed()
        }
    }

    private fun reportScreenTime() {
        // Logs the time since onStart under the current session id, then sets the id to "Profile".
        // For example, start at 10000 and stop at 25000 logs 15000.
        AnalyticsEvents2.logEventWithSuperProperties(
            AnalyticsEvents.ReportStrings.screenTimeEvent(), AnalyticsTracker.sessionId,
            EventProperties().putLong(
                AnalyticsEvents.ReportStrings.screenTimeKey(),
                System.currentTimeMillis() - startTime
            )
        )
        AnalyticsTracker.sessionId = "Profile"
    }

    override fun onStart() {
        super.onStart()
        startTime = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        reportScreenTime()
    }
    private fun hideProgress() {
        ViewUtils.hide(binding.progressLayout)
    }

    private fun handleKycStatus(status: Int?) {
        // IN_REVIEW and VERIFIED show an information dialog, while PENDING and REJECTED open the
        // KYC flow with the status. Null or any other value does nothing.
        when (status) {
            KycStatus.IN_REVIEW.statusValue -> showKycDialog(
                R.string.kyc_under_process,
                R.string.kyc_under_process_desc,
                R.color.light_orange,
                R.drawable.ic_kyc_under_process
            )

            KycStatus.VERIFIED.statusValue -> showKycDialog(
                R.string.kyc_verified,
                R.string.kyc_verified_desc,
                R.color.running_color,
                R.drawable.ic_kyc_verified
            )

            KycStatus.PENDING.statusValue,
            KycStatus.REJECTED.statusValue -> activityNavigator.openKyc(requireActivity(), status)
        }
    }

    private fun showKycDialog(
        statusRes: Int,
        descriptionRes: Int,
        statusColorRes: Int,
        iconRes: Int
    ) {
        // Added to childFragmentManager under a fixed tag, so the dialog belongs to this fragment.
        KycStatusDialog.create(
            heading = statusRes,
            description = descriptionRes,
            color = statusColorRes,
            icon = iconRes,
        ).show(childFragmentManager, "kyc_status_dialog_tag")
    }

    /**
     * Clears the six rows before the reload that follows OTP success. setupClickListeners attaches
     * them again once the new data arrives.
     */
    private fun removeClickListeners() {
        binding.apply {
            logoutLayout.setOnClickListener(null)
            selectLanguageLayout.setOnClickListener(null)
            phoneNumberLayout.setOnClickListener(null)
            changePasswordLayout.setOnClickListener(null)
            changeTimezoneLayout.setOnClickListener(null)
            selectUnitLayout.setOnClickListener(null)
        }
    }

    private fun showKycStatus(
        textRes: Int,
        colorRes: Int,
        status:Int?
    ) {
        // Shows the divider, row and label together, then records status so a tap on the row
        // repeats handleKycStatus with it.
        ViewUtils.show(binding.kycLine)
        ViewUtils.show(binding.updateKycLayout)
        ViewUtils.show(binding.verifyStatusKyc)
        kycStatus = status
        binding.verifyStatusKyc.setText(textRes)
        // The colour resource is resolved to an int through ContextCompat before being applied.
        binding.verifyStatusKyc.setTextColor(ContextCompat.getColor(requireContext(), colorRes))
        binding.updateKycLayout.setOnClickListener { onKycRetryClick(it) }

    }

    private fun onKycRetryClick(view: View) {
        handleKycStatus(kycStatus)

    }

    private fun setVerifyStatus(textRes: Int, colorRes: Int) {
        binding.apply {
            verifyStatus.setText(textRes)
            verifyStatus.setTextColor(
                ContextCompat.getColor(requireContext(), colorRes)
            )
        }
    }

    private fun showProgress() {
        ViewUtils.show(binding.progressLayout)
    }

    private fun initViews() {
        // The arrow starts hidden until updateTimezones sees more than one entry. The icon row is
        // only ever shown here, never hidden.
        ViewUtils.hide(binding.timezoneArrow)
        if (UserSession.PREFS.isNotFleetEntity) {
            ViewUtils.show(binding.selectIconLayout)
        }
    }

    fun setupClickListeners() {
        // A null permissions object or a reset value other than true hides the password row.
        // Listeners set here replace those from earlier loads.
        ViewUtils.setVisible(
            binding.changePasswordLayout,
            PermissionsManager.getPasswordPermissions()?.reset == true
        )

        binding.apply {
            changeTimezoneLayout.setOnClickListener { openTimezoneSelection(it) }
            logoutLayout.setOnClickListener { onLogoutClick(it) }
            selectLanguageLayout.setOnClickListener { onLanguageClick(it) }
            selectIconLayout.setOnClickListener { onSettingsClick(it) }
            changePasswordLayout.setOnClickListener { onChangePasswordClick(it) }
            selectUnitLayout.setOnClickListener { onHelpClick(it) }
            phoneNumberLayout.setOnClickListener { onAboutClick(it) }
        }

    }

    fun bindUserData(userDataResponse: UserDataResponse) {
        // A null or empty alertEmail falls back to the add_contact_email_id prompt.
        binding.inputPhone.text = userDataResponse.alertEmail.takeIf { it.isNullOrEmpty().not() }
            ?: this@ProfileFragment.getString(R.string.add_contact_email_id)
        binding.userTimezoneText.text = userDataResponse.timezone
        binding.inputUsername.text = userDataResponse.name
        binding.loginId.text = userDataResponse.loginId
        binding.companyName.text = userDataResponse.name
        // The distance unit is written to preferences on every bind.
        sharedPref.get().putString("distance_unit", userDataResponse.distanceUnit)
        // The else branch uses invisible rather than hide, so the dot keeps its space in the
        // layout.
        if (FeatureFlags.getInstance().isEnabled("PROFILE_LANGUAGE_ICON")) {
            ViewUtils.show(binding.redDotLanguage)
        } else {
            ViewUtils.invisible(binding.redDotLanguage)
        }

        // A null phoneNumber shows the enter-number prompt and hides the verification label.
        userDataResponse.phoneNumber?.let { phoneNumber ->
            ViewUtils.show(binding.verifyStatus)
            binding.inputName.text = phoneNumber.number
            when (phoneNumber.otpVerified) {
                true -> setVerifyStatus(R.string.verified, R.color.running_color)
                false -> setVerifyStatus(R.string.unverified, R.color.errortext_red)
            }
        } ?: run {
            binding.inputName.setText(R.string.plz_enter_your_num)
            ViewUtils.hide(binding.verifyStatus)
        }

        // Each of the four known statuses shows the row with its own text and colour. Null or any
        // other value hides all three KYC views.
        when (userDataResponse.kycStatus) {
            KycStatus.PENDING.statusValue -> showKycStatus(
                R.string.pending_status,
                R.color.stopped_color,
                userDataResponse.kycStatus
            )

            KycStatus.VERIFIED.statusValue -> showKycStatus(
                R.string.verified,
                R.color.running_color,
                userDataResponse.kycStatus
            )

            KycStatus.IN_REVIEW.statusValue -> showKycStatus(
                R.string.in_review_kyc,
                R.color.light_orange,
                userDataResponse.kycStatus
            )

            KycStatus.REJECTED.statusValue -> showKycStatus(
                R.string.rejected,
                R.color.cherry_red,
                userDataResponse.kycStatus
            )

            else -> {
                ViewUtils.hide(binding.kycLine)
                ViewUtils.hide(binding.updateKycLayout)
                ViewUtils.hide(binding.verifyStatusKyc)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here and unregistering in onDestroy keeps events arriving while no view
        // exists. That is why the deep-link handler checks view first.
        ViewUtils.registerEventBus(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Existing items are cleared before inflating user_setting, so repeated menu creation
        // leaves one copy of each item.
        menu.clear()
        inflater.inflate(R.menu.user_setting, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = UserProfileBinding.inflate(inflater, container, false)
        return binding.root
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeepLinkReceivedEvent(deepLinkingEventBus: DeeplinkEvent) {
        when(deepLinkingEventBus.message) {
            "kyc_form" -> {
                // Opens the KYC flow once the reloaded user data arrives
                shouldRefreshKyc = true
                // Without a view, viewLifecycleOwner would throw. The flag stays set, so the load
                // in the next onResume still opens the KYC step.
                if (view != null) {
                    observeUserData()
                }
            }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        ViewUtils.unregisterEventBus(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the component that the constructor registered this instance with.
        AppComponentHolder.getInstance().clearProfileComponent()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Logs the tap, then opens the edit screen. When PROFILE_EDIT_ICON is enabled, 1 is
            // stored under it and the icon is redrawn with false. Every item, matched or not,
            // still reaches super.
            R.id.action_edit -> {
                EventTracker.logNamedEvent(
                    AnalyticsEvents.ReportStrings.editEvent(),
                    "Profile"
                )
                activityNavigator.openEditProfile(requireContext())
                FeatureFlags.getInstance().also {
                    if (it.isEnabled("PROFILE_EDIT_ICON")) {
                        it.put("PROFILE_EDIT_ICON", 1)
                        item.setMenuItemIcon(OverflowMode.EDIT, requireContext(), false)
                    }
                }
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val editIconItem = menu.findItem(R.id.action_edit)
        // The edit icon is redrawn only when isSafe() is true, passing the current state of the
        // PROFILE_EDIT_ICON flag.
        if (isSafe()) {
            editIconItem.setMenuItemIcon(
                OverflowMode.EDIT, requireContext(), FeatureFlags
                    .getInstance().isEnabled("PROFILE_EDIT_ICON")
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume shows changes made in screens opened from here once the user
        // returns.
        observeUserData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tints the heading and fills the version label before starting the timezone observer and
        // initViews.
        binding.headingLayout.apply {
            setBackgroundColor(ColorUtils.getPrimaryTranslucentColor())
        }
        binding.version.text =
            String.format(getString(R.string.version_info), "2.10.1")
        observeTimezones()
        initViews()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun verifyEvents(events: OtpResultEvent) {
        // OTP success removes the row listeners and reloads the data. "logout_from_other_accounts"
        // adds ResetPasswordDialog with commitAllowingStateLoss, which does not throw if state was
        // already saved.
        when (events.message) {
            "otp_validation_success" -> {
                removeClickListeners()
                observeUserData()
            }

            "logout_from_other_accounts" -> {
                childFragmentManager.beginTransaction().add(
                    ResetPasswordDialog(),
                    "logout_change_password_dialog_tag"
                ).commitAllowingStateLoss()
            }
        }
    }
}
