/*
 * Lists vehicle classes with an image, name and formatted price, and allows one to be selected. A
 * row tap or selectVehicleClass sets the selected index, redraws the old and new rows, and passes
 * the chosen class to selectedVehicleClass. Binding then shows the selected row checked on the
 * translucent primary background and the other rows unchecked on white. clearSelection removes the
 * selection without invoking the callback.
 */
package app.taltazo.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.VehicleClassItemBinding
import app.extensions.loadImage
import app.recycler.BaseViewHolder
import app.ui.ColorUtils
import com.ixlevio.R
import com.ixlevio.common.adapter.ConfigRecyclerAdapter
import com.ixlevio.taltazo_new.model.NPCIClassModel

class VehicleClassAdapter (vehicleList: List<NPCIClassModel>,
                           private val selectedVehicleClass: (NPCIClassModel) -> Unit
): ConfigRecyclerAdapter<VehicleClassAdapter.VehicleClassViewHolder, NPCIClassModel>(){

    /**
     * -1 means no class is selected.
     */
    private var selectedPosition = -1
    init {
        mConfigList = vehicleList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleClassViewHolder =
        VehicleClassViewHolder(VehicleClassItemBinding.inflate(LayoutInflater.from(parent.context),parent,false))

    override fun getItemCount(): Int {
        return mConfigList.size
    }

    override fun onBindViewHolder(holder: VehicleClassViewHolder, position: Int) {
        holder.setData(mConfigList[position])
        if(selectedPosition != position){
            holder.binding.checkBox.isChecked = false
            holder.binding.container.setBackgroundColor(ColorUtils.getColor(R.color.white))
        } else {
            holder.binding.checkBox.isChecked = true
            holder.binding.container.setBackgroundColor(ColorUtils.getPrimaryTranslucentColor())
        }
    }

    fun selectVehicleClass(npciClassModel: NPCIClassModel) {
        // Matches by id; an id that is not in the list gives -1, which setSelectedPosition
        // ignores.
        setSelectedPosition(mConfigList.indexOfFirst { it.id == npciClassModel.id })
    }

    fun clearSelection() {
        val lastPosition = selectedPosition
        // There is nothing to redraw when no row is selected.
        if(lastPosition == -1) return

        selectedPosition = -1
        notifyItemChanged(lastPosition)
    }

    private fun setSelectedPosition(position: Int) {
        // Also rejects the -1 adapterPosition of a row that has no position.
        if(position<=-1)
            return
        val lastPosition = selectedPosition
        selectedPosition = position
        if(lastPosition!= -1)
            notifyItemChanged(lastPosition)
        notifyItemChanged(selectedPosition)
        // Reselecting the current row still invokes the callback.
        selectedVehicleClass.invoke(mConfigList[selectedPosition])
    }

    inner class VehicleClassViewHolder(val binding: VehicleClassItemBinding): BaseViewHolder<NPCIClassModel>(binding.root){
        override fun setData(t: NPCIClassModel) {
            binding.vehicleClassIv.loadImage(t.image_url)
            binding.name.text = t.name
            // The total from cost_breakup is inserted into the price_format string resource; a
            // null cost_breakup passes null as the format argument.
            binding.price.text = itemView.context.getString(R.string.price_format,t.cost_breakup?.totalString)
        }
        override fun setListeners() {
            itemView.setOnClickListener { view -> onItemClick(this@VehicleClassAdapter, this, view) }
        }
        private fun onItemClick(adapter: VehicleClassAdapter, holder: VehicleClassViewHolder, view: View){
            adapter.setSelectedPosition(holder.adapterPosition)
        }
    }
}
