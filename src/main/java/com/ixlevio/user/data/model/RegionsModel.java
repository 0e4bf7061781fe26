/*
 * Reads a region's id, name and image URL from JSON; Gson sets the private fields by reflection,
 * and with no setters app code only reads them.
 */
package com.ixlevio.user.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A server region the user can pick.
 */
public class RegionsModel {
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("image_url")
    private String imageUrl;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
