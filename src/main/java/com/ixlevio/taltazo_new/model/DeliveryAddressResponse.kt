/*
 * Gson wrapper for an address reply: a success flag plus an optional address.
 */
package com.ixlevio.taltazo_new.model

import com.google.gson.annotations.SerializedName

data class DeliveryAddressResponse(
    @SerializedName("success")
    var isSuccess: Boolean? = null,
    @SerializedName("address")
    var address: DeliveryAddressModel? = null
)
