package com.ixlevio.user.data.model;

import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;

/**
 * A measured value with its unit, such as a speed or a distance, as the server sends it.
 */
public class UnitModel {
    @SerializedName("value")
    private Double value;
    @SerializedName("unit")
    private String unit;

    public UnitModel() {
    }

    public UnitModel(Double value, String unit) {
        this.value = value;
        this.unit = unit;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * The value with at most one decimal and the unit, e.g. 12.34 km gives "12.3 km"; null
     * without a value.
     */
    public String getValueUptoOneDecimalWithUnit() {
        if (value == null) return null;
        return withUnit(new DecimalFormat("0.#").format(value));
    }

    /**
     * The value rounded to a whole number and the unit, e.g. 41.6 km/h gives "42 km/h"; null
     * without a value.
     */
    public String getRoundedOffValueWithUnit() {
        if (value == null) return null;
        return withUnit(String.valueOf(Math.round(value)));
    }

    private String withUnit(String formattedValue) {
        return unit == null ? formattedValue : formattedValue + " " + unit;
    }
}
