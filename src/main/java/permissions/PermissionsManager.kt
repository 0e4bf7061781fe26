/*
 * Keeps one shared manager that loads two permission sets from the repository, the full
 * permissions and the navigation-tab permissions, and reports itself initialised only after both
 * have arrived. Building the manager registers it on the EventBus and injects the repository.
 * onInit may load cached data in the background and then starts both fetches through resetState.
 * The results come back as NoticeEvents, which store each model and set its flag. Once both flags
 * are set, the manager marks itself initialised and posts a MessageEvent. The companion getters
 * read from whatever instance exists.
 */
package permissions

import javax.inject.Inject

import app.error.MessageEvent
import app.common.event.NoticeEvent
import app.di.AppComponentHolder
import app.extensions.registerEventBus
import com.ixlevio.accesscontrol.model.NavigationTabsPermissionsModel
import com.ixlevio.accesscontrol.model.PermissionsModel
import com.ixlevio.common.manager.TaltazoDataRefreshEvent
import com.ixlevio.common.manager.ManagerDependency
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permissions2.PermissionsRepository

class PermissionsManager : ManagerDependency() {

    /**
     * The repository is injected here at construction, so it is ready before onInit or resetState
     * uses it.
     */
    init {
        registerEventBus()
        AppComponentHolder.getInstance().appComponent.inject(this)
    }

    @Inject
    lateinit var permissionsRepository: PermissionsRepository

    var navigationTabsPermissions: NavigationTabsPermissionsModel? = null
        private set

    var permissions: PermissionsModel? = null
        private set

    /**
     * Both flags must be true for the manager to count as initialised, and resetState clears them
     * before each new fetch.
     */
    private var allPermissionsReceived = false
    private var navigationTabsReceived = false

    override fun provideDependencies(): List<ManagerDependency> {
        return emptyList()
    }

    override fun provideInitialisingEvent(): TaltazoDataRefreshEvent {
        return TaltazoDataRefreshEvent("nav_bar_permissions_manager_initialised", this)
    }

    /**
     * Clearing the singleton means the next getInstance builds a new manager, which registers and
     * injects again.
     */
    fun destroyManager() {
        unRegisterEventBus()
        instance = null;
    }

    /**
     * Flags from a previous round are cleared so old results don't count. The stored models stay
     * until new events replace them.
     */
    fun resetState() {
        allPermissionsReceived = false
        navigationTabsReceived = false
        permissionsRepository.fetchAllPermissions()
        permissionsRepository.fetchNavTabsPermissions()
    }

    override fun onInit(): Boolean {
        // The database load runs on the Default dispatcher, alongside the network fetches started
        // just below. It is skipped if the manager became initialised in the meantime.
        if (permissionsRepository.hasAllPermissionTypes()) {
            CoroutineScope(Dispatchers.Default).launch {
                if (this@PermissionsManager.isInitialised().not()) {
                    permissionsRepository.loadPermissionsFromDb()
                }
            }
        }
        resetState()
        // This returns false, and the initialised state is set later in onPermissionsReceived.
        return false
    }

    /**
     * EventBus delivers this on a background thread. Other messages leave the data unchanged but
     * still re-evaluate the initialised state.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onPermissionsReceived(event: NoticeEvent) {
        val message = event.message
        if (message == "nav_bar_permissions_received_success") {
            // If the event carries a different type, the model becomes null but the flag is still
            // set.
            navigationTabsPermissions = event.`object` as? NavigationTabsPermissionsModel
            navigationTabsReceived = true
        } else if (message == "all_permissions_received_success") {
            permissions = event.`object` as? PermissionsModel
            allPermissionsReceived = true
        }

        // For example, after only the tabs event the state is false. After the later
        // all-permissions event it is true and the update is posted. Every further matching event
        // posts the update again.
        setInitialised(allPermissionsReceived && navigationTabsReceived)
        if (isInitialised()) {
            EventBus.getDefault().post(MessageEvent("permission_update_on_language_change"));
        }
    }

    companion object {
        private var instance: PermissionsManager? = null

        /**
         * The fast path returns an existing instance without locking. Otherwise the check is
         * repeated under a lock on the class, so concurrent first calls build only one manager.
         */
        fun getInstance(): PermissionsManager {

            // Check if instance already declared.
            instance?.let {
                return it
            }

            // Means instance in not declared, go ahead and declare it.
            return synchronized(PermissionsManager::class.java) {
                instance?.let {
                    it
                } ?: PermissionsManager().also { instance = it }
            }
        }

        /**
         * These getters never create the manager, and they return null while there is no instance
         * or no loaded permissions.
         */
        fun getAlertsReadable() = instance?.permissions?.allPermissions?.alerts?.isReadable

        fun getConsignerPermissions() = instance?.permissions?.allPermissions?.consigners

        fun getDeviceInstallationPermissions() = instance?.permissions?.allPermissions?.deviceInstallation

        fun getDocumentsPermissions() = instance?.permissions?.allPermissions?.documents

        fun getDriversPermissions() = instance?.permissions?.allPermissions?.drivers

        fun getFastagsPermissions() = instance?.permissions?.allPermissions?.fastags

        fun getGeofencesPermissions() = instance?.permissions?.allPermissions?.geofences

        fun getMaintenancePermissions() = instance?.permissions?.allPermissions?.maintenance

        fun getPasswordPermissions() = instance?.permissions?.allPermissions?.password

        fun getPrepaidCardsPermissions() = instance?.permissions?.allPermissions?.prepaidCards

        fun getSubscription() = instance?.permissions?.allPermissions?.alerts?.subscription

        fun getSupportIssuesPermissions() = instance?.permissions?.allPermissions?.supportIssues

        fun getUsersPermissions() = instance?.permissions?.allPermissions?.users

        /**
         * This is a mask test. With permissions 10 and DOOR_PERMISSION (2), 10 and 2 is 2, so the
         * result is true. With UPDATE_PERMISSION (1), 10 and 1 is 0, so the result is false. A
         * null value is always false.
         */
        fun hasPermission(whichPermission: PermissionType, permissions: Long?): Boolean {
            return permissions?.let {
                it and whichPermission.code == whichPermission.code
            } ?: false
        }
    }
}
