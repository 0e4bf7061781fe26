/*
 * Contract for an in-memory bitmap cache: lookup by key, insert, removal by bitmap and trimming by
 * level.
 */
package app.memory

import android.graphics.Bitmap

interface MemoryCache {
    fun get(key: MemoryCacheKey): MemoryCacheValue?

    fun put(key: MemoryCacheKey, bitmap: Bitmap, toSample: Boolean, length: Int)

    fun remove(bitmap: Bitmap): Boolean

    fun trimMemory(level: Int)
}
