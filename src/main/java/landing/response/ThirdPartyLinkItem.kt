package landing.response

import x7.c_2

/**
 * Name and url may be absent, so callers must handle null.
 */
data class ThirdPartyLinkItem(@c_2("name") val name: String? = null,
                              @c_2("url") val url: String? = null)
