/*
 * Every availability check funnels into isNetworkAvailable, which reads the capabilities of the
 * active network. The context is optional and falls back to the application instance. isConnected,
 * isInternetAvailable and isNetworkAvailable always agree. getNetworkType and getNetworkProvider
 * read the transport and the operator name separately, and need a context.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication

/**
 * Connectivity of the active network, read from ConnectivityManager.
 */
object NetworkUtils {

    @JvmStatic
    @JvmOverloads
    fun isNetworkAvailable(context: Context? = null): Boolean {
        // A null context uses the application instance. @JvmOverloads also gives Java callers a
        // version with no arguments.
        val manager = (context ?: LocoApplication.getInstance())
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, reads as unavailable.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        // Only the internet capability is checked, not NET_CAPABILITY_VALIDATED. A Wi-Fi network
        // behind a sign-in page therefore counts as available.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @JvmStatic @JvmOverloads fun isConnected(context: Context? = null): Boolean = isNetworkAvailable(context)

    @JvmStatic @JvmOverloads fun isInternetAvailable(context: Context? = null): Boolean = isNetworkAvailable(context)

    /** Shows the no-internet bar over the view while the device is offline. */
    @JvmStatic
    fun checkConnectivity(view: View?) {
        view ?: return
        // A null view returns earlier, and an online device shows nothing.
        if (!isNetworkAvailable(view.context)) {
            Snackbar.make(view, R.string.no_internet, Snackbar.LENGTH_LONG).show()
        }
    }

    /** "wifi", "cellular", "ethernet" or "none". */
    @JvmStatic
    fun getNetworkType(context: Context): String {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "none"
        return when {
            // The first match wins, so a network reporting both Wi-Fi and cellular gives "wifi". A
            // connected network on another transport, such as a VPN or Bluetooth, gives "none".
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "none"
        }
    }

    /** The mobile operator's name, empty when there is none. */
    @JvmStatic
    fun getNetworkProvider(context: Context): String {
        // The safe cast turns a missing telephony service into an empty name.
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return telephony?.networkOperatorName ?: ""
    }
}
