package compat

import platform.PlatformSupport

/**
 * Uses `Throwable.addSuppressed` when the platform supports it.
 */
open class SuppressionCompat : PlatformSupport() {

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // addSuppressed is only used from SDK 19; if the SDK level is unknown, the platform call
        // is still attempted.
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }
}

/**
 * Cache current Android SDK version for later use.  If the version could not
 * be determined null is returned and subsequent [isSdkAtLeast] queries return true.
 */
private object SdkVersion {
    /**
     * Read through reflection so this also runs where Android classes are absent; any failure or
     * non-positive value yields null.
     */
    val sdkInt: Int? = try {
        val buildClass = Class.forName("android.os.Build\$VERSION")
        val sdkIntVal = buildClass.getField("SDK_INT").get(null)
        sdkIntVal as? Int
    } catch(ignored: Throwable) {
        null
    }?.takeIf { it > 0 } // keep only a positive value
}

/**
 * An unknown SDK counts as new enough for every minimum.
 */
private fun isSdkAtLeast(minSdk: Int): Boolean = SdkVersion.sdkInt?.let { it >= minSdk } ?: true
