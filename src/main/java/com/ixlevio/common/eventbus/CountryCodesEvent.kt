/*
 * Bus event carrying a message and a possibly null list of country codes.
 */
package com.ixlevio.common.eventbus

import com.ixlevio.common.model.CountryCodesModel

class CountryCodesEvent(message: String, var countryCodes: List<CountryCodesModel>?) : BusEvent(message) {
    companion object
}
