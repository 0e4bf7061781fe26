/*
 * Drives the YES wallet card in the shared wallet item layout, on top of BaseWalletViewController.
 * Setting up the views shows the FAQ row and separator only when the wallet metadata asks for it,
 * and tapping that row opens a balance FAQ through AppNavigator. Card and passbook taps post the
 * same passbook dialog event with value 2 and log analytics.
 */
package com.ixlevio.landing.dashboard.wallet

import app.databinding.ItemYesWalletBinding
import app.extensions.applyFaqStyle
import app.extensions.setVisibleOrGone
import events.TaltazoDialogEvent
import app.network.NetworkUtils
import app.navigation2.AppNavigator
import assetinput.ToastUtils
import com.ixlevio.R
import com.ixlevio.landing.dashboard.model.wallet.Wallet
import analytics2.AnalyticsLogger
import org.greenrobot.eventbus.EventBus
import minbalance.MinBalanceHelper

class YesWalletCardController(val binding: ItemYesWalletBinding, wallet: Wallet) :
    BaseWalletViewController(binding,wallet) {

    private var appNavigator = AppNavigator()

    init {
        updateViews()
    }

    override fun getTitle(): String = context.getString(R.string.account_balance)

    override fun updateViews() {
        binding.apply {
            faqLayout.setVisibleOrGone(wallet?.walletMeta?.showMab == true)
            separator.setVisibleOrGone(wallet?.walletMeta?.showMab == true)
            mabOrMmbFaqTv.applyFaqStyle()
            faqLayout.setOnClickListener { showBalanceInfo() }
        }
    }

    override fun onClick() {
        if (NetworkUtils.isNetworkAvailable()) {
            EventBus.getDefault()
                .post(TaltazoDialogEvent("open_wallet_passbook", 2))
        } else {
            ToastUtils.showToast(R.string.no_internet)
        }
        // The tap is logged even when offline, after the toast.
        AnalyticsLogger.ScreenEvents.logTappedEvent("Dashboard")
    }

    override fun onPassbookClick() {
        EventBus.getDefault()
            .post(TaltazoDialogEvent("open_wallet_passbook", 2))
        AnalyticsLogger.ScreenEvents
            .logCompletedEvent("Dashboard")
    }

    override fun shouldShowPassbook(): Boolean = false

    override fun getIconResId(): Int = R.drawable.ic_yes_wallet

    /**
     * Show Minimum Mandatory Balance or Minimum account balance
     */
    private fun showBalanceInfo() {
        // MinBalanceHelper decides between the two variants; amount and title follow the same
        // choice, and a missing metadata object leaves amount null.
        val isMmb = MinBalanceHelper.isMmb(wallet)
        val amount = when {
            isMmb -> {
                wallet?.walletMeta?.mmbAmount?.toString()
            }
            else -> {
                wallet?.walletMeta?.mab?.toString()
            }
        }

        val title = if (isMmb)
            context.getString(R.string.minimum_mandatory_balance)
        else
            context.getString(R.string.minimum_account_balance)

        // A null isFreeFlow is passed as false.
        appNavigator.openMabFaq(
            context, amount, title, wallet?.walletMeta?.isFreeFlow == true
        )
    }
}
