/*
 * Every field is a var that defaults to null, so a record can be created empty and filled in
 * steps. The JSON key time_taken maps to daysTaken, and odometerUnit is free text rather than a
 * ReminderConditionUnitEnum code.
 */
package com.ixlevio.maintenanceReminders.models

import com.google.gson.annotations.SerializedName

/**
 * A service done on a vehicle; reminderId links it to the reminder it completes. Times are in
 * seconds.
 */
data class ServiceRecordModel(
    @SerializedName("id")
    var id: Long? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("truck_id")
    var truckId: Long? = null,
    @SerializedName("reminder_id")
    var reminderId: Long? = null,
    @SerializedName("serviced_on")
    var servicedOn: Long? = null,
    @SerializedName("vendor_id")
    var vendorId: Long? = null,
    @SerializedName("original_service_date")
    var originalServiceDate: Long? = null,
    @SerializedName("task_ids")
    var taskIds: ArrayList<Int>? = null,
    @SerializedName("odometer_reading")
    var odometerReading: Int? = null,
    @SerializedName("odometer_unit")
    var odometerUnit: String? = null,
    @SerializedName("time_taken")
    var daysTaken: Int? = null,
    @SerializedName("total_cost")
    var totalCost: Float? = null,
    @SerializedName("remarks")
    var remarks: String? = null,
    @SerializedName("attachments")
    var attachments: List<RecordAttachment>? = null
) {
    /**
     * url has no default, so any code that builds an attachment must supply one; id defaults to
     * null.
     */
    data class RecordAttachment(
        @SerializedName("id")
        val id: Long? = null,
        @SerializedName("url")
        val url: String
    )
}
