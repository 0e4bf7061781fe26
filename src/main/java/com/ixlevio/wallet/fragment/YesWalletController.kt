/*
 * Drives a wallet passbook screen. It shows a wallet balance, requests transaction pages through
 * dashboardHttpService with the current filters, and renders each page into a
 * YesWalletPassbookAdapter when a matching MessageEvent arrives. Filter choices are edited as a
 * draft in PassbookFilterDialog and copied into the applied map by applyFilters. fetchQueryParams
 * and fetchSelectedVehicles then feed both the page request and the download request. Vehicle
 * selections, date ranges, category switches and payment notifications arrive as EventBus events
 * and either update state or reset and reload the list.
 */
package com.ixlevio.wallet.fragment

import androidx.fragment.app.FragmentManager
import app.databinding.FragmentWalletPassbookBinding as WalletPassbookBinding
import app.events.message.FilterEvent
import app.extensions.ViewUtils
import app.di.AppComponentHolder
import app.passbook.PassbookDownloadDialog
import app.passbook.PassbookDownloadRepository
import app.passbook.PassbookFilterDialog
import app.payment.TransactionStatusFragment
import app.ui.CurrencyFormatter
import assetinput.ToastUtils
import analytics3.AnalyticsEvents
import com.ixlevio.R
import com.ixlevio.common.manager.data.WalletManagerHolder
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgCheckStatusResponse
import com.ixlevio.notification.NotificationEvent
import com.ixlevio.wallet.PassbookDownloadService
import com.ixlevio.wallet.model.FilterModel
import com.ixlevio.wallet.model.NewPassbookData
import com.ixlevio.wallet.model.TimeFilterModel
import com.ixlevio.wallet.model.WalletModel
import com.ixlevio.wallet.vehicleSelection.model.SelectionModel
import datefilter.DatePickerEvent
import events2.MessageEvent
import passbookadapter.YesWalletPassbookAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import passbook.PassbookFragment
import permissions.PermissionsManager
import listeners.PassbookListener
import passbooklistener.PassbookCallbacks
import filterhelper.FilterHelper
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import wallet.analytics.WalletPassbookAnalytics
import daterange.DateRange

/**
 * pgPageSize goes only to the base controller, and pgCheckStatusResponse is read once in init and
 * not kept. When fragmentManager is null, none of the dialogs are shown.
 */
class YesWalletController(
    private val viewBinding: WalletPassbookBinding,
    pgPageSize: Int,
    private val fragmentManager: FragmentManager?,
    private val walletPassbook: PassbookFragment,
    pgCheckStatusResponse: PgCheckStatusResponse?
) : BasePassbookController(viewBinding, pgPageSize), PassbookCallbacks {

    private lateinit var pgPassbookAdapter: YesWalletPassbookAdapter
    private var yesWalletPassbookList: List<NewPassbookData>? = null
    private var getYesWalletPassbook: retrofit2.Call<WalletModel>? = null
    private var selectedVehicleList: ArrayList<String>? = null
    private var filterModel: FilterModel? = null
    private var timeFilterModel: TimeFilterModel? = null
    /**
     * Nullable because it is copied from SelectionModel.isAllSelected; every check compares it
     * with true, so null behaves like false.
     */
    private var isAllVehicleSelected: Boolean? = false
    private val filterDialog = PassbookFilterDialog(this)
    private val filterHelper = FilterHelper()
    /**
     * Every option for each filter category, passed to the dialog as the choices it can offer;
     * this class never edits it.
     */
    private val allfilterHashMap = filterHelper.createAllFilters(viewBinding.root.context.resources)
    // Draft selection edited inside the filter dialog
    private val modifiedfilterHashMap = filterHelper.createDraftFilters(viewBinding.root.context.resources)
    // Filters currently applied to the passbook
    private val filterHashMap =
        filterHelper.createDraftFilters(viewBinding.root.context.resources)
    /**
     * Query key for the selected time range; fetchQueryParams always adds it, with an empty value
     * when no range is chosen.
     */
    private val startAndEndTime: String = "timeframe"
    /**
     * Being lateinit, reading it before assignment throws UninitializedPropertyAccessException;
     * this class never assigns it itself and only hands itself to the injector in
     * registerEventBus.
     */
    @Inject
    lateinit var passbookDownloadRepository: PassbookDownloadRepository

    // Delegates download requests to PassbookDownloadRepository
    val downloadListener = object : PassbookListener {
        override fun onSubmitRequested() {
            // The report uses the same applied filters as the on-screen list; with all vehicles
            // selected, fetchSelectedVehicles empties the stored list before it is sent.
            passbookDownloadRepository.requestPassbookReport(
                fetchQueryParams(),
                fetchSelectedVehicles()
            )
        }

        override fun onEmailRequested(token: String, countryCode: String?) {
            passbookDownloadRepository.sendPassbookEmail(token, countryCode)
        }
    }

    /**
     * Kept so a later payment notification can dismiss the dialog shown in init.
     */
    private var transactionStatusFragment: TransactionStatusFragment? = null

    private fun refreshFilterCountBadge() {
        // hasDraftFilters is true when no applied category has options, and hasVehicleSelection is
        // true when the vehicle list is null or empty. The badge is hidden only when both hold and
        // the all-vehicles flag is not true.
        val hasDraftFilters = filterHashMap.keys.all { filterHashMap[it].isNullOrEmpty() }
        val hasVehicleSelection = selectedVehicleList.isNullOrEmpty()
        if (hasVehicleSelection && isAllVehicleSelected != true && hasDraftFilters) {
            hideFilterCount()
        } else {
            showFilterCount()
        }
    }

    /**
     * With all vehicles selected, the stored list is cleared in place and returned empty, so the
     * request carries no individual vehicles. Afterwards only isAllVehicleSelected still records
     * that choice.
     */
    private fun fetchSelectedVehicles(): ArrayList<String>? {
        if (isAllVehicleSelected == true) {
            selectedVehicleList?.clear()
        }
        return selectedVehicleList
    }

    /**
     * Adds one entry per applied category with at least one option, joining the option codes with
     * commas. For example, a category coded "status" with options "A" and "B" gives "status" ->
     * "A,B". Categories whose code is null are keyed by the empty string, so a later one replaces
     * an earlier one.
     */
    private fun fetchQueryParams(): HashMap<String, String> {
        val queryParams = HashMap<String, String>()
        filterHashMap.keys.forEach { filter ->
            val selectedOptions = filterHashMap[filter]
            if (!selectedOptions.isNullOrEmpty()) {
                val optionCodes = StringBuilder()
                for (option in selectedOptions) {
                    if (optionCodes.isNotEmpty()) {
                        optionCodes.append(",")
                    }
                    optionCodes.append(option.code)
                }
                queryParams[filter.code ?: ""] = optionCodes.toString()
            }
        }
        // Written after the category loop, so this key overrides any category that uses the same
        // code.
        queryParams[startAndEndTime] = timeFilterModel?.value ?: ""
        return queryParams
    }

    /**
     * Returns the draft options of the category now open in the dialog. With no category set or no
     * entry for it, a new empty list is returned and is not stored in the map.
     */
    private fun getSelectedSubFilters(): java.util.ArrayList<FilterModel> {
        return modifiedfilterHashMap[filterModel] ?: ArrayList()
    }

    /**
     * The button is hidden only when the permissions object exists and addMoney is false; a null
     * permissions object leaves it visible.
     */
    private fun setupLoadMoneyButton() {
        val permissionsManager = PermissionsManager.getFastagsPermissions()
        if (permissionsManager?.addMoney == false) {
            ViewUtils.hide(binding.textLoadMoney)
            return
        }
        ViewUtils.show(binding.textLoadMoney)
        binding.textLoadMoney.setOnClickListener {
            WalletPassbookAnalytics.logEvent(AnalyticsEvents.ReportStrings.loadMoneyClicked())
            walletPassbook.loadMoney()
        }
    }

    override fun setupRecyclerView() {
        super.setupRecyclerView()
        // Other members read this lateinit adapter, so calling them before this override has run
        // throws UninitializedPropertyAccessException.
        pgPassbookAdapter = YesWalletPassbookAdapter()
        binding.passbookRecyclerView.adapter = pgPassbookAdapter
    }

    override fun refresh() {
        binding.balanceTitleText.setText(R.string.yes_wallet_balance)
        val pgWallet = WalletManagerHolder.Companion.getInstance().getWallet("2")
        val pgBalance = pgWallet?.balance
        // When the wallet or its balance is null, the amount argument passed to the format is null
        // rather than a formatted number.
        binding.balanceValueText.text =
            String.format(context.getString(R.string.price_format), pgBalance?.let { CurrencyFormatter.formatAmount(it) })
    }

    /**
     * Copies each applied list into a new ArrayList before the dialog opens, so edits in the
     * dialog change only the draft until applyFilters copies them back.
     */
    private fun syncDraftFilters() {
        for (filter in filterHashMap.keys) {
            modifiedfilterHashMap[filter] = ArrayList(filterHashMap[filter] ?: ArrayList())
        }
    }

    override fun resetState() {
        super.resetState()
        pgPassbookAdapter.clear()
    }

    /**
     * Counts one more completed request even when no items arrived. With a null list it only shows
     * the loading footer and leaves isLoading unchanged.
     */
    private fun appendPassbookPage() {
        requestCount += 1
        val passbookItems = yesWalletPassbookList
        if (passbookItems != null) {
            isLoading = false
            pgPassbookAdapter.addItems(passbookItems)
            updateLastPageFlag()
        } else {
            pgPassbookAdapter.showLoadingFooter(true)
        }
    }

    override fun onDashboardEvent(dashboardEventBus: MessageEvent) {
        if (dashboardEventBus.message == "get_yes_wallet_passbook_received") {
            // The cast throws ClassCastException if the event carries anything other than a
            // WalletModel.
            val passbookData = dashboardEventBus.`object` as WalletModel
            showTotals(passbookData.totalCredits, passbookData.totalDebits)
            yesWalletPassbookList = passbookData.transactions
            // This is the size of this page alone, not a running total; a null list counts as 0.
            loadedCount = yesWalletPassbookList?.size ?: 0
            ViewUtils.show(binding.swipeRefreshLayout)
            binding.swipeRefreshLayout.isRefreshing = false
            appendPassbookPage()
            ViewUtils.hide(binding.progressView)
            // An adapter with no items switches to the empty-state messages and hides the list;
            // otherwise the list is shown and fully redrawn.
            when (pgPassbookAdapter.itemCount) {
                0 -> {
                    statusView.setMessages(
                        context.getString(R.string.no_transactions),
                        context.getString(R.string.wall_txns_display),
                        context.getString(R.string.pull_to_refresh)
                    )
                    statusView.show()
                    ViewUtils.hide(binding.passbookRecyclerView)
                }
                else -> {
                    statusView.hide()
                    ViewUtils.show(binding.passbookRecyclerView)
                    pgPassbookAdapter.notifyDataSetChanged()
                }
            }
        } else if (dashboardEventBus.message == "get_yes_wallet_passbook_declined") {
            showError()
        }
    }

    /**
     * Only the returned Call is kept, so resetPassbookState can cancel it. No callback is attached
     * here; the page is rendered when onDashboardEvent receives the received or declined message.
     */
    override fun requestPassbook() {
        ViewUtils.show(binding.progressView)
        getYesWalletPassbook = dashboardHttpService
            .getYesWalletPassbook(
                type,
                currentOffset,
                nextOffset,
                fetchQueryParams(),
                fetchSelectedVehicles(),
            )
    }

    /**
     * Logs the names of the applied options, taking categories from the draft map's keys and
     * options from the applied map; options without a name are skipped.
     */
    private fun trackFilterNames() {
        val filterNames = ArrayList<String>()
        for (filter in modifiedfilterHashMap.keys) {
            filterHashMap[filter]?.forEach { filter -> filter.name?.let { filterNames.add(it) } }
        }
        WalletPassbookAnalytics.logPassbookFilters(filters = filterNames)
    }

    /**
     * Cancels the in-flight call so a page requested under the old filters is abandoned, then
     * restarts paging from offset 0.
     */
    private fun resetPassbookState() {
        statusView.hide()
        pgPassbookAdapter.clear()
        resetState()
        getYesWalletPassbook?.cancel()
        currentOffset = 0
    }

    /**
     * Copies each draft list into the applied map, then clears the draft and the open category. It
     * then reloads from offset 0, refreshes the badge and logs the applied option names, in that
     * order.
     */
    override fun applyFilters() {
        for (filter in modifiedfilterHashMap.keys) {
            filterHashMap[filter] = modifiedfilterHashMap[filter] ?: ArrayList()
        }
        filterDialog.dismiss()
        resetFilterState()
        reloadPassbook()
        refreshFilterCountBadge()
        trackFilterNames()
    }

    /**
     * Discards only the draft; the applied filters and the list on screen stay until applyFilters
     * or onClearFilters runs.
     */
    override fun onResetFilters() {
        WalletPassbookAnalytics.logEvent(AnalyticsEvents.ReportStrings.passbookFilterReset())
        resetFilterState()
    }

    override fun onSelectVehicles() {
        // Sends out the current selection. The user's choice comes back as a
        // "vehicle_filter_selected" event handled in onReceiveDashboardEvent.
        org.greenrobot.eventbus.EventBus.getDefault().post(
            MessageEvent(
                "open_vehicle_selection_activity",
                SelectionModel(
                    selectedVehicleList,
                    isAllVehicleSelected
                )
            )
        )
    }

    /**
     * Unlike applyFilters, this clears the applied filters and the vehicles directly and hides the
     * badge without recounting.
     */
    override fun onClearFilters() {
        WalletPassbookAnalytics.logEvent(AnalyticsEvents.ReportStrings.passbookFilterCleared())
        filterHelper.resetFilters(filterHashMap)
        isAllVehicleSelected = false
        filterDialog.dismiss()
        selectedVehicleList?.clear()
        resetFilterState()
        reloadPassbook()
        hideFilterCount()
    }

    /**
     * Clearing filterModel makes the filter button open on the first category next time.
     */
    private fun resetFilterState() {
        filterHelper.resetFilters(modifiedfilterHashMap)
        filterModel = null
    }

    /**
     * Bound to pull-to-refresh. Besides resetting and requesting the page, it calls the base
     * fetchData, which reloadPassbook does not.
     */
    override fun onReload() {
        ViewUtils.show(binding.progressView)
        resetPassbookState()
        fetchData()
        requestPassbook()
    }

    private fun reloadPassbook() {
        resetPassbookState()
        requestPassbook()
    }

    /**
     * The count is the number of categories with applied options, plus one when vehicles are
     * chosen. For example, two such categories and one selected vehicle display 3.
     */
    private fun showFilterCount() {
        ViewUtils.show(binding.filtersCountTv)
        val filterCount = filterHashMap.keys.count {
            !filterHashMap[it].isNullOrEmpty()
        }
        val hasActiveFilters = selectedVehicleList?.isNotEmpty() == true || isAllVehicleSelected == true
        val displayCount = if (hasActiveFilters) filterCount + 1 else filterCount
        binding.filtersCountTv.text = displayCount.toString()
    }

    private fun hideFilterCount() {
        ViewUtils.hide(binding.filtersCountTv)
    }

    /**
     * No thread mode is given, so EventBus delivers this on the posting thread. It switches the
     * dialog to the chosen category and shows that category's draft options.
     */
    @Subscribe
    fun onFilterSelected(filterEvent: FilterEvent) {
        filterModel = filterEvent.filter
        filterDialog.setFilterData(
            allfilterHashMap,
            filterModel,
            getSelectedSubFilters(),
            selectedVehicleList,
            isAllVehicleSelected
        )
        filterDialog.refreshSubFilters()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getSpinnerSelectedItem(datePickerBus: DatePickerEvent) {
        // A payload that is not a DateRange is ignored; both params must be Long millisecond
        // values, since the casts throw otherwise.
        val selectedDateRange = datePickerBus.`object` as? DateRange<*, *>
        selectedDateRange?.let {
            val startTs = it.firstParam as Long
            val endTs = it.secondParam as Long
            val ts = TimeUnit.MILLISECONDS.toSeconds(startTs)
            val te = TimeUnit.MILLISECONDS.toSeconds(endTs)
            // Milliseconds are truncated to whole seconds and joined with a hyphen: 5000 and 9999
            // give "5-9".
            val value = "$ts-$te"
            timeFilterModel =
                TimeFilterModel().apply {
                    this.value = value
                    this.isSelectedDate = true
                }
            // A new range takes effect at once by restarting paging, whereas category filters wait
            // for applyFilters.
            reloadPassbook()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveDashboardEvent(dashboardEventBus: MessageEvent) {
        // Only stores the selection and updates the dialog label; nothing reloads here, and the
        // next request uses the new values. If the payload is not a SelectionModel, both fields
        // become null.
        if (dashboardEventBus.message == "vehicle_filter_selected") {
            val selectionModel = dashboardEventBus.`object` as? SelectionModel
            selectedVehicleList = selectionModel?.selectedVehicleList
            isAllVehicleSelected = selectionModel?.isAllSelected
            filterDialog.updateVehicleLabel(
                selectedVehicleList,
                isAllVehicleSelected
            )
        }
    }

    /**
     * A null total is shown as "0" in the price format.
     */
    private fun showTotals(totalcredits: Double?, totaldebits: Double?) {
        binding.totalCreditsTv.text = String.format(
            context.getString(R.string.price_format),
            totalcredits?.let {
                CurrencyFormatter.formatAmount(
                    it
                )
            } ?: "0"
        )
        binding.totalDebitsTv.text = String.format(
            context.getString(R.string.price_format),
            totaldebits?.let {
                CurrencyFormatter.formatAmount(
                    it
                )
            } ?: "0"
        )
    }

    /**
     * Without a FragmentManager the click does nothing; while a download is running, a toast is
     * shown instead of a second dialog.
     */
    private fun setupDownloadButton() {
        binding.downloadBtn.setOnClickListener {
            val dialog = PassbookDownloadDialog()
            fragmentManager?.let { fm ->
                if (PassbookDownloadService.isDownloadRunning()) {
                    ToastUtils.show(context.getString(R.string.download_queued_toast))
                } else {
                    dialog.show(fm, "passbook_download_dialog_tag")
                }
            }
        }
    }

    /**
     * The button toggles the dialog. On open, the draft is first resynced from the applied
     * filters, and the last category viewed is reused. If there is none, the first key in
     * allfilterHashMap's iteration order is taken, which throws when that map is empty.
     */
    private fun setupFilterDialogButton() {
        binding.filterBtn.setOnClickListener {
            if (filterDialog.isAdded) {
                filterDialog.dismiss()
            } else {
                WalletPassbookAnalytics.logEvent(AnalyticsEvents.ReportStrings.passbookFilterClicked())

                val initialFilterModel = filterModel
                    ?: ArrayList(allfilterHashMap.keys)[0]
                filterModel = initialFilterModel
                syncDraftFilters()
                filterDialog.setFilterData(
                    allfilterHashMap,
                    initialFilterModel,
                    getSelectedSubFilters(),
                    selectedVehicleList,
                    isAllVehicleSelected
                )
                fragmentManager?.let { filterDialog.showNow(it, "PASSBOOK_FILTER_DIALOG") }
            }
        }
    }

    private fun registerEventBus() {
        AppComponentHolder.instance.componentInjector.injectDependency(this)
    }

    /**
     * A payment notification closes any open status dialog and reloads the list from offset 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receivePgNotification(event: NotificationEvent) {
        if (event.message == "NOTIFICATION_PG_RECEIVED") {
            transactionStatusFragment?.dismiss()
            reloadPassbook()
        }
    }

    /**
     * A status dialog is shown only when a check-status response was passed in and a
     * FragmentManager exists. Injection comes last, after the buttons are wired (the base
     * controller has already registered it on the event bus).
     */
    init {
        setupFilterDialogButton()
        setupDownloadButton()
        setupLoadMoneyButton()
        pgCheckStatusResponse?.let { response ->
            transactionStatusFragment = TransactionStatusFragment(response, null)
            fragmentManager?.let {
                transactionStatusFragment?.show(
                    it,
                    "transaction_dialog"
                )
            }
        }
        ViewUtils.show(binding.swipeRefreshLayout)
        registerEventBus()
        // the first page loads as the passbook opens; a pull reloads it
        binding.swipeRefreshLayout.setOnRefreshListener { onReload() }
        requestPassbook()
    }

}
