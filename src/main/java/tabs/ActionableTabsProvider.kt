/*
 * Builds five ActionableTabs from DocumentDataManager, each subtitled with the size of its
 * document list as text. The function is declared suspend, so it can only be called from a
 * coroutine or another suspend function.
 */
package tabs

import app.documents.DocumentDataManager
import app.extensions.getAppString
import com.ixlevio.R
import com.ixlevio.common.model.ActionableTab

/**
 * The tabs of the documents list: one per entity type, ids 1 to 5 as the list's tab handler reads
 * them, each with the number of documents it holds.
 */
object ActionableTabsProvider {

    suspend fun getActionableTabs(): List<ActionableTab> {
        val manager = DocumentDataManager.getInstance()
        // List order is the tab order, and each count is the size of the list at the moment it is
        // read.
        return listOf(
            createTab(1, R.string.vehicle_document, manager.getVehicleDocuments().size),
            createTab(2, R.string.driver_document, manager.getDriverDocuments().size),
            createTab(3, R.string.consigner_document, manager.getConsignerDocuments().size),
            createTab(4, R.string.user_document, manager.getUserDocuments().size),
            createTab(5, R.string.other_document, manager.getOtherDocuments().size)
        )
    }

    /**
     * Same shape as ActionableTabFactory's tabs: type 1, with the count as subtitle, so 7
     * documents give "7".
     */
    private fun createTab(id: Int, nameRes: Int, count: Int): ActionableTab {
        val tab = ActionableTab()
        tab.id = id
        tab.name = getAppString(nameRes)
        tab.type = 1
        tab.subTitle = count.toString()
        return tab
    }
}
