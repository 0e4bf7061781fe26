/*
 * Links an expandable category list to a pie chart, so that tapping either one opens the same
 * category. Subclasses supply keyList and configMap, pass a SparseIntArray in through
 * assignGroupOffsets and call setupGroupClickListener. Group taps then run toggleGroup, which
 * highlights the matching slice, leaves at most the tapped group expanded and recomputes the row
 * offsets. Chart selections arrive in onValueSelected, which collapses every group and expands the
 * selected one from the chart side.
 */
package app.inputreport

import android.util.SparseIntArray
import android.view.View
import android.widget.ExpandableListView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import app.databinding.InputReportBinding
import groups.ItemGroup
import com.github.mikephil.charting.charts.PieRadarChartBase
import ui2.BaseController

/**
 * enables tap on the card of any category in the list to trigger the same functionality as that when tapped on the category in the piechart
 * @param itemBinding view binding for the input report card
 */
open class ExpandableInputListViewHolder constructor(private val itemBinding: InputReportBinding) : BaseController(itemBinding.root), OnChartValueSelectedListener {
    /**
     * True only while toggleGroup runs, so onValueSelected does nothing while a list tap is being
     * handled.
     */
    private var expanding = false
    private var groupOffsets: SparseIntArray? = null
    protected lateinit var keyList: List<String>
    protected var configMap: Map<String, ItemGroup<*>> = hashMapOf()

    private fun toggleGroup(pieChart: PieRadarChartBase<*>?, parent: ExpandableListView?, v: View?, groupPosition: Int, id: Long): Boolean {
        expanding = true
        val groupCount = groupOffsets?.size() ?: 0

        if (groupPosition < 12) {
            // Slices are indexed in reverse of the list order, so with 5 groups, position 1
            // highlights slice 3. A group that is already expanded passes -1 instead.
            pieChart?.highlightValue(
                if (configMap[keyList[groupPosition]]?.isExpanded() == true) -1f
                else (groupCount - 1 - groupPosition).toFloat(),
                0
            )
        }
        // Read before collapseAllGroups, because that call sets every group's flag to false.
        val shouldShowMenu: Boolean? = configMap[keyList[groupPosition]]?.isExpanded()
        collapseAllGroups()
        configMap[keyList[groupPosition]]?.setExpanded(shouldShowMenu != true)
        if (shouldShowMenu == true) {
            parent?.collapseGroup(groupPosition)
        } else {
            parent?.expandGroup(groupPosition)
        }
        updateGroupOffsets()

        expanding = false
        return true
    }


    private fun collapseAllGroups() {
        for (i in keyList.indices) {
            configMap[keyList[i]]?.setExpanded(false)
            itemBinding.listLayout.expandableListView.collapseGroup(i)
        }
        updateGroupOffsets()
    }

    protected fun assignGroupOffsets(offsets: SparseIntArray?) {
        groupOffsets = offsets
    }

    /**
     * Stores the first row index of each group, counting the children of expanded groups. With A
     * expanded with 3 items, followed by B and C, the offsets are 0, 4 and 5.
     */
    protected fun updateGroupOffsets() {
        groupOffsets?.clear()

        var rowOffset = 0
        var i = 0

        for (key in keyList) {
            groupOffsets?.put(i, rowOffset)
            if (configMap[key]?.isExpanded() == true) {
                rowOffset += configMap[key]?.getItems()?.size ?: 0
            }
            rowOffset++
            i++
        }
    }

    protected fun setupGroupClickListener(pieChart: PieRadarChartBase<*>?) {

        itemBinding.listLayout.expandableListView.setOnGroupClickListener { parent: ExpandableListView?, v: View?, groupPosition: Int, id: Long ->
            toggleGroup(pieChart, parent, v, groupPosition, id)

        }
    }

    override fun onValueSelected(e: Entry, h: Highlight) {
        if (expanding) return
        collapseAllGroups()
        // The entry's data serves as the group key, both for the map lookup and for finding the
        // list position.
        configMap[e.getData()]?.setExpanded(true)
        itemBinding.listLayout.expandableListView.expandGroup(keyList.indexOf(e.getData()))
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

}
