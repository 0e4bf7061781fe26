/*
 * Opens a WebSocket that sends the auth token in the URL and an Origin header, subscribes to one
 * vehicle once the socket opens, and relays each text frame into a shared flow. subscribeToVehicle
 * stores the vehicle id before connecting, because onOpen builds the subscribe message from it.
 * The listener's onClosing calls close, which cancels the latest emit job and clears the socket.
 */
package app.vehicle2

import app.common.ServerConfig
import app.extensions.getString
import app.ui.Logger
import app.user.UserSession
import com.ixlevio.R
import image.ImageModule
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.json.JSONObject

class VehicleLiveTrackSocket {

    private val origin = "Origin"
    private val originHost = ServerConfig.getInstance().getHostUrl()
    private var webSocket: WebSocket? = null
    private var sessionJob: Job? = null
    private var vehicleId: String? = null
    /**
     * Built once at construction, so the token and URLs are read then and reused for every
     * subscribe call.
     */
    private val request: Request = Request.Builder().url(
        String.format(
            getString(R.string.web_socket_auth_format),
            ServerConfig.getInstance().getWebSocketUrl(),
            UserSession.PREFS.authToken
        )
    ).addHeader(origin, originHost).build()

    private val normalClosureCode = 1000
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * With no replay or buffer, frames emitted while nothing collects are dropped.
     */
    private val incomingMessages = MutableSharedFlow<String>()

    fun cancelJobs() {
        sessionJob?.cancel()
        webSocket?.cancel()
    }

    /**
     * Exceptions from cancelling or closing are ignored, and webSocket is cleared in every case.
     */
    fun close() {
        try {
            cancelJobs()
            webSocket?.close(normalClosureCode, null)
        } catch (e: Exception) {
        }
        webSocket = null
    }

    private val socketListener = object : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            Logger.log("Receiving : $text")
            // Each frame launches its own coroutine, and sessionJob keeps only the most recent
            // one, so cancelJobs stops only that emit.
            sessionJob = scope.launch {
                incomingMessages.emit(text)
            }
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            Logger.log("Receiving bytes : ${bytes.hex()}")
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            close()
            Logger.log("Closing : $code / $reason")
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            Logger.log("Error : " + t.message)
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            // The subscription is sent only after the server accepts the connection.
            webSocket.send(buildSubscribeMessage())
        }
    }

    private fun createClient() = OkHttpClient
        .Builder()
        .readTimeout(30, TimeUnit.SECONDS)
        .connectTimeout(30, TimeUnit.SECONDS)
        .build()

    private fun buildSubscribeMessage(): String {
        val strVal = JSONObject()
        strVal.put("command", "subscribe")
        // The identifier is a JSON string nested inside the outer object, for example
        // {"command":"subscribe","identifier":"{\"channel\":\"VehicleUpdatesChannel\",\"vehicle_id\":\"42\"}"}.
        // If vehicleId is null, org.json removes the vehicle_id key.
        strVal.put("identifier", JSONObject().run {
            this.put("channel", "VehicleUpdatesChannel")
            this.put("vehicle_id", vehicleId)
        }.toString())
        return strVal.toString()
    }

    /**
     * Every call returns the same flow instance, so earlier collectors also receive the new
     * vehicle's frames.
     */
    fun subscribeToVehicle(vehId: String): SharedFlow<String> {
        vehicleId = vehId
        val client = createClient()
        webSocket = ImageModule.provideClientFactory(client).newWebSocket(request, socketListener)
        client.dispatcher.executorService.shutdown()
        return incomingMessages
    }
}
