/*
 * Drives a paged wallet passbook list in a RecyclerView, and subclasses supply the request,
 * refresh and event handling. Construction registers for events, injects, sets up the layout
 * manager and scroll listener, and then asks the repository for the wallet of this type. Paging
 * state is a window from currentOffset to nextOffset. That window moves forward by PAGE_SIZE each
 * time the scroll listener loads more, and resetState returns it to the first window. Results come
 * back through event-bus subscriptions, which pass MessageEvent to onDashboardEvent and refresh on
 * a wallet refresh notice.
 */
package com.ixlevio.wallet.fragment

import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixlevio.R
import com.ixlevio.initlializer.notify.WalletManagerNotifier
import app.databinding.FragmentWalletPassbookBinding as PassbookLayoutBinding
import app.di.AppComponentHolder
import events2.MessageEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.ixlevio.common.pagination.EndlessScrollListener as PaginationListener
import dashboard.service.DashboardRepository
import ui2.BaseController
import javax.inject.Inject

abstract class BasePassbookController(val binding: PassbookLayoutBinding, val type: Int) :
    BaseController(binding.root), LifecycleObserver {
    /**
     * Start of the window to request next; together with nextOffset it forms the pair for the
     * first page, 0 and 10.
     */
    var currentOffset: Int = 0
    var nextOffset = currentOffset + PAGE_SIZE
    /**
     * Item count of the last page received; subclasses set it and updateLastPageFlag compares it
     * with PAGE_SIZE.
     */
    var loadedCount = 0

    /**
     * -1 means no response has been bound yet, and resetState restores this value.
     */
    var requestCount = -1
    var isLoading = false
    var isLastPageReached = false
        private set
    lateinit var linearLayoutManager: LinearLayoutManager

    @Inject
    lateinit var dashboardHttpService: DashboardRepository
    val context: Context = binding.root.context

    /**
     * Order matters: injection precedes fetchData, which uses dashboardHttpService, and
     * setupRecyclerView must create linearLayoutManager before addPaginationListener reads it.
     */
    init {
        onRegister()
        AppComponentHolder.getInstance().getComponent().inject(this)
        setupRecyclerView()
        addPaginationListener()
        initView(binding.root)
        statusView.setMessages(
            context.getString(R.string.no_internet),
            context.getString(R.string.wall_txns_display),
            context.getString(R.string.connect_internet_to_view)
        )
        fetchData()
    }

    companion object {
        private const val PAGE_SIZE = 10
    }

    private fun addPaginationListener() {
        binding.passbookRecyclerView.addOnScrollListener(object : PaginationListener(linearLayoutManager) {
            override fun isLastPage(): Boolean = isLastPageReached
            override fun isLoading(): Boolean = this@BasePassbookController.isLoading
            // Marks a load in flight and slides the window forward, so 0–10 becomes 10–20, before
            // the subclass issues the request.
            override fun loadMoreItems() {
                this@BasePassbookController.isLoading = true
                currentOffset = nextOffset
                nextOffset += PAGE_SIZE
                requestPassbook()
            }
        })
    }

    open fun setupRecyclerView() {
        linearLayoutManager = LinearLayoutManager(context)
        binding.passbookRecyclerView.setLayoutManager(linearLayoutManager)
        binding.passbookRecyclerView.setItemAnimator(DefaultItemAnimator())
    }

    open fun resetState() {
        currentOffset = 0
        nextOffset = 0 + PAGE_SIZE
        loadedCount = 0
        isLoading = false
        isLastPageReached = false
        requestCount = -1
    }

    fun fetchData() {
        dashboardHttpService.fetchWallet(type.toString())
    }

    fun updateLastPageFlag() {
        // A short page ends paging: 7 items gives true and exactly 10 gives false, so one more
        // request may still return nothing.
        isLastPageReached = loadedCount < PAGE_SIZE
    }

    fun showError() {
        hideProgress()
        statusView.setMessages(context.getString(R.string.some_err_occ), context.getString(R.string.wall_txns_display), context.getString(R.string.pull_to_refresh))
        statusView.show()
        binding.passbookRecyclerView.setVisibility(View.GONE)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        unregisterEventBus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: WalletManagerNotifier) {
        // Only this message triggers a refresh; other wallet notices are ignored.
        if (event.message == "wallet_ui_refresh_success") {
            refresh()
        }
    }

    abstract fun refresh()
    abstract fun onDashboardEvent(dashboardEventBus: MessageEvent)
    abstract fun requestPassbook()
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPerformanceDataReceived(dashboardEventBus: MessageEvent) {
        onDashboardEvent(dashboardEventBus)
    }
}
