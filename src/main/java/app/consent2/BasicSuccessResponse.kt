/*
 * Gson-mapped response body holding a nullable success flag, null when absent.
 */
package app.consent2

import com.google.gson.annotations.SerializedName

data class BasicSuccessResponse(
        @SerializedName("success") val success: Boolean? = null
)
