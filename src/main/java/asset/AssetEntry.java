/*
 * A read-only holder that Gson fills from the keys "key" and "unit".
 */
package asset;

import com.google.gson.annotations.SerializedName;

/**
 * One selectable measure of a dashboard card and the unit its values are shown in.
 */
public class AssetEntry {
    @SerializedName("key")
    private String key;
    @SerializedName("unit")
    private String unit;

    /**
     * Null when the response omits the field.
     */
    public String getKey() {
        return key;
    }

    public String getUnit() {
        return unit;
    }
}
