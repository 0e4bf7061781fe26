package com.ixlevio.taltazo.kycFlow.model

import com.google.gson.annotations.SerializedName

/**
 * Review state of submitted KYC details: the KycStatus code and, when rejected, the field errors.
 */
data class KycDetailsMeta(
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("errors")
    val errors: List<KycFieldErrorModel>? = null
)
