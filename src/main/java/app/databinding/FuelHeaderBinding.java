/*
 * Wraps the fuel_header layout, rooted at a LinearLayout, and exposes the three text views with
 * ids date_and_time, fuel_quantity and location. Every path to an instance, including both inflate
 * overloads, goes through bind. bind throws at the first missing view, so the fields are never
 * null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.fuel_header.
 */
public final class FuelHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateAndTime;

  @NonNull
  public final TextView fuelQuantity;

  @NonNull
  public final TextView location;

  private FuelHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView dateAndTime, @NonNull TextView fuelQuantity, @NonNull TextView location) {
    this.rootView = rootView;
    this.dateAndTime = dateAndTime;
    this.fuelQuantity = fuelQuantity;
    this.location = location;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the header is created without a parent, gets default
   * layout params and is not attached.
   */
  @NonNull
  public static FuelHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuelHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the header root is what gets returned. A true
    // attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.fuel_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuelHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the lookup in progress. Leaving the block on a null result skips construction and
    // reports that id by its resource name.
    missingId: {
      id = R.id.date_and_time;
      TextView dateAndTime = ViewBindings.findChildViewById(rootView, id);
      if (dateAndTime == null) {
        break missingId;
      }

      id = R.id.fuel_quantity;
      TextView fuelQuantity = ViewBindings.findChildViewById(rootView, id);
      if (fuelQuantity == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      return new FuelHeaderBinding((LinearLayout) rootView, dateAndTime, fuelQuantity, location);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
