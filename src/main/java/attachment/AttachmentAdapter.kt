/*
 * Shows a list of attachments in a RecyclerView, where each row has a thumbnail, a name, a time
 * and a delete icon. The caller owns the backing ArrayList. Every change goes through addItem,
 * removeItem, replaceItems or setDeleteEnabled, which update that list, fire the listeners and
 * then notify the RecyclerView. After a change, addAdapterListener is told whether another
 * attachment may be added, which is true while the size differs from maxCount.
 */
package attachment

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixlevio.R
import com.ixlevio.common.adapter.ConfigRecyclerAdapter
import app.databinding.ItemAttachmentBinding2
import app.dateformat.DateFormats
import app.extensions.applyCornerRadius
import app.extensions.loadWithPlaceholder
import app.extensions.setVisibleIf
import app.extensions.toLocalMillis
import app.recycler.BaseViewHolder
import app.user.UserSession

/**
 * The attachments list is both the data source and what getAttachmentList hands back, so edits
 * made to it elsewhere without a notify call leave the RecyclerView out of step.
 */
class AttachmentAdapter(
    val attachments: ArrayList<Attachment2>,
    var clickListener: ((Uri, Attachment2, Int) -> Unit)?,
    val maxCount: Int?,
    val addAdapterListener: (Boolean) -> Unit
) : ConfigRecyclerAdapter<AttachmentAdapter.AttachmentViewHolder, Attachment2>() {

    private var emptyListener: ((Boolean) -> Unit)? = null
    private var removeListener: ((Attachment2) -> Unit)? = null
    private var addListener: ((Attachment2) -> Unit)? = null
    private var deleteEnabled: Boolean = true
    /**
     * Caps how many rows are shown; items past this count stay in attachments but get no row.
     */
    private val displayLimit: Int? = 50

    fun getAttachmentList(): List<Attachment2> {
        return attachments
    }

    fun addItem(attachment: Attachment2) {
        attachments.add(attachment)
        addListener?.invoke(attachment)
        // With maxCount 3, adding the third item makes the size 3 and sends false. A null maxCount
        // never equals the size, so the signal then depends only on deleteEnabled.
        addAdapterListener(attachments.size != maxCount && deleteEnabled)
        emptyListener?.invoke(attachments.size == 0)
        // After add the new item is last, so lastIndex is its position.
        notifyItemInserted(attachments.lastIndex)
    }

    override fun getItemCount(): Int {
        // With 60 attachments and a limit of 50 this returns 50; with 10 attachments it returns
        // 10.
        return if (displayLimit != null && attachments.size >= displayLimit) displayLimit else attachments.size
    }

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        holder.setData(attachments[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): AttachmentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemAttachmentBinding2.inflate(inflater, parent, false)
        return AttachmentViewHolder(binding)
    }

    fun removeItem(position: Int) {
        // The listener runs before removeAt so it still receives the removed item.
        removeListener?.invoke(attachments[position])
        attachments.removeAt(position)
        emptyListener?.invoke(attachments.size == 0)
        notifyItemRemoved(position)
    }

    fun replaceItems(list: List<Attachment2>) {
        attachments.clear()
        attachments.addAll(list)
        // Unlike addItem, this signal depends on the count alone and not on deleteEnabled.
        addAdapterListener(attachments.size != maxCount)
        notifyDataSetChanged()
    }

    fun isDeleteEnabled() = deleteEnabled

    fun setDeleteEnabled(enabled: Boolean) {
        deleteEnabled = enabled
        addAdapterListener.invoke(enabled && attachments.size != maxCount)
        // Rebinds every row so setData applies the new delete-icon visibility.
        notifyItemRangeChanged(0, attachments.size)
    }

    inner class AttachmentViewHolder(private val itemBinding: ItemAttachmentBinding2) :
        BaseViewHolder<Attachment2>(itemBinding.root) {

        init {
            setupThumbnail()
            itemBinding.attachmentDeleteIv.setOnClickListener(::onRemoveClick)
            itemBinding.root.setOnClickListener(::onItemClick)
        }

        private fun onRemoveClick(v: View) {
            handleRemove()
        }

        private fun onItemClick(v: View) {
            // Items without a uri ignore clicks.
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
            attachments[bindingAdapterPosition].uri?.let { imageUri ->
                clickListener?.invoke(Uri.parse(imageUri), attachments[bindingAdapterPosition], bindingAdapterPosition)
            }
        }

        private fun handleRemove() {
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                removeItem(bindingAdapterPosition)
                // Sends a fresh can-add signal after removal, since removeItem itself only reports
                // emptiness.
                addAdapterListener(attachments.size != maxCount)
            }
        }

        private fun setupThumbnail() = with(itemBinding) {
            // The corner radius follows the rounded-corner preference, read once when the holder
            // is created.
            attachmentThumbIv.applyCornerRadius(
                if (UserSession.PREFS.isRoundedCornerEnabled) R.dimen.dimen_06_dp else R.dimen.dimen_00_dp
            )
            attachmentThumbIv.setBackgroundColor(ContextCompat.getColor(root.context, R.color.grey_06))
        }

        override fun setData(t: Attachment2) = with(itemBinding) {
            // Documents get a fixed icon instead of having their uri loaded as an image.
            if (AttachmentUtils.isDocument(t.mimeType)) {
                attachmentThumbIv.setImageResource(R.drawable.ic_document_thumb)
            } else {
                attachmentThumbIv.loadWithPlaceholder(t.uri, R.drawable.ic_stories_imageplaceholder)
            }
            attachmentNameTv.text = t.displayName
            t.date?.let {
                // Converts the stored date to milliseconds before formatting it as a time.
                val millis = it.toLocalMillis()
                attachmentDateTv.text = DateFormats.timeFormat().format(millis)
            }
            attachmentDeleteIv.setVisibleIf(isDeleteEnabled())
        }

        override fun setListeners() {

        }
    }
}
