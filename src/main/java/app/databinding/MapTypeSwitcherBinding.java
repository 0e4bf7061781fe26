/*
 * Holds typed references into a card offering three map options, each a row made of an image, a
 * LinearLayout container and a label, plus a vehicle-number switch with its text. There is only a
 * bind entry point, so the caller inflates the card itself and passes its root, which must be a
 * CardView. bind checks thirteen ids in a fixed order and throws on the first absent one.
 * textView17 and textView19 must also exist for bind to succeed, although the holder exposes
 * neither.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoSwitchCompat;

public final class MapTypeSwitcherBinding {
  /**
   * Fields come in groups of three per map option: the image, its LinearLayout row and its label;
   * the same pattern repeats for terrain and traffic.
   */
  @NonNull
  public final ImageView sattelite;

  @NonNull
  public final LinearLayout satteliteLl;

  @NonNull
  public final TextView satteliteText;

  @NonNull
  public final ImageView terrain;

  @NonNull
  public final LinearLayout terrainLl;

  @NonNull
  public final TextView terrainText;

  @NonNull
  public final ImageView traffic;

  @NonNull
  public final LinearLayout trafficLl;

  @NonNull
  public final TextView trafficText;

  /**
   * Switch and text for the vehicle-number option; they are the last two ids checked, so every
   * map-option view must be found before these are reached.
   */
  @NonNull
  public final LocoSwitchCompat vehicleNumberSwitch;

  @NonNull
  public final AppCompatTextView vehicleNumberTv;

  private MapTypeSwitcherBinding(@NonNull CardView rootView, @NonNull ImageView sattelite,
      @NonNull LinearLayout satteliteLl, @NonNull TextView satteliteText,
      @NonNull ImageView terrain, @NonNull LinearLayout terrainLl, @NonNull TextView terrainText,
      @NonNull TextView textView17, @NonNull TextView textView19, @NonNull ImageView traffic,
      @NonNull LinearLayout trafficLl, @NonNull TextView trafficText,
      @NonNull LocoSwitchCompat vehicleNumberSwitch, @NonNull AppCompatTextView vehicleNumberTv) {
    this.sattelite = sattelite;
    this.satteliteLl = satteliteLl;
    this.satteliteText = satteliteText;
    this.terrain = terrain;
    this.terrainLl = terrainLl;
    this.terrainText = terrainText;
    this.traffic = traffic;
    this.trafficLl = trafficLl;
    this.trafficText = trafficText;
    this.vehicleNumberSwitch = vehicleNumberSwitch;
    this.vehicleNumberTv = vehicleNumberTv;
  }

  @NonNull
  public static MapTypeSwitcherBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.sattelite;
      ImageView sattelite = ViewBindings.findChildViewById(rootView, id);
      if (sattelite == null) {
        break missingId;
      }

      id = R.id.sattelite_ll;
      LinearLayout satteliteLl = ViewBindings.findChildViewById(rootView, id);
      if (satteliteLl == null) {
        break missingId;
      }

      id = R.id.sattelite_text;
      TextView satteliteText = ViewBindings.findChildViewById(rootView, id);
      if (satteliteText == null) {
        break missingId;
      }

      id = R.id.terrain;
      ImageView terrain = ViewBindings.findChildViewById(rootView, id);
      if (terrain == null) {
        break missingId;
      }

      id = R.id.terrain_ll;
      LinearLayout terrainLl = ViewBindings.findChildViewById(rootView, id);
      if (terrainLl == null) {
        break missingId;
      }

      id = R.id.terrain_text;
      TextView terrainText = ViewBindings.findChildViewById(rootView, id);
      if (terrainText == null) {
        break missingId;
      }

      // textView17 and textView19 take the same early exit as every other id, so removing either
      // from the layout makes bind throw even though no field keeps them.
      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.traffic;
      ImageView traffic = ViewBindings.findChildViewById(rootView, id);
      if (traffic == null) {
        break missingId;
      }

      id = R.id.traffic_ll;
      LinearLayout trafficLl = ViewBindings.findChildViewById(rootView, id);
      if (trafficLl == null) {
        break missingId;
      }

      id = R.id.traffic_text;
      TextView trafficText = ViewBindings.findChildViewById(rootView, id);
      if (trafficText == null) {
        break missingId;
      }

      id = R.id.vehicle_number_switch;
      LocoSwitchCompat vehicleNumberSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumberSwitch == null) {
        break missingId;
      }

      id = R.id.vehicle_number_tv;
      AppCompatTextView vehicleNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumberTv == null) {
        break missingId;
      }

      // The cast requires the bound root to be a CardView; any other root type throws
      // ClassCastException, and only after all thirteen lookups have succeeded.
      return new MapTypeSwitcherBinding((CardView) rootView, sattelite, satteliteLl, satteliteText,
          terrain, terrainLl, terrainText, textView17, textView19, traffic, trafficLl, trafficText,
          vehicleNumberSwitch, vehicleNumberTv);
    }
    // id names the first failure in lookup order: if both terrain_text and traffic were missing,
    // only terrain_text appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
