/*
 * Exposes the Main, IO and Default coroutine dispatchers through one object, so callers get them
 * here rather than from Dispatchers directly.
 */
package app.coroutines

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.CoroutineDispatcher

object AppDispatchers {
    fun getMainDispatcher(): MainCoroutineDispatcher = Dispatchers.Main

    fun getIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    fun getDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default
}
