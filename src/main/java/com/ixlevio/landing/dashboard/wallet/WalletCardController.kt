/*
 * Builds the dashboard's wallet cards from the wallets held by WalletManagerHolder, creating one
 * card controller for each wallet that qualifies as a YES or prepaid wallet. Each controller's
 * root view gets a tag, 2 for YES and 1 for prepaid, which showYesCard and showPrepaidCard use to
 * find out whether the card is already in the container. Construction only inflates and prepares
 * the cards; they appear when a show method is called. On lifecycle destroy the controller
 * references are dropped, after which the show methods do nothing.
 */
package com.ixlevio.landing.dashboard.wallet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.databinding.ItemYesWalletBinding
import app.user.UserSession
import cardlist.CardListFragment
import com.ixlevio.R
import com.ixlevio.common.manager.data.WalletManagerHolder
import com.ixlevio.taltazo.kycFlow.KycStatus
import com.ixlevio.landing.dashboard.model.wallet.Wallet
import permissions.PermissionsManager

/**
 * This is responsible to show wallet cards on dashboard like Yes Wallet and prepaid wallet
 * @param dashboardCards Layout Container to show all cards
 */
class WalletCardController(
    private val dashboardCards: LinearLayout,
    private val lifecycle: Lifecycle
) : LifecycleEventObserver {

    private var yesWalletController: YesWalletCardController? = null
    private var prepaidWalletController: PrepaidWalletCardController? = null
    private val context = dashboardCards.context

    init {
        addWalletCards()
    }

    private fun addWalletCards() {
        for (index in 0 until WalletManagerHolder.getInstance().dataList.size) {
            // Every list element must be a Wallet, otherwise the cast throws ClassCastException.
            val wallet = WalletManagerHolder.getInstance().dataList[index] as Wallet
            // The binding is inflated without a parent, so the root has no layout params until
            // they are set below.
            ItemYesWalletBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .run {

                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    // Left and right use the YES wallet card padding, top and bottom the dashboard
                    // card padding; getDimension gives pixels as a float and toInt truncates them.
                    layoutParams.setMargins(
                        context.resources.getDimension(R.dimen.yes_wallet_card_horizontal_padding)
                            .toInt(),
                        context.resources.getDimension(R.dimen.dashboard_card_horizontal_padding)
                            .toInt(),
                        context.resources.getDimension(R.dimen.yes_wallet_card_horizontal_padding)
                            .toInt(),
                        context.resources.getDimension(R.dimen.dashboard_card_horizontal_padding)
                            .toInt()
                    )
                    root.layoutParams = layoutParams

                    // A wallet matching neither check is dropped along with its binding; if
                    // several wallets match the same check, the field keeps only the last
                    // controller.
                    when {
                        isYesWallet(wallet) -> {
                            this.root.tag = 2
                            yesWalletController = YesWalletCardController(this, wallet)
                            lifecycle.addObserver(yesWalletController!!)
                        }

                        isPrepaidWallet(wallet) -> {
                            this.root.tag = 1
                            prepaidWalletController =
                                PrepaidWalletCardController(this, wallet)
                            lifecycle.addObserver(prepaidWalletController!!)
                        }
                    }
                }
        }
    }

    /**
     * Needs type 2 in the India region, plus taltazo read permission, KYC at or above verified, and
     * an active wallet.
     */
    private fun isYesWallet(wallet: Wallet): Boolean {
        if (wallet.type == 2 &&
            UserSession.isIndiaRegion
        ) {
            // The permission read here is the Fastags one, and a null permissions object yields
            // false.
            return PermissionsManager.getFastagsPermissions()?.isReadable == true &&
                        (UserSession.getKycStatus()
                                >= KycStatus.VERIFIED.statusValue) && wallet.isActive
        }
        return false
    }

    private fun isPrepaidWallet(wallet: Wallet): Boolean {
        // Unlike the YES check, no KYC or permission check applies here.
        if (CardListFragment.isPrepaidWalletVisible() &&
            wallet.type == 1 &&
            UserSession.isIndiaRegion
        ) {

            return true
        }
        return false
    }


    /*
        This is responsible to show YES Wallet Dashboard card
     */
    fun showYesCard() {
        // If a view tagged 2 is already in the container, the controller's detach is called
        // instead of adding a second copy.
        if (dashboardCards.findViewWithTag<View?>(2) != null) {
            yesWalletController?.detach()
        } else {
            yesWalletController?.binding?.run {
                root.also {
                    dashboardCards.addView(it)
                }
            }
        }

    }

    /*
        This is responsible to show Prepaid Wallet Dashboard card
     */
    fun showPrepaidCard() {
        if (dashboardCards.findViewWithTag<View?>(1) != null) {
            prepaidWalletController?.detach()
        } else {
            prepaidWalletController?.binding?.run {
                root.also {
                    dashboardCards.addView(it)
                }
            }
        }
    }

    /**
     * Only ON_DESTROY is handled; clearing the fields turns later show calls into no-ops through
     * the ?. calls.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            yesWalletController = null
            prepaidWalletController = null
        }
    }
}
