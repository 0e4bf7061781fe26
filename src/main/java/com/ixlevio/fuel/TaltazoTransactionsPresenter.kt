/*
 * Building the presenter already registers it on EventBus, sets up the recycler and requests page
 * 1. Later pages are requested when a downward scroll reaches the bottom. Each success event
 * appends a page and decides whether more pages exist, and the loading flag keeps at most one
 * request in flight. onStop must be called to remove the scroll listener and unregister.
 */
package com.ixlevio.fuel

import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TaltazoFragmentBinding
import app.di.AppComponentHolder
import assetinput.ToastUtils
import com.ixlevio.initlializer.notify.TaltazoManagerNotifier
import com.ixlevio.taltazo.TaltazoHttpApiService
import com.ixlevio.wallet.model.NewPassbookData
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

/**
 * Lists the transactions of one taltazo on its detail screen, a page at a time: the next page is
 * asked for when the list is scrolled to its end. Results arrive as TaltazoManagerNotifier events.
 */
class TaltazoTransactionsPresenter(
    private val taltazoId: String,
    private val binding: TaltazoFragmentBinding
) {

    @Inject
    lateinit var taltazoHttpApiService: TaltazoHttpApiService

    /**
     * Serves both as the request size and as the test for the last page.
     */
    private val pageSize = 10
    private val transactions = arrayListOf<NewPassbookData>()
    /**
     * transactions is handed to the adapter once and is only appended to afterwards.
     */
    private val adapter = PassbookAdapter(transactions)
    /**
     * True from sending a request until its success or failure event arrives; loadNextPage returns
     * early while it is set.
     */
    private var loading = false
    private var lastPageLoaded = false

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // canScrollVertically(1) is false at the bottom, and dy > 0 limits this to downward
            // scrolls, so a layout pass with dy 0 does not fetch.
            if (!recyclerView.canScrollVertically(1) && dy > 0) {
                loadNextPage()
            }
        }
    }

    init {
        AppComponentHolder.getInstance().getComponentInjector().injectDependency(this)
        // Registering before the first request ensures its answer is not missed.
        EventBus.getDefault().register(this)
        setupRecycler()
        loadNextPage()
    }

    private fun setupRecycler() {
        val layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.VERTICAL, false)
        binding.transactionsRecyclerView.layoutManager = layoutManager
        binding.transactionsRecyclerView.addItemDecoration(
            DividerItemDecoration(binding.root.context, layoutManager.orientation)
        )
        binding.transactionsRecyclerView.adapter = adapter
        binding.transactionsRecyclerView.addOnScrollListener(scrollListener)
    }

    /**
     * Pages are counted from 1.
     */
    private fun loadNextPage() {
        if (loading || lastPageLoaded) return
        loading = true
        binding.transactionsProgressBar.visibility = View.VISIBLE
        // The page number comes from the rows held: 20 rows with size 10 give page 3. After a
        // short page, lastPageLoaded stops further requests before this line.
        taltazoHttpApiService.getTaltazoTransactions(taltazoId, transactions.size / pageSize + 1, pageSize)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaltazoEvent(event: TaltazoManagerNotifier) {
        when (event.message) {
            TaltazoManagerNotifier.TALTAZO_TRANSACTION_FETCH_SUCCESS -> {
                loading = false
                binding.transactionsProgressBar.visibility = View.GONE
                @Suppress("UNCHECKED_CAST")
                val page = (event.`object` as? List<NewPassbookData>).orEmpty()
                // A short page is the last one.
                lastPageLoaded = page.size < pageSize
                transactions.addAll(page)
                adapter.notifyDataSetChanged()
                binding.noTransactionsTv.visibility = if (transactions.isEmpty()) View.VISIBLE else View.GONE
            }
            // A failure clears loading without setting lastPageLoaded, so the next scroll to the
            // bottom asks for the same page again.
            TaltazoManagerNotifier.TALTAZO_TRANSACTION_FETCH_FAILURE -> {
                loading = false
                binding.transactionsProgressBar.visibility = View.GONE
                binding.noTransactionsTv.visibility = if (transactions.isEmpty()) View.VISIBLE else View.GONE
                ToastUtils.showToast(event.`object` as? String)
            }
        }
    }

    fun onStop() {
        binding.transactionsRecyclerView.removeOnScrollListener(scrollListener)
        EventBus.getDefault().unregister(this)
    }
}
