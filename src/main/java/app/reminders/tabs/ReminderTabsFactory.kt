/*
 * Builds the fixed reminder filter tabs (all, complete, upcoming, overdue) with ids 1 to 4, each
 * showing its count from a RemindersCountModel as subtitle text. A null model or null count yields
 * a subtitle of "0". Tabs are added in id order, so a tab's list position equals its id minus one.
 */
package app.reminders.tabs

import com.ixlevio.R
import com.ixlevio.common.model.ActionableTab
import com.ixlevio.maintenanceReminders.models.RemindersCountModel
import app.extensions.getStringResource

object ReminderTabsFactory {

    private fun createTab(
        id: Int,
        name: String,
        count: Int,
        color: Int
    ): ActionableTab {
        val tab = ActionableTab()
        tab.id = id
        tab.name = name
        // Every reminder tab gets type 1.
        tab.type = 1
        // The count is stored as text, for example 7 becomes "7", which
        // ActionableTabsAdapter.setActionableTabs later puts on the tab.
        tab.subTitle = count.toString()
        tab.color = color
        return tab
    }

    fun buildTabs(model: RemindersCountModel?): ArrayList<ActionableTab> {
        val list = ArrayList<ActionableTab>()

        list.add(
            createTab(
                1,
                list.getStringResource(R.string.all_text),
                model?.all ?: 0,
                R.color.dark_gray
            )
        )

        list.add(
            createTab(
                2,
                list.getStringResource(R.string.complete),
                model?.completed ?: 0,
                R.color.running_color
            )
        )

        list.add(
            createTab(
                3,
                list.getStringResource(R.string.upcoming),
                model?.upcoming ?: 0,
                R.color.awaiting_data_color
            )
        )

        list.add(
            createTab(
                4,
                list.getStringResource(R.string.overdue),
                model?.overdue ?: 0,
                R.color.stopped_color
            )
        )

        // Each call returns a new list of four new tabs.
        return list
    }
}
