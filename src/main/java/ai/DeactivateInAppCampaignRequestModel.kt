package ai

import x7.c_2

/**
 * Request body holding only the active flag, under the serialized key "active".
 */
data class DeactivateInAppCampaignRequestModel(
    @c_2("active") var active: Boolean
)
