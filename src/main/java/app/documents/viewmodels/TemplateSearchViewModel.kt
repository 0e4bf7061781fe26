/*
 * Hands an entity name and id straight to the injected repository to fetch its templates,
 * returning the repository's LiveData result unchanged.
 */
package app.documents.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.common.ResultHolder
import app.di.AppComponentHolder
import app.documents.DocumentsRepository
import com.ixlevio.documents.models.Template
import javax.inject.Inject

class TemplateSearchViewModel : ViewModel() {
    @Inject
    lateinit var documentRepository: DocumentsRepository

    init {
        // Fills the lateinit repository during construction, before any search can run.
        AppComponentHolder.getInstance().appComponent.inject(this)
    }

    fun searchTemplates(entityName: String, entityId: String): LiveData<ResultHolder<List<Template>>> {
        return documentRepository.fetchTemplates(entityName, entityId)
    }
}
