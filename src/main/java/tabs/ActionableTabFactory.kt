/*
 * Turns a DeviceFilterModel into two ActionableTabs whose subtitles are the counts as text; a null
 * count shows as "0".
 */
package tabs

import app.extensions.getAppString
import com.ixlevio.R
import com.ixlevio.common.model.ActionableTab
import models.DeviceFilterModel

/**
 * The tabs of the device dashboard: assigned (id 1) and unassigned (id 2) devices with their
 * counts.
 */
object ActionableTabFactory {

    fun buildTabs(deviceCount: DeviceFilterModel): List<ActionableTab> {
        return listOf(
            createTab(1, R.string.assigned, deviceCount.assigned ?: 0),
            createTab(2, R.string.unassigned, deviceCount.unassigned ?: 0)
        )
    }

    private fun createTab(id: Int, nameRes: Int, count: Int): ActionableTab {
        val tab = ActionableTab()
        tab.id = id
        tab.name = getAppString(nameRes)
        // Every tab gets type 1, so only the ids tell the two apart.
        tab.type = 1
        tab.subTitle = count.toString()
        return tab
    }
}
