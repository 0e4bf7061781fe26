/*
 * Lists delivery addresses and allows one to be selected. A row tap or selectAddress sets the
 * selected index, redraws the old and new rows, and reports the chosen address through
 * selectedDeliveryAddress. Binding gives the selected row dark text, a selected checkbox and a
 * visible edit icon, and gives other rows light grey text and no icon. Tapping the icon of the
 * selected row calls editDeliveryAddressClicked with true.
 */
package app.taltazo.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.DeliveryAddressItemBinding
import app.extensions.hide
import app.extensions.setVisible
import app.extensions.show
import app.recycler.BaseViewHolder
import app.ui.ColorUtils
import com.ixlevio.R
import com.ixlevio.common.adapter.ConfigRecyclerAdapter
import com.ixlevio.taltazo_new.model.DeliveryAddressModel

class DeliveryAddressAdapter(
    addressList: List<DeliveryAddressModel>,
    private val selectedDeliveryAddress: (DeliveryAddressModel) -> Unit,
    val editDeliveryAddressClicked: (Boolean) -> Unit
) : ConfigRecyclerAdapter<DeliveryAddressAdapter.DeliveryAddressViewHolder, DeliveryAddressModel>() {

    /**
     * Index into mConfigList of the selected row, or -1 when none is selected.
     */
    private var selectedPosition = -1

    init {
        mConfigList = addressList
    }

    private fun setSelectedPosition(position: Int) {
        // Rejects -1, which indexOfFirst returns for an address not in the list and
        // adapterPosition returns for a row without a position, so the current selection stays
        // unchanged.
        if (position <= -1)
            return
        val lastPosition = selectedPosition
        selectedPosition = position
        // The old row is redrawn only if there was one; reselecting the same row redraws it and
        // still calls the callback.
        if (lastPosition != -1)
            this.notifyItemChanged(lastPosition)
        this.notifyItemChanged(selectedPosition)
        selectedDeliveryAddress.invoke(mConfigList[selectedPosition])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryAddressViewHolder =
        DeliveryAddressViewHolder(DeliveryAddressItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int {
        return mConfigList.size
    }

    override fun onBindViewHolder(holder: DeliveryAddressViewHolder, position: Int) {
        // The divider is hidden only under the last row.
        holder.binding.divider.setVisible(position != mConfigList.lastIndex)
        holder.setData(mConfigList[position])
        "onBindViewHolder: ${mConfigList[position].id}"
        if (selectedPosition != position) {
            holder.binding.textView.setTextColor(ColorUtils.getColor(R.color.smalltext_lightgrey))
            holder.binding.checkBox.isSelected = false
            holder.binding.imageView.hide()
        } else {
            holder.binding.textView.setTextColor(ColorUtils.getColor(R.color.listprimary_black))
            holder.binding.checkBox.isSelected = true
            holder.binding.imageView.show()
        }
    }

    fun selectAddress(deliveryAddress: DeliveryAddressModel) {
        // Matches by id, so a different object with the same id selects that row.
        setSelectedPosition(mConfigList.indexOfFirst { it.id == deliveryAddress.id })
    }

    inner class DeliveryAddressViewHolder(val binding: DeliveryAddressItemBinding) : BaseViewHolder<DeliveryAddressModel>(binding.root) {

        override fun setData(t: DeliveryAddressModel) {
            binding.textView.text = t.complete_address
            // The edit listener is attached again on every bind, because setData runs from
            // onBindViewHolder.
            binding.imageView.setOnClickListener { view -> onEditClick(this@DeliveryAddressAdapter, this, view) }
        }

        override fun setListeners() {
            itemView.setOnClickListener { view -> onItemClick(this@DeliveryAddressAdapter, this, view) }
        }

        // Editing is only possible while the edit icon is shown, i.e. for the selected address
        private fun onEditClick(adapter: DeliveryAddressAdapter, holder: DeliveryAddressViewHolder, view: View) {
            if (holder.binding.imageView.visibility == View.VISIBLE) {
                adapter.editDeliveryAddressClicked.invoke(true)
            }
        }

        private fun onItemClick(adapter: DeliveryAddressAdapter, holder: DeliveryAddressViewHolder, view: View) {
            adapter.setSelectedPosition(holder.adapterPosition)
        }
    }
}
