/*
 * Provides image helpers built on Glide, the content resolver and Base64: loading bitmaps by URL
 * or Uri, trimming URLs, preloading, and encoding bitmaps in the background. URLs are trimmed and
 * wrapped in StrippedUrl before Glide sees them.
 */
package image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import app.callbacks.ResultCallback
import com.bumptech.glide.Glide
import com.ixlevio.common.application.LocoApplication
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.common.StrippedUrl

object ImageUtils {

    fun convertBitmapsToBase64List(
        bitmapList: List<Bitmap>,
        parameterCallback: ResultCallback<List<String?>>
    ): Job {

        // Compression runs on the default dispatcher; the callback fires on the main dispatcher
        // once the whole list is done.
        return CoroutineScope(Dispatchers.Main).launch {
            // Output order matches input order. Each bitmap is JPEG-compressed at quality 16 into
            // its own stream, then prefixed and encoded. The Job is returned so the caller can
            // cancel it.
            val base64Images = withContext(Dispatchers.Default) { bitmapList.map {
                val stream = ByteArrayOutputStream()
                it.compress(Bitmap.CompressFormat.JPEG, 16, stream)
                "data:image/png;base64," + Base64.encodeToString(stream.toByteArray(), 0)
            } }
            parameterCallback.onResponse(base64Images)
        }
    }

    suspend fun getBitmap(urlString: String): Bitmap? = withContext(Dispatchers.IO) {
        try {
            // Blocks the IO thread for up to 15 seconds. A timeout or any other failure is printed
            // and yields null.
            Glide.with(LocoApplication.getInstance()).asBitmap().load(StrippedUrl(urlString.trim())).submit().get(15, TimeUnit.SECONDS)
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    fun loadBitmapFromUri(context: Context, imageUri: Uri?): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val contentResolver = context.contentResolver
            // Only FileNotFoundException is caught. A null imageUri fails the !! check and throws,
            // and an undecodable stream gives null.
            bitmap = BitmapFactory.decodeStream(contentResolver.openInputStream(imageUri!!))
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        return bitmap
    }

    fun trimIfRequired(urlString: String?, shouldTrim: Boolean?): String? {
        var finalString = urlString
        // Trims only when shouldTrim is true; false or null returns the input as is, and a null
        // URL stays null.
        if (shouldTrim == true) {
            finalString = urlString?.let { StrippedUrl(it.trim()).toString() }
        }
        return finalString
    }

    fun preloadImage(url: String) {
        Glide.with(LocoApplication.getInstance()).load(StrippedUrl(url.trim())).preload()
    }
}
