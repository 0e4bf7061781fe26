/*
 * Lets a status result parsed from JSON travel between screens in a Bundle or Intent. Gson fills
 * the fields by their serialized names, while writeToParcel and CREATOR copy them by position.
 * Both must therefore list the fields in constructor order, and a new field has to be added to
 * both at the same place.
 */
package com.ixlevio.dashboard.moneyrequest.fragment.viewmodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Outcome of a payment: its status, amount, time and ids. While stopHittingApi is false the
 * status is asked again; deepLink is where to go once it is final.
 */
data class PgCheckStatusResponse(
    @SerializedName("amount")
    val amount: Double? = null,
    @SerializedName("deep_link")
    val deepLink: String? = null,
    @SerializedName("pg_support_phone")
    val pgSupportPhone: String? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("stop_hitting_api")
    val stopHittingApi: Boolean? = null,
    @SerializedName("txn_epoch")
    val txnEpoch: Long? = null,
    @SerializedName("txn_id")
    val txnId: String? = null,
    @SerializedName("vehicle_number")
    val vehicle_number: String? = null,
    @SerializedName("from_notification")
    val fromNotification: Boolean? = null,
    @SerializedName("request_id")
    val pgRequestId: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue stores a type tag with each boxed number or boolean, so a null survives the
        // round trip; writeString keeps null strings too.
        parcel.writeValue(amount)
        parcel.writeString(deepLink)
        parcel.writeString(pgSupportPhone)
        parcel.writeValue(status)
        parcel.writeValue(stopHittingApi)
        parcel.writeValue(txnEpoch)
        parcel.writeString(txnId)
        parcel.writeString(vehicle_number)
        parcel.writeValue(fromNotification)
        parcel.writeString(pgRequestId)
    }

    /**
     * No file descriptors are written.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PgCheckStatusResponse> {
            override fun createFromParcel(parcel: Parcel): PgCheckStatusResponse {
                // readValue needs a class loader to rebuild the boxed values.
                val loader = PgCheckStatusResponse::class.java.classLoader
                // Reads back in the same order as the writes, e.g. amount first as a Double, then
                // deepLink. Each as? cast turns a null or mismatched value into null instead of
                // throwing.
                return PgCheckStatusResponse(
                    parcel.readValue(loader) as? Double,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readValue(loader) as? Int,
                    parcel.readValue(loader) as? Boolean,
                    parcel.readValue(loader) as? Long,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readValue(loader) as? Boolean,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<PgCheckStatusResponse?> = arrayOfNulls(size)
        }
    }
}
