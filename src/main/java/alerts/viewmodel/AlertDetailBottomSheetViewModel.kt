/*
 * Loads and posts comments for a single commentable item as a paged list. setCommentable must run
 * first, because loadItems and addComment send nothing to the repository until both the id and the
 * type are set. Each request starts a collector on a shared repository flow before it triggers the
 * call. The result therefore arrives through that flow rather than a return value, and is
 * republished as one-shot EventLiveData. The size of the last successful page is kept in
 * loadedCount, which decides isLastPage.
 */
package alerts.viewmodel

import javax.inject.Inject

import alerts.AlertsAndSubscriptionRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.alerts.MellaRexAdapter
import app.alerts.AlertDataAdapter
import app.common.EventLiveData
import app.di.AppComponentHolder
import app.network.Result
import assetinput.ToastUtils
import com.ixlevio.alertsAndSubscriptions.model.AlertDetailCommentsModel
import com.ixlevio.common.base.BasePagedViewModel
import com.ixlevio.common.base.BasePaginatedListAdapter
import com.ixlevio.common.base.PaginatedResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AlertDetailBottomSheetViewModel : BasePagedViewModel<AlertDetailCommentsModel>() {

    /**
     * Set only by setCommentable; together with commentableType it must be non-null before any
     * fetch or post is sent.
     */
    private var commentableId: Int? = null
    private var commentableType: String? = null
    /**
     * Size of the most recent successful page; it stays 0 until the first success, so isLastPage
     * reads true before any data arrives.
     */
    private var loadedCount = 0
    /**
     * Kept so the next observeCommentsResponse call can cancel the running collector before
     * starting its own.
     */
    private var commentsJob: Job? = null
    /**
     * Declared as read-only LiveData but backed by EventLiveData, which is cast to MutableLiveData
     * inside the collector to emit pages.
     */
    var commentsResult: LiveData<PaginatedResponse<AlertDetailCommentsModel?>?> = EventLiveData()
        private set
    /**
     * Receives true only for a Success whose success flag is true; every RandomFailure or
     * ServerFailure posts false.
     */
    val addCommentStatus: LiveData<Boolean> = EventLiveData()

    init {
        // Injection fills the @Inject repository field during construction, so it is set before
        // any method below can use it.
        AppComponentHolder.getInstance().appComponent.inject(this)
    }

    @Inject
    lateinit var alertsAndSubscriptionRepository: AlertsAndSubscriptionRepository

    /**
     * Returned by the adapter override, so this is the list the paging base class works with.
     */
    val commentsRequest by lazy { MellaRexAdapter() }
    val commentsStore by lazy { AlertDataAdapter(arrayListOf()) }

    /**
     * Each call replaces the previous collector on the shared commentsFlow, so every emission is
     * handled once and tagged with the isFirstCall of the latest request.
     */
    private fun observeCommentsResponse(isFirstCall: Boolean) {
        commentsJob?.cancel()
        commentsJob = viewModelScope.launch {
            alertsAndSubscriptionRepository.commentsFlow.collect { response ->
                when (response) {
                    is Result.Success -> {
                        // When data or its commentsList is null, nothing is emitted and
                        // loadedCount keeps its previous value.
                        val commentsList =
                            response.value.data?.commentsList

                        commentsList?.let {
                            // For example, a page of 50 comments gives loadedCount 50 and more
                            // pages follow, while a page of 12 marks the last page.
                            loadedCount = it.size
                            (commentsResult as MutableLiveData).value = PaginatedResponse(
                                isFirstCall = isFirstCall,
                                responseList = commentsList
                            )
                        }
                    }
                    is Result.RandomFailure -> {
                        // A RandomFailure without a message shows no toast, while a ServerFailure
                        // always passes its message to the toast.
                        response.message?.let {
                            ToastUtils.showToast(
                                it
                            )
                        }
                    }
                    is Result.ServerFailure -> {
                        ToastUtils.showToast(
                            response.message
                        )
                    }
                }
            }
        }
    }

    private fun observeAddCommentResponse() {
        // Maps every emission of addCommentFlow to addCommentStatus for as long as viewModelScope
        // lives.
        viewModelScope.launch {
            alertsAndSubscriptionRepository.addCommentFlow.collect { response ->
                when (response) {
                    is Result.Success -> {
                        (addCommentStatus as MutableLiveData<Boolean>).value = response.value.success == true
                    }
                    is Result.RandomFailure -> {
                        (addCommentStatus as MutableLiveData<Boolean>).value = false
                        response.message?.let {
                            ToastUtils.showToast(
                                it
                            )
                        }
                    }
                    is Result.ServerFailure -> {
                        (addCommentStatus as MutableLiveData<Boolean>).value = false
                        ToastUtils.showToast(
                            response.message
                        )
                    }
                }
            }
        }
    }

    fun addComment(comment: String) {
        // The collector is started before the post so that the response emission is not missed.
        observeAddCommentResponse()
        // Without a commentable set, no post is sent, although the collector above has still been
        // started.
        if (commentableId != null && commentableType != null) {
            alertsAndSubscriptionRepository.postCommentForAlert(
                subAlertId = commentableId!!,
                commentableType = commentableType!!,
                comment = comment
            )
        }
    }

    fun setCommentable(commentableId: Int, commentableType: String) {
        this.commentableId = commentableId
        this.commentableType = commentableType
    }

    override fun loadItems(offset: Int, limit: Int, isFirstCall: Boolean) {
        // The isFirstCall from this request is stored in the new collector and attached to every
        // page it emits.
        observeCommentsResponse(isFirstCall)
        if (commentableId != null && commentableType != null) {
            alertsAndSubscriptionRepository.getAlertDetailComments(
                commentableId!!,
                commentableType!!,
                offset,
                limit
            )
        }
    }

    override val adapter: BasePaginatedListAdapter<AlertDetailCommentsModel>?
        get() = commentsRequest
    /**
     * Both the limit of a page and the threshold that isLastPage compares loadedCount against.
     */
    override val pageSize: Int
        get() = 50
    /**
     * The last page is the one that brought fewer than 50 comments.
     */
    override val isLastPage: Boolean
        get() = loadedCount < pageSize

}
