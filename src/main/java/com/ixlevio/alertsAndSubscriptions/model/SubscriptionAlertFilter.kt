/*
 * Alert choice for a multi-select filter that Gson can read and Android can pass in a Parcel.
 * Search tests its normalized alert name, and its unique id is the alert id as text.
 */
package com.ixlevio.alertsAndSubscriptions.model

import android.os.Parcel
import android.os.Parcelable
import app.extensions.normalizeText
import com.google.gson.annotations.SerializedName
import com.ixlevio.common.base.BaseMultiSelectSupportDataModel

data class SubscriptionAlertFilter(
    @SerializedName(value = "id")
    val alertId: Long? = null,
    @SerializedName(value = "kind")
    val alertKind: String? = null,
    @SerializedName(value = "alert_name")
    val alertName: String? = null
) : BaseMultiSelectSupportDataModel(), Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them; readValue keeps a null id, and the safe
     * cast yields null for anything not a Long.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readString()
    )

    override fun doesSearchPresent(searchString: String?): Boolean {
        return if (searchString != null) {
            alertName?.normalizeText()?.contains(searchString.normalizeText()) ?: false
        } else {
            false
        }
    }

    override fun getUniqueId() = alertId.toString()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Field order here must match the Parcel constructor; writeValue lets a null id survive.
        parcel.writeValue(alertId)
        parcel.writeString(alertKind)
        parcel.writeString(alertName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android can find it when rebuilding instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<SubscriptionAlertFilter> {
        override fun createFromParcel(parcel: Parcel): SubscriptionAlertFilter {
            return SubscriptionAlertFilter(parcel)
        }

        override fun newArray(size: Int): Array<SubscriptionAlertFilter?> {
            return arrayOfNulls(size)
        }
    }
}
