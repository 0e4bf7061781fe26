/*
 * Lists documents as cards in a searchable adapter and routes card and reminder taps to a
 * DocumentNavigationListener. Filter progress and empty-state results from BaseSearchAdapter go to
 * the ProgressView and the optional status callback. Each card shows the type name, optional
 * holder name and phone, an expiry badge styled by comparing the expiry time with the current
 * clock, and the creation time. It also shows a reminder button whose label, position and click
 * action depend on whether the reminder has an overdue date. The three click paths pass the
 * document id to onProgressUpdated with different flag pairs.
 */
package app.documents2

import android.graphics.drawable.Drawable
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import com.ixlevio.R
import com.ixlevio.common.base.BaseSearchAdapter
import com.ixlevio.common.base.ListSorter
import com.ixlevio.documents.models.Document
import app.databinding.DocumentCardItemBinding
import app.extensions.getString
import app.extensions.hide
import app.extensions.show
import app.dateformat.DateFormats
import app.common.ProgressView
import app.listeners.DocumentNavigationListener
import app.recycler.BaseViewHolder
import app.ui.DateFormatter
import java.util.Date

/**
 * statusListener may be null, in which case empty-state changes reach no one.
 */
class DocumentAdapter(private val list: List<Document>,
                      private val showLoaderListener: ProgressView,
                      private val statusListener: ((Boolean) -> Unit)?,
                      val navigationListener: DocumentNavigationListener) : BaseSearchAdapter<Document>(list) {

    override fun getDiffCallback(): DiffUtil.ItemCallback<Document> {
        return DocumentDiffCallback()
    }

    /**
     * Holders built here get no binding, so every binding?. call in setData does nothing for them;
     * onCreateViewHolder below is the path that supplies one.
     */
    override fun createViewHolder(view: View, viewType: Int): BaseViewHolder<Document> {
        return DocumentViewHolder(view)
    }

    override fun onFilterFinished(status: Boolean) {
        showLoaderListener.setProgressVisible(status)
    }

    override fun onEmptyState(status: Boolean) {
        statusListener?.invoke(status)
    }

    /**
     * Unlike createViewHolder, this inflates the card binding and passes it in, so holders made
     * here are the ones that display data.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Document> {
        val binding = DocumentCardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DocumentViewHolder(binding.root, binding)
    }

    /**
     * binding defaults to null, which is why every view access in setData goes through a safe
     * call.
     */
    inner class DocumentViewHolder(private val view: View, private val binding: DocumentCardItemBinding? = null) : BaseViewHolder<Document>(view) {
        override fun setData(t: Document) {
            binding?.documentName?.text = t.documentTypeName

            t.name?.let {
                binding?.detailsName?.show()
                binding?.detailsName?.text = it
            } ?: binding?.detailsName?.hide()

            t.phoneNumber?.let {
                binding?.detailsNumber?.show()
                binding?.detailsNumber?.text = it
            } ?: binding?.detailsNumber?.hide()

            // expiryDate is treated as epoch milliseconds, since it is compared with
            // System.currentTimeMillis() and formatted as a date; a null date hides the badge.
            t.expiryDate?.toLong()?.let { expiryDate ->
                binding?.expiryDate?.show()
                // Strictly before expiry gives the grey expiring style, and equal or later gives
                // red expired. With an expiry of 1000 ms, a clock at 999 shows grey and a clock at
                // 1000 shows red.
                if ((System.currentTimeMillis() < expiryDate)) {
                    val drawable = ContextCompat.getDrawable(view.context, R.drawable.grey_bg_rounded_4)
                    val textColor = ContextCompat.getColor(view.context, R.color.smalltext_lightgrey)
                    val date = String.format(
                        getString(R.string.expiring_on),
                        DateFormatter.formatDate(expiryDate)
                    )
                    showExpiryStatus(drawable, textColor, date)
                } else {
                    val drawable = ContextCompat.getDrawable(view.context, R.drawable.bg_red_rounded_4)
                    val textColor = ContextCompat.getColor(view.context, R.color.cherry_red)
                    val date = String.format(
                        getString(R.string.expired_on),
                        DateFormatter.formatDate(expiryDate)
                    )
                    showExpiryStatus(drawable, textColor, date)
                }
            } ?: binding?.expiryDate?.hide()

            binding?.createdDate?.text = String.format(
                getString(R.string.added_on),
                DateFormatter.formatDateTime(t.creationDate)
            )

            // The adapter is passed explicitly so the handler reaches navigationListener through
            // it.
            binding?.root?.setOnClickListener { onCardClick(t, this@DocumentAdapter, it) }

            // A reminder with an overdue date can be edited; otherwise one can be set
            t.reminder?.let { reminder ->
                reminder.overDueDate?.let { reminderOverDueDate ->
                    showEditReminder(t.id, reminderOverDueDate)
                }
            } ?: run {
                // This also runs when a reminder exists but its overDueDate is null, because the
                // inner let then yields null, so such documents show the set-reminder button.
                showSetReminder(t.id)
            }
        }

        private fun onCardClick(document: Document, adapter: DocumentAdapter, view: View) {
            // (id, false, null) opens the document; a document with no id does nothing on tap.
            document.id?.let { adapter.navigationListener.onProgressUpdated(it, false, null) }
        }

        private fun showExpiryStatus(drawable: Drawable?, textColor: Int, date: String) {
            binding?.expiryDate?.background = drawable
            binding?.expiryDate?.setTextColor(textColor)
            binding?.expiryDate?.text = date
        }

        private fun showEditReminder(documentId: Int?, reminderDate: Long) {
            binding?.reminderValue?.show()
            binding?.setReminder?.show()
            (binding?.setReminder?.layoutParams as ConstraintLayout.LayoutParams).run {
                endToEnd = binding.layout.id
                startToStart = -1
            }
            binding?.setReminder?.text = getString(R.string.edit_reminder)
            val reminderDateText = String.format(
                getString(R.string.reminder_date_value),
                DateFormats.dateFormat().format(Date(reminderDate))
            )
            binding?.reminderValue?.text = reminderDateText
            binding?.setReminder?.setOnClickListener { onEditReminderClick(documentId, this@DocumentAdapter, it) }
        }

        private fun onEditReminderClick(documentId: Int?, adapter: DocumentAdapter, view: View) {
            // (id, true, true) marks editing an existing reminder; onSetReminderClick sends (id,
            // true, false) for a new one.
            documentId?.let { adapter.navigationListener.onProgressUpdated(it, true, true) }
        }

        private fun showSetReminder(documentId: Int?) {
            binding?.reminderValue?.hide()
            binding?.setReminder?.show()
            (binding?.setReminder?.layoutParams as ConstraintLayout.LayoutParams).run {
                // Clearing endToEnd and anchoring startToStart moves the button to the layout's
                // start.
                endToEnd = -1
                startToStart = binding.layout.id
            }
            binding?.setReminder?.text = getString(R.string.set_reminder)
            binding?.setReminder?.setOnClickListener { onSetReminderClick(documentId, this@DocumentAdapter, it) }
        }

        private fun onSetReminderClick(documentId: Int?, adapter: DocumentAdapter, view: View) {
            documentId?.let { adapter.navigationListener.onProgressUpdated(it, true, false) }
        }

        /**
         * Click listeners are attached on each bind in setData, where the document and its id are
         * known, so nothing is registered here.
         */
        override fun setListeners() {}
    }

    override fun createSorter(): Pair<ListSorter<Document>, Boolean>? {
        // Returning null gives the base class no sorter.
        return null
    }

    override fun getItemLayout(viewType: Int): Int {
        // Every view type uses the same card layout.
        return R.layout.item_document_card_list
    }
}
