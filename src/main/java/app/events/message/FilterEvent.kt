/*
 * Bus event carrying an optional filter that is set after construction.
 */
package app.events.message

import com.ixlevio.common.eventbus.BusEvent
import com.ixlevio.wallet.model.FilterModel

class FilterEvent(message: String = "") : BusEvent(message) {

    var filter: FilterModel? = null
}
