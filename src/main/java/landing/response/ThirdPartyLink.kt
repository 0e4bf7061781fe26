package landing.response

import x7.c_2

/**
 * Wraps the list of links; both fields are nullable.
 */
data class ThirdPartyLink(@c_2("success") val success: Boolean? = null,
                          @c_2("data") val dataList: List<ThirdPartyLinkItem>? = null)
