/*
 * Keeps an in-memory set of Document objects keyed by id string, as a process-wide singleton built
 * on BaseDataManager. Loading starts at fetchDocumentCount: the repository's count callback passes
 * the per-type totals to fetchDocumentPages. fetchDocumentPages then requests the list in pages of
 * 100 on an IO coroutine held in dataCallJob, and hands the collected pages to onDocumentsFetched.
 * Single-document edits post "refresh_document_list" on the default EventBus. The typed getters
 * filter a copy of the cache on the Default dispatcher. dataCallJob is the shared state that
 * blocks a second load, reports isInitialising and is cancelled by destroyManager.
 */
package app.documents

import javax.inject.Inject

import app.di.AppComponentHolder
import com.ixlevio.common.manager.BaseDataManager
import com.ixlevio.common.manager.TaltazoDataRefreshEvent
import com.ixlevio.common.manager.ManagerDependency
import com.ixlevio.valraVex.models.ValraVexListItem
import com.ixlevio.documents.models.Document
import com.ixlevio.documents.models.DocumentCount
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * Document cache whose load runs fetchDocumentCount, then fetchDocumentPages, then
 * onDocumentsFetched.
 */
class DocumentDataManager : BaseDataManager<Document>() {
    @Inject
    lateinit var documentsRepository: DocumentsRepository

    /**
     * Set only by fetchDocumentPages; null until the first page load starts.
     */
    var dataCallJob: Job? = null
        private set

    /**
     * Injection runs in the constructor, so documentsRepository is ready before any fetch, and
     * AppComponentHolder must already hold its component when getInstance first runs.
     */
    init {
        AppComponentHolder.getInstance().appComponent.inject(this)
    }
    override fun provideDependencies(): List<ManagerDependency> {
        return emptyList()
    }

    override fun provideInitialisingEvent(): TaltazoDataRefreshEvent {
        return TaltazoDataRefreshEvent("document_data_manager_initialised", this)
    }

    /**
     * Reads the cache only; an id that is not loaded yields null rather than a network request.
     */
    override fun getAndFetch(uniqueId: String): Document? {
        return getDocumentById(uniqueId)
    }

    override fun onInit(): Boolean {
        return true
    }

    override fun destroyManager() {
        // Clearing the instance first makes the next getInstance build a new manager while the old
        // job is being cancelled.
        instance = null
        dataCallJob?.cancel()
    }

    fun getDocumentById(id: String): Document? {
        return getDataObject(id)
    }

    /**
     * A copy, so callers can iterate while updates or a reload change the underlying data.
     */
    fun getDataList(): List<Document> {
        return ArrayList(allData)
    }

    /**
     * The refresh event is posted even when the id was absent.
     */
    fun removeDocument(id: String) {
        if (id in myDataMap) {
            myDataMap.remove(id)
        }
        EventBus.getDefault().post(DocumentEvent("refresh_document_list"))
    }

    fun updateDocument(document: Document) {
        updateData(document)
        EventBus.getDefault().post(DocumentEvent("refresh_document_list"))
    }

    /**
     * Consigner documents are the ones stored with entityType "company"; the other typed getters
     * below differ only in the string matched.
     */
    suspend fun getConsignerDocuments(): List<Document> {
        return withContext(Dispatchers.Default) {
            val documentList = getDataList()
            val result = ArrayList<Document>()
            documentList.forEach {
                if (it.entityType == "company") {
                    result.add(it)
                }
            }
            result
        }
    }

    suspend fun getVehicleDocuments(): List<Document> {
        return withContext(Dispatchers.Default) {
            val documentList = getDataList()
            val result = ArrayList<Document>()
            documentList.forEach {
                if (it.entityType == "vehicle") {
                    result.add(it)
                }
            }
            result
        }
    }

    suspend fun getDriverDocuments(): List<Document> {
        return withContext(Dispatchers.Default) {
            val documentList = getDataList()
            val result = ArrayList<Document>()
            documentList.forEach {
                if (it.entityType == "driver") {
                    result.add(it)
                }
            }
            result
        }
    }

    suspend fun getUserDocuments(): List<Document> {
        return withContext(Dispatchers.Default) {
            val documentList = getDataList()
            val result = ArrayList<Document>()
            documentList.forEach {
                if (it.entityType == "user") {
                    result.add(it)
                }
            }
            result
        }
    }

    suspend fun getOtherDocuments(): List<Document> {
        return withContext(Dispatchers.Default) {
            val documentList = getDataList()
            val result = ArrayList<Document>()
            documentList.forEach {
                if (it.entityType == "others") {
                    result.add(it)
                }
            }
            result
        }
    }

    /**
     * Matches on the numeric entityId, across every entity type.
     */
    suspend fun getDocumentsFromEntityId(entityId: Int): List<Document> {
        return withContext(Dispatchers.Default) {
            val documentList = getDataList()
            val result = ArrayList<Document>()
            documentList.forEach {
                if (it.entityId == entityId) {
                    result.add(it)
                }
            }
            result
        }
    }

    /** True while the document pages are being fetched. */
    val isInitialising: Boolean
        get() = dataCallJob?.isActive == true

    fun fetchDocumentCount() {
        // While a page load is active, a second call does nothing, so two jobs never fill and
        // publish at once.
        if (dataCallJob?.isActive == true) return
        documentsRepository.fetchDocumentCount {
            // A null count from the repository starts no load.
            it?.let { fetchDocumentPages(it) }
        }
    }


    /**
     * A null reminder clears any reminder on the cached copy.
     */
    fun updateLocalValraVex(documentId: Int, reminder: ValraVexListItem? = null) {
        // Documents are keyed by the string form of their integer id.
        // A document the list has not loaded (reached from a driver or a vehicle) has nothing to update here.
        val cached = getDocumentById(documentId.toString()) ?: return
        // The changed copy replaces the cached entry through updateDocument, which also posts the
        // refresh event.
        val newDoc = Document.getNewDocumentToUpdateInDocumentManager(cached)
        newDoc.reminder = reminder
        updateDocument(newDoc)
    }

    private fun fetchDocumentPages(documentCount: DocumentCount) {
        with(documentCount) {
            val count = vehicle + company + driver + others + user
            // Ceiling division into pages of 100: a count of 250 gives 3 pages, 200 gives 2, and 0
            // gives 0, so the loop is skipped and an empty list is published.
            val documentListSize = if (count % 100 == 0) count / 100 else count / 100 + 1
            var offset = 0
            var numLimit = 100
            val resultList = ArrayList<Document>()
            dataCallJob = CoroutineScope(Dispatchers.IO).launch {
                // With 3 pages the requests are (offset 0, limit 100), (100, 200) and (200, 300),
                // since both values grow by 100 each pass.
                for (i in 1..documentListSize) {
                    // A null page cancels this job from inside the callback, which ends the loop
                    // here before the next request (the job's own state: dataCallJob may not be set yet).
                    if (!isActive) break
                    documentsRepository.fetchDocumentList(offset, numLimit) {
                        if (it != null) {
                            resultList.addAll(it)
                        } else {
                            // No page returned: stop requesting further pages
                           dataCallJob?.cancel()
                        }
                    }
                    offset+=100
                    numLimit+=100
                }
                // This also runs after the break, so the pages gathered before a null page are
                // still published.
                onDocumentsFetched(resultList)
            }
        }
    }

    /**
     * The data is replaced before "doc_list_fetched" is posted, so listeners that read getDataList
     * see the new list.
     */
    private fun onDocumentsFetched(documents: Collection<Document>) {
        updateAllData(documents)
        EventBus.getDefault().post(DocumentEvent("doc_list_fetched"))
        softInit()
    }

    companion object {
        private var instance: DocumentDataManager? = null

        /**
         * Double-checked creation: the lock is only taken while no instance exists, and the second
         * read inside it stops two threads from each building a manager.
         */
        fun getInstance(): DocumentDataManager {
            var manager = instance
            if (manager == null) {
                synchronized(DocumentDataManager::class.java) {
                    manager = instance
                    if (manager == null) {
                        manager = DocumentDataManager()
                        instance = manager
                    }
                }
            }
            // manager is non-null here, because either branch has assigned it.
            return manager!!
        }
    }
}
