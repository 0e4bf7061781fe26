/*
 * Shows a swipeable pager of feature cards with Next/Done and Skip buttons, and logs how long each
 * card was viewed. The cards depend on feature gates, the transporter type preference and sign-in
 * state. setupPager builds the card list once, then page changes drive both button state and
 * timing. currentPage and startTime are shared between the page callback, onStart and onStop. Each
 * log charges the time since startTime to the card at currentPage, so tracking must run before
 * either value moves on.
 */
package com.ixlevio.onboarding.activities

import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.Window
import androidx.viewpager2.widget.ViewPager2
import analytics3.AnalyticsEvents
import analytics3.AnalyticsTracker
import app.fleet.InfoCard
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ixlevio.R
import com.ixlevio.common.base.BaseActivity
import app.databinding.OnBoardingBinding
import app.extensions.ViewUtils
import app.dashboard.feature.FeatureGatingManager
import app.navigation2.AppNavigator
import onboarding.OnboardingAdapter
import preferences.PreferenceManager
import androidx.core.text.HtmlCompat
import app.analytics2.AnalyticsLogger
import app.user.UserSession

class OnBoardingActivityLight : BaseActivity() {

    private lateinit var binding: OnBoardingBinding
    private lateinit var itemList: List<InfoCard>
    /**
     * Index into itemList of the card on screen; changed only in onPageSelected, after the
     * previous card has been logged.
     */
    private var currentPage: Int = 0
    /**
     * Epoch milliseconds when the current card became visible or the activity last started;
     * subtracted from the current time to give the view duration.
     */
    private var startTime: Long = 0
    /**
     * One listener reused whenever updateButtons switches back to the Next state, instead of
     * allocating a new one each time.
     */
    private val nextClickListener = View.OnClickListener { onNextClicked(it) }


    override fun onCreate(outState: Bundle?) {
        // Window features have to be requested before content is set, so this comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(outState)
        binding = OnBoardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewUtils.setupFullScreen(this)
        setupViews()
        // The flag is written as soon as the screen is created, whether or not the user later
        // finishes or skips.
        PreferenceManager.getEditor().put("is_on_boarding_show", true)
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop: each visible stretch is timed separately, and the clock restarts
        // when the user returns to the screen.
        recordStartTime()
    }

    override fun onStop() {
        super.onStop()
        // Logs the card that was showing when the activity left the screen, using the startTime
        // from the last onStart or page change.
        trackOnboardingItem()
    }

    private fun setupViews() {
        setupPager()
        bindSkipButton()
        // Sets the buttons for the first page. With an empty list, size - 1 is -1, so position 0
        // gets the Next state.
        updateButtons(0)
    }

    private fun bindSkipButton() {
        binding.tvSkip.setOnClickListener { onSkipClicked(it) }
    }

    private fun updateButtons(position: Int) {
        // Example with 3 cards: the last index is 2, so position 2 shows Done and hides Skip, and
        // positions 0 and 1 show Next. setOnClickListener replaces the earlier listener, so only
        // one action is wired at a time.
        if (position == itemList.size - 1) {
            binding.nextButtonLayout.continueButton.setText(R.string.done)
            binding.tvSkip.visibility = View.GONE
            binding.nextButtonLayout.continueButton.setOnClickListener {
                onDoneClicked(it)
            }
        } else {
            binding.nextButtonLayout.continueButton.setText(R.string.next)
            binding.tvSkip.visibility = View.VISIBLE
            binding.nextButtonLayout.continueButton.setOnClickListener(nextClickListener)
        }
    }

    private fun setupPager() {
        itemList = buildItemList()
        val adapter = OnboardingAdapter(itemList)
        binding.photosViewpager.adapter = adapter
        // ViewPager2 keeps up to 3 pages on each side of the current one created, so swiping
        // between nearby cards does not rebuild them.
        binding.photosViewpager.offscreenPageLimit = 3
        val tabLayout = findViewById<TabLayout>(R.id.tab_layout)
        // The tab configuration lambda sets nothing, so the tabs carry no label and only mirror
        // page count and position.
        TabLayoutMediator(tabLayout, binding.photosViewpager) { _, _ -> }.attach()
        binding.photosViewpager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Tracking comes before currentPage and startTime change, so the duration and
                // event belong to the card being left, not the new one.
                trackOnboardingItem()
                currentPage = position
                recordStartTime()
                updateButtons(position)
            }
        })
    }

    private fun trackOnboardingItem() {
        // With no cards there is no page to time, so nothing is logged.
        if (itemList.isEmpty()) return
        val eventName = getTrackingEvent()
        // Sends the previous sessionId, this card's event and the elapsed time. Example: a card
        // shown at 10,000 ms and left at 14,500 ms logs 4,500.
        AnalyticsLogger.logTypeEvent(
            AnalyticsTracker.sessionId,
            eventName,
            System.currentTimeMillis() - startTime
        )
        // sessionId becomes this card's event name, so the next log's first argument names the
        // card seen just before it.
        AnalyticsTracker.sessionId = eventName
    }

    private fun getTrackingEvent(): String {
        // An empty itemList makes this index throw, so callers only reach it when at least one
        // card's feature gate is on.
        return when (itemList[currentPage].getType()) {
            InfoCard.InfoCardType.FASTAGS -> AnalyticsEvents.fastagsEvent()
            InfoCard.InfoCardType.GPS -> AnalyticsEvents.gpsEvent()
            InfoCard.InfoCardType.VAAHAN_INFO -> AnalyticsEvents.vaahanEvent()
            InfoCard.InfoCardType.INSURANCE -> AnalyticsEvents.insuranceEvent()
            InfoCard.InfoCardType.SAVINGS -> AnalyticsEvents.savingsEvent()
            else -> AnalyticsEvents.fastagsEvent()
        }
    }

    private fun onNextClicked(v: View) {
        // Changing currentItem fires onPageSelected, which logs and updates the buttons. Next is
        // only wired on non-last pages, so +1 stays within range.
        binding.photosViewpager.currentItem = binding.photosViewpager.currentItem + 1
        AnalyticsLogger.logStopEvent()
    }

    private fun onSkipClicked(v: View) = finishOnboarding(true)

    private fun onDoneClicked(v: View) = finishOnboarding(false)

    /**
     * Skip and Done both open the landing screen; only the analytics event sent afterwards
     * differs.
     */
    private fun finishOnboarding(skipped: Boolean) {
        AppNavigator().openLanding(this)
        if (skipped) {
            AnalyticsLogger.logLaunchEvent()
        } else {
            AnalyticsLogger.logStartEvent()
        }
    }

    /**
     * The order of the checks fixes card order as GPS, Vaahan, FASTAGs, Insurance, Savings. Any
     * subset may appear, including none. The Vaahan card needs the preference to equal "parent"
     * exactly, so the default of "" never qualifies, and it also needs a signed-in user. FASTAGs
     * needs a signed-in user as well.
     */
    private fun buildItemList(): List<InfoCard> {
        val list = mutableListOf<InfoCard>()
        val appName = getString(R.string.app_name)

        // GPS Card
        if (FeatureGatingManager.get().isFeatureEnabled("onboarding_gps")) {
            list.add(
                InfoCard(
                    getString(R.string.gps_text),
                    HtmlCompat.fromHtml(
                        String.format(getString(R.string.secure_your_vehicles_with), appName),
                        Html.FROM_HTML_MODE_LEGACY
                    ),
                    R.drawable.ic_gps_infographics,
                    InfoCard.InfoCardType.GPS
                )
            )
        }

        // Vaahan Info Card (for parent transporters)
        if (FeatureGatingManager.get().isFeatureEnabled("onboarding_vahan") &&
            PreferenceManager.getPrefs()
                .getString("TRANSPORTER_TYPE", "") == "parent" &&
            UserSession.isSignedIn()
        ) {
            list.add(
                InfoCard(
                    getString(R.string.landing_vahan_info_title),
                    HtmlCompat.fromHtml(
                        getString(R.string.vahan_info_desc),
                        Html.FROM_HTML_MODE_LEGACY
                    ),
                    R.drawable.ic_vaahan_info_graphics,
                    InfoCard.InfoCardType.VAAHAN_INFO
                )
            )
        }

        // FASTAGs Card
        if (FeatureGatingManager.get().isFeatureEnabled("onboarding_fastags") &&
            UserSession.isSignedIn()
        ) {
            list.add(
                InfoCard(
                    getString(R.string.fastags),
                    HtmlCompat.fromHtml(
                        getString(R.string.get_upto_cashback_on_national),
                        Html.FROM_HTML_MODE_LEGACY
                    ),
                    R.drawable.ic_taltazo_infographics,
                    InfoCard.InfoCardType.FASTAGS
                )
            )
        }

        // Insurance Card
        if (FeatureGatingManager.get().isFeatureEnabled("onboarding_insurance")) {
            list.add(
                InfoCard(
                    getString(R.string.insurance_text),
                    HtmlCompat.fromHtml(
                        String.format(
                            getString(R.string.avail_best_insur_deals_across),
                            appName
                        ), Html.FROM_HTML_MODE_LEGACY
                    ),
                    R.drawable.ic_insurance_infographics,
                    InfoCard.InfoCardType.INSURANCE
                )
            )
        }

        // Savings Card
        if (FeatureGatingManager.get().isFeatureEnabled("onboarding_savings")) {
            list.add(
                InfoCard(
                    getString(R.string.savings),
                    HtmlCompat.fromHtml(
                        String.format(getString(R.string.save_upto_rs_per_year), appName),
                        Html.FROM_HTML_MODE_LEGACY
                    ),
                    R.drawable.ic_savings_infographics,
                    InfoCard.InfoCardType.SAVINGS
                )
            )
        }
        // May be empty when every gate is off; trackOnboardingItem checks for that case.
        return list
    }

    /**
     * Called from onStart and after each page change, so every timed stretch starts from a fresh
     * timestamp.
     */
    private fun recordStartTime() {
        startTime = System.currentTimeMillis()
    }
}
