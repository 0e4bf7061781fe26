/*
 * Shows a mutable list of attachments as thumbnails, each with a remove icon and a tappable image.
 * The list passed in is kept as the backing store, so callers of getAttachments see every change.
 * Adding, removing and clearing change that list, fire the optional add, remove and empty
 * listeners, and then redraw everything with notifyDataSetChanged. After most changes,
 * addAdapterListener is told whether more items may be added by comparing the count against
 * maxCount, so a separate add-button row can show or hide itself.
 */
package app.attachments

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemAttachmentBinding
import app.extensions.loadImageWithPlaceholder
import app.extensions.setVisible
import attachment.Attachment2
import attachment.AttachmentUtils
import app.recycler.BaseViewHolder
import com.ixlevio.R
import com.ixlevio.common.adapter.ConfigRecyclerAdapter

class AttachmentAdapter(
    private val attachments: ArrayList<Attachment2>,
    private var pickListener: ((Uri, Attachment2, position: Int) -> Unit)?,
    private var maxCount: Int?,
    private val addAdapterListener: (Boolean) -> Unit
) : ConfigRecyclerAdapter<AttachmentAdapter.AttachmentViewHolder, Attachment2>() {

    private var emptyListener: ((Boolean) -> Unit)? = null
    private var removeListener: ((Attachment2) -> Unit)? = null
    private var addListener: ((Attachment2) -> Unit)? = null
    /**
     * Caps how many rows are displayed, not how many are stored; null removes the cap.
     */
    private var limit: Int? = 50
    /**
     * When false, remove icons are hidden and the add-row callback in addAttachment and
     * setAddEnabled reports false.
     */
    private var addEnabled = true

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        holder.setData(attachments[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemAttachmentBinding.inflate(inflater, parent, false)
        return AttachmentViewHolder(binding)
    }

    inner class AttachmentViewHolder(private val binding: ItemAttachmentBinding) :
        BaseViewHolder<Attachment2>(binding.root) {

        init {
            binding.ivRemove.setOnClickListener { onDeleteClick(it) }
            binding.ivThumb.setOnClickListener { onThumbClick(it) }
        }

        override fun setListeners() {}

        private fun onDeleteClick(view: View) = removeCurrent()

        private fun onThumbClick(view: View) {
            // A holder that is being removed or is not yet bound has no position, and indexing the
            // list with it would throw.
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
            val url = attachments[bindingAdapterPosition].uri
            // Only items with a uri string are reported; the callback gets the parsed Uri, the
            // item and its current position.
            if (url != null) pickListener?.invoke(
                Uri.parse(url), attachments[bindingAdapterPosition], bindingAdapterPosition
            )
        }

        private fun removeCurrent() {
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                // Removal goes by the item object, not the index, through removeItem, which fires
                // the listeners and redraws.
                attachments[bindingAdapterPosition].run { removeItem(this) }
                // For example, with maxCount 3 and 3 items, removing one leaves 2, so true is sent
                // and the add row can reappear.
                addAdapterListener(attachments.size != maxCount)
            }
        }

        override fun setData(data: Attachment2) {
            // PDFs get a fixed icon instead of loading their uri; every other type loads from the
            // uri with a placeholder.
            if (AttachmentUtils.isPdf(data.mimeType)) binding.ivThumb.setImageResource(R.drawable.ic_pdf_thumb)
            else binding.ivThumb.loadImageWithPlaceholder(
                data.uri,
                R.drawable.ic_stories_imageplaceholder
            )
            binding.ivRemove.setVisible(addEnabled)
        }
    }

    fun clearAttachments() {
        attachments.clear()
        // This always passes true, because the list was just cleared.
        emptyListener?.invoke(attachments.size == 0)
        addAdapterListener(true)
        notifyDataSetChanged()
    }

    fun removeAt(index: Int) {
        removeListener?.invoke(attachments[index])
        attachments.removeAt(index)
        emptyListener?.invoke(attachments.size == 0)
        notifyDataSetChanged()
    }

    fun setOnItemAdded(listener: ((Attachment2) -> Unit)?) {
        addListener = listener
    }

    fun setOnItemRemoved(listener: ((Attachment2) -> Unit)?) {
        removeListener = listener
    }

    fun addAttachments(list: List<Attachment2>) {
        attachments.addAll(list)
        addAdapterListener(attachments.size != maxCount)
        notifyDataSetChanged()
    }

    fun addAttachment(attachment: Attachment2) {
        attachments.add(attachment)
        addListener?.invoke(attachment)
        // Unlike addAttachments, this also checks addEnabled, so a disabled adapter keeps the add
        // row hidden.
        addAdapterListener(attachments.size != maxCount && addEnabled)
        emptyListener?.invoke(attachments.size == 0)
        notifyDataSetChanged()
    }

    fun setAddEnabled(value: Boolean) {
        addEnabled = value
        addAdapterListener(addEnabled && attachments.size != maxCount)
        notifyDataSetChanged()
    }

    fun getAttachmentList(): List<Attachment2> = attachments

    fun getAttachments() = attachments

    /**
     * With the default limit of 50 and 60 stored items, 50 rows are shown; with 10 items, all 10
     * are shown.
     */
    override fun getItemCount() = if (limit != null && attachments.size >= limit!!) limit!!
    else attachments.size

    fun setPickListener(listener: ((Uri, Attachment2, Int) -> Unit)?) {
        pickListener = listener
    }

    fun setOnEmptyListener(listener: ((Boolean) -> Unit)?) {
        emptyListener = listener
    }

    fun setLimit(limit: Int?) {
        this.limit = limit
    }

    fun getAddAdapterListener() = addAdapterListener
    fun isAddEnabled() = addEnabled
    fun getPickListener() = pickListener
    fun getMaxCount() = maxCount

    private fun removeItem(attachment: Attachment2) {
        attachments.remove(attachment)
        removeListener?.invoke(attachment)
        emptyListener?.invoke(attachments.size == 0)
        notifyDataSetChanged()
    }
}
