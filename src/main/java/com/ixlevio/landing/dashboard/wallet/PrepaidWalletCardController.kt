/*
 * Drives the prepaid wallet card inside the shared wallet item layout, building on
 * BaseWalletViewController for the common card behaviour. Setting up the views hides the FAQ row
 * and allows the load-money button only with write permission. Taps post EventBus events for other
 * components to handle.
 */
package com.ixlevio.landing.dashboard.wallet

import androidx.core.view.isVisible
import app.databinding.ItemYesWalletBinding
import app.extensions.hide
import app.extensions.setVisibleOrGone
import events.TaltazoDialogEvent
import app.network.NetworkUtils
import assetinput.ToastUtils
import com.ixlevio.R
import com.ixlevio.landing.dashboard.model.wallet.Wallet
import events2.MessageEvent
import org.greenrobot.eventbus.EventBus
import permissions.PermissionsManager

class PrepaidWalletCardController(val binding: ItemYesWalletBinding, wallet: Wallet) :
    BaseWalletViewController(
        binding, wallet
    ) {
    init {
        updateViews()
    }

    override fun getTitle(): String = context.getString(R.string.prepaid_wallet)

    override fun updateViews() {
        binding.apply {
            if (faqLayout.isVisible) {
                faqLayout.hide()
                separator.hide()
            }
            // A missing prepaid permissions object counts as not writable, so the button is gone.
            loadMoney.setVisibleOrGone(PermissionsManager.getPrepaidCardsPermissions()?.isWritable == true)
        }
    }

    override fun onClick() {
        if (NetworkUtils.isNetworkAvailable()) {
            // Carries the wallet metadata as payload; when offline only a toast is shown and
            // nothing is posted.
            EventBus.getDefault()
                .post(MessageEvent("open_web_link", wallet?.walletMeta))
        } else {
            ToastUtils.showToast(R.string.no_internet)
        }
    }

    override fun onPassbookClick() {
        // Uses value 1, the same value used for the prepaid wallet type and view tag, where the
        // YES card posts 2.
        EventBus.getDefault()
            .post(TaltazoDialogEvent("open_wallet_passbook", 1))
    }

    override fun shouldShowPassbook(): Boolean = true

    override fun getIconResId(): Int = R.drawable.ic_prepaid_wallet
}
