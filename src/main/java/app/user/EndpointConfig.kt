package app.user

/**
 * Exposes three endpoint addresses, clusterUrl, vahaanWebUrl and webSocketUrl, each of which may
 * be null.
 */
interface EndpointConfig {

    val clusterUrl: String?
    val vahaanWebUrl: String?
    val webSocketUrl: String?

}
