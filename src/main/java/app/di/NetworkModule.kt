/*
 * Supplies the networking part of the app graph: one OkHttpClient with a session interceptor, one
 * Retrofit built on it, and the two API interfaces that Retrofit creates. Those four are
 * singletons, so every injection site shares one client and one base URL for the life of the
 * graph. The coroutine scope and the update checker are unscoped and are rebuilt on each injection
 * from the shared services.
 */
package app.di

import android.content.Context
import api.ApiService
import api.CommonApi
import app.common.ServerConfig
import app.injection.coroutines.CoroutineScopeProvider
import app.injection.coroutines.LandingHttpApiService
import app.net.interceptor.SessionAuthInterceptor
import app.update.UpdateChecker
import app.update.UpdateCheckerFactory
import app.user.UserSession
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The HTTP client and the Retrofit services. The base URL is read from ServerConfig when the
 * graph is built; ServerConfig rebuilds the graph after the endpoint changes.
 */
@Module
class NetworkModule {

    @Provides
    @Singleton
    fun provideOkHttpClient(context: Context): OkHttpClient {
        // The same placeholder the download requests send stands for the haul secrets.
        return OkHttpClient.Builder()
            .addInterceptor(
                SessionAuthInterceptor(
                    context, null, false, 0L,
                    "HAUL_SECRET_PLACEHOLDER", "HAUL_SECRET_PLACEHOLDER", UserSession
                )
            )
            .build()
    }

    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient, gson: Gson): Retrofit {
        // baseUrl parses the endpoint at this point, so a malformed value fails when the graph
        // first asks for Retrofit; Retrofit also rejects a base URL whose path does not end in a
        // slash.
        return Retrofit.Builder()
            .baseUrl(ServerConfig.getInstance().getServerEndpoint())
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            // answers on the main thread, as Retrofit's Android platform gives them
            .callbackExecutor { android.os.Handler(android.os.Looper.getMainLooper()).post(it) }
            .build()
    }

    /**
     * Both services come from the same Retrofit, so they share the client, the Gson converter and
     * the main-thread callbacks.
     */
    @Provides
    @Singleton
    fun provideApiService(retrofit: Retrofit): ApiService = retrofit.create(ApiService::class.java)

    @Provides
    @Singleton
    fun provideCommonApi(retrofit: Retrofit): CommonApi = retrofit.create(CommonApi::class.java)

    /**
     * Unscoped, so each injection gets a new LandingHttpApiService around the shared ApiService
     * and the given dispatcher.
     */
    @Provides
    fun provideScope(repository: ApiService, dispatcher: CoroutineDispatcher): LandingHttpApiService =
        CoroutineScopeProvider.provideScope(repository, dispatcher)

    /**
     * The Providers only hand back values Dagger has already resolved, and get() is called at
     * once, so each injection yields a fresh UpdateChecker over the same services and UserSession.
     */
    @Provides
    fun provideUpdateChecker(commonApi: CommonApi, apiService: ApiService): UpdateChecker =
        UpdateCheckerFactory.create(
            Provider { commonApi }, Provider { apiService }, Provider { UserSession }
        ).get()
}
