/*
 * A plain mutable holder, filled through setters and read back through getters; every field starts
 * null until its setter runs, and no setter checks its argument, so null or empty strings are kept
 * exactly as given.
 */
package marker;

import com.google.android.gms.maps.model.LatLng;

/**
 * What the shared map info window shows for a marker: a title, a subtitle and a description, and
 * where the marker stands.
 */
public class MarkerTag {
    private String title;
    private String subTitle;
    private String description;
    /**
     * The position is kept beside the texts so one object answers both what to show and where.
     */
    private LatLng latLng;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }
}
