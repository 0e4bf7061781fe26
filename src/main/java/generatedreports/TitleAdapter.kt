/*
 * Shows a list of strings, one title row each, read by position from the base adapter's
 * mConfigList.
 */
package generatedreports

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.TitleItemBinding
import app.recycler.BaseViewHolder
import com.ixlevio.common.adapter.ConfigRecyclerAdapter

class TitleAdapter : ConfigRecyclerAdapter<TitleAdapter.TitleViewHolder, String>() {
    override fun onBindViewHolder(holder: TitleViewHolder, position: Int) {
        holder.setData(mConfigList[position])
    }

    /**
     * Inflates without attaching to the parent, leaving the RecyclerView to attach the row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleViewHolder {
        return TitleViewHolder(
            TitleItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }


    /**
     * Binding only sets the text, and setListeners is empty, so title rows react to no taps.
     */
    inner class TitleViewHolder(private val binding: TitleItemBinding) : BaseViewHolder<String>(binding.root) {
        override fun setData(title: String) {
            binding.titleTv.text = title
        }

        override fun setListeners() {

        }
    }
}
