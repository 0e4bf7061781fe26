/*
 * Shows a list of strings, one row each, by setting each string as the text of that row's title
 * view. The list passed to the constructor becomes mConfigList, which drives both the row count
 * and the binding. setListeners is empty, so rows do nothing when tapped.
 */
package app.taltazo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.TitleItemBinding
import app.recycler.BaseViewHolder
import com.ixlevio.common.adapter.ConfigRecyclerAdapter

class TitleAdapter(titleList: List<String>): ConfigRecyclerAdapter<TitleAdapter.TitleViewHolder,String>() {

    init {
        mConfigList = titleList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleViewHolder =
        TitleViewHolder(TitleItemBinding.inflate(LayoutInflater.from(parent.context),parent,false))

    override fun getItemCount(): Int {
        return mConfigList.size
    }

    override fun onBindViewHolder(holder: TitleViewHolder, position: Int) {
        holder.setData(mConfigList[position])
    }

    inner class TitleViewHolder(val binding: TitleItemBinding):BaseViewHolder<String>(binding.root) {
        override fun setData(t: String) {
            binding.title.text = t
        }

        override fun setListeners() {
        }
    }
}
