/*
 * Tick state comes from contains on the selected list, so it depends on FilterModel equality. A
 * tap adds the option to that list or removes it, in place, and redraws just that row. updateData
 * swaps both lists and redraws everything.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PassbookSubfilterBinding
import com.ixlevio.wallet.model.FilterModel

/**
 * Options column of the passbook filter sheet: one checkable row per option of the chosen filter.
 * Checking a row adds the option to the selected list it was given, unchecking removes it; that
 * list is the host's draft selection, so the change is seen there without a callback.
 */
class SubFilterAdapter(
    private var options: ArrayList<FilterModel>,
    private var selectedOptions: ArrayList<FilterModel>
) : RecyclerView.Adapter<SubFilterAdapter.SubFilterViewHolder>() {

    inner class SubFilterViewHolder(val binding: PassbookSubfilterBinding) :
        RecyclerView.ViewHolder(binding.root)

    fun updateData(list: ArrayList<FilterModel>, selectedList: ArrayList<FilterModel>) {
        /**
         * The lists are stored as references, not copied. Later edits, by the host or by taps
         * here, are seen on both sides.
         */
        options = list
        selectedOptions = selectedList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubFilterViewHolder =
        SubFilterViewHolder(PassbookSubfilterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = options.size

    override fun onBindViewHolder(holder: SubFilterViewHolder, position: Int) {
        val option = options[position]
        holder.binding.subfilterName.text = option.name
        holder.binding.subfilterIcon.isChecked = selectedOptions.contains(option)
        // The row and its check box toggle the same option.
        val toggle = View.OnClickListener {
            // remove drops only the first equal element. An option present twice in the list
            // therefore stays ticked after one tap.
            if (selectedOptions.contains(option)) selectedOptions.remove(option) else selectedOptions.add(option)
            // The position is read at click time, so it stays correct even if rows have moved
            // since binding.
            notifyItemChanged(holder.bindingAdapterPosition)
        }
        holder.binding.subfilterContainer.setOnClickListener(toggle)
        holder.binding.subfilterIcon.setOnClickListener(toggle)
    }
}
