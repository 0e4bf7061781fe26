package com.ixlevio.valraVex.models

import com.google.gson.annotations.SerializedName
import injection.Notification

/** A reminder on a document: its due date, the conditions that fire it and whom it notifies. */
class ValraVex(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("document_id") var documentId: Int? = null,
    @SerializedName("due_date") var dueDate: Long? = null,
    @SerializedName("reminder_conditions_attributes") var reminderConditions: ArrayList<ValraVexCondition>? = null,
    @SerializedName("reminder_notifications_attributes") var reminderNotifications: ArrayList<Notification>? = null
)
