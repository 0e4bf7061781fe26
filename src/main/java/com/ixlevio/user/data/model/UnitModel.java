/*
 * Holds a value and its unit, from JSON or from a parcel, and formats them into display text. Both
 * formatters return null when there is no value, and leave out the unit and its space when the
 * unit is null. The parcel constructor and writeToParcel keep the same field order.
 */
package com.ixlevio.user.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;

/**
 * A measured value with its unit, such as a speed or a distance, as the server sends it.
 */
public class UnitModel implements Parcelable {
    @SerializedName("value")
    private Double value;
    @SerializedName("unit")
    private String unit;

    /**
     * Lets Gson, and callers that set the value later, build an empty instance.
     */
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
        // The 0.# pattern drops a trailing zero, so 12.0 gives "12", and rounds half to even, so
        // 0.25 gives "0.2"; the decimal separator follows the default locale.
        return withUnit(new DecimalFormat("0.#").format(value));
    }

    /**
     * The value rounded to a whole number and the unit, e.g. 41.6 km/h gives "42 km/h"; null
     * without a value.
     */
    public String getRoundedOffValueWithUnit() {
        if (value == null) return null;
        // Math.round rounds halves up toward positive infinity: 2.5 gives "3" and -2.5 gives "-2".
        return withUnit(String.valueOf(Math.round(value)));
    }

    private String withUnit(String formattedValue) {
        return unit == null ? formattedValue : formattedValue + " " + unit;
    }

    /** Kept across a screen's saved state (CoordinateInfoDialog). */
    protected UnitModel(Parcel in) {
        // readValue pairs with writeValue, so a null value survives the round trip, which a
        // primitive writeDouble could not carry.
        value = (Double) in.readValue(Double.class.getClassLoader());
        unit = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(value);
        dest.writeString(unit);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UnitModel> CREATOR = new Creator<UnitModel>() {
        @Override
        public UnitModel createFromParcel(Parcel in) {
            return new UnitModel(in);
        }

        @Override
        public UnitModel[] newArray(int size) {
            return new UnitModel[size];
        }
    };
}
