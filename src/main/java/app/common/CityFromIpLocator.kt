/*
 * Looks up a region for the device by sending a GET to a JSON path on the configured server host,
 * then hands the parsed region string, or null, to a ResultCallback. fetchUserCity enqueues the
 * request asynchronously through Firebase Performance's OkHttp wrapper. CityCallback turns a
 * network failure, an unparsable body and a missing region all into null.
 */
package app.common

import app.callbacks.ResultCallback
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.ixlevio.common.model.CityFromIpModel
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class CityFromIpLocator {

    // The fixed lookup host goes through the server setting: the same path on the configured host.
    private val url: String = ServerConfig.getInstance().getHostUrl() + "/json"

    fun fetchUserCity(onUserCityResponse: ResultCallback<String>) {
        FirebasePerfOkHttpClient.enqueue(
            OkHttpClient.Builder().build().newCall(
                Request.Builder().get().url(url).build()
            ), CityCallback(onUserCityResponse)
        )
    }

    class CityCallback(val onUserCityResponse: ResultCallback<String>) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            onUserCityResponse.onResponse(null)
        }

        /**
         * OkHttp calls this for any HTTP status, so an error body is parsed too. A null body makes
         * Gson return null, so the callback gets null.
         */
        override fun onResponse(call: Call, response: Response) {
            try {
                val model = Gson().fromJson(response.body?.string(), CityFromIpModel::class.java)
                onUserCityResponse.onResponse(model?.region)
            }catch (e: Exception){
                onUserCityResponse.onResponse(null)
            }
        }
    }
}
