/*
 * Reads a vehicle's partly done application so a flow can resume it; every part is nullable, so a
 * missing status, class or address stays null.
 */
package com.ixlevio.taltazo_new.model

import com.google.gson.annotations.SerializedName

/**
 * A vehicle's taltazo application as far as it got: its status, the RC images already uploaded,
 * the chosen vehicle class and delivery address.
 */
data class TaltazoVehicleApplicationStatusModel(
    @SerializedName("taltazo_status")
    val taltazoStatus: Int? = null,
    @SerializedName("rc_images")
    val rcImageList: List<RcImage>? = null,
    @SerializedName("npci_class")
    val npciClassModel: NPCIClassModel? = null,
    @SerializedName("delivery_address")
    val deliveryAddress: DeliveryAddressModel? = null
) {
    /**
     * Pairs an uploaded RC image's id with its URL.
     */
    data class RcImage(
        @SerializedName("id")
        val imageId: String? = null,
        @SerializedName("url")
        val imageUrl: String? = null
    )
}
