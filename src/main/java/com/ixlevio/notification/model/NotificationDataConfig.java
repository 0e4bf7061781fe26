/*
 * Gson model of a notification payload with one-letter JSON keys: d holds the nested
 * NotificationItemConfig and t holds a type string. Keys that are absent leave their fields null.
 */
package com.ixlevio.notification.model;

import com.google.gson.annotations.SerializedName;

public class NotificationDataConfig {
    @SerializedName("d")
    private NotificationItemConfig notificationItemConfig;
    @SerializedName("t")
    private String type;

    public NotificationItemConfig getNotificationItemConfig() {
        return notificationItemConfig;
    }

    public String getType() {
        return type;
    }


    public void setNotificationItemConfig(NotificationItemConfig notificationItemConfig) {
        this.notificationItemConfig = notificationItemConfig;
    }

    public void setType(String type) {
        this.type = type;
    }
}
