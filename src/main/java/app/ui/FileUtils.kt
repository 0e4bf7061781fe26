/*
 * Creates cache files for camera captures and crop results, and cuts a file name out of a URL. The
 * query is dropped and what follows the last slash is kept, so "docs/report.pdf?v=2" gives
 * "report.pdf" and null gives an empty name.
 */
package app.ui

import android.content.Context
import android.net.Uri
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Files the app writes: camera photos and cropped images in the app's cache, names from URLs.
 */
object FileUtils {

    /**
     * Locale.US keeps the digits ASCII. The stamp changes once a second, so two createOutputUri
     * calls in the same second name the same file.
     */
    private fun timeStamp(): String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())

    /** An empty JPEG file in the cache for the camera to write into, or null when it cannot be made. */
    @JvmStatic
    fun createImageFile(context: Context): File? =
        try {
            File.createTempFile("IMG_${timeStamp()}_", ".jpg", context.cacheDir)
        } catch (e: java.io.IOException) {
            null
        }

    /** Where the cropper writes its result. */
    @JvmStatic
    fun createOutputUri(context: Context): Uri = Uri.fromFile(File(context.cacheDir, "CROP_${timeStamp()}.jpg"))

    @JvmStatic
    fun createCropOutputUri(context: Context): Uri = createOutputUri(context)

    /** The last path segment of the URL, without a query. */
    @JvmStatic
    fun getFileName(url: String?): String = (url ?: "").substringBefore('?').substringAfterLast('/')
}
