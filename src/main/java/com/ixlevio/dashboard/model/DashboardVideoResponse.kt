/*
 * Holds dashboard video settings parsed by Gson: the video link from the "link" key and three
 * optional integer counts, each defaulting to null.
 */
package com.ixlevio.dashboard.model

import com.google.gson.annotations.SerializedName

class DashboardVideoResponse(
    @SerializedName("link") val videoUrl: String? = null,
    @SerializedName("count_for_full_video_show") val count_for_full_video_show: Int? = null,
    @SerializedName("count_for_app_launch_video_show") val count_for_app_launch_video_show: Int? = null,
    @SerializedName("cross_until") val cross_until: Int? = null,
)
