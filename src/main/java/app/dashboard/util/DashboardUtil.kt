/*
 * Builds four localized labels from string resources on every call; only the first two depend on
 * the report type.
 */
package app.dashboard.util

import android.content.Context
import com.ixlevio.R
import javax.inject.Inject

/**
 * The sort choices of the performance list, in the order its sort codes read them: 0 highest and 1
 * lowest of the report's value, then 2 and 3 by vehicle number up and down. Report type 1 is
 * idling, any other mileage.
 */
class DashboardUtil @Inject constructor() {

    fun getSortOptions(context: Context?, type: Int): List<String> {
        // A null context yields an empty list, so no sort choices are offered.
        context ?: return emptyList()
        val isIdling = type == 1
        // A non-null context always gives exactly four entries.
        return listOf(
            context.getString(if (isIdling) R.string.sort_highest_idling else R.string.sort_highest_mileage),
            context.getString(if (isIdling) R.string.sort_lowest_idling else R.string.sort_lowest_mileage),
            context.getString(R.string.sort_vehicle_number_asc),
            context.getString(R.string.sort_vehicle_number_desc)
        )
    }
}
