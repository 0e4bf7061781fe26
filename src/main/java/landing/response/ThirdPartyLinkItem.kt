/*
 * Gson-mapped link entry pairing a name with a URL; both nullable.
 */
package landing.response

import com.google.gson.annotations.SerializedName

data class ThirdPartyLinkItem(@SerializedName("name") val name: String? = null,
                              @SerializedName("url") val url: String? = null)
