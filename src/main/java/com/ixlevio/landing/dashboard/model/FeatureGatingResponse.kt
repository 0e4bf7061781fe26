package com.ixlevio.landing.dashboard.model

import com.google.gson.annotations.SerializedName

/**
 * Gson model holding the list of feature names under features_list.
 */
data class FeatureGatingResponse(@SerializedName("features_list") val featuresList: List<String>)
