package com.ixlevio.taltazo.kycFlow.model

import com.google.gson.annotations.SerializedName

/**
 * The user's KYC details as the server holds them.
 */
data class KycDetailResponse(
    @SerializedName("data") val data: KycDetailsModel? = null
)
