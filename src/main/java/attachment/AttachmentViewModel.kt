/*
 * Keeps the state of an attachment picker in a SavedStateHandle and exposes an AttachmentAdapter
 * built from it. readArguments copies values from a TypedArray into the handle, and restoreState
 * copies them back into the fields. The lazy adapter reads maxFileCount and fileCallback only on
 * first access, so restoreState must run before adapter is first used for the limit to reach it.
 * Can-add signals from the adapter are posted to booleanEvents.
 */
package attachment

import android.content.res.TypedArray
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.ixlevio.common.base.ActivityResultData
import app.extensions.getString
import app.common.EventLiveData

class AttachmentViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    var isDirty: Boolean = false

    var viewTitle: String? = null

    /**
     * Starts at 0 but becomes null after restoreState if the key was never stored.
     */
    var maxFileCount: Int? = 0
    var openSource: Int? = 0
    var multiSelection: Boolean? = false
    var croppableImage: Boolean? = false

    private var fileCallback: ((Uri, Attachment2, Int) -> Unit)? = null

    fun onViewTitleChanged(value: String?) {

    }

    val countEvents by lazy { EventLiveData<Int>() }
    val selectEvents by lazy { EventLiveData<ActivityResultData>() }
    val pickEvents by lazy { EventLiveData<ActivityResultData>() }
    val cropEvents by lazy { EventLiveData<ActivityResultData>() }
    val messageEvents by lazy { EventLiveData<ActivityResultData>() }
    val booleanEvents by lazy { EventLiveData<Boolean>() }

    /**
     * Built on first access from the saved attachments; later changes to maxFileCount or
     * fileCallback do not reach it.
     */
    val adapter: AttachmentAdapter by lazy {
        AttachmentAdapter(
            loadAttachments(),
            fileCallback,
            maxFileCount
        ) {
            booleanEvents.postValue(it)
        }
    }

    val attachmentList: List<Attachment2>
        get() = adapter.getAttachmentList()

    private fun loadAttachments(): ArrayList<Attachment2> {
        // Returns the saved list, or a new empty list when none was stored; either one becomes the
        // adapter's backing list.
        return savedStateHandle["attachments"] ?: arrayListOf()
    }

    fun saveAttachments() {
        savedStateHandle["attachments"] = adapter.attachments
    }

    fun readArguments(attributes: TypedArray?) {
        // A null TypedArray leaves the handle unchanged, and each index is written only when it
        // holds a value.
        attributes?.run {
            if (hasValue(0)) {
                savedStateHandle["view_title"] =
                    this@AttachmentViewModel.getString(getResourceId(0, 0))
            }
            if (hasValue(4)) {
                savedStateHandle["max_file_count"] = getInt(4, 0)
            }
            if (hasValue(5)) {
                savedStateHandle["open_source"] = getInt(5, 0)
            }
            if (hasValue(2)) {
                savedStateHandle["multi_selection"] =
                    getBoolean(2, false)
            }
            if (hasValue(1)) {
                savedStateHandle["croppable_image"] =
                    getBoolean(1, false)
            }
        }
    }

    fun addAttachment(fileUri: Uri, contentType: String?, documentType: String?) {
        adapter.addItem(
            Attachment2(
                uri = fileUri.toString(),
                mimeType = contentType,
                displayName = documentType
            ).apply { date = System.currentTimeMillis() }
        )
    }

    fun restoreState() {
        // The stored title is read but not applied to viewTitle.
        savedStateHandle.get<String>("view_title")
        maxFileCount = savedStateHandle["max_file_count"]
        openSource = savedStateHandle["open_source"]
        multiSelection = savedStateHandle["multi_selection"]
        croppableImage = savedStateHandle["croppable_image"]
    }

    fun canAddMore(): Boolean {
        // Reads maxFileCount at call time, so a null limit always allows more.
        return adapter.attachments.size != maxFileCount
    }
}
