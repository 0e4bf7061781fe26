package com.ixlevio.taltazo.kycFlow.model

import com.google.gson.annotations.SerializedName

/**
 * The user's KYC details as the server holds them, and its review of them (meta: status, field errors).
 */
data class KycDetailResponse(
    @SerializedName("data") val data: KycDetailsModel? = null,
    @SerializedName("meta") val meta: KycDetailsMeta? = null
)
