/*
 * Base view model that forwards document searches to the repository a subclass supplies. It passes
 * the entity name and request on unchanged and returns the repository's LiveData result.
 */
package app.documents

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.common.ResultHolder
import com.ixlevio.documents.models.AddEntityRequestModel
import com.ixlevio.documents.models.DocumentSearch

abstract class DocumentSearchViewModel<T : AddEntityRequestModel> : ViewModel() {

    fun searchDocuments(entity: String, addEntityRequest: T): LiveData<ResultHolder<DocumentSearch>> =
        getRepository().addEntity(entity, addEntityRequest)

    abstract fun getRepository(): DocumentsRepository
}
