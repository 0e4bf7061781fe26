/*
 * Gson model pairing a vehicle id with its card value. Both are boxed and are null when the reply
 * omits them.
 */
package config;

import com.google.gson.annotations.SerializedName;
import com.ixlevio.user.data.model.UnitModel;

/**
 * One vehicle's value on a dashboard card.
 */
public class ConfigItem {
    @SerializedName("vehicle_id")
    private Long vehicleId;
    @SerializedName("value")
    private UnitModel value;

    public Long getVehicleId() {
        return vehicleId;
    }

    public UnitModel getValue() {
        return value;
    }
}
