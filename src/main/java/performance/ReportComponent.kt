/*
 * Controls a paged list of vehicle performance rows for a single dashboard card. Each fetch shows
 * the progress bar, maps the chosen sort order to a filter mode and an asset type, and asks
 * DashboardRepository.loadTransactions for a page using the time frame, search text, paging window
 * and date range. That call returns nothing, so rows change only when onAssetsLoaded receives a
 * page. getAssetLiveData exposes the repository's liveData as the source of those pages. The
 * offset, pageSize, loading, hasMore and itemCount fields are shared by the scroll listener, the
 * reset helpers and bindAssets. Date-range and sort events from the event bus reset paging and
 * fetch again; this component is registered on the bus in onResume and unregistered in onPause.
 */
package performance

import javax.inject.Inject

import vehiclecard.VehicleCardModel
import asset.AssetModel
import sorting.SortingController
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ResultHolder
import app.databinding.FragmentDashboardPerformanceBinding as PerformanceListBinding
import app.di.AppComponentHolder
import app.extensions.ViewUtils
import analytics3.AnalyticsEvents2
import dashboard.service.DashboardRepository
import datefilter.DatePickerEvent
import events2.MessageEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.ixlevio.common.pagination.EndlessScrollListener as PaginationScrollListener
import ui2.BaseController
import daterange.DateRange
import adapter.PerformanceAdapter
import java.util.Locale

class ReportComponent(
    private val performanceAssetModel: AssetModel,
    private val binding: PerformanceListBinding,
    private val fragmentManager: FragmentManager
) : BaseController(binding.root) {

    @Inject
    lateinit var dashboardHttpService: DashboardRepository

    private var adapter: PerformanceAdapter? = null
    private var assetList: List<VehicleCardModel>? = null

    /**
     * Size of the most recent non-null page, not the running total.
     */
    var itemCount: Int = 0
        private set

    private var offset: Int = 0
    /**
     * pageSize is sent as the second paging value and grows by 10 on each scroll load, while
     * offset takes its previous value. Pages therefore go (0, 10), then (10, 20), then (20, 30).
     */
    private var pageSize: Int = offset + 10

    private var loading = false
    /**
     * Returned by isLastPage. updateHasMore sets it when the last page held fewer than 10 items,
     * and that stops the scroll listener from loading more.
     */
    private var hasMore = false

    private var sortingType: Int = 0
    private var sortingController: SortingController? = null

    private var searchQuery: String? = null
    private var timeframe: String
    private var startDate: Long = 0
    private var endDate: Long = 0
    private var layoutManager: LinearLayoutManager? = null

    private var searchJob: Job? = null
    private var assetType: String? = null
    private var filterMode: Int = 0

    init {
        // Injection must happen first, because fetchData later in this block uses the lateinit
        // dashboardHttpService.
        AppComponentHolder.getInstance().getAppComponent().inject(this)
        timeframe = performanceAssetModel.timeframe
        // The recycler setup must come before the scroll listener, which is built with
        // layoutManager; that field is null until setupRecyclerView runs.
        setupRecyclerView()
        setupScrollListener()
        // The list opens on the card's own time frame, until a date range is picked.
        fetchData()
    }

    private fun setupScrollListener() {
        binding.recyclerView.addOnScrollListener(object : PaginationScrollListener(layoutManager) {
            override fun isLastPage(): Boolean = hasMore
            override fun isLoading(): Boolean = loading

            override fun loadMoreItems() {
                // loading goes back to false only in bindAssets, when a non-null list arrives.
                loading = true
                offset = pageSize
                pageSize += 10
                fetchData()
            }
        })
    }

    private fun cancelSearchJob() {
        searchJob?.cancel()
    }

    private fun trackSearch(type: Int, query: String?) {
        // Card type 1 is logged as Idling; every other type is logged as Mileage.
        val eventType = if (type == 1) "Idling" else "Mileage"
        AnalyticsEvents2.logPairEvent(
            eventType,
            query?.let { ViewUtils.toLowerCaseLocale(it) }
        )
    }

    private fun getFilterTypeName(): String {
        val filterType = performanceAssetModel.type
        return if (filterType == 1)
            "idling" else
            ViewUtils.toLowerCaseLocale("mileage")
    }

    private fun setupRecyclerView() {
        layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.VERTICAL, false)
        adapter = PerformanceAdapter()
        binding.recyclerView.apply {
            this@apply.layoutManager = this@ReportComponent.layoutManager
            adapter = this@ReportComponent.adapter
            itemAnimator = DefaultItemAnimator()
        }
    }

    /**
     * Sort 0 gives mode 1 with the card's type name, 1 gives mode 0 with it, 2 gives mode 0 for
     * vehicle, and 3 gives mode 1 for vehicle. Any other value keeps the previous settings.
     */
    private fun updateFilterFromSort() {
        when (sortingType) {
            0 -> {
                filterMode = 1
                assetType = getFilterTypeName()
            }
            1 -> {
                filterMode = 0
                assetType = getFilterTypeName()
            }
            2 -> {
                filterMode = 0
                assetType = "vehicle"
            }
            3 -> {
                filterMode = 1
                assetType = "vehicle"
            }
        }
    }

    private fun resetState() {
        // Unlike resetAdapter, this also clears itemCount and both paging flags.
        resetOffset()
        itemCount = 0
        loading = false
        hasMore =false
        adapter?.clearItems()
    }

    private fun resetOffset() {
        offset = 0
        pageSize = offset + 10
    }

    private fun fetchData() {
        // The progress bar is hidden again only in onAssetsLoaded.
        ViewUtils.setVisible(binding.progressBar)
        updateFilterFromSort()
        loadAssets()
    }

    private fun ensureHelper() {
        if (sortingController == null) {
            // Created once, after the first page arrives. The !! throws if the card has no type.
            sortingController = SortingController(binding, performanceAssetModel.type!!, fragmentManager)
        }
    }

    private fun bindAssets() {
        // The elvis branch runs only when assetList is null: it shows the retry control and leaves
        // the current rows in place.
        assetList?.let {
            loading = false
            // A first page replaces the list; later pages are added below it.
            if (offset == 0) adapter?.clearItems()
            adapter?.addItems(it)
            updateHasMore()
        } ?: adapter?.updateRetryVisibility(true)
    }

    private fun loadAssets() {
        val type = performanceAssetModel.type
        val assetType = assetType
        // Without both a card type and an asset type, no request is made.
        if (type != null && assetType != null) {
            dashboardHttpService.loadTransactions(
                type,
                timeframe,
                assetType,
                filterMode,
                searchQuery,
                offset,
                pageSize,
                ViewUtils.millisToSeconds(startDate),
                ViewUtils.millisToSeconds(endDate)
            )
        }
    }


    private fun resetAdapter() {
        adapter?.clearItems()
        resetOffset()
    }

    private fun pauseHelper() {
        // Detaches the sort controls' click listener during a refresh; onAssetsLoaded attaches it
        // again.
        sortingController?.detachClickListener()
    }

    private fun onTimeframeChanged(timeframe: String?) {
        resetState()
        fetchData()
        performanceAssetModel.type?.let { trackSearch(it, timeframe) }
    }

    private fun updateHasMore() {
        hasMore = itemCount < 10
    }

    private fun notifyHelperLoaded() {
        sortingController?.attachClickListener()
    }

    fun getAssetLiveData(): LiveData<ResultHolder<List<VehicleCardModel>>> = dashboardHttpService.liveData

    fun createQueryListener(): SearchView.OnQueryTextListener {
        return object : SearchView.OnQueryTextListener {
            /**
             * Typing and submitting start the same search, and each one cancels the pending search
             * first.
             */
            override fun onQueryTextChange(newText: String): Boolean {
                cancelSearchJob()
                doSearch(newText)
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                cancelSearchJob()
                doSearch(query)
                return true
            }
        }
    }

    fun bindSearchView(searchView: SearchView) {
        searchView.setOnQueryTextListener(createQueryListener())
    }

    private fun doSearch(query: String?) {
        searchJob?.cancel()
        // Replaces the previous job; if the next query cancels this job before it starts, its
        // block never runs.
        searchJob = CoroutineScope(Dispatchers.Main).launch {
            searchQuery = query
            resetAdapter()
            fetchData()
        }
    }

    fun clearSearchAndRefresh() {
        // An empty string, not null, is sent as the query after clearing.
        searchQuery = ""
        resetAdapter()
        fetchData()
    }

    fun onAssetsLoaded(assets: List<VehicleCardModel>?) {
        // A null list keeps the itemCount from the previous page.
        assetList = assets
        assets?.let { itemCount = it.size }
        ViewUtils.setVisible(binding.swipeContainer)
        binding.swipeContainer.isRefreshing = false
        bindAssets()

        ViewUtils.setGone(binding.progressBar)
        // The sort controller is created here and its listener reattached here, so the sort
        // controls react only once a page has loaded.
        ensureHelper()
        notifyHelperLoaded()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getSpinnerSelectedItem(datePickerBus: DatePickerEvent) {
        // The cast is unchecked. A null bound keeps the previous start or end date.
        val dateRange = datePickerBus.`object` as DateRange<Long?, Long?>?
        timeframe = "Custom".lowercase(Locale.ROOT)
        dateRange?.firstParam?.let { startDate = it }
        dateRange?.secondParam?.let { endDate = it }
        onTimeframeChanged(timeframe)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun itemSelected(dashboardEventBus: MessageEvent) {
        // Other messages are ignored. The payload must be an Int, or the cast throws.
        if (dashboardEventBus.message == "sorting_type_selected") {
            val type = dashboardEventBus.`object` as Int
            sortingType = type
            resetAdapter()
            fetchData()
        }
    }

    /**
     * Calls loadAssets directly, so the filter set by the last fetch is reused and the loading,
     * hasMore and itemCount values stay as they were.
     */
    override fun onRefresh() {
        ViewUtils.setVisible(binding.progressBar)
        pauseHelper()
        adapter?.clearItems()
        resetOffset()
        loadAssets()
    }

    override fun onPause() {
        super.onPause()
        sortingController?.let { ViewUtils.unregisterEventBus(it) }
        unregisterEventBus()
    }

    override fun onResume() {
        super.onResume()
        // sortingController is null before the first page loads, so a resume before then registers
        // only this component.
        sortingController?.registerEventBus()
        // the picked date range and sort order reach this list only while it is on the bus
        onRegister()
    }
}
