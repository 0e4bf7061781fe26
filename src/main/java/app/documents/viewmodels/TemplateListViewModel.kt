/*
 * Backs a paged list of template documents, shown under an add-document header through one
 * ConcatAdapter. Each page is fetched with the current entity and search filters, and the batch is
 * posted on templates. User actions leave only as events: creating or opening a document goes on
 * documentAction, and selecting one goes on documentSelection.
 */
package app.documents.viewmodels

import androidx.recyclerview.widget.ConcatAdapter
import app.common.EventLiveData
import app.di.AppComponentHolder
import app.documents.DocumentsRepository
import app.documents2.AddDocumentAdapter
import app.documents2.TemplateDocumentAdapter
import app.listeners.DocumentNavigationListener
import com.ixlevio.common.base.BasePaginatedListAdapter
import com.ixlevio.common.base.BasePagedViewModel
import com.ixlevio.documents.models.TemplateDocument
import javax.inject.Inject

class TemplateListViewModel : BasePagedViewModel<TemplateDocument>() {

    /**
     * These three filters are read on every page load and passed to the repository as they are,
     * nulls included.
     */
    var entityName: String? = null

    var entityId: String? = null

    var searchText: String? = null

    val templates = EventLiveData<List<TemplateDocument>>()

    val documentAction = EventLiveData<Pair<String, Int?>>()

    val documentSelection = EventLiveData<Pair<Boolean?, Int?>>()

    @Inject
    lateinit var documentRepository: DocumentsRepository

    init {
        AppComponentHolder.getInstance().appComponent.inject(this)
    }

    private val headerAdapter by lazy {
        AddDocumentAdapter {
            documentAction.postValue(Pair("create_document", null))
        }
    }

    val itemAdapter by lazy {
        TemplateDocumentAdapter(object : DocumentNavigationListener {
            override fun onProgressUpdated(id: Int?, isSelected: Boolean?, isExpired: Boolean?) {
                // A selected item reports its expiry flag and id; any other tap, including a null
                // flag, asks to show that document.
                if (isSelected == true) {
                    documentSelection.postValue(Pair(isExpired, id))
                } else {
                    documentAction.postValue(Pair("show_document", id))
                }
            }

            override fun onEventRecorded(
                status: String?,
                source: String?,
                location: Long?,
                time: Long?,
                project: Boolean?
            ) {
            }

        })
    }

    val concatAdapter by lazy {
        ConcatAdapter(headerAdapter, itemAdapter)
    }

    override val adapter: BasePaginatedListAdapter<TemplateDocument>
        get() = itemAdapter

    /**
     * A batch smaller than one page size of 50 is the last one.
     */
    override val isLastPage: Boolean
        get() = totalItems < pageSize

    override fun loadItems(
        offset: Int,
        limit: Int,
        replace: Boolean
    ) {
        documentRepository.fetchTemplateDocuments(
            entityName,
            entityId,
            searchText,
            offset,
            limit
        ) { documents ->
            documents?.let {
                // Keeps only the size of the latest batch, which isLastPage compares with the page
                // size: 30 items ends paging, 50 does not. A null result changes nothing.
                totalItems = it.size
                templates.postValue(it)
            }
        }
    }

    override val pageSize: Int
        get() = 50
}
