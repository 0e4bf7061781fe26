/*
 * Holds one dashboard card as Gson maps it from JSON, using the JSON name on each field, and gives
 * its type and data list to VehicleConfig users. Parcelling uses the same mapping. writeToParcel
 * stores the whole object as one JSON string, and CREATOR parses that string back. The two sides
 * therefore agree only while every field survives a Gson round trip.
 */
package asset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import config.ConfigItem;
import config.VehicleConfig;

/**
 * A dynamic dashboard card (mileage or idling): its title, time frame, measures and the values
 * per vehicle. It travels in Intents as its JSON text.
 */
public class AssetModel implements VehicleConfig, Parcelable {
    @SerializedName("type")
    private Integer type;
    @SerializedName("card_type")
    private Integer cardType;
    @SerializedName("title")
    private String title;
    @SerializedName("timeframe")
    private String timeframe;
    @SerializedName("selected_key")
    private String selectedKey;
    @SerializedName("view_more_enabled")
    private Boolean viewMoreEnabled;
    @SerializedName("entries")
    private List<AssetEntry> entries;
    @SerializedName("data")
    private List<ConfigItem> configList;

    public Integer getType() {
        return type;
    }

    public Integer getCardType() {
        return cardType;
    }

    public String getTitle() {
        return title;
    }

    public String getTimeframe() {
        return timeframe;
    }

    public String getSelectedKey() {
        return selectedKey;
    }

    public Boolean getViewMoreEnabled() {
        return viewMoreEnabled;
    }

    public List<AssetEntry> getEntries() {
        return entries;
    }

    @Override
    public Integer getConfigType() {
        // Same value as getType(), so VehicleConfig users see the card's type field as the config
        // type.
        return type;
    }

    @Override
    public List<ConfigItem> getConfigList() {
        return configList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new Gson is made on every call. Gson leaves null fields out of the string, so they
        // read back as null.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<AssetModel> CREATOR = new Creator<AssetModel>() {
        @Override
        public AssetModel createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), AssetModel.class);
        }

        @Override
        public AssetModel[] newArray(int size) {
            return new AssetModel[size];
        }
    };
}
