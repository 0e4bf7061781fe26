/*
 * Gson model for the item inside a notification payload. It maps the short JSON keys eid, txt, st
 * and bt, plus photo, onto descriptively named fields with plain getters and setters.
 */
package com.ixlevio.notification.model;

import com.google.gson.annotations.SerializedName;

public class NotificationItemConfig {
    /**
     * Boxed Long, so a payload without eid leaves it null, and unboxing it into a long would throw
     * NullPointerException.
     */
    @SerializedName("eid")
    private Long entityId;
    @SerializedName("txt")
    private String text;
    @SerializedName("st")
    private String subtype;
    @SerializedName("bt")
    private String buttontype;
    @SerializedName("photo")
    private String photoUrl;

    public String getButtontype() {
        return buttontype;
    }

    public Long getEntityId() {
        return entityId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getSubtype() {
        return subtype;
    }

    public String getText() {
        return text;
    }

    public void setButtontype(String buttontype) {
        this.buttontype = buttontype;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public void setText(String text) {
        this.text = text;
    }
}
