/*
 * Shows a campaign popup built from the response that InAppNotifManager holds when the fragment is
 * constructed. The binding is inflated in onCreate, and setupDialog runs from onCreateView to
 * style the window, bind the content and log a view event. An optional countdown writes the
 * remaining time onto the close button. While the countdown runs, InAppNotifManager.isShown is
 * true and close clicks are ignored. A CTA click logs an event, routes by the CTA kind, and may
 * then dismiss the popup, deactivate the campaign through DashboardRepository, or both.
 */
package ai

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.FragmentInAppCampaignBinding
import app.di.AppComponentHolder
import app.dashboard.feature.InAppNotifManager
import app.dashboard.feature.RequestKind
import app.extensions.applyCornerRadiusByRtl
import app.extensions.getString
import app.extensions.hide
import app.extensions.loadImageWithPlaceholder
import app.extensions.setTextWithDrawable
import app.extensions.show
import app.navigation2.AppNavigator
import analytics3.AnalyticsTracker
import analytics3.EventProperties
import com.ixlevio.R
import com.ixlevio.landing.dashboard.model.InAppNotifResponse
import dashboard.service.DashboardRepository
import dialog2.BaseDialogFragment
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class InAppCampaignDialogFragment : BaseDialogFragment() {

    //region FIELDS
     class CountdownTimer(
        timeToCount: Long,
        private val fragment: InAppCampaignDialogFragment,
        countDownInterval: Long) :
         CountDownTimer(timeToCount, countDownInterval) {

        /**
         * Example: l = 125000 gives minute 2 and seconds "05", formatted as "2" and "05" via
         * str_colon_str, while l = 45000 gives minute 0 and just "45".
         */
        override fun onTick(l: Long) {
            // Shows "minutes:seconds" while minutes remain, otherwise only the seconds
            val minute = l / 60000
            // The modulo keeps the minute count below 1000.
            val timerMin = (minute % 1000)
            // Pads seconds to two digits, so 5 becomes "05".
            val df = DecimalFormat("00")
            val timerSeconds =
                df.format((l / 1000 % 60))
            fragment.binding.closeButton.text =
                if (timerMin > 0) fragment.getString(
                    R.string.str_colon_str,
                    timerMin.toString(),
                    timerSeconds
                ) else timerSeconds.toString()
        }

        /**
         * Clearing isShown here is what lets the close listener in setupCloseButton dismiss the
         * dialog once time runs out.
         */
        override fun onFinish() {
            fragment.binding.closeButton.also {
                it.text = it.getString(R.string.zero_int)
                it.setTextWithDrawable(
                    it.getString(R.string.zero_int),
                    R.drawable.ic_close_round
                )
                val padding = it.resources.getDimension(R.dimen.dimen_04_dp).toInt()
                it.setPaddingRelative(padding, padding, padding, padding)
            }
            InAppNotifManager.isShown = false
        }
    }

    /**
     * Captures the manager's current response reference at construction, so a later reassignment
     * of notifResponse does not affect this dialog.
     */
    private var campaignResponse : InAppNotifResponse? = InAppNotifManager.notifResponse
    /**
     * Set in onCreate; CountdownTimer writes to it on every tick, so the timer must only run after
     * onCreate.
     */
    lateinit var binding: FragmentInAppCampaignBinding
    /**
     * Kept so dismissCampaign can cancel the timer before the dialog goes away.
     */
    private var countDownTimer: CountDownTimer? = null

    companion object {
        /**
         * The screen name is stored in the arguments under "screen_name".
         */
        fun newInstance(screenName: String): InAppCampaignDialogFragment {
            return InAppCampaignDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("screen_name", screenName)
                }
            }
        }
    }
    //endregion FIELDS
    //region ANDROID METHODS
    @Inject
    lateinit var activityNavigator: AppNavigator

    @Inject
    lateinit var dashboardHttpService: DashboardRepository

    /**
     * Injection runs at construction, so both injected fields are ready before any lifecycle
     * callback.
     */
    init {
        AppComponentHolder.instance.deviceComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate so binding is initialized before later callbacks such as
        // inflateContentView read it.
        binding = FragmentInAppCampaignBinding.inflate(requireActivity().layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs before the base view is created, and setupDialog does nothing when dialog is null.
        setupDialog()
        return super.onCreateView(inflater, container, savedInstanceState)
    }
    //endregion ANDROID METHODS
    //region HELPERS
    override fun getLayoutResId(): Int = R.layout.dialog_in_app_campaign

    private fun setupDialog() {
        dialog?.also { currentDialog ->
            // Make the dialog window background transparent
            currentDialog.window?.also {
                it.setBackgroundDrawableResource(android.R.color.transparent)
            }
            binding.dialogCardLayout.applyHorizontalMargins()

                // Apply margin for close button
                binding.closeButton.layoutParams?.let {
                    (it as? ConstraintLayout.LayoutParams)?.setMargins(0, 0, getDialogMargin(), 0)
                }

            binding.campaignBannerIv.also {
                it.applyCornerRadiusByRtl(R.dimen.dimen_00_dp, R.dimen.dimen_16_dp)
            }
            // Listener and content are bound before the view event is logged, and the countdown
            // starts inside bindCampaignContent.
            setupCloseButton()
            bindCampaignContent()
            trackEvent("in_app_popup_campaign_view")
        }
    }

    override fun inflateContentView(): View = binding.root

    /**
     * Every event gets the campaign name and id. View events also get includeSubFps as a string,
     * which reads "null" when it is absent, and CTA events get the CTA kind string. Dismiss events
     * get only name and id.
     */
    private fun buildEventParams(eventName: String, ctaKind: Int? = null): EventProperties {
        return EventProperties().apply {
            putString(
                "Campaign_name",
                campaignResponse?.campaignName
            )
            putInt(
                "Campaign_id",
                campaignResponse?.id
            )
            when (eventName) {
                "in_app_popup_campaign_view" ->
                    putString(
                        "Partner_Distribution_SubFP",
                        campaignResponse?.includeSubFps.toString()
                    )

                "in_app_popup_campaign_CTA" ->
                    putString(
                        "CTA_response_type",
                        RequestKind.stringFor(ctaKind)
                    )
            }
        }
    }

    private fun setupCloseButton() {
        binding.closeButton.setOnClickListener {
            // While a countdown is running, isShown is true, so clicks are swallowed until
            // onFinish clears it.
            if (!InAppNotifManager.isShown) {
                dismissCampaign()
                trackEvent("in_app_popup_campaign_dismiss")
            }
        }
    }

    /**
     * Cancelling the timer stops onTick from writing to the binding after the dialog is dismissed.
     */
    private fun dismissCampaign() {
        InAppNotifManager.also {
            it.isDismissed = true
            it.isSuppressed = true
            it.isShown = false
        }
        countDownTimer?.cancel()
        countDownTimer = null
        dismiss()
    }

    private fun bindCampaignContent() {
        // If there is no response, nothing is bound and no countdown starts.
        campaignResponse?.also { response ->
            response.imagePath?.takeIf { it.isNotEmpty() }?.let {
                binding.campaignBannerIv.loadImageWithPlaceholder(it, R.drawable.ic_stories_imageplaceholder)
            }
            binding.campaignTitle.text = response.title
            binding.campaignDescription.text = response.description

            // The first CTA goes to the primary button. The second goes to the link button, which
            // is shown only when the list holds two or more entries, and any further CTAs are
            // ignored. An empty list leaves the primary button unbound and hides the link button.
            response.cta?.run ctaList@{
                this.firstOrNull()?.let { bindCtaButton(binding.campaignPrimaryButton, it) }
                binding.campaignLinkButton.run {
                    if (this@ctaList.size > 1) {
                        bindCtaButton(this, this@ctaList[1])
                        this.show()
                    } else {
                        this.hide()
                    }
                }
            }
            // The value is treated as seconds for the countdown.
            response.maxTimesScreenVisiblity?.let {
                startCountdown(it.toLong())
            }
        }
    }

    private fun bindCtaButton(button: AppCompatButton, ctaData: InAppNotifResponse.Cta) {
        button.also {
            it.text = ctaData.text
            it.setOnClickListener {
                handleCtaClick(ctaData)
            }
        }
    }

    /**
     * The click is logged before routing, and kinds other than phone, email and deep link are only
     * logged. Dismissal and deactivation are checked independently, so a CTA can do both.
     */
    private fun handleCtaClick(ctaData: InAppNotifResponse.Cta) {
        trackEvent("in_app_popup_campaign_CTA", ctaData.kind)
        when (ctaData.kind) {
            RequestKind.REQUEST_KIND_PHONE.enumValue -> {
                activityNavigator.dialPhone(requireContext(), ctaData.landing)
            }

            RequestKind.REQUEST_KIND_EMAIL.enumValue -> {
                activityNavigator.chooseEmailApp(requireContext(), ctaData.landing)
            }

            RequestKind.REQUEST_KIND_MOBILE_DEEP_LINK.enumValue -> {
                activityNavigator.startDownload(context, ctaData.landing, false)
            }
        }
        // Comparing to true treats a null flag as false.
        if (ctaData.dismissable == true) {
            dismissCampaign()
        }
        if (ctaData.deactivate == true) {
            campaignResponse?.id?.also {
                dashboardHttpService.updateStatusFlag(it)
            }
        }
    }

    private fun trackEvent(eventName: String, ctaKind: Int? = null) {
        AnalyticsTracker.logEvent(
            eventName,
            buildEventParams(eventName, ctaKind),
            AnalyticsTracker.AnalyticsService.FIREBASE
        )
    }

    /**
     * Example: timeToCount = 10 starts a 10000 ms timer ticking every 1000 ms. If isShown is
     * already true, no new timer starts.
     */
    private fun startCountdown(timeToCount: Long) {
        if (!InAppNotifManager.isShown) {
            CountdownTimer(TimeUnit.SECONDS.toMillis(timeToCount),  this, TimeUnit.SECONDS.toMillis(1))
                .start()
                .also {
                    countDownTimer = it
                }

        }
        // A zero or negative time leaves isShown false, so the close button works at once.
        InAppNotifManager.isShown = timeToCount > 0
    }

    override fun isFullScreen(): Boolean = false

    /**
     * Touches outside the dialog do not close it.
     */
    override fun isCancelableOnTouchOutside(): Boolean = false
    //endregion HELPERS
}
