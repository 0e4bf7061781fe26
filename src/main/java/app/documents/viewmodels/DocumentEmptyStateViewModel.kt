/*
 * Serves the documents empty-state screen by delegating to an injected DocumentsRepository, the
 * DocumentDataManager singleton and ActionableTabsProvider. reloadDocuments and
 * clearCachedDocuments return nothing; the only data handed back are the tab list and the
 * repository's empty-state SharedFlow.
 */
package app.documents.viewmodels

import androidx.lifecycle.ViewModel
import com.ixlevio.common.model.ActionableTab
import com.ixlevio.documents.models.DocumentEmptyStateModel
import app.di.AppComponentHolder
import app.documents.DocumentDataManager
import app.documents.DocumentsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.SharedFlow
import app.network.Result
import tabs.ActionableTabsProvider

class DocumentEmptyStateViewModel : ViewModel() {
    @Inject
    lateinit var documentRepository: DocumentsRepository

    init {
        AppComponentHolder.getInstance().getAppComponent().inject(this)
    }

    suspend fun getActionableTabs(): List<ActionableTab> {
        return ActionableTabsProvider.getActionableTabs()
    }

    fun clearCachedDocuments() {
        // Only asks the manager to fetch the document count.
        DocumentDataManager.getInstance().fetchDocumentCount()
    }

    fun reloadDocuments() {
        documentRepository.fetchDocumentEmptyStateData()
    }

    fun getDocumentEmptyStates(): SharedFlow<Result<DocumentEmptyStateModel>> {
        return documentRepository.getEmptyState()
    }
}
