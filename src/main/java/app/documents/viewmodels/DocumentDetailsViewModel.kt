/*
 * Backs the document detail screen by fetching, creating, updating and deleting documents through
 * an injected DocumentsRepository and by preparing data for the form. Field definitions and stored
 * values are merged on Dispatchers.Default into DocumentDetailsFieldsWithValues lists, which
 * callers can cache here with setFieldsWithValues, next to a map of DocumentValueObject. For
 * create and update, the request is turned into multipart parts in two steps: file parts from the
 * attachments, then form parts from the document type, field values and dropped attachment ids.
 * Only after both steps does the repository call run. The async helpers run in viewModelScope, so
 * they are cancelled when the view model is cleared.
 */
package app.documents.viewmodels

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import attachment.Attachment2
import com.ixlevio.documents.models.Document
import com.ixlevio.documents.models.DocumentDetail
import com.ixlevio.documents.models.DocumentDetailsField
import com.ixlevio.documents.models.DocumentDetailsFieldValues
import com.ixlevio.documents.models.DocumentDetailsFieldsWithValues
import com.ixlevio.documents.models.DocumentDetailsRequest
import com.ixlevio.documents.models.DocumentValueObject
import app.common.ResultHolder
import app.di.AppComponentHolder
import app.documents.DocumentsRepository
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import app.ui.AttachmentPartFactory
import okhttp3.MultipartBody

class DocumentDetailsViewModel : ViewModel() {
    @Inject
    lateinit var documentRepository: DocumentsRepository
    /**
     * Cached merged field list; it stays null until setFieldsWithValues is called, and
     * getFieldsWithValues returns it as is.
     */
    private var fieldsWithValues: List<DocumentDetailsFieldsWithValues>? = null
    /**
     * Map handed in by callers and returned unchanged by getDocumentValueObjectMap; this class
     * never reads its entries.
     */
    private var documentValueObjectMap: HashMap<Int, DocumentValueObject>? = null
    init {
        // Fills documentRepository during construction; every repository-backed method depends on
        // this having run.
        AppComponentHolder.getInstance().getAppComponent().inject(this)
    }

    fun setDocumentValueObjectMap(documentValueObjectMap: HashMap<Int, DocumentValueObject>?) {
        this.documentValueObjectMap = documentValueObjectMap
    }

    fun setFieldsWithValues(values: List<DocumentDetailsFieldsWithValues>) {
        fieldsWithValues = values
    }

    fun getDocumentDetail(
        entityName: String,
        entityId: String,
        documentId: String
    ): LiveData<ResultHolder<DocumentDetail>> {
        return documentRepository.fetchEntityDocumentDetail(
            entityName,
            entityId,
            documentId
        )
    }

    suspend fun updateDocument(
        entityName: String,
        entityId: String,
        documentId: String,
        documentDetailRequest: DocumentDetailsRequest
    ): LiveData<ResultHolder<DocumentDetail>> {
        // Arguments are evaluated left to right, so the attachment parts are fully built before
        // the form-part job starts. Passing isEdit = false here makes getPartMapAsync include each
        // field's value id.
        return documentRepository.updateDocument(
            entityName,
            entityId,
            documentId,
            getAttachmentPartListAsync(documentDetailRequest.attachmentList).await(),
            getPartMapAsync(documentDetailRequest, isEdit = false).await()
        )
    }

    suspend fun createDocument(
        entityName: String,
        entityId: String,
        documentDetailRequest: DocumentDetailsRequest
    ): LiveData<ResultHolder<DocumentDetail>> {
        // Same two-step part building as updateDocument, but with isEdit = true, so field value
        // ids are left out of the form parts.
        return documentRepository.uploadDocument(
            entityName,
            entityId,
            getAttachmentPartListAsync(documentDetailRequest.attachmentList).await(),
            getPartMapAsync(documentDetailRequest, isEdit = true).await()
        )
    }

    fun createDocumentDetailsFieldsWithValuesAsync(
        fieldDataList: List<DocumentDetailsField>?,
        valuesList: List<DocumentDetailsFieldValues>?
    ): Deferred<ArrayList<DocumentDetailsFieldsWithValues>> {
        return viewModelScope.async(Dispatchers.Default) {
            val resultList = ArrayList<DocumentDetailsFieldsWithValues>()
            val fieldDataMap = HashMap<Int?, DocumentDetailsField>()

            // Create a map of field data with their id as the key
            fieldDataList?.forEach { fieldData ->
                fieldDataMap[fieldData.id] = fieldData
            }

            // Combine field data and values based on matching id and document_field_type_id
            valuesList?.forEach { valueData ->
                val matchingFieldData = fieldDataMap[valueData.documentFieldTypeId]
                // Values whose documentFieldTypeId matches no field id are dropped, and the output
                // follows valuesList order; if two fields share an id, the later one wins.
                // Example: fields with ids 1 and 2 and values with type ids 2 and 3 give a single
                // entry, for 2.
                if (matchingFieldData != null) {
                    resultList.add(
                        DocumentDetailsFieldsWithValues(
                            valueId = valueData.id,
                            documentFieldTypeId = valueData.documentFieldTypeId,
                            value = valueData.value,
                            title = matchingFieldData.title,
                            helpText = matchingFieldData.helpText,
                            isMandatory = matchingFieldData.mandatory,
                            inputType = matchingFieldData.inputType,
                            options = matchingFieldData.options,
                            fieldKey = matchingFieldData.key
                        )
                    )
                }
            }

            resultList
        }
    }

    fun createDocumentDetailsFieldsWithValuesWithAdditionalFieldsAsync(
        fieldDataList: List<DocumentDetailsField>?,
        valuesList: List<DocumentDetailsFieldValues>?
    ): Deferred<ArrayList<DocumentDetailsFieldsWithValues>> {
        return viewModelScope.async(Dispatchers.Default) {
            val resultList = ArrayList<DocumentDetailsFieldsWithValues>()
            val valuesMap = HashMap<Int?, DocumentDetailsFieldValues>()

            // Create a map of values with document_field_type_id as the key
            valuesList?.forEach { valueData ->
                valuesMap[valueData.documentFieldTypeId] = valueData
            }

            // Combine field data and values based on matching document_field_type_id
            fieldDataList?.forEach { fieldData ->
                val matchingValueData = valuesMap[fieldData.id]
                // Every field yields exactly one entry in fieldDataList order, and a field without
                // a value gets a null valueId and value. If valuesList holds two values with the
                // same type id, the last one wins. Example: fields 1 and 2 with one value for 2
                // give two entries, the first with a null value.
                resultList.add(
                    DocumentDetailsFieldsWithValues(
                        valueId = matchingValueData?.id,
                        documentFieldTypeId = fieldData.id,
                        value = matchingValueData?.value,
                        title = fieldData.title,
                        helpText = fieldData.helpText,
                        isMandatory = fieldData.mandatory,
                        inputType = fieldData.inputType,
                        options = fieldData.options,
                        fieldKey = fieldData.key
                    )
                )
            }

            resultList
        }
    }

    fun deleteDocument(entityName: String, entityId: String, documentId: String): LiveData<ResultHolder<DocumentDetail>> {
        return documentRepository.deleteDocument(
            entityName,
            entityId,
            documentId,
        )
    }

    private fun getAttachmentPartListAsync(attachmentList: List<Attachment2>?): Deferred<ArrayList<MultipartBody.Part>> {
        return viewModelScope.async(Dispatchers.Default) {
            val multipartList = ArrayList<MultipartBody.Part>()
            // Only attachments without an id are uploaded
            attachmentList?.forEach {
                // Attachments with a non-null position are skipped, and an attachment for which
                // createPart returns null is left out without error, so the list can be shorter
                // than the input or empty.
                if (it.position == null) {
                    val fileUri: Uri = Uri.parse(it.uri)
                    AttachmentPartFactory.createPart(attachmentsKey, fileUri)
                        ?.let { it -> multipartList.add(it) }
                }
            }
            return@async multipartList
        }
    }

    fun getDocument(documentTypeId: Int): LiveData<ResultHolder<Document>> {
        return documentRepository.fetchDocumentById(documentTypeId)
    }

    fun getDocumentValueObjectMap(): HashMap<Int, DocumentValueObject>? {
        return documentValueObjectMap
    }

    fun getDocumentFields(documentId: String): LiveData<ResultHolder<List<DocumentDetailsField>>> {
        return documentRepository.fetchDocumentDetailsFields(documentId)
    }

    fun getFieldsWithValues(): List<DocumentDetailsFieldsWithValues>? {
        return fieldsWithValues
    }

    /**
     * Builds one blank entry per field, in input order, for a document with no stored values yet;
     * unlike the merge helpers it takes a non-null list.
     */
    fun getFieldsForCreateDocumentAsync(documentFields: List<DocumentDetailsField>): Deferred<ArrayList<DocumentDetailsFieldsWithValues>> {
        return viewModelScope.async(Dispatchers.Default) {
            val resultList = ArrayList<DocumentDetailsFieldsWithValues>()

            // Iterate through the documentFields and create DocumentDetailsFieldsWithValues objects
            documentFields.forEach { field ->
                resultList.add(
                    DocumentDetailsFieldsWithValues(
                        valueId = null,
                        documentFieldTypeId = field.id,
                        value = null,
                        title = field.title,
                        helpText = field.helpText,
                        isMandatory = field.mandatory,
                        inputType = field.inputType,
                        options = field.options,
                        fieldKey = field.key
                    )
                )
            }

            resultList
        }
    }

    private fun getPartMapAsync(
        documentDetailRequest: DocumentDetailsRequest,
        isEdit: Boolean
    ): Deferred<ArrayList<MultipartBody.Part>> {
        return viewModelScope.async(Dispatchers.Default) {
            // Parts are added in this order: the document type id first, then each field's entries
            // back to back, then one part per dropped attachment id. A null documentFieldsList or
            // droppedIdList adds nothing.
            val partMapList = ArrayList<MultipartBody.Part>()

            // Add documentTypeId to the partMapList
            partMapList.add(
                MultipartBody.Part.createFormData(
                    documentTypeIdKey,
                    documentDetailRequest.documentTypeId.toString()
                )
            )

            // Add documentFields to the partMapList
            documentDetailRequest.documentFieldsList?.forEach { field ->
                partMapList.add(
                    MultipartBody.Part.createFormData(
                        fieldTypeIdKey,
                        field.documentFieldTypeId.toString()
                    )
                )

                partMapList.add(MultipartBody.Part.createFormData(fieldValueKey, field.value.toString()))

                // Value ids are sent only when isEdit is false, which is the updateDocument path;
                // a null valueId adds no part.
                if (!isEdit) field.valueId?.let {
                    partMapList.add(
                        MultipartBody.Part.createFormData(
                            fieldValueIdKey,
                            field.valueId.toString()
                        )
                    )
                }

            }
            documentDetailRequest.droppedIdList?.forEach { droppedId ->
                partMapList.add(
                    MultipartBody.Part.createFormData(
                        dropAttachmentsKey,
                        droppedId.toString()
                    )
                )
            }

            return@async partMapList
        }
    }

    /**
     * Multipart form field names used by the part builders. Although they are declared last, they
     * are set during construction, before any method can run.
     */
    private val attachmentsKey = "attachments[]"
    private val documentTypeIdKey = "document_type_id"
    private val fieldTypeIdKey = "document_field_values[][document_field_type_id]"
    private val fieldValueKey = "document_field_values[][value]"
    private val fieldValueIdKey = "document_field_values[][id]"
    private val dropAttachmentsKey = "drop_attachments[]"
}
