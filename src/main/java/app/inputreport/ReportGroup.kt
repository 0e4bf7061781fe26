/*
 * An item group of input report entries, one for each date key.
 */
package app.inputreport

import groups.ItemGroup

class ReportGroup : ItemGroup<InputRequestResponseData>() {
    fun setDateKey(dateKey: String) {
    }
}
