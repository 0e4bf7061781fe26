/*
 * Sorts ascending on one Long key; for example, keys null, 5 and 3 come out as null, 3, 5.
 */
package passbookdata

import com.ixlevio.common.base.ListSorter
import passbook.PassbookEvent

/**
 * Orders passbook events by their start time: the timeline entry's start, or the alert's start
 * for alert events. Events without a start time come first.
 */
class PassbookDataSource : ListSorter<PassbookEvent>() {
    override fun createComparator(): Comparator<PassbookEvent> =
        compareBy(nullsFirst()) { it.timeline?.startedTs?.toLong() ?: it.alert?.startedTS }
}
