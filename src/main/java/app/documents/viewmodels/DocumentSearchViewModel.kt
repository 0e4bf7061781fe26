/*
 * Hands a document search term straight to the injected repository and returns its LiveData result
 * unchanged.
 */
package app.documents.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.common.ResultHolder
import app.di.AppComponentHolder
import app.documents.DocumentsRepository
import com.ixlevio.documents.models.DocumentSearch
import javax.inject.Inject

class DocumentSearchViewModel : ViewModel() {
    @Inject
    lateinit var documentRepository: DocumentsRepository

    init {
        // Injection runs during construction, so the lateinit repository is set before any search
        // call.
        AppComponentHolder.getInstance().appComponent.inject(this)
    }

    fun searchDocuments(entity: String): LiveData<ResultHolder<List<DocumentSearch>>> {
        return documentRepository.fetchDocumentSearch(entity)
    }
}
