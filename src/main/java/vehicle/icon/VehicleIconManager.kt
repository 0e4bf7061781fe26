package vehicle.icon

import android.graphics.Bitmap
import app.common.ServerConfig
import app.di.AppComponentHolder
import app.extensions.ViewUtils
import app.vehicle2.VehicleRepository
import com.ixlevio.R
import com.ixlevio.common.manager.BaseDataManager
import com.ixlevio.common.manager.TaltazoDataRefreshEvent
import com.ixlevio.common.manager.ManagerDependency
import com.ixlevio.vehicle1.icon.model.VehicleIconDetail
import events.IconEvent
import image.ImageUtils
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * Holds the vehicle icon list and a cache of downloaded icon bitmaps, filled once the repository's
 * fetch callback delivers the icons.
 */
class VehicleIconManager : BaseDataManager<VehicleIconDetail>() {
    @Inject
    lateinit var vehicleIconDetailRepository: VehicleRepository
    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    /**
     * Keyed by icon kind (plus id for custom icons, or status colour for standard ones); every
     * read and write locks on the map itself, because downloads write from background threads.
     */
    val bitmapCache = HashMap<String, Bitmap>()
    /**
     * Only the most recent fetch job is kept, so destroyManager can cancel it.
     */
    private var job: Job? = null

    init {
        // Injection must run here, before onInit, because fetchIconsList uses the injected
        // repository.
        ViewUtils.registerEventBus(this)
        AppComponentHolder.getInstance().getComponent().inject(this)
    }

    companion object {
        private var instance: VehicleIconManager? = null
        /**
         * Lazily creates the single instance, checking again inside the class lock so two racing
         * callers do not both construct one.
         */
        fun getInstance(): VehicleIconManager {
            if (instance == null) {
                synchronized(VehicleIconManager::class.java) {
                    if (instance == null) {
                        instance = VehicleIconManager()
                    }
                }
            }
            return instance!!
        }
    }

    override fun destroyManager() {
        unRegisterEventBus()
        synchronized(bitmapCache) { bitmapCache.clear() }
        job?.cancel()
        // Clearing the instance makes the next getInstance build a new manager that registers and
        // injects again.
        instance = null
    }

    override fun getAndFetch(uniqueId: String): VehicleIconDetail? {
        return getDataObject(uniqueId)
    }

    /**
     * Returns a copy, so callers can iterate while updateAllData replaces the stored data.
     */
    fun getAllIcons() = ArrayList(allData)

    fun getBitmap(vehicleIconDetail: VehicleIconDetail, iconColor: Int?): Bitmap? {
        // Custom icons are keyed by kind and id, standard icons by kind and the requested status
        // colour; a colour with no downloaded variant finds nothing.
        val key = if (vehicleIconDetail.isCustom()) String.format(ViewUtils.getString(this, R.string.str_underscore_str), vehicleIconDetail.iconKind, vehicleIconDetail.vehicleIconId) else String.format(ViewUtils.getString(this, R.string.str_str), vehicleIconDetail.iconKind, iconColor)
        val value = synchronized(bitmapCache) { bitmapCache[key] }
        // Hands back an immutable copy, so callers cannot alter the cached bitmap; null when the
        // key was never downloaded.
        return value?.copy(value.config, /* isMutable = */ false)
    }

    override fun onInit(): Boolean {
        // The fetch only starts here; initialisation is marked later, inside the fetch callback.
        fetchIconsList()
        return false
    }

    private fun fetchIconsList() {
        vehicleIconDetailRepository.fetchVehicleIcons {
            job = CoroutineScope(Dispatchers.Default).launch {
                // A null list from the repository leaves the manager uninitialised and posts no
                // event.
                it?.let { iconDetails ->
                    updateDataAsync(iconDetails).await()
                    // The flag and the event come only after every download has finished, so
                    // listeners find the cache already filled.
                    setInitialised(true)
                    EventBus.getDefault().post(IconEvent("vehicle_icon_manager_initialised"))
                }
            }
        }
    }


    override fun provideInitialisingEvent(): TaltazoDataRefreshEvent {
        return TaltazoDataRefreshEvent("vehicle_icon_manager_initialised", this)
    }

    override fun provideDependencies(): List<ManagerDependency> {
        return emptyList()
    }

    private suspend fun updateDataAsync(iconDetails: List<VehicleIconDetail?>) = coroutineScope {
        async {
            val safeList = ArrayList(iconDetails)
            // Stored data drops null entries, while the download pass receives the full list and
            // skips nulls itself.
            updateAllData(safeList.filterNotNull())
            downloadAllIcons(safeList)
        }
    }

    private suspend fun downloadAllIcons(iconDetails: List<VehicleIconDetail?>) {
        withContext(ioDispatcher) {
            for (iconDetail in iconDetails) {
                iconDetail?.let {
                    if (iconDetail.isCustom()) {
                        // Each custom icon is downloaded once, with no status variants.
                        downloadAndSaveVehicleIcon(iconDetail, key = "${iconDetail.iconKind}_${iconDetail.vehicleIconId}")
                    } else {
                        // The plain variant passes the default colour of -1, which falls to the
                        // else branch and uses serviceUrl.
                        iconDetail.iconKind?.let { iconKind ->
                            downloadAndSaveVehicleIcon(iconDetail, key = iconKind)
                        }
                        // Color codes: 3 running, 5 awaiting data, 1 stopped, 6 device offline, 10 idle, 8 default
                        downloadAndSaveVehicleIcon(iconDetail, 3, String.format(ViewUtils.getString(this, R.string.str_str), iconDetail.iconKind, 3))
                        downloadAndSaveVehicleIcon(iconDetail, 5, String.format(ViewUtils.getString(this, R.string.str_str), iconDetail.iconKind, 5))
                        downloadAndSaveVehicleIcon(iconDetail, 1, String.format(ViewUtils.getString(this, R.string.str_str), iconDetail.iconKind, 1))
                        downloadAndSaveVehicleIcon(iconDetail, 6, String.format(ViewUtils.getString(this, R.string.str_str), iconDetail.iconKind, 6)
                        )
                        downloadAndSaveVehicleIcon(iconDetail, 10, String.format(ViewUtils.getString(this, R.string.str_str), iconDetail.iconKind, 10))
                        downloadAndSaveVehicleIcon(iconDetail, 8, "${iconDetail.iconKind}8")
                    }
                }
            }
        }
    }

    private suspend fun downloadAndSaveVehicleIcon(iconDetail: VehicleIconDetail, iconColor: Int? = -1, key: String) = withContext(Dispatchers.Default) {
        var iconUrl: String? = null
        if (iconDetail.isCustom()) {
            iconUrl = iconDetail.serviceUrl
        } else {
            // Scans the stored icons for a matching serviceUrl; if several match, the last one
            // decides. For colour 3, the running path of that icon is used.
            for (icon in getAllIcons()) {
                if (icon?.serviceUrl == iconDetail.serviceUrl) {
                    iconUrl = when (iconColor) {
                        3 -> icon?.movementStatusIcon?.running
                        1 -> icon?.movementStatusIcon?.stopped
                        5 -> icon?.movementStatusIcon?.awaitingData
                        6 -> icon?.movementStatusIcon?.deviceOffline
                        10 -> icon?.movementStatusIcon?.idle
                        8 -> icon?.movementStatusIcon?.default
                        else -> icon?.serviceUrl
                    }
                }
            }
        }
        iconUrl?.let {
            // Custom URLs are used as given, while standard paths are prefixed with the server
            // host.
            val iconFullUrl = if (iconDetail.isCustom()) it else (ServerConfig.getInstance().getHostUrl() + it)
            // A missing URL or a null bitmap leaves the cache untouched for this key.
            ImageUtils.getBitmap(iconFullUrl)
        }?.let { bitmap ->
            synchronized(bitmapCache) { bitmapCache.put(key, Bitmap.createBitmap(bitmap)) }
        }
    }
}
