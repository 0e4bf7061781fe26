package com.ixlevio.valraVex.models

import com.google.gson.annotations.SerializedName

/** The reminder of a document as the document list keeps it: its id and due date (millis). */
data class ValraVexListItem(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("over_due_date") val overDueDate: Long? = null
)
