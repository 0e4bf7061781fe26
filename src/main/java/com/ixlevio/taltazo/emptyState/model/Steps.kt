/*
 * Gson model of the steps block; the list is read from the JSON key steps into taltaZoSteps.
 */
package com.ixlevio.taltazo.emptyState.model

import com.google.gson.annotations.SerializedName

/**
 * The numbered steps to get a taltazo, shown on the empty state.
 */
data class Steps(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("steps")
    val taltaZoSteps: List<Step>? = null
) {
    /**
     * number is text from the server, separate from the step's position in the list.
     */
    data class Step(
        @SerializedName("number")
        val number: String? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("text")
        val text: String? = null
    )
}
