/*
 * Event-bus message reporting whether support issue categories were received, tagged with one
 * constant plus optional data.
 */
package com.ixlevio.helpdesk.models

import com.ixlevio.common.eventbus.BusEvent

class SupportTicketListEvents(message: String, data: Any?) : BusEvent(message, data) {

    companion object {
        const val SUPPORT_ISSUE_CATEGORY_RECEIVED_SUCCESS = "support_issue_category_received_success"
        const val SUPPORT_ISSUE_CATEGORY_RECEIVE_FAILED = "support_issue_category_received_failed"
    }

}
