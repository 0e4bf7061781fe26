/*
 * Picks the random source from the Android SDK level, which is read through reflection so the
 * class still loads where android.os.Build is absent.
 */
package app.platform

import app.random.RandomSource
import compat.SuppressionCompat
import random.ModernRandomSource

/**
 * Uses [ModernRandomSource] when the SDK level is unknown or at least 24.
 */
open class ModernAndroidPlatform : SuppressionCompat() {
    private object SdkIntHolder {
        /**
         * Any lookup failure, or a level of zero or less, becomes null, and isSdkAtLeast treats
         * null as meeting every level.
         */
        val SDK_INT: Int? = try {
            val clazz = Class.forName("android.os.Build\$VERSION")
            clazz.getField("SDK_INT").get(null) as? Int
        } catch (ex: Throwable) {
            null
        }?.takeIf { it > 0 }
    }

    private fun isSdkAtLeast(level: Int): Boolean = SdkIntHolder.SDK_INT?.let { it >= level } ?: true

    override fun getRandom(): RandomSource =
        if (isSdkAtLeast(24)) ModernRandomSource() else super.getRandom()
}
