/*
 * Gathers a document's files as shareable URIs and opens a share chooser once every file is
 * resolved. show sets a pending count, passes local URIs straight on, and downloads remote files
 * into the picture cache, turning each into a FileProvider URI. Every file, whether fetched or
 * failed, reaches onFileReady, which counts down and shares when the count hits zero.
 */
package dialogs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import attachment.AttachmentUtils
import com.ixlevio.R
import com.ixlevio.documents.models.Document
import com.krishna.fileloader.FileLoader
import com.krishna.fileloader.listener.FileRequestListener
import com.krishna.fileloader.pojo.FileResponse
import com.krishna.fileloader.request.FileLoadRequest
import assetinput.ToastUtils
import java.io.File

/**
 * Shares a document's image files from the attachment viewer: a progress dialog stays up while
 * the remote files are fetched (as AttachmentAdapter fetches a remote PDF), then the share chooser
 * opens with all of them as content URIs.
 */
class AddCapacityDialog(
    private val activity: Activity,
    private val document: Document,
    private val fileUris: List<Uri>
) {
    private val progressDialog = IndeterminateProgressDialog(activity)
    private val sharedUris = ArrayList<Uri>()
    private var pending = 0

    fun show() {
        progressDialog.show()
        // Set before any file starts, because local files call onFileReady at once and would
        // otherwise bring the count to zero early.
        pending = fileUris.size
        // With no files nothing would call onFileReady, so the dialog is dismissed here.
        if (pending == 0) {
            progressDialog.dismiss()
            return
        }
        for (fileUri in fileUris) {
            if (!AttachmentUtils.isRemote(fileUri.toString())) {
                onFileReady(fileUri)
                continue
            }
            FileLoader.with(activity)
                .load(fileUri.toString())
                .fromDirectory(Environment.DIRECTORY_PICTURES, FileLoader.DIR_CACHE)
                .asFile(object : FileRequestListener<File> {
                    override fun onLoad(fileLoadRequest: FileLoadRequest, fileResponse: FileResponse<File>) {
                        onFileReady(FileProvider.getUriForFile(activity, "com.mtracker1.provider", fileResponse.body))
                    }

                    override fun onError(fileLoadRequest: FileLoadRequest, throwable: Throwable) {
                        ToastUtils.showToast(String.format(activity.getString(R.string.error_string), throwable.message))
                        // A failed download still counts down, without a URI, so the dialog closes
                        // once the rest finish.
                        onFileReady(null)
                    }
                })
        }
    }

    private fun onFileReady(uri: Uri?) {
        uri?.let { sharedUris.add(it) }
        pending -= 1
        if (pending > 0) return
        progressDialog.dismiss()
        if (sharedUris.isEmpty() || activity.isFinishing) return
        // One URI goes as ACTION_SEND and several as ACTION_SEND_MULTIPLE; for example, three
        // files with one failed download share two.
        val share = if (sharedUris.size == 1) {
            Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, sharedUris[0])
        } else {
            Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, sharedUris)
        }
        share.type = "image/*"
        document.name?.let { share.putExtra(Intent.EXTRA_SUBJECT, it) }
        // Lets the chosen app read the content URIs.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(share, "Share"))
    }
}
