/*
 * Renders support tickets in a paginated list, tapping a row hands the ticket to the constructor
 * callback. Each row shows the title, the ticket number, an optional vehicle number, a created or
 * updated time, and a coloured status label. setData fills the texts and hands the status code to
 * bindStatus. bindStatus takes the label text and colour resource from SupportTicketTabs and
 * paints a translucent rounded background in that colour.
 */
package app.adapters

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.databinding.ItemSupportTicketBinding
import app.extensions.hide
import app.extensions.setBackgroundForRtl
import app.extensions.setPaddingForRtl
import app.extensions.setTextOrHide
import app.extensions.secondsToMillis
import app.helpdesk.tabs.SupportTicketTabs
import app.dateformat.DateFormats as DateTimeUtils
import app.recycler.BaseViewHolder
import app.ui.ColorUtils
import com.ixlevio.R
import com.ixlevio.common.base.BasePaginatedListAdapter
import com.ixlevio.helpdesk.models.SupportTicket

class SupportTicketAdapter(private val supportTicketClickListener: (SupportTicket) -> Unit) :
    BasePaginatedListAdapter<SupportTicket>() {

    override fun createItemViewHolder(
        type: Int,
        viewType: View,
        parent: ViewGroup
    ): BaseViewHolder<SupportTicket> =
        SupportTicketViewHolder(
            ItemSupportTicketBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

    override fun onBindViewHolder(holder: BaseViewHolder<SupportTicket>, position: Int) {
        holder.setData(getItem(position))
    }

    override fun getItemLayoutId(viewType: Int): Int = R.layout.item_support_ticket

    inner class SupportTicketViewHolder(private val binding: ItemSupportTicketBinding) :
        BaseViewHolder<SupportTicket>(binding.root) {

        private fun handleItemClick(supportTicket: SupportTicket) {
            supportTicketClickListener(supportTicket)
        }

        override fun setListeners() = Unit

        override fun setData(t: SupportTicket) = with(binding) {
            titleTv.setText(t.title)
            ticketNumberTv.setText(t.ticketNumber)
            vehicleNumberTv.setTextOrHide(t.vehicleNumber)
            // With no updatedAt, the time view is hidden. Otherwise the value is treated as
            // seconds, converted to milliseconds and formatted. The created_at template is used
            // when it equals createdAt, and updated_at otherwise.
            t.updatedAt?.run {
                ticketUpdateTimeTv.visibility = View.VISIBLE
                ticketUpdateTimeTv.setText(
                    String.format(
                        if (this == t.createdAt) root.context.getString(R.string.created_at)
                        else root.context.getString(R.string.updated_at),
                        DateTimeUtils.dateTimeFormat().format(secondsToMillis(this))
                    )
                )
            } ?: ticketUpdateTimeTv.hide()
            // A missing status is bound as code 0.
            bindStatus(t.status ?: 0)
            root.setOnClickListener { handleItemClick(t) }
        }

        // Status label in the status color on a translucent rounded background
        private fun bindStatus(status: Int) = with(binding.statusTv) {
            val text = SupportTicketTabs.tabTitle(status)
            val color = SupportTicketTabs.tabColor(status)

            setText(text)
            val argbColor = ContextCompat.getColor(context, color)
            setTextColor(argbColor)
            // Resource ids are passed, not pixels; the helper picks the pair for the current UI
            // style.
            setPaddingForRtl(
                horizontalDimenIdLtr = R.dimen.dimen_00_dp,
                horizontalDimenIdRtl = R.dimen.dimen_12_dp,
                verticalDimenIdLtr = R.dimen.dimen_00_dp,
                verticalDimenIdRtl = R.dimen.dimen_04_dp
            )
            // mutate gives this view its own copy of the drawable's state, so tinting it does not
            // change other views loaded from the same resource. The safe cast yields null for a
            // non-gradient drawable, and tinting is then skipped.
            val background = ContextCompat.getDrawable(context, R.drawable.bg_white_rounded_12)
                ?.mutate() as? GradientDrawable
            background?.run {
                // An alpha of 51 on the 0–255 scale is 20% opacity, so the background is a faint
                // shade of the text colour.
                val withAlpha = ColorUtils.withAlpha(argbColor, 51)
                setColor(withAlpha)
            }

            // The drawable is used only with the new UI style.
            setBackgroundForRtl(ltrRes = null, rtlRes = background)
        }
    }
}
