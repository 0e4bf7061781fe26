/*
 * Gson-mapped reply with a success flag and a list of link items.
 */
package landing.response

import com.google.gson.annotations.SerializedName

data class ThirdPartyLinkResponse(@SerializedName("success") val success: Boolean? = null,
                                  @SerializedName("data") val data: List<ThirdPartyLinkItem>? = null)
