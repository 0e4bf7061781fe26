/*
 * Gson fills the private fields from the campaign JSON, and Parcelable lets a campaign travel in
 * an Intent or a Bundle. Only the button's text crosses the parcel, so Cta is rebuilt from that
 * text when read.
 */
package com.ixlevio.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A full-screen campaign: its image, title, description and call to action.
 */
public class Campaign implements Parcelable {
    @SerializedName("image_path")
    private String image_path;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("cta")
    private Cta cta;

    protected Campaign(Parcel in) {
        // The read order must match writeToParcel's write order: image path, title, description,
        // then the button text.
        image_path = in.readString();
        title = in.readString();
        description = in.readString();
        String ctaText = in.readString();
        // A null text means no button, so a Cta whose text was null comes back as a null cta.
        cta = ctaText == null ? null : new Cta(ctaText);
    }

    public String getImage_path() {
        return image_path;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Cta getCta() {
        return cta;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image_path);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(cta == null ? null : cta.getText());
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks this field up by name to rebuild campaigns from a parcel.
     */
    public static final Creator<Campaign> CREATOR = new Creator<Campaign>() {
        @Override
        public Campaign createFromParcel(Parcel in) {
            return new Campaign(in);
        }

        @Override
        public Campaign[] newArray(int size) {
            return new Campaign[size];
        }
    };

    /**
     * The button of a campaign.
     */
    public static class Cta {
        @SerializedName("text")
        private String text;

        public Cta(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
