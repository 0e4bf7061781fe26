// Stand-in for the fleet backend's live-position socket (an ActionCable/anycable server, which cannot be had
// here): a WebSocket server on loopback, started with FleetBackend, that speaks the ActionCable frames the app's
// VehicleLiveTrackSocket sends and reads (welcome, subscribe to VehicleUpdatesChannel with a vehicle_id list,
// confirm_subscription, then {"message": {"action": "current_coordinate", "payload": {...}}} per vehicle).
// Positions come from the backend's state; move() changes a vehicle's position there and pushes it.
package stubs.backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class LiveSocket(private val backend: FleetBackend) :
    WebSocketServer(InetSocketAddress(InetAddress.getLoopbackAddress(), 0)) {

    /** connection -> (identifier as sent, the vehicle ids or unique ids it asked for) */
    private val subscriptions = ConcurrentHashMap<WebSocket, MutableList<Pair<String, Set<String>>>>()
    private val started = CountDownLatch(1)

    init {
        isReuseAddr = true
        connectionLostTimeout = 0
    }

    /** The socket's URL (ws://127.0.0.1:port/cable), as the login hands it to the app in anycable_url. */
    val url: String get() = "ws://127.0.0.1:$port/cable"

    fun begin(): LiveSocket = apply { start(); started.await(10, TimeUnit.SECONDS) }

    override fun onStart() = started.countDown()

    override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
        // An ActionCable server follows the welcome with a ping frame every three seconds; this
        // stub sends none.
        conn.send("""{"type":"welcome"}""")
    }

    override fun onMessage(conn: WebSocket, message: String) {
        val frame = runCatching { JsonParser.parseString(message).asJsonObject }.getOrNull() ?: return
        // Only subscribe is answered here: unsubscribe and message commands are dropped, whereas
        // ActionCable removes the subscription or hands the message to the channel. Nor is the
        // identifier's channel ever read, where ActionCable confirms a subscription only when the
        // named channel class exists.
        if (frame["command"]?.asString != "subscribe") return
        val identifier = frame["identifier"]?.asString ?: return
        val ids = runCatching { JsonParser.parseString(identifier).asJsonObject["vehicle_id"]?.asString }.getOrNull()
            ?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }?.toSet() ?: emptySet()
        subscriptions.getOrPut(conn) { ArrayList() }.add(identifier to ids)
        conn.send(JsonObject().apply { addProperty("identifier", identifier); addProperty("type", "confirm_subscription") }.toString())
        // the current position of each vehicle asked for, from the state
        synchronized(backend) { vehicles(ids) }.forEach { conn.send(frame(identifier, it)) }
    }

    override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {
        subscriptions.remove(conn)
    }

    override fun onError(conn: WebSocket?, ex: Exception) {}

    /** Moves vehicle [vehicleId] to ([lat], [lng]) in the state and pushes the new position to its subscribers. */
    fun move(vehicleId: Long, lat: Double, lng: Double, speed: Double? = null) {
        val vehicle = synchronized(backend) {
            val vehicle = backend.items("vehicles").map { it.asJsonObject }.first { it["id"].asLong == vehicleId }
            val location = vehicle.getAsJsonObject("location") ?: JsonObject().also { vehicle.add("location", it) }
            location.addProperty("lat", lat.toString())
            location.addProperty("long", lng.toString())
            location.addProperty("received_ts", System.currentTimeMillis())
            if (speed != null) {
                val withUnit = location.getAsJsonObject("speed_with_unit") ?: JsonObject().also { location.add("speed_with_unit", it) }
                withUnit.addProperty("value", speed)
            }
            vehicle
        }
        push(vehicle)
    }

    /** Sends [vehicle]'s position from the state to every connection subscribed to it. */
    fun push(vehicle: JsonObject) {
        subscriptions.forEach { (conn, subs) ->
            subs.filter { (_, ids) -> matches(vehicle, ids) }.forEach { (identifier, _) -> if (conn.isOpen) conn.send(frame(identifier, vehicle)) }
        }
    }

    /** How many subscriptions are open for [vehicleId] (a test waits for the app's subscription). */
    fun subscribers(vehicleId: Long): Int = synchronized(backend) {
        val vehicle = backend.items("vehicles").map { it.asJsonObject }.firstOrNull { it["id"].asLong == vehicleId } ?: return 0
        subscriptions.values.sumOf { subs -> subs.count { (_, ids) -> matches(vehicle, ids) } }
    }

    private fun vehicles(ids: Set<String>) = backend.items("vehicles").map { it.asJsonObject }.filter { matches(it, ids) }

    private fun matches(vehicle: JsonObject, ids: Set<String>) =
        vehicle["id"].asString in ids || vehicle["unique_id"]?.asString in ids

    private fun frame(identifier: String, vehicle: JsonObject): String {
        val location = vehicle.getAsJsonObject("location")
        val payload = JsonObject().apply {
            add("vid", vehicle["id"])
            addProperty("latitude", location["lat"].asString.toDouble())
            addProperty("longitude", location["long"].asString.toDouble())
            location["orientation"]?.let { addProperty("orientation", it.asString.toFloat()) }
            location.getAsJsonObject("speed_with_unit")?.let { addProperty("speed", it["value"].asDouble) }
            addProperty("timestamp", location["received_ts"]?.asLong ?: System.currentTimeMillis())
            vehicle.getAsJsonObject("vehicle_movement_status")?.let { addProperty("motion_status_enum", it["movement_status"].asInt) }
        }
        return JsonObject().apply {
            addProperty("identifier", identifier)
            add("message", JsonObject().apply { addProperty("action", "current_coordinate"); add("payload", payload) })
        }.toString()
    }
}
