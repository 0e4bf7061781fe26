/*
 * Keeps AlertDetail objects in one shared instance built on BaseDataManager. Callers write single
 * details, read them by id, or replace the whole set, and a full replace is followed by softInit
 * from the base class. The manager declares no dependencies, onInit reports success at once, and
 * it supplies an initialising event that carries itself. getAndFetch only does a local lookup by
 * id. destroyManager drops the shared instance, so the next getInstance builds a new one.
 */
package app.alertdetail

import com.ixlevio.alertsAndSubscriptions.model.AlertDetail
import com.ixlevio.common.manager.BaseDataManager
import com.ixlevio.common.manager.TaltazoDataRefreshEvent
import com.ixlevio.common.manager.ManagerDependency

class AlertDetailManager : BaseDataManager<AlertDetail>() {

    companion object {
        private var instance: AlertDetailManager? = null
        /**
         * Returns the existing instance, or creates one inside a lock on the class, checking again
         * once the lock is held.
         */
        fun getInstance() =
            instance ?: synchronized(AlertDetailManager::class.java) {
                instance ?: AlertDetailManager().also { instance = it }
            }
    }

    fun updateDetail(alertDetail: AlertDetail) {
        updateData(alertDetail)
    }

    fun getDetailById(id: String): AlertDetail? {
        return getDataObject(id)
    }

    fun replaceAllDetails(list: Collection<AlertDetail>) {
        updateAllData(list)
        softInit()
    }

    override fun onInit(): Boolean {
        return true
    }

    override fun provideDependencies(): List<ManagerDependency> {
        return emptyList()
    }

    override fun provideInitialisingEvent(): TaltazoDataRefreshEvent? {
        return TaltazoDataRefreshEvent("alert_detail_data_manager_initialised", this)
    }

    override fun getAndFetch(uniqueId: String): AlertDetail? {
        return getDetailById(uniqueId)
    }

    override fun destroyManager() {
        instance = null
    }

}
