/*
 * Supplies a RecyclerView with at most one row: an add button whose optional title label comes
 * from the constructor and whose click runs the supplied callback. Another owner toggles the row
 * by calling setVisible, which switches the item count between 1 and 0 and refreshes the list.
 */
package app.attachments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ItemAddButtonBinding
import app.extensions.hide
import app.extensions.show
import app.recycler.BaseViewHolder
import com.ixlevio.common.adapter.ConfigRecyclerAdapter

internal class AddButtonAdapter(
    private val title: String?,
    private val clickListener: () -> Unit
) : ConfigRecyclerAdapter<AddButtonAdapter.ViewHolder, String>() {

    private var visible = true

    fun getClickListener() = clickListener

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null title is bound as an empty string, which setData treats as the signal to hide the
        // label.
        holder.setData(title ?: "")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemAddButtonBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    fun setVisible(value: Boolean) {
        visible = value
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Hidden means zero items, so the row is removed from the list rather than left blank.
        return if (visible) 1 else 0
    }

    inner class ViewHolder(private val binding: ItemAddButtonBinding) :
        BaseViewHolder<String>(binding.root) {

        init {
            // The listener is attached once when the holder is created, not on each bind, because
            // every row runs the same callback.
            binding.addButton.setOnClickListener { handleClick(it) }
        }

        override fun setListeners() {}

        private fun handleClick(view: View) = invokeClickListener()

        private fun invokeClickListener() {
            clickListener.invoke()
        }

        override fun setData(data: String) {
            if (data.isEmpty()) {
                binding.titleTv.hide()
            } else {
                binding.titleTv.show()
                binding.titleTv.text = data
            }
        }
    }
}
