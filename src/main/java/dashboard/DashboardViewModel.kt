/*
 * Backs the dashboard screen by fetching banner, dynamic-card, marketplace and, when allowed,
 * benefits-card data as flows from an injected repository. It combines them with the wallet flow,
 * stores each latest result in plain fields, and posts a ready flag so the UI knows when to read
 * those fields through getters. It also counts vehicles per status through the vehicle data
 * manager, turns the counts into stat rows and a pie chart, and posts both as LiveData.
 * Dependencies are injected in the init block, so the lateinit fields are set before any other
 * member runs. Two preference helpers decide whether to show a phone-verification dialog, allowing
 * it only after six hours have passed since the last saved showing.
 */
package dashboard

import android.content.res.Resources
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.ResultHolder
import app.di.AppComponentHolder
import app.fuel2.FuelResponseFetcher
import app.prefs.PreferenceStore
import analytics3.ReportStrings
import app.ui.AppConfig
import app.user.UserSession
import app.vehicle.manager.VehicleFragmentDataManager
import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.common.manager.data.TaltaZoDataManager
import com.ixlevio.common.manager.data.WalletManagerHolder
import com.ixlevio.landing.dashboard.model.DashboardIxlevioBenefitsCardResponse
import com.ixlevio.landing.dashboard.model.DashboardMarketPlaceCardResponse
import com.ixlevio.landing.dashboard.model.InAppNotifResponse
import com.ixlevio.landing.dashboard.model.VehicleStatsModel
import com.ixlevio.landing.dashboard.model.performance.DashboardDynamicCardsModel
import com.ixlevio.landing.landingdashboard.model.BannerResponse
import dashboard.service.DashboardRepository
import events2.MessageEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import landing.response.BannerListResponse
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import org.greenrobot.eventbus.EventBus
import com.github.mikephil.charting.utils.ViewPortHandler
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * ViewModel whose card fields are written inside the combine lambda running in viewModelScope and
 * read by the UI through getters once the ready flag fires.
 */
class DashboardViewModel : ViewModel() {
    /**
     * Source of the banner, dynamic-card, marketplace, benefits and in-app notification data; the
     * casts further down assume the element type of each returned flow.
     */
    @Inject
    lateinit var dashboardHttpService: DashboardRepository

    @Inject
    lateinit var fuelWidgetApiService: FuelResponseFetcher

    /**
     * Wrapped in dagger.Lazy, so the PreferenceStore instance is obtained only on the first get()
     * call in the verify-number helpers.
     */
    @Inject
    lateinit var sharedPrefDeleting: dagger.Lazy<PreferenceStore>
    private val vehicleStatsChart: MutableLiveData<PieData> = MutableLiveData()
    /**
     * Stat rows in display order, posted together with the chart built from the same list.
     */
    private val vehicleStats: MutableLiveData<List<VehicleStatsModel?>> = MutableLiveData()
    /**
     * Only ever posted as true, once per applied combined emission; nothing here resets it to
     * false.
     */
    private val dataReady = MutableLiveData<Boolean>()
    /**
     * Starts true and is cleared after the first applyCardData run, so the inflated event is
     * posted at most once per ViewModel instance.
     */
    private var isOnFromInfLoad: Boolean = true

    /**
     * Cached card data, null until a combined emission carrying a value or an error sets it; an
     * emission with an error and no value stores null.
     */
    private var benefitsCard: DashboardIxlevioBenefitsCardResponse? = null

    private var marketPlaces: List<DashboardMarketPlaceCardResponse?>? = null

    private var banners: List<BannerResponse?>? = null

    private var dynamicCards: DashboardDynamicCardsModel? = null

    /**
     * Injection must run here, before any method touches the lateinit fields.
     */
    init {
        AppComponentHolder.getInstance().component.inject(this)
    }

    private suspend fun loadBenefitsCard(): Flow<ResultHolder<DashboardIxlevioBenefitsCardResponse>>? {
        val prefs = UserSession.PREFS
        // The benefits card is not fetched when any taltazo is initialised or the card is disabled
        // in config. In that case null is returned and the caller combines one fewer flow.
        val isCashbackShownProper = TaltaZoDataManager.getInstance().isAnyTaltazoInitialised() || AppConfig.isBenefitsCardDisabled()
        return if (isCashbackShownProper) null else dashboardHttpService.getIxlevioBenefitsCard() as Flow<ResultHolder<DashboardIxlevioBenefitsCardResponse>>
    }

    private fun getMarketPlaceFlow(): Flow<ResultHolder<MutableList<DashboardMarketPlaceCardResponse>?>> {
        return dashboardHttpService.getMarketPlaceCards() as Flow<ResultHolder<MutableList<DashboardMarketPlaceCardResponse>?>>
    }

    /**
     * Number of entries in the vehicle manager's data list, 0 for an empty list.
     */
    private val vehicleCount: Int
        get() {
            val vehicleFragmentDataManager = VehicleFragmentDataManager.getInstance()
            val vehicles = vehicleFragmentDataManager.dataList
            return if (vehicles.isEmpty()) 0 else vehicles.size
        }

    private fun setDataReady() {
        dataReady.postValue(true)
    }

    /**
     * Builds a two-line caption with a large count over a smaller label. Example: 12 vehicles and
     * a label of "All" give "12\nAll"; the first span covers indices 0 to 2 (the digits), and the
     * second runs from indexOf("All") = 3 to the length 6. Span styles follow isNewUiEnabled. Null
     * resources return an empty caption with no spans.
     */
    fun buildAllVehiclesLabel(resources: Resources?): SpannableString {
        if (resources == null) return SpannableString("")
        val vehicleCount = vehicleCount
        val allText: String = resources.getString(R.string.all_text)
        val vehicleNoTextLength = vehicleCount.toString().length
        val allCaption = SpannableString("$vehicleCount\n$allText")
        val prefs = UserSession.PREFS
        allCaption.setSpan(
            TextAppearanceSpan(
                LocoApplication.getInstance(),
                if (prefs.isNewUiEnabled) R.style.v3SubHeaderBold20sp else R.style.v2SubHeaderBold20sp
            ),
            0,
            vehicleNoTextLength,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        allCaption.setSpan(
            TextAppearanceSpan(
                LocoApplication.getInstance(),
                if (prefs.isNewUiEnabled) R.style.v3SubtextRegular14sp else R.style.v2SubtitleRegular14sp
            ),
            allCaption.indexOf(allText),
            allCaption.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return allCaption
    }

    fun getVehicleStatsChart(): LiveData<PieData> {
        return vehicleStatsChart
    }

    fun getVehicleStats(): LiveData<List<VehicleStatsModel?>> {
        return vehicleStats
    }

    fun getDynamicCards(): DashboardDynamicCardsModel? {
        return dynamicCards
    }

    /**
     * Saves the current time under the key that shouldShowVerifyNumberDialog compares against.
     */
    fun saveVerifyNumberTimestamp() {
        sharedPrefDeleting.get()
            .putLong("last_timestamp_verify_number_dialog", System.currentTimeMillis())
    }

    /**
     * Shows the dialog only for an unverified number when more than six hours (21,600,000 ms) have
     * passed. Example: saved at T, checked at T plus 7 hours, diff 25,200,000 ms, so it returns
     * true. With no saved timestamp the default of 0 makes the diff the full current epoch time,
     * so the first check passes.
     */
    fun shouldShowVerifyNumberDialog(): Boolean {
        val isPhoneNoVerified = sharedPrefDeleting.get().getBoolean("is_phone_no_verified", false)
        val timeDiff: Long =
            System.currentTimeMillis() - sharedPrefDeleting.get()
                .getLong("last_timestamp_verify_number_dialog", 0)
        return !isPhoneNoVerified && timeDiff > TimeUnit.HOURS.toMillis(6)
    }

    /**
     * Starts the fuel fetch, calls the repository for dynamic cards, then launches a fresh
     * combined collection through fetchDashboardDynamicCards.
     */
    fun refreshDashboard() {
        fuelWidgetApiService.fetchFuelResponses()
        dashboardHttpService.getDashboardDynamicCards()
        fetchDashboardDynamicCards()
    }

    /**
     * combine emits only after every source has emitted at least once, and then again whenever any
     * source emits; each emission reapplies all card data and posts the ready flag. collect
     * suspends for as long as the sources stay active, inside viewModelScope, which is cancelled
     * when the ViewModel is cleared.
     */
    fun fetchDashboardDynamicCards() {
        viewModelScope.launch {
            val banner: Flow<ResultHolder<BannerListResponse>> = getVehicleCountFlow()
            val dynamic: Flow<ResultHolder<DashboardDynamicCardsModel>> =
                getDynamicCardsFlow()
            val marketPlace: Flow<ResultHolder<MutableList<DashboardMarketPlaceCardResponse>?>> =
                getMarketPlaceFlow()
            val benefits: Flow<ResultHolder<DashboardIxlevioBenefitsCardResponse>>? =
                loadBenefitsCard()
            // the wallet flow only re-triggers the combination, its value is not used
            if (benefits != null) {
                // Five-source variant, used when loadBenefitsCard returned a flow.
                val flow = combine(
                    banner,
                    dynamic,
                    marketPlace,
                    benefits,
                    WalletManagerHolder.getInstance().getWalletsFlow()
                ) { banner, dynamic, marketPlace, benefits, wallet ->
                    applyCardData(banner, dynamic, marketPlace, benefits)
                }
                flow.collect { setDataReady() }
            } else {
                // Four-source variant; applyCardData receives null for benefits and clears the
                // cached benefits card on every emission.
                val flow = combine(
                    banner,
                    dynamic,
                    marketPlace,
                    WalletManagerHolder.getInstance().getWalletsFlow()
                ) { banner, dynamic, marketplace, wallet ->
                    applyCardData(banner, dynamic, marketplace, null)
                }
                flow.collect { setDataReady() }
            }
        }
    }

    /**
     * Copies each result into its field only when it holds a value or an error. A holder with
     * neither leaves the previous data in place, while one with an error and no value overwrites
     * the field with null. Example: a banner holder carrying only an error sets banners to null.
     */
    private fun applyCardData(
        banner: ResultHolder<BannerListResponse>,
        dynamic: ResultHolder<DashboardDynamicCardsModel>,
        marketPlace: ResultHolder<MutableList<DashboardMarketPlaceCardResponse>?>,
        benefits: ResultHolder<DashboardIxlevioBenefitsCardResponse>?
    ) {
        if (banner.getValue() != null || banner.getError() != null) {
            setBanners(banner.getValue()?.bannerList)
        }
        if ((dynamic.getValue() != null) || dynamic.getError() != null) {
            setDynamicCards(dynamic.getValue())
        }
        if (marketPlace.getValue() != null || marketPlace.getError() != null) {
            setMarketPlaceCards(marketPlace.getValue())
        }
        // A null benefits holder means the benefits flow was skipped, so the card is cleared
        // instead of kept.
        if (benefits != null) {
            if ((benefits.getValue() != null) || benefits.getError() != null) {
                setBenefitsCard(benefits.getValue())
            }
        } else setBenefitsCard(null)
        // Posted through the default EventBus only on the first application, then suppressed by
        // the flag below.
        if (isOnFromInfLoad) {
            val messageEvent = MessageEvent("all_dashboard_cards_inflated")
            EventBus.getDefault().post(messageEvent)
        }
        isOnFromInfLoad = false
    }

    fun getDataReadyFlag(): LiveData<Boolean> {
        return dataReady
    }

    fun getBanners(): List<BannerResponse?>? {
        return banners
    }

    private fun setBanners(list: List<BannerResponse>?) {
        this.banners = list
    }

    /**
     * Despite its name, returns the repository's dashboard banner flow, which
     * fetchDashboardDynamicCards uses as the banner source.
     */
    private fun getVehicleCountFlow(): Flow<ResultHolder<BannerListResponse>> {
        return dashboardHttpService.getDashboardBanners() as Flow<ResultHolder<BannerListResponse>>
    }

    private fun getDynamicCardsFlow(): Flow<ResultHolder<DashboardDynamicCardsModel>> {
        return dashboardHttpService.getDashboardDynamicCards() as Flow<ResultHolder<DashboardDynamicCardsModel>>
    }

    private fun setDynamicCards(temp: DashboardDynamicCardsModel?) {
        this.dynamicCards = temp
    }

    fun getBenefitsCard(): DashboardIxlevioBenefitsCardResponse? {
        return benefitsCard
    }

    private fun setBenefitsCard(benefits: DashboardIxlevioBenefitsCardResponse?) {
        this.benefitsCard = benefits
    }

    fun getMarketPlaceCards(): List<DashboardMarketPlaceCardResponse?>? {
        return marketPlaces
    }

    private fun setMarketPlaceCards(marketPlace: List<DashboardMarketPlaceCardResponse?>?) {
        this.marketPlaces = marketPlace
    }

    /**
     * Returns the repository's LiveData directly; no caching or combining happens here.
     */
    fun getInAppNotifications(): LiveData<ResultHolder<InAppNotifResponse>> {
        return dashboardHttpService.getInAppNotifications()
    }

    /**
     * Runs on Dispatchers.Default and awaits each status count in turn, so the rows are built only
     * after every query has finished. The idle row is built every time but added only when idle
     * status is enabled, and then it sits right after stopped. Null resources skip the queries and
     * post an empty list, which gives the grey placeholder chart.
     */
    fun fetchPieChartData(resources: Resources?) {
        resources?.let {
            viewModelScope.launch(Dispatchers.Default) {
                val list: MutableList<VehicleStatsModel> = ArrayList()

                val running = VehicleFragmentDataManager.getInstance()
                    .getFilteredVehicles(3)
                    .await()
                val runningStatModel = VehicleStatsModel(
                    "${resources.getString(R.string.running_text)} (${running.size})",
                    running.size,
                    ContextCompat.getColor(
                        LocoApplication.getInstance(),
                        R.color.running_color
                    ),
                    4,
                    ReportStrings.runningKey()
                )

                val stopped = VehicleFragmentDataManager.getInstance()
                    .getFilteredVehicles(1)
                    .await()
                val stoppedStatModel = VehicleStatsModel(
                    "${resources.getString(R.string.stopped_text)} (${stopped.size})",
                    stopped.size,
                    ContextCompat.getColor(
                        LocoApplication.getInstance(),
                        R.color.stopped_color
                    ),
                    5,
                    ReportStrings.stoppedKey()
                )

                val awaitingData = VehicleFragmentDataManager.getInstance()
                    .getFilteredVehicles(5).await()
                val awaitingDataStatModel = VehicleStatsModel(
                    "${resources.getString(R.string.awaiting_data_text)} (${awaitingData.size})",
                    awaitingData.size,
                    ContextCompat.getColor(
                        LocoApplication.getInstance(),
                        R.color.awaiting_data_color
                    ),
                    6,
                    ReportStrings.awaitingDataKey()
                )

                val deviceOffline = VehicleFragmentDataManager.getInstance()
                    .getFilteredVehicles(6).await()
                val vehiclesDataStatModel = VehicleStatsModel(
                    "${
                        resources.getString(
                            R.string.device_offline_text
                        )
                    } (${deviceOffline.size})",
                    deviceOffline.size,
                    ContextCompat.getColor(
                        LocoApplication.getInstance(),
                        R.color.device_offline_color
                    ),
                    10,
                    ReportStrings.deviceOfflineKey()
                )

                val noDevice = VehicleFragmentDataManager.getInstance()
                    .getVehiclesWithNoGps().await()
                val vehiclesNoDeviceStatModel = VehicleStatsModel(
                    "${resources.getString(R.string.no_device_text)} (${noDevice.size})",
                    noDevice.size,
                    ContextCompat.getColor(
                        LocoApplication.getInstance(),
                        R.color.no_device_color
                    ),
                    11,
                    ReportStrings.noDeviceKey()
                )

                val expiredCount = VehicleFragmentDataManager.getInstance()
                    .getExpiredVehiclesCount().await()
                val expiredStatModel = VehicleStatsModel(
                    "${resources.getString(R.string.expired_text)} ($expiredCount)",
                    expiredCount,
                    ContextCompat.getColor(
                        LocoApplication.getInstance(),
                        R.color.expired_color
                    ),
                    12,
                    ReportStrings.expiredKey()
                )

                val closed = VehicleFragmentDataManager.getInstance()
                    .getFilteredVehicles(10).await()
                // The idle label comes from a format resource taking the name and the count, while
                // the other rows build their labels with string templates.
                val closedStatModel = VehicleStatsModel(
                    resources.getString(
                        R.string.str_braces,
                        resources.getString(R.string.idle),
                        closed.size
                    ),
                    closed.size,
                    ContextCompat.getColor(
                        LocoApplication.getInstance(),
                        R.color.dark_red
                    ),
                    0,
                    ReportStrings.idleKey()
                )

                // List order sets both the order of the stat rows and the order of the pie slices.
                list.add(runningStatModel)
                list.add(stoppedStatModel)
                if (UserSession.PREFS.isIdleStatusEnabled()) list.add(closedStatModel)
                list.add(awaitingDataStatModel)
                list.add(vehiclesDataStatModel)
                list.add(expiredStatModel)
                list.add(vehiclesNoDeviceStatModel)
                // Both the chart and the list are posted from the background dispatcher, so
                // postValue is required rather than setValue.
                updatePieChart(list)
                vehicleStats.postValue(list)
            }
        } ?: kotlin.run {
            updatePieChart(emptyList())
            vehicleStats.postValue(emptyList())
        }
    }

    /**
     * Truncates toward zero for slice labels, e.g. 7.9f gives "7"; the other parameters exist only
     * to match the formatter's signature.
     */
    private fun formatPieValue(value: Float, pieEntry: Entry?, i: Int, viewPortHandler: ViewPortHandler?): String {
        return value.toInt()
            .toString()
    }

    /**
     * Builds a PieData from the stat rows. An empty input produces a single grey slice of 100, so
     * the chart still draws a full ring. Otherwise rows with a count of 0 are skipped for both
     * entries and colours, which keeps the two lists index-aligned. Example: counts 3, 0, 2 give
     * entries 3 and 2 with the first and third colours.
     */
    private fun updatePieChart(listVehiclesInput: List<VehicleStatsModel?>) {
        val pieEntries: MutableList<PieEntry?> = ArrayList()
        val colors: MutableList<Int?> = ArrayList()
        if (listVehiclesInput.isEmpty()) {
            colors.add(
                ContextCompat.getColor(
                    LocoApplication.getInstance(),
                    R.color.greybg
                )
            )
            pieEntries.add(PieEntry(100f))
        } else {
            for (data in listVehiclesInput) {
                if (data?.count != 0) {
                    pieEntries.add(PieEntry(data?.count!!.toFloat()))
                    colors.add(data?.color)
                }
            }
        }

        val pieDataSet = PieDataSet(pieEntries, "")
        pieDataSet.setColors(colors)
        // Slice values are hidden and their text is transparent, so the formatter only matters if
        // drawing is turned back on.
        pieDataSet.setDrawValues(false)
        val data = PieData(pieDataSet)
        data.setValueTextSize(12f)
        data.setValueTextColor(Color.TRANSPARENT)
        data.setValueFormatter { value, entry, dataSetIndex, viewPortHandler ->
            formatPieValue(value, entry, dataSetIndex, viewPortHandler)
        }
        // Posted from whatever thread calls this, including the background coroutine in
        // fetchPieChartData.
        vehicleStatsChart.postValue(data)
    }
}
