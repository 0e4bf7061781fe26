/*
 * Turns a file: or content: Uri into an OkHttp form-data part. The whole file is read into memory
 * as a byte array and tagged with a MIME type taken from the file extension or from the content
 * resolver. Every failure, from a missing file to a resolver exception, comes back as null.
 * createMessage picks the text shown when a request fails.
 */
package app.ui

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Builds the multipart parts of file uploads from local files or content uris.
 */
object AttachmentPartFactory {

    /**
     * The file behind [uri] as a form-data part named [name]; null when the file cannot be read.
     */
    @JvmStatic
    fun createPart(name: String, uri: Uri): MultipartBody.Part? {
        val context = LocoApplication.getInstance()
        val resolver = context.contentResolver
        return try {
            // A Uri with no scheme is treated like file:, and its path is opened directly.
            if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) {
                val file = File(uri.path ?: return null)
                if (!file.exists()) return null
                // Lowercasing matters because the MIME map is keyed by lowercase extensions, so
                // "PHOTO.JPG" still gives image/jpeg; an unknown extension leaves the part without
                // a content type.
                val mimeType = MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(file.extension.lowercase())
                MultipartBody.Part.createFormData(
                    name, file.name, file.readBytes().toRequestBody(mimeType?.toMediaTypeOrNull())
                )
            } else {
                val bytes = resolver.openInputStream(uri)?.use { it.readBytes() } ?: return null
                MultipartBody.Part.createFormData(
                    name, displayName(resolver, uri), bytes.toRequestBody(resolver.getType(uri)?.toMediaTypeOrNull())
                )
            }
        } catch (e: Exception) {
            // Catches everything, including permission and I/O errors, so callers only ever see
            // null.
            null
        }
    }

    /** The message shown for a failed request: [message], or the generic error when there is none. */
    @JvmStatic
    fun createMessage(message: String?): String {
        // A message made only of whitespace also gets the generic text.
        return if (message.isNullOrBlank()) {
            LocoApplication.getInstance().getString(R.string.some_err_occ)
        } else {
            message
        }
    }

    private fun displayName(resolver: ContentResolver, uri: Uri): String {
        resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                // A row with a null name falls through to the Uri's last path segment, and then to
                // "attachment".
                cursor.getString(0)?.let { return it }
            }
        }
        return uri.lastPathSegment ?: "attachment"
    }
}
