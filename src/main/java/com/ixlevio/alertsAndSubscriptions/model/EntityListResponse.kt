package com.ixlevio.alertsAndSubscriptions.model

import com.google.gson.annotations.SerializedName

/**
 * Entities an autocomplete URL offers for a subscription condition, as id/text pairs.
 */
data class EntityListResponse(
    @SerializedName(value = "results")
    val entityResultList: List<EntityListDataModel>? = null
)
