/*
 * Builds filter-to-options hash maps for the passbook filter sheet: a full map listing every
 * option and a draft map with empty selections, plus an in-place reset. Each call makes new
 * FilterModel keys, so maps from separate calls match each other's keys only if FilterModel
 * defines equals.
 */
package filterhelper

import android.content.res.Resources
import com.ixlevio.R
import com.ixlevio.wallet.model.FilterModel

/**
 * Builds the passbook filter maps of YesWalletController: each filter (code = the query key sent
 * to the server) mapped to its options (code = the value sent).
 */
class FilterHelper {

    /** Every filter with all of its options, as the filter sheet lists them. */
    fun createAllFilters(resources: Resources): HashMap<FilterModel, ArrayList<FilterModel>> {
        val filters = HashMap<FilterModel, ArrayList<FilterModel>>()
        // Transaction type is the only filter, with credit and debit as options, so the draft map
        // is {transaction_type: []}.
        filters[transactionTypeFilter(resources)] = arrayListOf(
            FilterModel("credit", resources.getString(R.string.credit)),
            FilterModel("debit", resources.getString(R.string.debit))
        )
        return filters
    }

    /** The same filters with nothing selected yet. */
    fun createDraftFilters(resources: Resources): HashMap<FilterModel, ArrayList<FilterModel>> {
        val filters = HashMap<FilterModel, ArrayList<FilterModel>>()
        for (filter in createAllFilters(resources).keys) {
            filters[filter] = ArrayList()
        }
        return filters
    }

    /**
     * Gives every filter a new empty selection; the old lists are left alone, since an applied map
     * may hold the same list objects as the draft map.
     */
    fun resetFilters(filters: HashMap<FilterModel, ArrayList<FilterModel>>) {
        for (filter in filters.keys) {
            // Only the values under existing keys change, so this loop does not throw
            // ConcurrentModificationException.
            filters[filter] = ArrayList()
        }
    }

    private fun transactionTypeFilter(resources: Resources) =
        FilterModel("transaction_type", resources.getString(R.string.transaction_type))
}
