/*
 * Caches two permission payloads as Gson JSON in a local table keyed by an integer type, and
 * announces them through EventBus notices. Each fetch method calls the API asynchronously, stores
 * a non-null body on an IO coroutine and posts a success or failure notice. loadPermissionsFromDb
 * replays the cached JSON as the same success notices, so subscribers treat cached and fresh data
 * alike, but only after both fetches have stored a body.
 */
package permissions2

import api.ApiService
import app.common.event.NoticeEvent
import com.google.gson.Gson
import com.ixlevio.accesscontrol.model.NavigationTabsPermissionsModel
import com.ixlevio.accesscontrol.model.PermissionsDao
import com.ixlevio.accesscontrol.model.PermissionsData
import com.ixlevio.accesscontrol.model.PermissionsModel
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.common.db.AppDatabase
import com.ixlevio.network.http.ServiceCallback
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Response

class PermissionsRepository(httpApiService: ApiService) {

    private val apiService = httpApiService
    val permissionsDao: PermissionsDao =
        AppDatabase.getDatabase(LocoApplication.getInstance().applicationContext).permissionsDao

    // Type 1 holds the navigation tab permissions, type 2 the full permission set
    fun hasAllPermissionTypes(): Boolean {
        // Both queries run on the calling thread, so this does database reads wherever it is
        // called, including in loadPermissionsFromDb before its coroutine starts.
        return permissionsDao.isPermissionExistByType(1) &&
                permissionsDao.isPermissionExistByType(2)
    }

    fun loadPermissionsFromDb() {
        // When either type is missing, no notice is posted at all, so callers must also fetch from
        // the network to get any permissions.
        if (hasAllPermissionTypes().not()) return
        CoroutineScope(Dispatchers.IO).launch {
            val navbarPermissionJson =
                permissionsDao.getPermissionsByType(1)

            val navbarPermissionModel =
                Gson().fromJson(
                    navbarPermissionJson.permissionsData,
                    NavigationTabsPermissionsModel::class.java
                )

            val permissionsJson =
                permissionsDao.getPermissionsByType(2)

            val permissionModel =
                Gson().fromJson(permissionsJson.permissionsData, PermissionsModel::class.java)

            // Both notices are posted from the IO coroutine, nav tabs first, so subscribers get
            // them on that thread unless their thread mode says otherwise.
            EventBus.getDefault()
                .post(NoticeEvent("nav_bar_permissions_received_success", navbarPermissionModel))
            EventBus.getDefault()
                .post(NoticeEvent("all_permissions_received_success", permissionModel))
        }
    }

    fun fetchAllPermissions() {
        apiService.getPermissions().enqueue(object : ServiceCallback<PermissionsModel>(true, 5) {
            override fun handleSuccess(
                call: Call<PermissionsModel>?,
                response: Response<PermissionsModel>?
            ) {
                response?.body()?.let { permissionsModel ->
                    CoroutineScope(Dispatchers.IO).launch {
                        // The write runs in its own coroutine, so the notice below can be posted
                        // before the row is stored.
                        permissionsDao.upsert(
                            PermissionsData(
                                2, Gson().toJson(permissionsModel)
                            )
                        )
                    }
                }
                // The notice is posted even when the body is null, with null as its payload, and
                // nothing is stored in that case.
                EventBus.getDefault()
                    .post(NoticeEvent("all_permissions_received_success", response?.body()))
            }

            override fun handleFailure(call: Call<PermissionsModel>?, throwable: Throwable?) {
                EventBus.getDefault()
                    .post(NoticeEvent("all_permissions_received_failure", throwable))
            }
        })
    }

    fun fetchNavTabsPermissions() {
        apiService.getNavbarPermissions()
            .enqueue(object : ServiceCallback<NavigationTabsPermissionsModel>(true, 5) {
                override fun handleSuccess(
                    call: Call<NavigationTabsPermissionsModel>?,
                    response: Response<NavigationTabsPermissionsModel>?
                ) {
                    response?.body()?.let { navbarPermissionsModel ->
                        CoroutineScope(Dispatchers.IO).launch {
                            permissionsDao.upsert(
                                PermissionsData(
                                    1,
                                    Gson().toJson(navbarPermissionsModel)
                                )
                            )
                        }
                    }

                    // As in fetchAllPermissions, a null body still posts this notice with null and
                    // skips the write.
                    EventBus.getDefault()
                        .post(NoticeEvent("nav_bar_permissions_received_success", response?.body()))
                }

                override fun handleFailure(
                    call: Call<NavigationTabsPermissionsModel>?,
                    throwable: Throwable?
                ) {
                    // The payload is the throwable, which the signature allows to be null.
                    EventBus.getDefault()
                        .post(NoticeEvent("nav_bar_permissions_received_failure", throwable))
                }
            })
    }
}
