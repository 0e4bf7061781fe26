/*
 * Accepts only events carrying an alert whose type is in the supported list, and always rejects
 * DtcAlert even when it is listed.
 */
package app.filters

import com.ixlevio.common.base.ItemFilter
import passbook.PassbookEvent

class SupportedAlertFilter(private val supportedEventList: List<String>) :
    ItemFilter<PassbookEvent> {

    override fun matches(item: PassbookEvent?): Boolean {
        // A null item or a missing alert tests contains(null), which is false for this non-null
        // String list.
        val isEventSupported = supportedEventList.contains(item?.alert?.eventType)
        return isEventSupported && item?.alert?.eventType != "DtcAlert"
    }
}
