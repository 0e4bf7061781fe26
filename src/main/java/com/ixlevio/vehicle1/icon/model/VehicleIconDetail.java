/*
 * Gson model of one vehicle icon the server offers, also Serializable so that VehicleDetails can
 * write it into a Parcel. getUniqueId returns a string key chosen by the custom flag.
 * MovementStatusIcon holds a nullable image path for each movement status.
 */
package com.ixlevio.vehicle1.icon.model;

import com.google.gson.annotations.SerializedName;

import identity.UniqueIdentifiable;

import java.io.Serializable;

/**
 * One vehicle icon the server offers. A standard icon has a relative serviceUrl and one image per
 * movement status; a custom icon has a full serviceUrl and a single image.
 */
public class VehicleIconDetail implements UniqueIdentifiable, Serializable {
    /**
     * Boxed, so it stays null when the reply has no vehicle_icon_id.
     */
    @SerializedName("vehicle_icon_id")
    private Integer vehicleIconId;
    @SerializedName("icon_kind")
    private String iconKind;
    @SerializedName("service_url")
    private String serviceUrl;
    /**
     * A primitive boolean, so a reply without is_custom reads as false, which is the standard-icon
     * branch of getUniqueId.
     */
    @SerializedName("is_custom")
    private boolean custom;
    @SerializedName("movement_status_icon")
    private MovementStatusIcon movementStatusIcon;

    public Integer getVehicleIconId() {
        return vehicleIconId;
    }

    public String getIconKind() {
        return iconKind;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public boolean isCustom() {
        return custom;
    }

    public MovementStatusIcon getMovementStatusIcon() {
        return movementStatusIcon;
    }

    /**
     * Custom icons are kept by their id, standard ones by their kind.
     */
    @Override
    public String getUniqueId() {
        // Example: a custom icon with id 12 gives "12", and a standard icon with kind "truck"
        // gives "truck". A custom icon with a null id goes through String.valueOf(Object) and
        // gives the string "null".
        return custom ? String.valueOf(vehicleIconId) : iconKind;
    }

    /**
     * Image paths of a standard icon for each movement status.
     */
    public static class MovementStatusIcon implements Serializable {
        @SerializedName("running")
        private String running;
        @SerializedName("stopped")
        private String stopped;
        @SerializedName("awaiting_data")
        private String awaitingData;
        @SerializedName("device_offline")
        private String deviceOffline;
        @SerializedName("idle")
        private String idle;
        /**
         * Named defaultIcon because default is a Java keyword. getDefault exposes it under the
         * JSON name.
         */
        @SerializedName("default")
        private String defaultIcon;

        public String getRunning() {
            return running;
        }

        public String getStopped() {
            return stopped;
        }

        public String getAwaitingData() {
            return awaitingData;
        }

        public String getDeviceOffline() {
            return deviceOffline;
        }

        public String getIdle() {
            return idle;
        }

        public String getDefault() {
            return defaultIcon;
        }
    }
}
