/*
 * Shows a card's transaction history as a paged list in a RecyclerView. The constructor registers
 * with a lifecycle helper and the event bus, wires up the list and its scroll listener, resets
 * paging state and requests the first page. Pages arrive later as CardDetailEventBus events; each
 * one is appended to the adapter and decides whether more pages may load. The scroll listener, the
 * fetch and the event handlers all share offset, limit, isLoading and hasMore. release unregisters
 * the controller and drops the binding.
 */
package com.ixlevio.cards.passbook

import app.passbook3.CardStatus
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cards.service.CardsHttpApiService
import com.ixlevio.cards.model.CardPassbook
import com.ixlevio.common.eventbus.EventBusMessage
import com.ixlevio.landing.cardfragment.model.CardTransaction
import app.databinding.FragmentCardPassbookBinding
import app.di.AppComponentHolder
import events.CardDetailEventBus
import app.extensions.ViewUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.ixlevio.common.pagination.EndlessScrollListener
import assetinput.ToastUtils
import javax.inject.Inject
import javax.inject.Named

class CardPassbookController(private var binding: FragmentCardPassbookBinding?) : LifecycleObserver {

    private val adapter = CardStatus()
    private var layoutManager: LinearLayoutManager? = null
    private var transactions: List<CardTransaction>? = null

    private var offset = 0
    private var limit = 50

    private var isLoading = false
    /**
     * Holds the size of the most recent page only, not a running total; updateHasMore reads it.
     */
    private var loadedCount = 0
    private var hasMore = false

    @Inject
    lateinit var cardsHttpApiService: CardsHttpApiService
    /**
     * The injector sets this through its setter with the value bound to the name card_id, and
     * fetchPassbook passes it with each page request.
     */
    @set:Inject @setparam:Named("card_id")
    var passbookId: Long? = 0L


    /**
     * Order matters here. The layout manager must exist before the scroll listener is built from
     * it. fetchPassbook reads the lateinit service, so injection must already have happened by
     * this point, or the read throws.
     */
    init {
        AppComponentHolder.getInstance().getCachedRegion().onPassbookOpened(this)
        ViewUtils.registerLifecycleObserver(this)
        registerEventBus()
        setupRecyclerView()
        setupPagination()
        resetState()
        fetchPassbook()
    }


    /** -----------------------
     * SETUP
     ------------------------ */

    private fun setupRecyclerView() {
        layoutManager = LinearLayoutManager(binding?.root?.context, RecyclerView.VERTICAL, false)
        binding?.passbookRecycler?.layoutManager = layoutManager
        binding?.passbookRecycler?.adapter = adapter
        binding?.passbookRecycler?.itemAnimator = DefaultItemAnimator()
    }

    private fun setupPagination() {
        // The listener asks isLoading and isLastPage before calling loadMoreItems, so the flag set
        // below blocks duplicate requests until a page renders.
        binding?.passbookRecycler?.addOnScrollListener(object : EndlessScrollListener(layoutManager) {

            override fun isLoading(): Boolean = this@CardPassbookController.isLoading

            // A short last page sets hasMore to false, and the listener then treats the list as
            // finished.
            override fun isLastPage(): Boolean = !this@CardPassbookController.canLoadMore()

            override fun loadMoreItems() {
                this@CardPassbookController.isLoading = true

                // Starting from (0, 50), successive scroll loads request (50, 100), then (100,
                // 150), and so on.
                offset = limit
                limit += 50

                fetchPassbook()
            }
        })
    }

    /**
     * Returns paging to the first page and empties the adapter.
     */
    private fun resetState() {
        offset = 0
        limit = 50
        loadedCount = 0
        isLoading = false
        hasMore = false
        adapter.clearItems()
    }


    /** -----------------------
     * DATA FETCHING
     ------------------------ */

    private fun fetchPassbook() {
        // Only sends the request; the result comes back later through onReceivePaginatedData.
        cardsHttpApiService.fetchPassbookPage(passbookId, offset, limit)
    }


    /** -----------------------
     * RENDERING
     ------------------------ */

    private fun renderTransactions() {
        // transactions holds only the latest page, so addItems appends it after the items from
        // earlier pages.
        val data = transactions
        if (data != null) {

            isLoading = false

            adapter.addItems(data)

            updateHasMore()
        } else {
            // A null list adds nothing and hides the footer.
            adapter.setFooterShown(false)
        }
    }

    private fun updateHasMore() {
        // A full page suggests more may follow: 50 items gives true, while 49 gives false and
        // stops paging.
        hasMore = loadedCount >= 50
    }

    fun canLoadMore(): Boolean = hasMore


    /** -----------------------
     * EVENTBUS
     ------------------------ */

    private fun registerEventBus() {
        AppComponentHolder.getInstance().eventBus.register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventBusMessage) {
       // A retry repeats the request with the current offset and limit, so the same page is asked
       // for again.
       if(event.getMessage() == "retry_clicked") {
           fetchPassbook()
       }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivePaginatedData(cardDetailEventBus: CardDetailEventBus) {
        when (cardDetailEventBus.message) {

            "paginated_data_received" -> {

                // Expects a CardPassbook payload for this message. A null transaction list leaves
                // loadedCount at its previous value.
                transactions = (cardDetailEventBus.getObject() as CardPassbook).cardTransactionList
                transactions?.let { loadedCount = it.size }

                renderTransactions()

                binding?.mainProgress?.let {
                    ViewUtils.hide(it)
                }
            }

            "paginated_data_not_received" -> {
                binding?.mainProgress?.let {
                    ViewUtils.hide(it)
                }
                // For this message the payload is expected to be the error text to show.
                ToastUtils.showToast(cardDetailEventBus.getObject() as String)
            }
        }
    }


    /** -----------------------
     * CLEANUP
     ------------------------ */
    fun release() {
        ViewUtils.unregisterLifecycleObserver(this)
        AppComponentHolder.getInstance().eventBus.unregister(this)
        // After this, every binding?. call in the controller does nothing.
        binding = null
    }
}
