package com.ixlevio.taltazo.kycFlow.model

import com.google.gson.annotations.SerializedName

/**
 * Why one KYC field was rejected.
 */
data class KycFieldErrorModel(
    @SerializedName("field_name")
    val field_name: String? = null,
    @SerializedName("reasons")
    val reasons: String? = null
)
