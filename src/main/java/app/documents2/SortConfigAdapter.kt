/*
 * Lists sort option labels, colours the row at selectedPosition with the primary colour and every
 * other row with listprimary_black, and passes a clicked row's position to sortingListener. Each
 * holder records its adapter position when it is bound. Its click listener, attached once when the
 * holder is created, sends that recorded value.
 */
package app.documents2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.databinding.SortingItemBinding
import app.recycler.BaseViewHolder
import app.ui.ColorUtils
import com.ixlevio.R
import com.ixlevio.common.adapter.ConfigRecyclerAdapter

class SortConfigAdapter(
    configList: List<String>?,
    private val selectedPosition: Int,
    val sortingListener: (Int) -> Unit
) : ConfigRecyclerAdapter<SortConfigAdapter.SortConfigViewHolder, String>() {
    
    init {
        // Fills the base class's config list, which binding and item count read from.
        mConfigList = configList
    }

    override fun onBindViewHolder(holder: SortConfigViewHolder, position: Int) {
        // A null entry returns early, so the row keeps whatever it showed before.
        return holder.setData(mConfigList[position] ?: return)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortConfigViewHolder {
        val viewHolder = SortingItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return SortConfigViewHolder(viewHolder)
    }

    override fun getItemCount(): Int {
        return mConfigList.size
    }

    inner class SortConfigViewHolder(
        private val itemBinding: SortingItemBinding
    ) : BaseViewHolder<String>(itemBinding.root) {

        /**
         * Holds the position from the latest bind and starts at 0 until setData runs.
         */
        private var position = 0

        init {
            itemView.setOnClickListener {
                sortingListener.invoke(position)
            }
        }
        override fun setData(item: String) {
            position = bindingAdapterPosition
            itemBinding.titleText.text = item

            // selectedPosition is fixed at construction. For example, with selectedPosition 2 only
            // the third row is shown in the primary colour.
            val color = if(bindingAdapterPosition == selectedPosition) {
                ColorUtils.getPrimaryColor()
            } else {
                ContextCompat.getColor(itemBinding.root.context, R.color.listprimary_black)
            }

            itemBinding.titleText.setTextColor(color)
        }

        override fun setListeners() = Unit
    }
}
