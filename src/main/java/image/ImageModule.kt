/*
 * Returns the given OkHttpClient as the WebSocket.Factory, which OkHttpClient implements, so one
 * client serves both roles.
 */
package image

import android.content.Context
import okhttp3.WebSocket
import okhttp3.OkHttpClient

object ImageModule {

    fun initImageLoader(applicationContext: Context) {
    }

    fun configureLogging(level: OkHttpClient.Builder) {
    }

    fun provideClientFactory(httpClient: OkHttpClient): WebSocket.Factory {
        return httpClient
    }
}
