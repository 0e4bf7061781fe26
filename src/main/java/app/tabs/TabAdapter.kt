/*
 * Shows a fixed list of landing tabs, one row per item. Each row has a title, an icon looked up by
 * the tab's tag, and a debounced click that hands the tapped item to the caller's callback. Rows
 * are inflated through view binding, and all data and the click listener are applied in setData on
 * every bind.
 */
package app.tabs

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.TabItemBinding
import app.extensions.setDebouncedClickListener
import app.recycler.BaseViewHolder
import com.ixlevio.common.adapter.ConfigRecyclerAdapter
import landing.navigation.LandingTabFactory
import landing.tab.LandingTabListItem

/**
 * The tab list is read by index and never changed here, so the item count is fixed for this
 * adapter instance.
 */
class TabAdapter(private val tabList: List<LandingTabListItem>,  val tabSelectionCallback: (it: LandingTabListItem) -> Unit) :
    ConfigRecyclerAdapter<TabAdapter.TabViewHolder, LandingTabListItem>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {

        val binding = TabItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return TabViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return tabList.size
    }

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {

        holder.setData(tabList[position])

    }

    /**
     * Declared inner so its click handler can reach the adapter's tabSelectionCallback.
     */
    inner class TabViewHolder(private val binding: TabItemBinding) :
        BaseViewHolder<LandingTabListItem>(binding.root) {

        private fun bindIcon(tab: LandingTabListItem) {

            binding.icon.setImageResource(
                LandingTabFactory.getTabIcon(tab.tabTag)
            )

        }

        private fun bindClick(tab: LandingTabListItem) {

            // The listener is replaced on every bind, so a recycled row reports the tab it
            // currently shows. Debouncing stops rapid repeat taps from firing the callback again.
            binding.root.setDebouncedClickListener {

                tabSelectionCallback(tab)

            }

        }

        override fun setData(data: LandingTabListItem) {

            binding.title.setText(data.tabTitle)
            bindIcon(data)
            bindClick(data)

        }

        /**
         * Left empty because the click listener needs the bound item and is set in setData
         * instead.
         */
        override fun setListeners() {

        }

    }

}
