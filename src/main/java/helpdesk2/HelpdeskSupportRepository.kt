/*
 * Runs helpdesk API calls asynchronously through an ApiService and passes each result on by one of
 * three routes. Results of ticket creation and the ticket list go into shared flows owned by the
 * repository. Ticket details go into a new flow made for each request. Issue categories are posted
 * as sticky EventBus events. Each Retrofit callback starts a coroutine on the injected dispatcher,
 * because emitting into a flow is a suspending call and the callbacks are not.
 */
package helpdesk2

import api.ApiService
import app.common.ResultHolder
import app.network.Result
import com.ixlevio.common.base.PaginatedResponse
import com.ixlevio.taltazo.model.SuccessMessageResponse
import com.ixlevio.helpdesk.models.IssueCategoryModelResponse
import com.ixlevio.helpdesk.models.SupportIssueTicketDetailsResponseModel
import com.ixlevio.helpdesk.models.SupportTicketIssueDetails
import com.ixlevio.helpdesk.models.SupportTicketListEvents
import com.ixlevio.helpdesk.models.SupportTicketResponseModel
import com.ixlevio.network.http.ServiceCallback
import retrofit2.Call
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import retrofit2.Response
import org.greenrobot.eventbus.EventBus
import okhttp3.MultipartBody
import okhttp3.RequestBody

class HelpdeskSupportRepository(private var httpApiService: ApiService,val ioDispatcher: CoroutineDispatcher) {


    /**
     * Shared by the details and list callbacks; the creation callbacks build a new scope on the
     * same dispatcher for each result instead.
     */
    private val scope = CoroutineScope(ioDispatcher)
    /**
     * Created with no replay, so an emission made while nothing collects is dropped; collectors
     * must subscribe before the response arrives.
     */
    private val ticketListEmitter = MutableSharedFlow<Result<SupportTicketResponseModel>>()
    val ticketListFlow: SharedFlow<Result<SupportTicketResponseModel>> =
        ticketListEmitter

    private val createTicketEmitter  =
        MutableSharedFlow<Result<SuccessMessageResponse>>()
    val createTicketFlow: SharedFlow<Result<SuccessMessageResponse>> =
        createTicketEmitter

    /**
     * Sends the form fields and file parts as one multipart request; the outcome arrives only
     * through createTicketFlow, never as a return value.
     */
    fun createSupportTicketIssue(
            partMap: HashMap<String, RequestBody>,
            parts: ArrayList<MultipartBody.Part>
    ) {
        httpApiService.createSupportIssue(partMap, parts)
            .enqueue(object : ServiceCallback<SuccessMessageResponse>() {
                override fun handleFailure(call: Call<SuccessMessageResponse>, t: Throwable) {
                    CoroutineScope(ioDispatcher).launch {
                        createTicketEmitter.emit(Result.ServerFailure(t.message))
                    }
                }
                override fun handleSuccess(call: Call<SuccessMessageResponse>, response: Response<SuccessMessageResponse>) {
                    CoroutineScope(ioDispatcher).launch {
                        val responseData = response.body()
                        // A success callback whose body is null is reported as RandomFailure, so
                        // collectors see a failure rather than a success with no data.
                        if (responseData != null) {
                            createTicketEmitter.emit(Result.Success(responseData))
                        }
                        else{
                            createTicketEmitter.emit(Result.RandomFailure())
                        }
                    }
                }
            })
    }

    /**
     * Returns nothing; the page arrives later as a sticky EventBus event built by
     * IssueCategoryCallback, which carries the isFirstCall flag along with the data.
     */
    fun getIssueCategories(id: Int?, page: Int, size: Int, isFirstCall: Boolean?) {
        httpApiService.getSupportIssueCategories(id, page, size).enqueue(IssueCategoryCallback(isFirstCall))
    }



    /**
     * Each call gets its own flow and ResultHolder, and one holder object is either filled with an
     * error or filled with the data, then emitted. The flow has no replay and the request starts
     * right away, so the caller must begin collecting before the response lands or the value is
     * lost. A null body emits nothing, so a collector keeps waiting.
     */
    fun getSupportTicketDetails(id: Int): Flow<ResultHolder<SupportTicketIssueDetails>>{
        val ticketDetailsEmitter =
            MutableSharedFlow<ResultHolder<SupportTicketIssueDetails>>()
        val orderDetailsResultHolder = ResultHolder<SupportTicketIssueDetails>()
        httpApiService.getSupportIssueTicketDetails(id)
            .enqueue(object : ServiceCallback<SupportIssueTicketDetailsResponseModel>() {
                override fun handleFailure(
                    call: Call<SupportIssueTicketDetailsResponseModel>,
                    t: Throwable
                ) {
                    scope.launch {
                        orderDetailsResultHolder.setError(t)
                        ticketDetailsEmitter.emit(orderDetailsResultHolder)
                    }
                }

                override fun handleSuccess(
                    call: Call<SupportIssueTicketDetailsResponseModel>,
                    response: Response<SupportIssueTicketDetailsResponseModel>
                ) {

                    scope.launch {
                        val responseBody = response.body()
                        responseBody?.let {
                            orderDetailsResultHolder.setValue(responseBody.data)
                            ticketDetailsEmitter.emit(orderDetailsResultHolder)
                        }

                    }
                }
            })
        // The flow is returned at once, while the request is still running.
        return ticketDetailsEmitter

    }



    /**
     * The arguments are forwarded in a different order, page and size first, then query and
     * isFirstCall; results go to ticketListFlow.
     */
    fun getSupportTicketListFlowable(query:String?,page:Int,size:Int,isFirstCall: Int?) {
        httpApiService.getSupportIssueTickets(page,size,query,isFirstCall).also {
            it.enqueue(object: ServiceCallback<SupportTicketResponseModel>(){
                override fun handleFailure(call: Call<SupportTicketResponseModel>?, e1: Throwable?) {
                        scope.launch {
                            ticketListEmitter.emit(Result.ServerFailure(e1?.message))
                        }
                }

                override fun handleSuccess(
                    call: Call<SupportTicketResponseModel>?,
                    response: Response<SupportTicketResponseModel>?
                ) {
                    scope.launch {
                        // The response itself may be null here, so a missing response and a
                        // missing body both end in RandomFailure.
                        val responseData = response?.body()
                        if (responseData != null) {
                            ticketListEmitter.emit(Result.Success(responseData))
                        }
                        else{
                            ticketListEmitter.emit(Result.RandomFailure())
                        }
                    }

                }

            })
        }
    }

    /**
     * Events are posted sticky, so a subscriber that registers after the response still gets the
     * latest one. The string tag in each event tells success from failure.
     */
    class IssueCategoryCallback(private val isFirstCall: Boolean?) : ServiceCallback<IssueCategoryModelResponse?>() {
        override fun handleFailure(call: Call<IssueCategoryModelResponse?>?, t: Throwable?) {
            EventBus.getDefault().postSticky(SupportTicketListEvents("support_issue_category_received_failed", t?.message))
        }

        override fun handleSuccess(call: Call<IssueCategoryModelResponse?>?, response: Response<IssueCategoryModelResponse?>?) {
            // If the response, its body or its data is null, no event is posted at all, neither
            // success nor failure.
            val issue = response?.body()?.data
            issue?.let {
                EventBus.getDefault().postSticky(SupportTicketListEvents("support_issue_category_received_success",
                        PaginatedResponse(isFirstCall,it)))
            }

        }
    }
}
