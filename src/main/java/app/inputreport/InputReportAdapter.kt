/*
 * Backs an expandable list whose groups are the keys of a map of ItemGroups and whose children are
 * the items of each group. Group rows are drawn by ChartListParentViewHolder and child rows by
 * InputChildViewHolder. Each holder is kept in its row view's tag, so recycled views are rebound
 * rather than inflated again. updateConfigMap swaps in a new map and rebuilds the key list before
 * notifying the list.
 */
package app.inputreport

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import app.databinding.InputListHeadingBinding
import app.databinding.InputListItemBinding
import groups.ItemGroup

class InputReportAdapter(
    private val context: Context,
    inflater: LayoutInflater,
    inputReportKeyConfigMap: Map<String, ItemGroup<*>>,
    inputReportType: String
) : BaseExpandableListAdapter() {
    private var configMap: Map<String, ItemGroup<*>> = inputReportKeyConfigMap
    /**
     * A snapshot of the map's keys in the map's iteration order. Group positions index into it, so
     * it must change together with configMap.
     */
    private val keys: MutableList<String> = ArrayList()
    private val reportType: String = inputReportType

    init {
        keys.addAll(configMap.keys)
    }

    fun updateConfigMap(newConfigMap: Map<String, ItemGroup<*>>) {
        configMap = newConfigMap
        keys.clear()
        keys.addAll(configMap.keys)
        notifyDataSetChanged()
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any? {
        // Returns null when the map lacks the key or the group's items list is null.
        return configMap[keys[groupPosition]]?.getItems()?.get(childPosition)
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View? {
        val room = getChild(
            groupPosition,
            childPosition
        ) as InputRequestResponseData
        // A convertView is reused only through its tag, so it must be a view this adapter created
        // for the same row type.
        val holder: InputChildViewHolder = if (convertView == null) {
            val rootBinding = InputListItemBinding.inflate(
                LayoutInflater.from(context)
            )
            val v = InputChildViewHolder(rootBinding.root, rootBinding)
            v.view?.setTag(v)
            v
        } else {
            convertView.tag as InputChildViewHolder
        }
        holder.bind(room)
        return holder.view
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // A key missing from the map throws IllegalStateException, and a group with a null items
        // list reports 0 children.
        return checkNotNull(configMap[keys[groupPosition]]) { "" }.getItems()?.size ?: 0
    }

    override fun getGroup(groupPosition: Int): Any {
        return keys[groupPosition]
    }

    override fun getGroupCount(): Int {
        return keys.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View? {
        val holder: ChartListParentViewHolder = if (convertView == null) {
            val rootBinding: InputListHeadingBinding = InputListHeadingBinding.inflate(
                LayoutInflater.from(context)
            )
            val pH = ChartListParentViewHolder(rootBinding.root, rootBinding)
            pH.view?.setTag(pH)
            pH
        } else {
            convertView.tag as ChartListParentViewHolder
        }
        // Passes the whole key list and map, so the holder looks up this position's key and group
        // itself.
        holder.bind(
            reportType,
            keys,
            groupPosition,
            configMap,
            isExpanded
        )
        return holder.view
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
