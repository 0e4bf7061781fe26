/*
 * Per-campaign display record tracking how many sessions showed it and when it was last shown,
 * both starting at zero.
 */
package ai

data class InAppCampaignDbModel(
    val campaignId: Int? = null,
    var noOfShownSession: Int = 0,
    var lastShownAt: Long = 0,
): Any()
