/*
 * Gson target for a notification payload: the keys type, title, desc and meta fill the four
 * fields, with meta kept as a raw JsonElement. The companion holds the numeric codes the type
 * field takes.
 */
package com.ixlevio.notification

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

class LocoNotification {
    @SerializedName("type")
    var type: Int? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("desc")
    var description: String? = null

    @SerializedName("meta")
    var meta: JsonElement? = null

    companion object {
        const val TALTAZO_DISPATCHED_SUCCESSFULLY_SINGLE = 0
        const val TALTAZO_DISPATCHED_SUCCESSFULLY_COLLECTION = 1
        const val TALTAZO_REQUEST_REJECTED_SINGLE = 2
        const val TALTAZO_REQUEST_REJECTED_COLLECTION = 3
        const val TOLL_PAID_SINGLE = 4
        const val TOLL_PAID_COLLECTION = 5
        const val IXLEVIO_WALLET_CREDITED = 6
        const val WALLET_BALANCE_LOW = 8
    }
}
