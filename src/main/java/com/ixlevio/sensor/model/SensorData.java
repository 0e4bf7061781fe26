/*
 * Gson fills the annotated fields, and only sensorId has a setter. equals and hashCode use the
 * same seven fields and leave out description and configurationRequired, so two sensors that
 * differ only there count as equal.
 */
package com.ixlevio.sensor.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * One sensor of a vehicle (fuel, temperature ...): its name, description, value and unit, and for
 * fuel the percentage, whether the readings are summarised and which tanks still need a capacity.
 * The id is the key the sensor came under in the server's sensor map.
 */
public class SensorData {
    private String sensorId;
    @SerializedName("uuid")
    private String uuid;
    @SerializedName("name")
    private String sensorName;
    @SerializedName("description")
    private String description;
    @SerializedName("value")
    private String value;
    @SerializedName("unit")
    private String unit;
    @SerializedName("value_percentage")
    private String valuePercentage;
    /**
     * Boxed, so it is null when the key is missing, and unboxing getIsSummarized into a boolean
     * would then throw.
     */
    @SerializedName("is_summarized")
    private Boolean isSummarized;
    /**
     * Null, not empty, when the key is missing.
     */
    @SerializedName("configuration_required")
    private List<FuelTankConfiguration> configurationRequired;

    public String getSensorId() {
        return sensorId;
    }

    public void setSensorId(String sensorId) {
        this.sensorId = sensorId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getSensorName() {
        return sensorName;
    }

    public String getDescription() {
        return description;
    }

    public String getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }

    public String getValuePercentage() {
        return valuePercentage;
    }

    public Boolean getIsSummarized() {
        return isSummarized;
    }

    public List<FuelTankConfiguration> getConfigurationRequired() {
        return configurationRequired;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets a subclass instance compare equal on these fields.
        if (!(o instanceof SensorData)) return false;
        SensorData that = (SensorData) o;
        return Objects.equals(sensorId, that.sensorId) && Objects.equals(uuid, that.uuid)
                && Objects.equals(sensorName, that.sensorName) && Objects.equals(value, that.value)
                && Objects.equals(unit, that.unit) && Objects.equals(valuePercentage, that.valuePercentage)
                && Objects.equals(isSummarized, that.isSummarized);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal sensors hash alike.
        return Objects.hash(sensorId, uuid, sensorName, value, unit, valuePercentage, isSummarized);
    }
}
