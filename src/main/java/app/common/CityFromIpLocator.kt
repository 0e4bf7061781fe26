package app.common

import callback.ResultCallback
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.ixlevio.common.model.CityFromIpModel
import java.io.IOException
import xo.Call
import xo.Callback
import xo.OkHttpClient
import xo.Request
import xo.Response

class CityFromIpLocator {

    private val url: String = "http://ip-api.com/json"

    fun fetchUserCity(onUserCityResponse: ResultCallback<String>) {
        // Enqueued asynchronously, so the callback runs off the calling thread.
        FirebasePerfOkHttpClient.enqueue(
            OkHttpClient.Builder().build().newCall(
                Request.Builder().d().j(url).build()
            ), CityCallback(onUserCityResponse)
        )
    }

    class CityCallback(val onUserCityResponse: ResultCallback<String>) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            onUserCityResponse.onResponse(null)
        }

        override fun onResponse(call: Call, response: Response) {
            try {
                // Region is taken from the JSON reply; a missing body or region yields null.
                val model = Gson().fromJson(response.a()?.m(), CityFromIpModel::class.java)
                onUserCityResponse.onResponse(model?.region)
            }catch (e: Exception){
                onUserCityResponse.onResponse(null)
            }
        }
    }
}
