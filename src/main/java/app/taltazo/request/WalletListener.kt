/*
 * Callback for a wallet being selected or removed.
 */
package app.taltazo.request

import com.ixlevio.landing.dashboard.model.wallet.Wallet

interface WalletListener {
    fun onWalletSelected(wallet: Wallet)

    fun onWalletRemoved(wallet: Wallet)
}
