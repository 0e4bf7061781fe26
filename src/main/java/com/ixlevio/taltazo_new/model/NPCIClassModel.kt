/*
 * Reads a vehicle class with its picture, its private or commercial flag and its fee breakdown;
 * every field is nullable because Gson leaves absent keys null.
 */
package com.ixlevio.taltazo_new.model

import com.google.gson.annotations.SerializedName

/**
 * A vehicle class a taltazo is issued for, private or commercial, with what the tag costs.
 */
data class NPCIClassModel(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("image_url")
    val image_url: String? = null,
    @SerializedName("is_private")
    val is_private: Boolean? = null,
    @SerializedName("cost_breakup")
    val cost_breakup: CostBreakup? = null
) {
    /**
     * The fees come as numbers, but the total arrives as a separate string, so nothing here adds
     * tag_issuance_fee, its GST and delivery_charges together; a shown total follows the server's
     * text.
     */
    data class CostBreakup(
        @SerializedName("tag_issuance_fee")
        val tag_issuance_fee: Double? = null,
        @SerializedName("gst_on_tag_issuance_fee")
        val gst_on_tag_issuance_fee: Double? = null,
        @SerializedName("delivery_charges")
        val delivery_charges: Double? = null,
        @SerializedName("total")
        val totalString: String? = null
    )
}
