/*
 * Binds a paginated list of TemplateDocument cards in which every card shows the one shared
 * templateName, not a per-item name. createItemViewHolder inflates a DocumentCardItemBinding for
 * each holder, and onBindViewHolder hands the item to that holder's setData. setData fills the
 * expiry badge, the creation date, the card tap and the reminder button. templateName is lateinit,
 * so setTitle must run before the first bind. All taps go to navigationListener.onProgressUpdated,
 * and the flags passed tell the card tap, set-reminder and edit-reminder apart.
 */
package app.documents2

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.databinding.DocumentCardItemBinding
import app.dateformat.DateFormats
import app.extensions.getString
import app.extensions.hide
import app.extensions.show
import app.listeners.DocumentNavigationListener
import app.recycler.BaseViewHolder
import app.ui.DateFormatter
import com.ixlevio.R
import com.ixlevio.common.base.BasePaginatedListAdapter
import com.ixlevio.documents.models.TemplateDocument
import java.util.Date

class TemplateDocumentAdapter(val navigationListener: DocumentNavigationListener) :
    BasePaginatedListAdapter<TemplateDocument>() {
    /**
     * The inner holders read this field, so one title covers every row, and reading it before
     * setTitle throws UninitializedPropertyAccessException.
     */
    lateinit var templateName: String

    override fun createItemViewHolder(
            position: Int,
            viewType: View,
            parent: ViewGroup
    ): BaseViewHolder<TemplateDocument> {

        val binding = DocumentCardItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )

        return TemplateViewHolder(binding)

    }

    fun setTitle(title: String) {
        templateName = title
    }

    override fun onBindViewHolder(holder: BaseViewHolder<TemplateDocument>, position: Int) {
        // All per-row binding happens in the holder's setData.
        holder.setData(getItem(position))
    }

    override fun getItemLayoutId(position: Int): Int {
        return R.layout.item_document_card_list
    }

    inner class TemplateViewHolder(private val binding: DocumentCardItemBinding) :
            BaseViewHolder<TemplateDocument>(binding.root) {
        /**
         * Each branch below sets the visibility, text and listener of every view it touches.
         * Holders are recycled, and a view left alone would keep the previous item's state.
         */
        override fun setData(t: TemplateDocument) {
            binding.documentName.text = templateName
            binding.detailsName.hide()
            binding.detailsNumber.hide()
            // expiryDate is converted to Long and compared as milliseconds with
            // System.currentTimeMillis(). If now is 5000 and expiry is 6000, the badge is grey and
            // reads "expiring". If both are 5000, the check fails, so an expiry exactly at the
            // current time shows red as expired.
            if (t.expiryDate != null) {
                val expiryDate: Long = t.expiryDate.toLong()
                binding.expiryDate.show()
                if (System.currentTimeMillis() < expiryDate) {
                    setExpiryStyle(
                            ContextCompat.getDrawable(
                                    binding.root.context,
                                    R.drawable.grey_bg_rounded_4
                            ),
                            ContextCompat.getColor(
                                    binding.root.context,
                                    R.color.smalltext_lightgrey
                            ),
                            String.format(getString(R.string.expiring_on), DateFormatter.formatMillis(expiryDate))
                    )
                } else {
                    setExpiryStyle(

                            ContextCompat.getDrawable(
                                    binding.root.context,
                                    R.drawable.bg_red_rounded_4
                            ),
                            ContextCompat.getColor(
                                    binding.root.context,
                                    R.color.cherry_red
                            ),
                            String.format(getString(R.string.expired_on), DateFormatter.formatMillis(expiryDate))
                    )
                }

            } else {
                binding.expiryDate.hide()
            }
            // The creation date is formatted with formatDate, while expiry uses formatMillis.
            binding.createdDate.text = String.format(
                    getString(R.string.added_on),
                    DateFormatter.formatDate(t.creationDate)
            )
            // A card tap passes false and null as the last two arguments, unlike the reminder
            // button. When id is null, the tap does nothing.
            binding.root.setOnClickListener {
                t.id?.let { navigationListener.onProgressUpdated(it, false, null) }
            }

            // Only a reminder with a non-null overDueDate shows its date and the edit label. A
            // missing reminder and a reminder without a date both go to showSetReminder.
            val id=t.id
            if(t.reminder!=null){
                if(t.reminder.overDueDate!=null){
                    showReminder(id,t.reminder.overDueDate)
                }else
                    showSetReminder(id)
            }else
                showSetReminder(id)



        }

        /**
         * Listeners are attached in setData instead, since each one captures the bound item's id.
         */
        override fun setListeners() {

        }

        /**
         * Both expiry branches use this, so background, text color and text are always replaced
         * together and no earlier item's style survives.
         */
        private fun setExpiryStyle(bgDrawable: Drawable?, textColor: Int, expiry: String) {
            binding.expiryDate.background = bgDrawable
            binding.expiryDate.setTextColor(textColor)
            binding.expiryDate.text = expiry
        }

        /**
         * date is read as epoch milliseconds and wrapped in Date for reminderDateFormat.
         */
        private fun showReminder(id:Int?,date: Long) {
            binding.reminderValue.show()
            binding.setReminder.show()
            val params = binding.setReminder.layoutParams as ConstraintLayout.LayoutParams
            // A recycled holder may have gone through showSetReminder, which set startToStart to the
            // container. Setting endToEnd here and clearing startToStart with -1 (unset) keeps both from pointing at
            // the container at once.
            params.endToEnd = binding.layout.id
            params.startToStart = -1
            binding.setReminder.text=getString(R.string.edit_reminder)
            binding.reminderValue.text=String.format(
                    getString(R.string.reminder_date_value),
                    DateFormats.reminderDateFormat().format(Date(date))
            )

            // true, true marks a tap that edits an existing reminder.
            binding.setReminder.setOnClickListener {
                id?.let { navigationListener.onProgressUpdated(it,true,true) }
            }


        }


        /**
         * The date view is hidden, but the button stays visible, so every card offers a reminder
         * action.
         */
        private fun showSetReminder(id:Int?){
            binding.reminderValue.hide()
            binding.setReminder.show()
            val params = binding.setReminder.layoutParams as ConstraintLayout.LayoutParams
            // Start and end constraints are swapped from showReminder because this view holds a
            // different position when no reminder date is shown. The assignments are mirrored, so
            // switching a recycled view between the two states leaves only one of startToStart and endToEnd set to
            // the container.
            params.startToStart = binding.layout.id
            params.endToEnd = -1
            binding.setReminder.text=getString(R.string.set_reminder)
            // true, false marks setting a new reminder, the counterpart of the edit tap in
            // showReminder.
            binding.setReminder.setOnClickListener {
                id?.let { navigationListener.onProgressUpdated(it,true,false)}
            }

        }

    }


}
