/*
 * Sends wallet passbook analytics events to the FLURRY service through AnalyticsTracker, each
 * tagged with the screen name "Wallet Passbook". logEvent takes any event name. The filter and
 * search methods use fixed event names from ReportStrings and add the filter list or the query as
 * a property.
 */
package wallet.analytics

import analytics3.AnalyticsTracker
import analytics3.EventProperties
import analytics3.ReportStrings

object WalletPassbookAnalytics {

    fun logEvent(eventName: String) {
        AnalyticsTracker.logEvent(
            eventName, EventProperties()
                .putString(ReportStrings.screenKey(), "Wallet Passbook"),
            AnalyticsTracker.AnalyticsService.FLURRY
        )
    }

    fun logPassbookFilters(filters: ArrayList<String>) {
        AnalyticsTracker.logEvent(
            ReportStrings.passbookFilterEvent(), EventProperties()
                .putString(ReportStrings.screenKey(), "Wallet Passbook")
                .putStringArrayList(ReportStrings.filtersKey(), filters),
            AnalyticsTracker.AnalyticsService.FLURRY
        )
    }

    /**
     * The query is passed on even when it is null.
     */
    fun logPassbookQuery(passbookQuery: String?) {
        AnalyticsTracker.logEvent(
            ReportStrings.passbookSearchEvent(), EventProperties()
                .putString(ReportStrings.screenKey(), "Wallet Passbook")
                .putString(ReportStrings.searchQueryKey(), passbookQuery),
            AnalyticsTracker.AnalyticsService.FLURRY
        )
    }
}
