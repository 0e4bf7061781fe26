/*
 * Reports whether a possibly null wallet's metadata marks it as free flow.
 */
package app.balance

import com.ixlevio.landing.dashboard.model.wallet.Wallet

object FreeFlowChecker {

    fun isFreeFlow(wallet: Wallet?): Boolean {
        return wallet?.walletMeta?.isFreeFlow == true
    }
}
