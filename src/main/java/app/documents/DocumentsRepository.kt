/*
 * Wraps the document and entity endpoints of ApiService, turning each Retrofit call into one of
 * three result shapes. Most methods enqueue a call, create a fresh MutableLiveData holding one
 * ResultHolder, and post to it from a ServiceCallback. fetchTemplateDocuments and
 * fetchDocumentCount pass the body to a caller-supplied lambda instead, fetchDocumentList runs its
 * call synchronously, and the empty-state request emits into a shared flow. Several methods pick
 * between two endpoints by whether entityName equals "others", leaving entityId out of that
 * branch. fetchDocumentById and deleteDocument also update DocumentDataManager from the server
 * result.
 */
package app.documents

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ApiService
import app.common.ResultHolder
import app.network.Result
import app.ui.Logger
import com.ixlevio.documents.models.AddConsignerRequest
import com.ixlevio.documents.models.AddDriverRequest
import com.ixlevio.documents.models.AddEntityRequestModel
import com.ixlevio.documents.models.AddUserRequest
import com.ixlevio.documents.models.AddVehicleRequest
import com.ixlevio.documents.models.Document
import com.ixlevio.documents.models.DocumentCount
import com.ixlevio.documents.models.DocumentDetail
import com.ixlevio.documents.models.DocumentDetailsField
import com.ixlevio.documents.models.DocumentEmptyStateModel
import com.ixlevio.documents.models.DocumentSearch
import com.ixlevio.documents.models.Template
import com.ixlevio.documents.models.TemplateDocument
import com.ixlevio.network.http.ServiceCallback
import retrofit2.Call
import java.io.IOException
import java.util.ArrayList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import retrofit2.Response
import okhttp3.MultipartBody

/**
 * Keeps no cached data of its own; apart from the empty-state flow, each call works on its own
 * local LiveData and ResultHolder, so the results of two calls never mix.
 */
class DocumentsRepository(
    private val httpApiService: ApiService,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Built with no replay and no extra buffer, so a value emitted while no collector is
     * subscribed is dropped; a screen must start collecting getEmptyState() before
     * fetchDocumentEmptyStateData's response arrives in order to see it.
     */
    private val _emptyState =
        MutableSharedFlow<Result<DocumentEmptyStateModel>>()
    /**
     * Read-only view of the same flow, so only this class can emit into it.
     */
    private val emptyState: SharedFlow<Result<DocumentEmptyStateModel>> = _emptyState

    /**
     * Collectors receive either Success or one of the failure results emitted by
     * fetchDocumentEmptyStateData.
     */
    fun getEmptyState(): SharedFlow<Result<DocumentEmptyStateModel>> {
        return emptyState
    }

    /**
     * Returns the dispatcher passed to the constructor, which is also the one that empty-state
     * emissions are launched on.
     */
    fun getIoDispatcher(): CoroutineDispatcher {
        return this.ioDispatcher
    }

    fun fetchTemplates(
        entityName: String,
        entityId: String
    ): LiveData<ResultHolder<List<Template>>> {
        // A new LiveData and holder are created on every call, so the caller must observe the
        // instance returned here; a second call returns a different one.
        val documentTemplateLiveData = MutableLiveData<ResultHolder<List<Template>>>()
        val documentTemplateResultHolder = ResultHolder<List<Template>>()

        // The "others" entity is sent without an instance id, so its templates come from
        // getEntityTemplates with the name alone; any other name with, say, entityId "42" goes to
        // getDocumentTemplates(entityName, "42").
        val call = if (entityName == "others") {
            httpApiService.getEntityTemplates(entityName)
        } else {
            httpApiService.getDocumentTemplates(entityName, entityId)
        }

        // enqueue returns immediately, so the LiveData below is returned empty and is filled later
        // from this callback.
        call.enqueue(object : ServiceCallback<List<Template>>() {
            override fun handleFailure(call: Call<List<Template>>, throwable: Throwable) {
                documentTemplateResultHolder.setError(throwable)
                // postValue can be called from any thread and delivers the value on the main
                // thread; if several posts happen before delivery, only the last one reaches
                // observers.
                documentTemplateLiveData.postValue(documentTemplateResultHolder)
            }

            override fun handleSuccess(
                call: Call<List<Template>>,
                response: Response<List<Template>>?
            ) {
                val responseData: List<Template>? = response?.body()
                if (responseData != null) {
                    // The same holder carries either the value or the error, and it is posted once
                    // on each of the two paths.
                    documentTemplateResultHolder.setValue(responseData)
                    documentTemplateLiveData.postValue(documentTemplateResultHolder)
                }

            }

        })
        return documentTemplateLiveData
    }

    fun fetchTemplateDocuments(
        entityName: String?,
        entityId: String?,
        documentId: String?,
        page: Int,
        pageSize: Int,
        documentListResponseCallback: (List<TemplateDocument>?) -> Unit
    ) {

        // entityName is nullable here; a null name is not equal to "others", so it takes the
        // getTemplateDocuments branch. page and pageSize are forwarded unchanged to whichever
        // endpoint is chosen.
        val call = if (entityName == "others") {
            httpApiService.getDocumentsByType(entityName, documentId, page, pageSize)
        } else {
            httpApiService.getTemplateDocuments(entityName, entityId, documentId, page, pageSize)
        }


        call.enqueue(object : ServiceCallback<List<TemplateDocument>>() {
            override fun handleFailure(call: Call<List<TemplateDocument>>, t: Throwable) {
                // A failed call reaches the caller as null, so the lambda has to treat null as an
                // error signal rather than as an empty list.
                documentListResponseCallback.invoke(null)
            }

            override fun handleSuccess(
                call: Call<List<TemplateDocument>>,
                response: Response<List<TemplateDocument>>?
            ) {
                val documentsList = response?.body()
                if (documentsList != null) {
                    // The lambda runs on whatever thread the callback is delivered on; nothing
                    // here switches it to the main thread.
                    documentListResponseCallback.invoke(documentsList)
                }
            }
        })
    }

    //Remote Calls for the Empty State.
    fun fetchDocumentEmptyStateData() {
        httpApiService.getDocumentEmptyState().enqueue(object : ServiceCallback<DocumentEmptyStateModel>() {
            override fun handleFailure(call: Call<DocumentEmptyStateModel>, t: Throwable) {
                // emit is a suspend function and this callback is not, so a coroutine is launched
                // on the IO dispatcher to perform the emission.
                CoroutineScope(ioDispatcher).launch {
                    // t.message can be null, in which case ServerFailure receives null.
                    _emptyState.emit(Result.ServerFailure(t.message))
                }
            }

            // Unlike the other callbacks, the response parameter here is non-nullable, so body()
            // is called on it directly.
            override fun handleSuccess(
                call: Call<DocumentEmptyStateModel>,
                response: Response<DocumentEmptyStateModel>
            ) {
                CoroutineScope(ioDispatcher).launch {
                    response.body()?.let {
                        _emptyState.emit(Result.Success<DocumentEmptyStateModel>(it))
                    } ?: _emptyState.emit(Result.RandomFailure())    //If the body is missing, a random failure is emitted.
                }
            }

        })
    }

    //Documents List Call.
    fun fetchDocumentList(
        page: Int,
        pageSize: Int,
        documentResponseCallback: (List<Document>?) -> Unit
    ) {
        try {
            // execute() is Retrofit's blocking call: it runs the request on the calling thread and
            // returns only once the response arrives, so this method must not be called on the
            // Android main thread.
            val response = httpApiService.getDocuments(page, pageSize).execute()
            // A non-successful status passes null to the callback, the same signal that a network
            // error produces below.
            if (response.isSuccessful) {
                val responseData: List<Document>? = response.body()
                if (responseData != null) {
                    documentResponseCallback.invoke(responseData)
                }
            } else {
                documentResponseCallback.invoke(null)
            }
        } catch (ex: IOException) {
            documentResponseCallback.invoke(null)
            Logger.d(ex.message.toString())
        }
    }

    /**Entity Calls */

    /**Fetch Document Search */
    fun fetchDocumentSearch(entity: String): LiveData<ResultHolder<List<DocumentSearch>>> {
        // Follows the same per-call LiveData pattern as fetchTemplates but has no "others" branch,
        // so entity is sent exactly as given.
        val documentSearchLiveData = MutableLiveData<ResultHolder<List<DocumentSearch>>>()
        val documentSearchResultHolder = ResultHolder<List<DocumentSearch>>()

        httpApiService.getEntityDocumentSearch(entity).enqueue(object :
            ServiceCallback<List<DocumentSearch>>() {
            override fun handleFailure(call: Call<List<DocumentSearch>>, throwable: Throwable) {
                documentSearchResultHolder.setError(throwable)
                documentSearchLiveData.postValue(documentSearchResultHolder)
            }

            override fun handleSuccess(
                call: Call<List<DocumentSearch>>,
                response: Response<List<DocumentSearch>>?
            ) {
                val responseData: List<DocumentSearch>? = response?.body()
                if (responseData != null) {
                    documentSearchResultHolder.setValue(responseData)
                    documentSearchLiveData.postValue(documentSearchResultHolder)
                }
            }
        })
        return documentSearchLiveData
    }

    /** Fetch Document Detail. */
    fun fetchEntityDocumentDetail(
        entityName: String,
        entityId: String,
        documentId: String
    ): LiveData<ResultHolder<DocumentDetail>> {
        val documentDetailLiveData = MutableLiveData<ResultHolder<DocumentDetail>>()
        val documentDetailResultHolder = ResultHolder<DocumentDetail>()

        // For "others" the detail is looked up by documentId alone; otherwise entityName, entityId
        // and documentId are all sent to locate it.
        val call = if (entityName == "others") {
            httpApiService.getDocumentDetail(entityName, documentId)
        } else {
            httpApiService.getEntityDocument(entityName, entityId, documentId)
        }

        call.enqueue(object : ServiceCallback<DocumentDetail>() {
            override fun handleFailure(call: Call<DocumentDetail>, throwable: Throwable) {
                documentDetailResultHolder.setError(throwable)
                documentDetailLiveData.postValue(documentDetailResultHolder)
            }

            override fun handleSuccess(call: Call<DocumentDetail>, response: Response<DocumentDetail>?) {
                val responseData: DocumentDetail? = response?.body()
                if (responseData != null) {
                    documentDetailResultHolder.setValue(responseData)
                    documentDetailLiveData.postValue(documentDetailResultHolder)
                }
            }
        })
        return documentDetailLiveData
    }

    /**Fetch Document Detail Fields*/
    fun fetchDocumentDetailsFields(
        documentId: String
    ): LiveData<ResultHolder<List<DocumentDetailsField>>> {
        val documentDetailFieldLiveData =
            MutableLiveData<ResultHolder<List<DocumentDetailsField>>>()
        val documentDetailFieldResultHolder = ResultHolder<List<DocumentDetailsField>>()

        // Fields are requested by documentId only, with no entity involved.
        httpApiService.getDocumentFields(documentId).enqueue(object :
            ServiceCallback<List<DocumentDetailsField>>() {
            override fun handleFailure(
                call: Call<List<DocumentDetailsField>>,
                throwable: Throwable
            ) {
                documentDetailFieldResultHolder.setError(throwable)
                documentDetailFieldLiveData.postValue(documentDetailFieldResultHolder)
            }

            override fun handleSuccess(
                call: Call<List<DocumentDetailsField>>,
                response: Response<List<DocumentDetailsField>>?
            ) {
                val responseData: List<DocumentDetailsField>? = response?.body()
                if (responseData != null) {
                    documentDetailFieldResultHolder.setValue(responseData)
                    documentDetailFieldLiveData.postValue(documentDetailFieldResultHolder)
                }
            }
        })
        return documentDetailFieldLiveData
    }

    /**Fetch Document Documents Detail */
    fun fetchDocumentById(id: Int): LiveData<ResultHolder<Document>> {
        val result = MutableLiveData<ResultHolder<Document>>()
        val holder = ResultHolder<Document>()

        // Takes a numeric id, unlike the String ids used by the entity-scoped methods.
        httpApiService.getDocument(id).enqueue(object : ServiceCallback<Document>() {
            override fun handleFailure(call: Call<Document>, throwable: Throwable) {
                holder.setError(throwable)
                result.postValue(holder)
            }

            override fun handleSuccess(call: Call<Document>, response: Response<Document>?) {
                val fetchDocumentById: Document? = response?.body()
                if (fetchDocumentById != null) {
                    holder.setValue(fetchDocumentById)
                    // The document is handed to DocumentDataManager before postValue, so by the
                    // time observers are notified the manager has already been given the fetched
                    // copy.
                    DocumentDataManager.getInstance().updateDocument(fetchDocumentById)
                    result.postValue(holder)
                }
            }
        })
        return result
    }


    /**Fetch Document Count List from DocumentType */
    fun fetchDocumentCount(documentCountResponseCallback: (DocumentCount?) -> Unit) {
        // Unlike the LiveData methods, the result goes straight to the lambda, and a failure is
        // passed as null.
        httpApiService.getDocumentTypeCounts().enqueue(object : ServiceCallback<DocumentCount>() {
            override fun handleFailure(call: Call<DocumentCount>, e: Throwable) {
                documentCountResponseCallback.invoke(null)
            }

            override fun handleSuccess(
                call: Call<DocumentCount>,
                response: Response<DocumentCount>?
            ) {
                val documentCountResult: DocumentCount? = response?.body()
                if (documentCountResult != null) {
                    documentCountResponseCallback.invoke(documentCountResult)
                }
            }
        })
    }

    /** Creates an entity
     * @param entity entity name passed to the endpoint
     * @param addEntityRequest request whose type (vehicle, driver, consigner or user) selects the endpoint
     * */
    fun <T : AddEntityRequestModel> addEntity(
        entity: String,
        addEntityRequest: T
    ): LiveData<ResultHolder<DocumentSearch>> {
        val updateEntityLiveData =
            MutableLiveData<ResultHolder<DocumentSearch>>()
        val updateEntityHolder = ResultHolder<DocumentSearch>()
        // Smart casting lets each branch pass the request as its specific subtype; for example, an
        // AddDriverRequest goes to createDriverEntity(entity, request). Any other subtype is
        // treated as AddUserRequest and sent to createUserEntity.
        val call = when (addEntityRequest) {
            is AddVehicleRequest -> {
                httpApiService.createVehicleEntity(entity, addEntityRequest)
            }

            is AddDriverRequest -> {
                httpApiService.createDriverEntity(entity, addEntityRequest)
            }

            is AddConsignerRequest -> {
                httpApiService.createConsignerEntity(entity, addEntityRequest)
            }

            else -> {
                httpApiService.createUserEntity(entity, addEntityRequest as AddUserRequest)
            }
        }
        call.enqueue(object : ServiceCallback<DocumentSearch>() {
            override fun handleFailure(call: Call<DocumentSearch>, throwable: Throwable) {
                updateEntityHolder.setError(throwable)
                updateEntityLiveData.postValue(updateEntityHolder)
            }

            override fun handleSuccess(
                call: Call<DocumentSearch>,
                response: Response<DocumentSearch>?
            ) {
                // The created entity comes back as a DocumentSearch, the same type that
                // fetchDocumentSearch returns in its list.
                val responseData: DocumentSearch? = response?.body()
                if (responseData != null) {
                    updateEntityHolder.setValue(responseData)
                    updateEntityLiveData.postValue(updateEntityHolder)
                }
            }
        })
        return updateEntityLiveData
    }

    /** On success, also removes [documentId] from [DocumentDataManager]. */
    fun deleteDocument(entityName: String, entityId: String, documentId: String): LiveData<ResultHolder<DocumentDetail>> {
        val documentDetailLiveData = MutableLiveData<ResultHolder<DocumentDetail>>()
        val documentDetailResultHolder = ResultHolder<DocumentDetail>()

        // For "others" the delete uses only the name and documentId, and entityId is not sent.
        val call = if (entityName == "others") {
            httpApiService.deleteDocument(entityName, documentId)
        } else {
            httpApiService.deleteEntityDocument(entityName, entityId, documentId)
        }
        call.enqueue(object : ServiceCallback<DocumentDetail>() {
            override fun handleFailure(call: Call<DocumentDetail>, throwable: Throwable) {
                documentDetailResultHolder.setError(throwable)
                documentDetailLiveData.postValue(documentDetailResultHolder)
            }

            override fun handleSuccess(call: Call<DocumentDetail>, response: Response<DocumentDetail>?) {
                val responseData: DocumentDetail? = response?.body()
                if (responseData != null) {
                    documentDetailResultHolder.setValue(responseData)
                    // The local copy is removed using the documentId argument, not an id read from
                    // the response, and only after the server has returned a body.
                    DocumentDataManager.getInstance().removeDocument(documentId)
                    documentDetailLiveData.postValue(documentDetailResultHolder)
                }
            }
        })
        return documentDetailLiveData
    }


    /***
     * Uploads a document.
     * @param entityName this is the first Parameter of the Endpoint
     * @param entityId id of the entity, not used when [entityName] is "others"
     * @param attachmentParts multipart attachments
     * @param docDetailsParts multipart document detail fields
     */
    fun uploadDocument(
        entityName: String,
        entityId: String,
        attachmentParts: ArrayList<MultipartBody.Part>,
        docDetailsParts: ArrayList<MultipartBody.Part>
    ): LiveData<ResultHolder<DocumentDetail>> {
        val documentDetailLiveData = MutableLiveData<ResultHolder<DocumentDetail>>()
        val documentDetailResultHolder = ResultHolder<DocumentDetail>()
        // For "others" the parts go to uploadDocumentFiles without entityId; otherwise
        // uploadDocumentWithEntity ties them to that entity. Both endpoints take the attachment
        // parts and the detail parts as separate lists, in that order.
        val call = if (entityName == "others") {
            httpApiService.uploadDocumentFiles(
                entityName, attachmentParts, docDetailsParts
            )
        } else {
            httpApiService.uploadDocumentWithEntity(
                entityName, entityId, attachmentParts, docDetailsParts
            )
        }
        call.enqueue(object : ServiceCallback<DocumentDetail>() {
            override fun handleFailure(call: Call<DocumentDetail>, throwable: Throwable) {
                documentDetailResultHolder.setError(throwable)
                documentDetailLiveData.postValue(documentDetailResultHolder)
            }

            override fun handleSuccess(call: Call<DocumentDetail>, response: Response<DocumentDetail>?) {
                val responseData: DocumentDetail? = response?.body()
                if (responseData != null) {
                    documentDetailResultHolder.setValue(responseData)
                    documentDetailLiveData.postValue(documentDetailResultHolder)
                }
            }
        })
        return documentDetailLiveData
    }

    /**Entity Calls */
    //Update Document Detail Item
    fun updateDocument(
        entityName: String,
        entityId: String,
        documentId: String,
        attachmentParts: ArrayList<MultipartBody.Part>,
        docDetailsParts: ArrayList<MultipartBody.Part>
    ): LiveData<ResultHolder<DocumentDetail>> {
        val updateDocumentLiveData = MutableLiveData<ResultHolder<DocumentDetail>>()
        val updateDocumentResultHolder = ResultHolder<DocumentDetail>()

        // Uses the same "others" split as uploadDocument, with documentId added on both paths so
        // that the request targets an existing document.
        val call = if (entityName == "others") {
            httpApiService.updateDocumentFiles(
                entityName,
                documentId,
                attachmentParts,
                docDetailsParts
            )
        } else {
            httpApiService.updateDocumentWithEntity(
                entityName,
                entityId,
                documentId,
                attachmentParts,
                docDetailsParts
            )
        }


        call.enqueue(object : ServiceCallback<DocumentDetail>() {
            override fun handleFailure(call: Call<DocumentDetail>, throwable: Throwable) {
                updateDocumentResultHolder.setError(throwable)
                updateDocumentLiveData.postValue(updateDocumentResultHolder)
            }

            override fun handleSuccess(
                call: Call<DocumentDetail>,
                response: Response<DocumentDetail>?
            ) {
                val responseData: DocumentDetail? = response?.body()
                if (responseData != null) {
                    // Unlike deleteDocument and fetchDocumentById, a successful update leaves
                    // DocumentDataManager untouched, so any cached copy there is refreshed only by
                    // a separate call.
                    updateDocumentResultHolder.setValue(responseData)
                    updateDocumentLiveData.postValue(updateDocumentResultHolder)
                }
            }
        })
        return updateDocumentLiveData
    }

}
