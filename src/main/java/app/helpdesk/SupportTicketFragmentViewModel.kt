/*
 * Submits new helpdesk support tickets and loads a ticket's details. The constructor injects the
 * repository and then starts collecting its `createTicketFlow` in `viewModelScope`, so creation
 * results arrive through that flow rather than from `createTicket`. On success it posts `created`,
 * and on a server failure it posts the message to `error`. `createTicket` turns attachments into
 * multipart parts and text values into request bodies keyed by server field names.
 * `getSupportTicketDetails` collects on the IO dispatcher and posts each emission to
 * `detailsLiveData`.
 */
package app.helpdesk

import javax.inject.Inject

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.EventLiveData
import app.common.ResultHolder
import app.di.AppComponentHolder
import okhttp3.RequestBody.Companion.toRequestBody
import app.network.Result
import app.ui.AppConfig
import app.ui.AttachmentPartFactory
import app.user.UserSession
import attachment.Attachment2
import com.ixlevio.helpdesk.models.SupportTicketIssueDetails
import helpdesk2.HelpdeskSupportRepository
import okhttp3.MultipartBody
import okhttp3.RequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SupportTicketFragmentViewModel : ViewModel() {
    @Inject
    lateinit var helpdeskSupportRepository: HelpdeskSupportRepository

    /**
     * Multipart field names; every attachment part uses the same `attachments[]` key.
     */
    private val attachmentsKey = "attachments[]"
    private val categoryIdKey = "category_id"
    private val phoneNumberKey = "phone_number"
    private val countryCodeKey = "country_code"
    private val truckIdKey = "truck_id"
    private val titleKey = "title"
    private val descriptionKey = "description"

    /**
     * Exposed as read-only; `getSupportTicketDetails` casts it back to `MutableLiveData` to post
     * results.
     */
    val detailsLiveData: LiveData<ResultHolder<SupportTicketIssueDetails>> = MutableLiveData()

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableCreated = EventLiveData<Boolean>()
    val created: EventLiveData<Boolean> = mutableCreated

    private val mutableError = EventLiveData<String?>()
    val error: EventLiveData<String?> = mutableError

    /**
     * Injection must come first, because the collector reads the `lateinit` repository and would
     * throw `UninitializedPropertyAccessException` otherwise.
     */
    init {
        AppComponentHolder.getInstance().appComponent.inject(this)
        collectCreateTicketSharedFlow()
    }
    private fun collectCreateTicketSharedFlow() {
        viewModelScope.launch {
            helpdeskSupportRepository.createTicketFlow.collect { taltazoResponse ->
                when (taltazoResponse) {
                    is Result.Success -> {
                        val response = taltazoResponse.value
                        // Loading is cleared on success and on a server failure.
                        mutableLoading.postValue(false)
                        mutableCreated.postValue(true)
                    }

                    is Result.ServerFailure -> {
                        mutableLoading.postValue(false)
                        mutableError.postValue(taltazoResponse.message)
                    }
                    else -> {}
                }
            }
        }
    }

    fun createTicket(
        title: String?,
        desc: String?,
        truckId: String?,
        issueId: Int?,
        selectedUris: List<Attachment2>?
    ) {
        // Loading is shown at once; only the `createTicketFlow` collector clears it.
        mutableLoading.postValue(true)
        val attachments: MutableList<MultipartBody.Part> = mutableListOf()
        // Attachments for which `createPart` returns null are skipped, so three URIs with one
        // unreadable give two parts.
        selectedUris?.let { uris ->
            uris.forEach {
                val uri = Uri.parse(it.uri)
                AttachmentPartFactory
                    .createPart(attachmentsKey, uri)
                    ?.apply {
                        attachments.add(this)
                    }
            }
        }
        // The country code is derived from the same session phone number.
        val phoneNumber = UserSession.getPhoneNumber()
        val fields = HashMap<String, RequestBody?>()

        fields[categoryIdKey] = issueId.toString().toRequestBody()
        fields[phoneNumberKey] = phoneNumber?.toRequestBody()
        fields[countryCodeKey] =
            AppConfig.getRegionCodeFromPhoneNumber(phoneNumber)?.toRequestBody()

        // Optional fields are added only when non-null, so a missing value leaves its key out of
        // the map.
        desc?.let { fields[descriptionKey] = it.toRequestBody() }
        title?.let { fields[titleKey] = it.toRequestBody() }
        truckId?.let { fields[truckIdKey] = it.toRequestBody() }

        @Suppress("UNCHECKED_CAST")
        helpdeskSupportRepository.createSupportTicketIssue(
            fields as HashMap<String, RequestBody>,
            ArrayList(attachments)
        )
    }

    /**
     * Loading goes on before the launch and off on each emission, and every emission replaces the
     * posted details.
     */
    fun getSupportTicketDetails(ticketId: Int) {
        mutableLoading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            helpdeskSupportRepository.getSupportTicketDetails(ticketId).collect {
                mutableLoading.postValue(false)
                (detailsLiveData as MutableLiveData<ResultHolder<SupportTicketIssueDetails>>).postValue(it)
            }
        }
    }
}
