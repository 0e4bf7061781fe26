/*
 * Injects DocumentsRepository when the helper is built. upload turns each Uri into a multipart
 * part through AttachmentPartFactory, then passes the parts to uploadDocument together with an
 * empty fourth list.
 */
package upload

import android.content.Context
import android.net.Uri
import app.di.AppComponentHolder
import app.documents.DocumentsRepository
import app.ui.AttachmentPartFactory
import com.ixlevio.documents.models.Document
import javax.inject.Inject
import okhttp3.MultipartBody

/**
 * Uploads [uris] as the files of a new document of [document]'s entity (entity "others" when the
 * document names none), one "attachments[]" part per file, as the document screens upload theirs.
 * The result is not awaited.
 */
class DocumentUploadHelper(
    context: Context,
    private val document: Document,
    private val uris: List<Uri>,
) {
    @Inject
    lateinit var documentsRepository: DocumentsRepository

    init {
        AppComponentHolder.getInstance().appComponent.inject(this)
    }

    fun upload() {
        val attachmentParts = ArrayList<MultipartBody.Part>()
        // A Uri for which createPart returns null is skipped, so three uris with one such failure
        // send two parts.
        uris.forEach { uri -> AttachmentPartFactory.createPart("attachments[]", uri)?.let { attachmentParts.add(it) } }
        // With no parts at all, nothing is sent.
        if (attachmentParts.isEmpty()) return
        // A null entityId is sent as an empty string.
        documentsRepository.uploadDocument(
            document.entityType ?: "others",
            document.entityId?.toString() ?: "",
            attachmentParts,
            ArrayList()
        )
    }
}
