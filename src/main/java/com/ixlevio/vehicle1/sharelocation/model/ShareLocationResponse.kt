/*
 * Gson model holding the share link, which is null when the reply has no url.
 */
package com.ixlevio.vehicle1.sharelocation.model

import com.google.gson.annotations.SerializedName

/**
 * Reply to a live location share link request.
 */
class ShareLocationResponse {
    @SerializedName("url")
    var url: String? = null
}
