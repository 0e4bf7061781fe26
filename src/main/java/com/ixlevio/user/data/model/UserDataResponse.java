/*
 * Maps the signed-in user's profile JSON onto boxed fields, so any key the server leaves out reads
 * as null rather than 0 or false. Only name and alertEmail have setters; every other field keeps
 * what Gson filled in. The nested PhoneNumber and FleetData objects are null when their keys are
 * absent.
 */
package com.ixlevio.user.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user's profile as the server returns it (login, token exchange, profile fetch);
 * the profile edit sends it back with only the changed fields set.
 */
public class UserDataResponse {
    /**
     * Boxed Long, so a missing id is null, and unboxing it throws NullPointerException.
     */
    @SerializedName("id")
    private Long id;
    @SerializedName("login_id")
    private String loginId;
    @SerializedName("name")
    private String name;
    @SerializedName("alert_email")
    private String alertEmail;
    @SerializedName("contact_number")
    private String contactNumber;
    /**
     * The session token comes in the same object as the profile, so anything that keeps this
     * object keeps the token too.
     */
    @SerializedName("authentication_token")
    private String authenticationToken;
    @SerializedName("region_name")
    private String regionName;
    /**
     * A nested object rather than a string: the number is read through
     * getPhoneNumber().getNumber(), separately from contactNumber.
     */
    @SerializedName("phone_number")
    private PhoneNumber phoneNumber;
    @SerializedName("entity")
    private String entity;
    @SerializedName("vehicles_count")
    private Long vehiclesCount;
    @SerializedName("transporter_role")
    private String transporterRole;
    @SerializedName("transporter_type")
    private String transporterType;
    /**
     * Integer code of the KYC state; null when the response has no kyc_status key.
     */
    @SerializedName("kyc_status")
    private Integer kycStatus;
    @SerializedName("client_id")
    private String clientId;
    @SerializedName("parent_id")
    private String parentId;
    @SerializedName("entity_name")
    private String entityName;
    @SerializedName("country_code")
    private String countryCode;
    /**
     * Null when absent, so reading getFleetData().getFleetSize() needs a null check at both
     * levels.
     */
    @SerializedName("fleet_data")
    private FleetData fleetData;
    @SerializedName("partner_kind")
    private String partnerKind;
    @SerializedName("timezone")
    private String timezone;
    @SerializedName("distance_unit")
    private String distanceUnit;
    @SerializedName("user_currency")
    private String userCurrency;
    @SerializedName("asset_type")
    private String assetType;
    /**
     * Boolean rather than boolean: a missing key gives null, which is not the same as an explicit
     * false.
     */
    @SerializedName("animate_live_track")
    private Boolean animateLiveTrack;
    @SerializedName("slug")
    private String slug;

    public Long getId() {
        return id;
    }

    public String getLoginId() {
        return loginId;
    }

    public String getName() {
        return name;
    }

    /**
     * Together with setAlertEmail, the only way to change a field after Gson has filled the
     * object.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getAlertEmail() {
        return alertEmail;
    }

    public void setAlertEmail(String alertEmail) {
        this.alertEmail = alertEmail;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getAuthenticationToken() {
        return authenticationToken;
    }

    public String getRegionName() {
        return regionName;
    }

    public PhoneNumber getPhoneNumber() {
        return phoneNumber;
    }

    public String getEntity() {
        return entity;
    }

    /**
     * Null, not 0, when the server omits the count.
     */
    public Long getVehiclesCount() {
        return vehiclesCount;
    }

    public String getTransporterRole() {
        return transporterRole;
    }

    public String getTransporterType() {
        return transporterType;
    }

    public Integer getKycStatus() {
        return kycStatus;
    }

    public String getClientId() {
        return clientId;
    }

    public String getParentId() {
        return parentId;
    }

    public String getEntityName() {
        return entityName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public FleetData getFleetData() {
        return fleetData;
    }

    public String getPartnerKind() {
        return partnerKind;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getDistanceUnit() {
        return distanceUnit;
    }

    public String getUserCurrency() {
        return userCurrency;
    }

    public String getAssetType() {
        return assetType;
    }

    public Boolean getAnimateLiveTrack() {
        return animateLiveTrack;
    }

    public String getSlug() {
        return slug;
    }

    /**
     * The user's phone number and whether it was verified by OTP.
     */
    public static class PhoneNumber {
        /**
         * The phone's own id, kept next to the number it belongs to.
         */
        @SerializedName("id")
        private Long id;
        @SerializedName("number")
        private String number;
        /**
         * Null when the key is missing, so only Boolean.TRUE.equals on this value shows a verified
         * number.
         */
        @SerializedName("otp_verified")
        private Boolean otpVerified;

        public Long getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public Boolean getOtpVerified() {
            return otpVerified;
        }
    }

    /**
     * Fleet size and type given at sign-up.
     */
    public static class FleetData {
        /**
         * Both values are Integers given at sign-up, and each is null when not sent.
         */
        @SerializedName("fleet_size")
        private Integer fleetSize;
        @SerializedName("fleet_type")
        private Integer fleetType;

        public Integer getFleetSize() {
            return fleetSize;
        }

        public Integer getFleetType() {
            return fleetType;
        }
    }
}
