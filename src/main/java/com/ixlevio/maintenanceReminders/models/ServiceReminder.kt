/*
 * A Gson-mapped reminder that is both UniqueIdentifiable and Parcelable. Parcelling reuses Gson,
 * so the whole object, including its nested conditions and service record, travels as one JSON
 * string that CREATOR turns back into a reminder.
 */
package com.ixlevio.maintenanceReminders.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import identity.UniqueIdentifiable

/**
 * A service due on a vehicle, raised by a schedule; once completed it carries its service record.
 * overdueCausedKind is the condition kind that made it overdue.
 */
data class ServiceReminder(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("truck_id")
    val truckId: Long? = null,
    @SerializedName("service_schedule_id")
    val serviceScheduleId: Int? = null,
    @SerializedName("service_task_ids")
    val serviceTaskIds: List<Int>? = null,
    @SerializedName("original_service_date")
    val originalServiceDate: Long? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("overdue_caused_kind")
    val overdueCausedKind: Int? = null,
    @SerializedName("conditions")
    val conditions: List<ScheduleCondition>? = null,
    @SerializedName("service_record")
    val serviceRecord: ServiceRecordModel? = null
) : UniqueIdentifiable, Parcelable {
    /**
     * A null id becomes the text "null", so two reminders without ids share the same unique id.
     */
    override fun getUniqueId(): String = id.toString()

    /**
     * Goes into a Bundle (the reminder actions sheet) as its JSON form.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes exactly one string; createFromParcel must read exactly one string back.
        parcel.writeString(Gson().toJson(this))
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is the name the Parcelable machinery
         * looks up.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ServiceReminder> {
            // Rebuilds the object by Gson reflection, so the SerializedName keys decide what
            // survives the round trip.
            override fun createFromParcel(parcel: Parcel): ServiceReminder =
                Gson().fromJson(parcel.readString(), ServiceReminder::class.java)

            override fun newArray(size: Int): Array<ServiceReminder?> = arrayOfNulls(size)
        }
    }
}
