/*
 * A null wallet, or one without meta, counts as MAB, because the null-safe chain then yields null.
 */
package minbalance

import com.ixlevio.landing.dashboard.model.wallet.Wallet

/**
 * Tells the two minimum-balance kinds of a wallet apart: a wallet whose meta carries a minimum
 * mandatory balance (MMB) amount is an MMB wallet, any other a minimum account balance (MAB) one.
 */
object MinBalanceHelper {
    @JvmStatic
    fun isMmb(wallet: Wallet?): Boolean = wallet?.walletMeta?.mmbAmount != null
}
