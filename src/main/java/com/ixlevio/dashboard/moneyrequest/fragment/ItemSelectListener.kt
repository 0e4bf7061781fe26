/*
 * Receives the picked enabled method and its row position in the list.
 */
package com.ixlevio.dashboard.moneyrequest.fragment

import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.ConvenienceFeeResponse

/**
 * Told which payment method row was picked.
 */
interface ItemSelectListener {
    fun onItemClick(convenienceFeeResponse: ConvenienceFeeResponse.PaymentMethods.Enabled.Method, position: Int)
}
