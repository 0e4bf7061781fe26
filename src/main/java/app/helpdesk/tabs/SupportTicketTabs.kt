/*
 * Builds four ticket-status tabs, each with a localized title, a color resource and a count;
 * createTab looks up title and color from the same index that buildTabs also uses as the tab id.
 */
package app.helpdesk.tabs

import com.ixlevio.R
import com.ixlevio.common.model.ActionableTab
import com.ixlevio.helpdesk.models.SupportTicketCountModel
import app.extensions.getStringRes

object SupportTicketTabs {

    /**
     * Every tab gets type 1, and the count becomes the subtitle text, so 12 shows as "12".
     */
    private fun createTab(id: Int, titleIndex: Int, count: Int): ActionableTab {
        val tab = ActionableTab()
        tab.id = id
        tab.name = tabTitle(titleIndex)
        tab.type = 1
        tab.subTitle = count.toString()
        tab.color = tabColor(titleIndex)
        return tab
    }

    /**
     * Order is All, Resolved, Pending, Progress, so position differs from id (position 1 holds id
     * 2); a null model shows "0" on every tab.
     */
    fun buildTabs(model: SupportTicketCountModel? = null): ArrayList<ActionableTab> {
        val tabList = ArrayList<ActionableTab>()

        tabList.apply {
            // Id -1 falls to the else branches, giving the all title and black_alpha_50.
            add(createTab(id = -1, titleIndex = -1, count = model?.all ?: 0))
            add(createTab(id = 2, titleIndex = 2, count = model?.resolved ?: 0))
            add(createTab(id = 0, titleIndex = 0, count = model?.pending ?: 0))
            add(createTab(id = 1, titleIndex = 1, count = model?.progress ?: 0))
        }
        return tabList
    }

    fun tabTitle(i: Int): String {
        return when (i) {
            0 -> {
                getStringRes(R.string.pending_status)
            }
            1 -> {
                getStringRes(R.string.progress)
            }
            2 -> {
                getStringRes(R.string.resolved_text)
            }
            else -> {
                getStringRes(R.string.all_text)
            }
        }
    }

    /**
     * Returns a color resource id, not an ARGB value.
     */
    fun tabColor(i: Int): Int {
        return when (i) {
            0 -> {
                R.color.red_01
            }
            1 -> {
                R.color.yellow_01
            }
            2 -> {
                R.color.green_01
            }
            else -> {
                R.color.black_alpha_50
            }
        }
    }
}
