/*
 * Request body whose single "active" JSON field carries the campaign's active state.
 */
package ai

import com.google.gson.annotations.SerializedName

data class DeactivateInAppCampaignRequestModel(
    @SerializedName("active") var active: Boolean
)
