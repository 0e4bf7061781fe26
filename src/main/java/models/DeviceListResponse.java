/*
 * Gson fills both private fields by reflection from the devices and filters keys; there are no
 * setters, and a field stays null when its key is missing.
 */
package models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of devices with the counts of each assignment tab.
 */
public class DeviceListResponse {
    @SerializedName("devices")
    private List<DeviceActionEvent> devices;
    @SerializedName("filters")
    private DeviceFilterModel filterModel;

    public List<DeviceActionEvent> getDevices() {
        return devices;
    }

    public DeviceFilterModel getFilterModel() {
        return filterModel;
    }
}
