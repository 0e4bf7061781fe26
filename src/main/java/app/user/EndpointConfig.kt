package app.user

/**
 * Server endpoints; each getter may return null.
 */
interface EndpointConfig {

    fun getClusterUrl(): String?
    fun getVahaanWebUrl(): String?
    fun getWebSocketUrl(): String?

}
