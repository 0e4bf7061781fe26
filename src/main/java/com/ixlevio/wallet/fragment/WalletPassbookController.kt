/*
 * Requests pages of WalletPassbookData through the repository and fills a WalletPassbookAdapter
 * when the matching event arrives. Its init runs after the base init, so the first page request
 * follows the wallet fetch, and the header, filter, summary and footer are hidden. A received
 * event stores the list, sets loadedCount, appends the items and switches between the list and an
 * empty-state message. A declined event shows the error view instead. reload clears the adapter
 * and paging state, cancels the pending call and asks again from offset zero.
 */
package com.ixlevio.wallet.fragment

import adapter.WalletPassbookAdapter
import android.view.View
import com.ixlevio.R
import com.ixlevio.common.manager.data.WalletManagerHolder
import com.ixlevio.wallet.model.WalletPassbookData
import app.databinding.FragmentWalletPassbookBinding as PassbookLayoutBinding
import events2.MessageEvent
import app.ui.CurrencyFormatter
import retrofit2.Call

class WalletPassbookController(
    viewBinding: PassbookLayoutBinding,
    type: Int
) : BasePassbookController(viewBinding,type) {

    private lateinit var walletPassbookAdapter: WalletPassbookAdapter

    private var passbookData: List<WalletPassbookData>? = null

    private  var passbookCall: Call<List<WalletPassbookData>>? = null

    init {
        requestPassbook()
        setGoneVisibility()
    }

    private fun setGoneVisibility() {
        binding.headerContainer.setVisibility(View.GONE)
        binding.filterContainer.setVisibility(View.GONE)
        binding.summaryContainer.setVisibility(View.GONE)
        binding.footerContainer.setVisibility(View.GONE)
    }

    private fun bindPassbookList() {
        // Counts bound responses; starting from -1, the first response makes it 0.
        requestCount += 1
        passbookData?.let {
            // Clearing the flag lets the scroll listener request the next page.
            isLoading = false
            walletPassbookAdapter.addItems(it)
            updateLastPageFlag()
        } ?: kotlin.run {
            walletPassbookAdapter.setLoadError(true)
        }
    }

    override fun setupRecyclerView() {
        super.setupRecyclerView()
        // Runs from the base init, before this class's own init, so the adapter already exists
        // when requestPassbook runs.
        walletPassbookAdapter = WalletPassbookAdapter()
        binding.passbookRecyclerView.setAdapter(walletPassbookAdapter)
    }



     override fun refresh() {
        // Only wallet type 1 shows the balance header
        if (type == 1) {
            binding.balanceTitleText.setText(R.string.ppd_wall_bal)
            val walletBalance = WalletManagerHolder.getInstance().getWallet("1")?.balance
            binding.balanceValueText.setText(String.format(context.getString(R.string.price_format), walletBalance?.let { CurrencyFormatter.format(it) }))
        }
    }

    override fun resetState() {
        super.resetState()
        walletPassbookAdapter.clearItems()
    }

    override fun onDashboardEvent(dashboardEventBus: MessageEvent) {
        if (dashboardEventBus.message == "get_wallet_passbook_received") {
            passbookData = dashboardEventBus.`object` as List<WalletPassbookData>
            // The page size drives updateLastPageFlag inside bindPassbookList.
            loadedCount = passbookData!!.size
            binding.swipeRefreshLayout.visibility = View.VISIBLE
            binding.swipeRefreshLayout.isRefreshing = false
            bindPassbookList()
            binding.progressView.visibility = View.GONE
            // Checks the adapter's total rather than this page, so an empty later page keeps the
            // existing list visible.
            if (walletPassbookAdapter.itemCount == 0) {
                statusView.setMessages(context.getString(R.string.no_transactions),context.getString(R.string.wall_txns_display),context.getString(R.string.pull_to_refresh))
                statusView.show()
                binding.passbookRecyclerView.visibility = View.GONE
            } else {
                statusView.hide()
                binding.passbookRecyclerView.visibility = View.VISIBLE
            }
        } else if (dashboardEventBus.message == "get_wallet_passbook_declined") {
            showError()
        }
    }

    override fun requestPassbook() {
        binding.progressView.visibility = View.VISIBLE
        // Sends the current window, such as 0 and 10 for the first page; the handle is kept so
        // reload can cancel it.
        this.passbookCall = dashboardHttpService.getWalletPassbook(type,currentOffset,nextOffset)
    }

    override fun reload() {
        binding.progressView.visibility = View.VISIBLE
        walletPassbookAdapter.clearItems()
        resetState()
        passbookCall?.cancel()
        fetchData()
        // resetState has just set nextOffset to 10, so this asks for the first window, 0 to 10.
        this.passbookCall = dashboardHttpService.getWalletPassbook(type,0,nextOffset)
    }
}
