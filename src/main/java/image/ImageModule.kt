package image

import android.content.Context
import http.Connection
import http.HttpClient

/**
 * Image loading setup hooks; the first two do nothing.
 */
object ImageModule {

    fun initImageLoader(applicationContext: Context) {
    }

    fun configureLogging(level: HttpClient.Builder) {
    }

    /**
     * The given client is returned as the factory itself.
     */
    fun provideClientFactory(httpClient: HttpClient): Connection.Factory {
        return httpClient
    }
}
