package app.taltazo.limit

import com.google.gson.annotations.SerializedName

/**
 * Request body sent when applying a limit.
 */
data class CreateLimitModel(
    @field:SerializedName("amount") var limitAmount: Float? = null,
    @field:SerializedName("limit_name") var limitName: String? = null
)
