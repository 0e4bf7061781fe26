/*
 * Runs each link load in a new coroutine on the given dispatcher and emits its Result into a
 * shared flow that replays the latest one. fetchThirdPartyLinks skips the load once a success is
 * cached, while refresh always loads. Collectors therefore see the cached outcome first and then
 * every later one.
 */
package app.injection.coroutines

import api.ApiService
import app.network.Result
import com.ixlevio.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import landing.response.ThirdPartyLinkResponse

/**
 * Loads the third-party links shown in the landing menus and hands each outcome to the flow. The
 * last outcome is replayed to a collector that starts later.
 */
class LandingHttpApiService(
    private val httpApiService: ApiService,
    private val dispatcher: CoroutineDispatcher
) {

    private val thirdPartyLinkFlow = MutableSharedFlow<Result<ThirdPartyLinkResponse>>(replay = 1)

    fun getThirdPartyLinkFlow(): Flow<Result<ThirdPartyLinkResponse>> = thirdPartyLinkFlow

    /**
     * Loads the links unless a successful result is already held.
     */
    fun fetchThirdPartyLinks() {
        // With replay = 1 the cache holds only the latest outcome, so an earlier success followed
        // by a failure allows a new load. Two calls made before the first load finishes both start
        // a load.
        if (thirdPartyLinkFlow.replayCache.none { it is Result.Success }) {
            refresh()
        }
    }

    /**
     * Loads the links again whatever is held.
     */
    fun refresh() {
        CoroutineScope(dispatcher).launch {
            thirdPartyLinkFlow.emit(loadThirdPartyLinks())
        }
    }

    private suspend fun loadThirdPartyLinks(): Result<ThirdPartyLinkResponse> {
        return try {
            val response = httpApiService.getThirdPartyLinks()
            if (response.isSuccessful) {
                // An HTTP success with an empty body gives RandomFailure without a message. A
                // non-success code gives ServerFailure with the HTTP message, and a thrown
                // exception gives RandomFailure with the no-internet text.
                response.body()?.let { Result.Success(it) } ?: Result.RandomFailure()
            } else {
                Result.ServerFailure(response.message())
            }
        } catch (e: Exception) {
            Result.RandomFailure(R.string.no_internet)
        }
    }
}
