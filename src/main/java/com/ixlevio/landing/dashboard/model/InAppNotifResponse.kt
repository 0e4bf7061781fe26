/*
 * A Gson model whose fields are all nullable and default to null, so missing keys parse without
 * error and readers must treat every value as optional. The nested Cta describes one button by its
 * text, kind, landing target and two flags.
 */
package com.ixlevio.landing.dashboard.model

import com.google.gson.annotations.SerializedName

/**
 * The active in-app campaign: its content, up to two CTAs, and when and how often it may show.
 */
data class InAppNotifResponse(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("campaign_name") val campaignName: String? = null,
    @SerializedName("include_sub_fps") val includeSubFps: Boolean? = null,
    @SerializedName("image_path") val imagePath: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("cta") val cta: List<Cta>? = null,
    @SerializedName("max_times_screen_visiblity") val maxTimesScreenVisiblity: Int? = null,
    @SerializedName("number_of_sessions") val numberOfSessions: Int? = null,
    @SerializedName("recurrence_schedule") val recurrenceSchedule: Int? = null,
    @SerializedName("trigger_screens") val triggerScreens: List<Int>? = null
) {
    /**
     * One entry of the cta list; as in the outer class, any of its fields may be null.
     */
    data class Cta(
        @SerializedName("text") val text: String? = null,
        @SerializedName("kind") val kind: Int? = null,
        @SerializedName("landing") val landing: String? = null,
        @SerializedName("dismissable") val dismissable: Boolean? = null,
        @SerializedName("deactivate") val deactivate: Boolean? = null
    )
}
