/*
 * Gson-mapped response whose nullable showDialog flag is read from the show_agreement key.
 */
package app.consent2

import com.google.gson.annotations.SerializedName

data class ShowConsentDialogResponse(
        @SerializedName("show_agreement") val showDialog: Boolean? = null
)
