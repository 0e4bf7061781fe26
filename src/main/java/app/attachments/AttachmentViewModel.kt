/*
 * Holds the configuration and state behind an attachments picker view: a title, a maximum file
 * count, an open-source value, selection flags, and the event streams the view observes.
 * Configuration arrives through readArguments, which writes styled attribute values into the
 * SavedStateHandle, and restoreState then copies them into fields. The adapters are created lazily
 * and read those fields on first access, so the fields must be set before getConcatAdapter or
 * getAttachmentAdapter is first called. The concat adapter places the add-button row ahead of the
 * attachment rows, and the attachment adapter tells the add button when to show.
 */
package app.attachments

import android.content.res.TypedArray
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.ConcatAdapter
import app.common.EventLiveData
import app.extensions.getStringRes
import attachment.Attachment2
import com.ixlevio.common.base.ActivityResultData

class AttachmentViewModel(
    private val savedState: SavedStateHandle
) : ViewModel() {

    private var viewTitle: String? = ""
    private var maxFileCount: Int? = 0
    private var openSource: Int? = 0
    private var multiSelection: Boolean? = false
    private var croppable: Boolean? = false
    private var sourceTag: String? = null
    private var pickCallback: ((Uri, Attachment2, Int) -> Unit)? = null

    /**
     * JvmName renames each lazy property's generated getter so it does not clash on the JVM with
     * the explicit get methods below.
     */
    @get:JvmName("countEventLazy") private val countEvent by lazy { EventLiveData<Int>() }
    @get:JvmName("successEventLazy") private val successEvent by lazy { EventLiveData<ActivityResultData>() }
    @get:JvmName("dismissEventLazy") private val dismissEvent by lazy { EventLiveData<ActivityResultData>() }
    @get:JvmName("progressEventLazy") private val progressEvent by lazy { EventLiveData<ActivityResultData>() }
    @get:JvmName("errorEventLazy") private val errorEvent by lazy { EventLiveData<ActivityResultData>() }
    @get:JvmName("addButtonAdapterLazy") private val addButtonAdapter by lazy {
        // A tap on the add button posts the current open-source value to countEvent for the view
        // to act on.
        AddButtonAdapter(getViewTitle()) {
            getCountEvent().value = getOpenSource()
        }
    }
    @get:JvmName("attachmentAdapterLazy") private val attachmentAdapter by lazy {
        // Starts from any list saved earlier by saveAttachments, so restored attachments reappear.
        AttachmentAdapter(
            loadAttachments(),
            pickCallback,
            getMaxFileCount()
        ) { getAddButtonAdapter().setVisible(it) }
    }

    @get:JvmName("concatAdapterLazy") private val concatAdapter by lazy {
        ConcatAdapter(
            getAddButtonAdapter(),
            getAttachmentAdapter()
        )
    }

    fun getMaxFileCount() = maxFileCount

    fun setMaxFileCount(value: Int?) {
        maxFileCount = value
    }

    fun getOpenSource() = openSource

    fun setOpenSource(value: Int?) {
        openSource = value
    }

    fun getMultiSelection() = multiSelection

    fun setMultiSelection(value: Boolean?) {
        multiSelection = value
    }

    fun getCroppable() = croppable

    fun setCroppable(value: Boolean?) {
        croppable = value
    }

    fun getCountEvent() = countEvent

    fun getSuccessEvent() = successEvent

    fun getDismissEvent() = dismissEvent

    fun getProgressEvent() = progressEvent

    fun getErrorEvent() = errorEvent

    fun getAttachmentAdapter() = attachmentAdapter

    fun setViewTitle(title: String?) {
        viewTitle = title
    }

    fun getViewTitle() = viewTitle

    private fun getAddButtonAdapter() = addButtonAdapter

    fun getConcatAdapter() = concatAdapter

    fun addAttachment(uri: Uri, mimeType: String?) {
        val attachment = Attachment2(uri = uri.toString(), mimeType = mimeType)
        attachmentAdapter.addAttachment(attachment)
    }

    fun setItemLimit(limit: Int) {
        // setLimit does not redraw by itself, so the notify call is made here.
        getAttachmentAdapter().setLimit(limit)
        getAttachmentAdapter().notifyDataSetChanged()
    }

    fun setSourceTag(value: String?) {
        sourceTag = value
    }

    fun getSourceTag() = sourceTag

    fun saveAttachments() {
        val attachments = getAttachmentAdapter().getAttachments()
        // Stores the adapter's own backing list under the same key that loadAttachments reads.
        savedState["attachments"] = attachments
    }

    fun getAttachmentList() = getAttachmentAdapter().getAttachmentList()

    private fun loadAttachments(): ArrayList<Attachment2> {
        return savedState["attachments"] ?: arrayListOf()
    }

    fun canAddMore(): Boolean =
        getAttachmentAdapter().getAttachments().size != getMaxFileCount()

    fun restoreState() {
        // A key missing from saved state sets its field to null, not back to the field's initial
        // value.
        viewTitle = savedState["view_title"]
        maxFileCount = savedState["max_file_count"]
        openSource = savedState["open_source"]
        multiSelection = savedState["multi_selection"]
        croppable = savedState["croppable_image"]
    }

    fun readArguments(arguments: TypedArray?) {
        // Only attributes that have a value are written, so missing ones leave any earlier saved
        // value in place.
        arguments ?: return
        // Indices of the attachments view's styleable attributes
        if (arguments.hasValue(0))
            savedState["view_title"] = getStringRes(
                arguments.getResourceId(0, 0)
            )
        if (arguments.hasValue(4))
            savedState["max_file_count"] =
                arguments.getInt(4, 0)
        if (arguments.hasValue(5))
            savedState["open_source"] = arguments.getInt(5, 0)
        if (arguments.hasValue(2))
            savedState["multi_selection"] =
                arguments.getBoolean(2, false)
        if (arguments.hasValue(1))
            savedState["croppable_image"] =
                arguments.getBoolean(1, false)
    }
}
