/*
 * Request body for a new phone number; the view is marked transient, so Gson leaves it out of the
 * output.
 */
package com.ixlevio.cards.model

import android.view.View
import com.google.gson.annotations.SerializedName

class MobileNumberChangeRequest(
    @SerializedName("new_number")
    var newNumber: String,
    @Transient
    var currentSelectedView: View?
)
