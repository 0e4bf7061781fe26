/*
 * Keeps the server endpoint, web URL and websocket URL in PreferenceStore, falling back to
 * built-in defaults, and exposes them through one lazily created shared instance. Changing the
 * endpoint marks the cluster as updated and clears AppUpdateService's instance. Rebuilding the
 * app's dependency component is a separate step, done through reloadComponents or reinitialize.
 * getHostUrl reduces the stored endpoint to its scheme and authority.
 */
package app.common

import android.net.Uri
import app.di.AppComponentHolder
import app.extensions.getString
import app.prefs.PreferenceStore
import app.user.UserSession
import app.update2.AppUpdateService
import com.ixlevio.R
import javax.inject.Inject

class ServerConfig {

    @Inject
    lateinit var sharedPref: dagger.Lazy<PreferenceStore>

    @Inject
    lateinit var userUtil: UserSession

    init {
        AppComponentHolder.getInstance().provideComponent().inject(this)
    }

    companion object {
        private var instance: ServerConfig? = null

        /**
         * The first call builds the instance under the class lock, and later calls return that
         * instance. The constructor injects itself, so AppComponentHolder's component must already
         * be available.
         */
        fun getInstance(): ServerConfig {
            return instance ?: synchronized(ServerConfig::class.java) {
                instance ?: ServerConfig().also { instance = it }
            }
        }
    }

    fun getServerEndpoint(): String {
        val path = sharedPref.get().getString("base_server_endpoint", "https://server.fleetapp.example/api/")
        return path ?: "https://server.fleetapp.example/api/"
    }

    fun setServerEndpoint(endpoint: String?) {
        // While a user is logged in, a null or empty endpoint is ignored. When logged out, null is
        // written through, as resetServerIfNeeded does.
        if (userUtil.isLoggedIn() && endpoint.isNullOrEmpty()) return
        val prefStore = sharedPref.get()
        prefStore.putString("base_server_endpoint", endpoint)
        val isClusterUpdated = prefStore.getBoolean("is_cluster_updated", false)
        if (!isClusterUpdated) {
            prefStore.putBoolean("is_cluster_updated", true)
        }
        clearCache()
    }

    private fun clearCache() {
        AppUpdateService.clearInstance()
    }

    fun reinitialize(reInitializeComponentListener: SessionListener) {
        reloadComponents()
        reInitializeComponentListener.onSessionRefresh()
    }

    fun setVahaanWebUrl(vahaanWebUrl : String) {
        sharedPref.get().putString("base_vahaanweb_url", vahaanWebUrl)
    }

    fun setWebSocketUrl(webSocketUrl : String) {
        sharedPref.get().putString("base_websocket_url", webSocketUrl)
    }

    fun getVahaanWebUrl(): String {
        val urlPath = sharedPref.get().getString("base_vahaanweb_url", "https://web.fleetapp.example/embed")
        return urlPath ?: "https://web.fleetapp.example/embed"
    }

    fun getWebSocketUrl(): String {
        val urlPath = sharedPref.get().getString("base_websocket_url", "wss://socket.fleetapp.example:3334/cable")
        return urlPath ?: "wss://socket.fleetapp.example:3334/cable"
    }

    /**
     * For an endpoint with scheme https, host h and port 8443, the format receives "https" and
     * "h:8443". An endpoint without a scheme puts the text "null" there.
     */
    fun getHostUrl() = Uri.parse(getServerEndpoint()).run {
        // the authority keeps an endpoint's port, which host alone would drop
        String.format(getString(R.string.str_url_format), "$scheme", "$authority")
    }

    fun resetServerIfNeeded() {
        if (!userUtil.isLoggedIn()) {
            setServerEndpoint(null)
            reloadComponents()
        }
    }

    fun reloadComponents() {
        AppComponentHolder.getInstance().rebuildComponent()
    }
}
