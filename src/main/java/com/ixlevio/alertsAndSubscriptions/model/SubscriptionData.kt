/*
 * Gson-mapped subscription form: alert config fields from form_fields and notification entries
 * from subscription_notifications, both nullable and reassignable.
 */
package com.ixlevio.alertsAndSubscriptions.model

import com.google.gson.annotations.SerializedName
import injection.Notification

data class SubscriptionData(
    @SerializedName(value = "form_fields")
    var alertConfig: List<SubscriptionFieldsModel>? = null,
    @SerializedName(value = "subscription_notifications")
    var subscriptionNotification: ArrayList<Notification>? = null
)
