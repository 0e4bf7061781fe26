package app.helpdesk

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.adapters.SupportTicketAdapter
import app.di.AppComponentHolder
import app.network.Result
import assetinput.ToastUtils
import com.ixlevio.common.base.BasePagedViewModel
import com.ixlevio.common.base.BasePaginatedListAdapter
import com.ixlevio.helpdesk.models.SupportTicket
import com.ixlevio.helpdesk.models.SupportTicketCountModel
import helpdesk2.HelpdeskSupportRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SupportTicketListFragmentViewModel : BasePagedViewModel<SupportTicket>() {

    @Inject
    lateinit var helpdeskSupportRepository: HelpdeskSupportRepository
    var ticketList: SupportTicketAdapter? = null
    var pageIndex = -1
    var searchQuery: String = ""
    var filterId: Int? = null
    private var loading = true

    private val countLiveDataMutable = MutableLiveData<SupportTicketCountModel>()
    val countLiveData: LiveData<SupportTicketCountModel>
        get() = countLiveDataMutable

    /**
     * Injection runs before refresh() so the repository is set before any paging request can reach
     * it.
     */
    init {
        AppComponentHolder.instance.appComponent.inject(this)
        refresh()
        observeSupportTicketListFlow()
    }

    private fun observeSupportTicketListFlow() {
        // Results come back through this shared flow, not from the request call, so pages from
        // every request arrive here in order.
        viewModelScope.launch {
            helpdeskSupportRepository.ticketListFlow.collect {
                when (it) {
                    is Result.Success -> {
                        it.value?.let { it1 ->
                            if (it1.data != null) {
                                // With loading still true this is a first page after refresh(),
                                // so showTickets clears the adapter before adding it.
                                showTickets(it1.data!!)
                                // The total count becomes the size of this page alone, e.g. a
                                // 50-item page gives 50.
                                totalItems = it1.data!!.size
                            }
                            if (it1.count != null)
                                // Reads the same value as the check above; the count is published
                                // even when the ticket data is null.
                                countLiveDataMutable.value = it.value!!.count
                        }
                    }
                    is Result.ServerFailure -> ToastUtils.showToast(it.message)
                    else -> {}
                }
            }
        }
    }

    private fun showTickets(list: List<SupportTicket>) {
        // Only the first page after refresh() replaces the list; later pages are appended.
        if (loading)
            ticketList?.clearItems()
        submitData(list)
    }

    override fun refresh() {
        // Setting loading makes the next page clear the old list instead of appending to it.
        loading = true
        progressVisible.value = true
        super.refresh()
    }

    override fun loadItems(pageStart: Int, pageEnd: Int, isFirstTime: Boolean) {
        // The request starts on the IO dispatcher and returns nothing here; its result reaches the
        // flow collector. Only a later page turns loading off, so every reload's page replaces.
        loading = isFirstTime
        viewModelScope.launch(Dispatchers.IO) {
            helpdeskSupportRepository.getSupportTicketListFlowable(
                searchQuery,
                pageStart,
                pageEnd,
                filterId
            )
        }
    }

    override val pageSize: Int get() = 50

    /**
     * A last page shorter than 50 ends the paging; a full 50-item page asks for the next one.
     */
    override val isLastPage: Boolean get() = totalItems < pageSize
    override val adapter: BasePaginatedListAdapter<SupportTicket>? get() = ticketList

}
