/*
 * Gson request body carrying a device token together with device, network, app and location
 * details. Each detail is a string under the snake_case key in its SerializedName; callers fill it
 * through the setters, and the getters read the same fields back. With a default Gson, fields left
 * null are left out of the serialized JSON rather than sent as null.
 */
package com.ixlevio.notification.model;

import com.google.gson.annotations.SerializedName;

public class RegisterFCMDeviceIdConfig {
    @SerializedName("token")
    private String deviceToken;
    @SerializedName("device_manufacturer")
    private String manufacturer;
    @SerializedName("device_product")
    private String product;
    @SerializedName("device_brand")
    private String brand;
    @SerializedName("device_model")
    private String model;
    /**
     * Sent as android_version even though the field is named osVersion. The next field,
     * androidVersion, is sent as app_version, so set each one by the key the server expects.
     */
    @SerializedName("android_version")
    private String osVersion;
    @SerializedName("app_version")
    private String androidVersion;
    @SerializedName("network_provider")
    private String networkProvider;
    @SerializedName("network_type")
    private String networkType;
    /**
     * Held as one string, so whatever location format the caller chooses is sent unchanged under
     * last_known_location.
     */
    @SerializedName("last_known_location")
    private String location;
    /**
     * Sent under device_identifier; the field name macAddress does not change the key.
     */
    @SerializedName("device_identifier")
    private String macAddress;
    /**
     * Free-form string under the key data; nothing here checks its content.
     */
    @SerializedName("data")
    private String data;
    /**
     * Also a plain string; no size format is enforced here.
     */
    @SerializedName("screen_size")
    private String screenSize;

    public String getAndroidVersion() {
        return androidVersion;
    }

    public String getBrand() {
        return brand;
    }

    public String getData() {
        return data;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getLocation() {
        return location;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getNetworkProvider() {
        return networkProvider;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getProduct() {
        return product;
    }

    public String getScreenSize() {
        return screenSize;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNetworkProvider(String networkProvider) {
        this.networkProvider = networkProvider;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setScreenSize(String screenSize) {
        this.screenSize = screenSize;
    }


}
