package com.ixlevio.common.model

import com.google.gson.annotations.SerializedName

/**
 * A country the phone fields offer: its name, ISO code (e.g. "IN") and calling code (e.g. "+91").
 */
data class CountryCodesModel(
    @SerializedName("name") val name: String? = null,
    @SerializedName("country_code") val country_code: String? = null,
    @SerializedName("calling_code") val calling_code: String? = null
)
