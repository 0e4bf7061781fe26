/*
 * Tells DiffUtil two documents are the same item only when they are the same object, and unchanged
 * when equals reports them equal.
 */
package app.documents2

import androidx.recyclerview.widget.DiffUtil
import com.ixlevio.documents.models.Document

class DocumentDiffCallback: DiffUtil.ItemCallback<Document>() {
    override fun areItemsTheSame(oldDocument: Document, newDocument: Document): Boolean {
        return oldDocument === newDocument
    }

    override fun areContentsTheSame(oldDocument: Document, newDocument: Document): Boolean {
        return oldDocument == newDocument
    }
}
