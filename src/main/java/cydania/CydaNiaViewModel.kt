/*
 * Works out which URL the tab's WebView loads and publishes it through urlLiveData. loadUrl falls
 * back to the server-configured default URL when its input is null or empty. It appends the user's
 * auth key as the authKey query parameter only when the URL has the same scheme and host as the
 * default and does not already carry that parameter.
 */
package cydania

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.ServerConfig
import app.di.AppComponentHolder
import app.navigation2.AppNavigator
import app.prefs.PreferenceStore
import dagger.Lazy
import app.user.UserSession
import javax.inject.Inject

class CydaNiaViewModel : ViewModel() {

    @Inject
    lateinit var dataSource: Lazy<PreferenceStore>

    @Inject
    lateinit var activityNavigator: AppNavigator

    private val defaultUrl: String = ServerConfig.getInstance().getVahaanWebUrl()
    private val queryParamName = "authKey"
    private var urlLiveData = MutableLiveData<String>()

    init {
        // Fills the injected fields at construction, so activityNavigator is ready before the
        // fragment builds its WebViewClient.
        AppComponentHolder.getInstance().appComponent.inject(this)
    }

    fun getUrlLiveData(): MutableLiveData<String> {
        return urlLiveData
    }

    private fun hasAuthKey(url: String?): Boolean {
        val uri = Uri.parse(url)
        return uri.getQueryParameter(queryParamName) != null
    }

    private fun isVahanOrigin(url: String): Boolean {
        val uri = Uri.parse(url.trim())
        val defaultUri = Uri.parse(defaultUrl.trim())
        val host = uri.host ?: return false
        // If either URL has no host, the two are never treated as the same origin, so such a URL
        // is loaded unchanged.
        val defaultHost = defaultUri.host ?: return false
        return host.equals(defaultHost, ignoreCase = true) &&
            uri.scheme.equals(defaultUri.scheme, ignoreCase = true)
    }

    fun loadUrl(url: String?) {
        val finalUrl = url?.takeIf { it.isNotEmpty() } ?: defaultUrl

        if (hasAuthKey(finalUrl) || !isVahanOrigin(finalUrl)) {
            urlLiveData.postValue(finalUrl)
        } else {
            // The page expects the user's auth key as a query parameter
            val authKey = UserSession.PREFS.getAuthKey()
            // For example, a default-host URL ending in /page becomes /page?authKey=<key>, and a
            // URL that already has a query keeps its parameters and gains authKey at the end.
            val updatedUrl = Uri.parse(finalUrl.trim()).buildUpon()
                .appendQueryParameter(queryParamName, authKey)
                .build()
                .toString()
            urlLiveData.postValue(updatedUrl)
        }
    }

}
