/*
 * RecyclerView adapter for movement records stored in the base class's mConfigList. It supports
 * appending further pages and moving a single selection highlight. Tapping a row marks its record
 * selected, stores the row's adapter position on the record, and posts a MovementSelectedEvent.
 * updateSelection clears the previous record and rebinds both rows. Missing fields are shown as
 * placeholder strings.
 */
package movement

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemMovementBinding
import app.extensions.ViewUtils
import app.ui.ColorUtils
import com.ixlevio.R
import com.ixlevio.common.adapter.ConfigRecyclerAdapter
import com.ixlevio.reports.movement.model.MovementRequestResponse
import org.greenrobot.eventbus.EventBus

class MovementListAdapter(mConfigList: MutableList<MovementRequestResponse>?) :
    ConfigRecyclerAdapter<MovementListAdapter.MovementViewHolder, MovementRequestResponse>() {
    init {
        this.mConfigList = mConfigList
    }
    fun appendData(paginatedDataList: List<MovementRequestResponse>) {
        mConfigList.addAll(paginatedDataList)
        // Appending refreshes the whole list rather than only the inserted range.
        notifyDataSetChanged()
    }

    fun updateSelection(
        previousPosition: Int,
        currentPosition: Int
    ) {
        // -1 means there is no such position. For example, previous -1 and current 3 marks only
        // row 3 as selected.
        if (previousPosition != -1) {
            mConfigList[previousPosition]?.setSelected(false)
        }
        if (currentPosition != -1) {
            mConfigList[currentPosition]?.setSelected(true)
        }
        // Rebinding both rows redraws their backgrounds from the records' selected flags.
        notifyItemChanged(previousPosition)
        notifyItemChanged(currentPosition)
    }

    override fun onBindViewHolder(holder: MovementViewHolder, position: Int) {
        holder.bind(mConfigList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MovementViewHolder {
        return MovementViewHolder(
            ItemMovementBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount() = mConfigList.size

    inner class MovementViewHolder(
        private val itemBinding: ItemMovementBinding,
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        private var movement: MovementRequestResponse? = null

        init {
            itemBinding.root.setOnClickListener {
                onItemClick(it)
            }
        }

        private fun onItemClick(view: View?) {
            // bindingAdapterPosition can be RecyclerView.NO_POSITION (-1) when the holder is no
            // longer bound, which updateSelection treats as no position.
            movement?.position = bindingAdapterPosition
            // Only this record is marked. The previously selected record keeps its flag until
            // updateSelection clears it.
            movement?.setSelected(true)
            EventBus.getDefault()
                .post(MovementSelectedEvent("individual_movement_selected", movement))
        }

        private fun createSelectedBackground(): Drawable {
            // A new drawable is built on each selected bind.
            val background = GradientDrawable()
            background.shape = GradientDrawable.RECTANGLE
            background.setColor(ColorUtils.getPrimaryTranslucentColor())
            return background
        }

        private fun bindAddresses(response: MovementRequestResponse?) {
            // A time label is hidden when its matching address is missing. For example, a null
            // startAddress hides startTime and shows no_loc_found in startLocation.
            ViewUtils.setVisible(itemBinding.startTime, response != null && !response.startAddress.isNullOrEmpty())
            ViewUtils.setVisible(itemBinding.endTime, response != null && !response.endAddress.isNullOrEmpty())
            itemBinding.startLocation.text =
                if (response != null && !response.startAddress.isNullOrEmpty()) response?.startAddress
                else itemView.context.getString(R.string.no_loc_found)
            itemBinding.endLocation.text =
                if (response != null && !response.endAddress.isNullOrEmpty()) response?.endAddress
                else itemView.context.getString(R.string.no_loc_found)
        }

        fun bind(response: MovementRequestResponse?) {
            movement = response
            // These views are reset to visible on every bind, because recycled holders keep their
            // previous view state.
            ViewUtils.show(itemBinding.duration)
            ViewUtils.show(itemBinding.distance)
            ViewUtils.show(itemBinding.startLocation)
            ViewUtils.show(itemBinding.endLocation)
            itemBinding.duration.text = response?.duration ?: itemView.context.getString(R.string.no_data_found)
            itemBinding.distance.text = (response?.distanceWithUnit?.valueUptoOneDecimalWithUnit ?: itemView.context.getString(R.string.no_data_found))
            itemBinding.startTime.text = response?.startTime ?: itemView.context.getString(R.string.no_data_found)
            itemBinding.endTime.text = response?.endTime ?: itemView.context.getString(R.string.no_data_found)
            bindAddresses(response)
            // The background is set in both branches so that a recycled holder does not keep an
            // old highlight.
            if (response?.isSelected() == true) {
                itemView.background = createSelectedBackground()
            } else {
                itemView.setBackgroundColor(Color.WHITE)
            }
        }
    }
}
