/*
 * Holds the range as text; for example, seconds 100 to 200 become "100-200".
 */
package com.ixlevio.wallet.model

/**
 * The passbook time range filter, sent as "start-end" in seconds; isSelectedDate tells that the
 * user picked the range.
 */
class TimeFilterModel {
    var value: String? = null
    var isSelectedDate: Boolean = false
}
