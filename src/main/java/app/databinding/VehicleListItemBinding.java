/*
 * Holds the views of one vehicle row: text views for number, state, location, movement, unit
 * value, last update and raised request, the layouts and loaders around them, and four included
 * layouts, each wrapped in its own binding. bind resolves fifteen ids below the row's root in a
 * fixed order, binding each include as soon as its root is found. The object is built only after
 * the last lookup passes. Since every field is then non-null, a row binding is either complete or
 * bind has thrown; there is no partly filled state.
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
 * Views of R.layout.vehicle_list_item.
 */
public final class VehicleListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpireLayoutBinding expireLayout;

  @NonNull
  public final FaultLayoutBinding faultLayout;

  @NonNull
  public final TextView lastUpdatedTv;

  @NonNull
  public final LinearLayout lineView;

  @NonNull
  public final LocationLoaderBinding locationLoader;

  @NonNull
  public final TextView locationTv;

  @NonNull
  public final LinearLayout movementStatusLayout;

  @NonNull
  public final TextView movementStatusTv;

  @NonNull
  public final TextView requestRaisedTv;

  @NonNull
  public final LinearLayout sensorFlexboxLayout;

  /**
   * Typed only as View, so callers need a cast to use anything narrower.
   */
  @NonNull
  public final View sensorLoader;

  @NonNull
  public final TextView stateTv;

  @NonNull
  public final TextView unitValueTv;

  @NonNull
  public final TextView vehicleNumberTv;

  @NonNull
  public final LastTollLayoutBinding lastTollLayout;

  /**
   * Private, so instances come only from bind, which passes the root and then the fifteen found
   * views or bindings in field order.
   */
  private VehicleListItemBinding(@NonNull LinearLayout rootView, @NonNull ExpireLayoutBinding expireLayout, @NonNull FaultLayoutBinding faultLayout, @NonNull TextView lastUpdatedTv, @NonNull LinearLayout lineView, @NonNull LocationLoaderBinding locationLoader, @NonNull TextView locationTv, @NonNull LinearLayout movementStatusLayout, @NonNull TextView movementStatusTv, @NonNull TextView requestRaisedTv, @NonNull LinearLayout sensorFlexboxLayout, @NonNull View sensorLoader, @NonNull TextView stateTv, @NonNull TextView unitValueTv, @NonNull TextView vehicleNumberTv, @NonNull LastTollLayoutBinding lastTollLayout) {
    this.rootView = rootView;
    this.expireLayout = expireLayout;
    this.faultLayout = faultLayout;
    this.lastUpdatedTv = lastUpdatedTv;
    this.lineView = lineView;
    this.locationLoader = locationLoader;
    this.locationTv = locationTv;
    this.movementStatusLayout = movementStatusLayout;
    this.movementStatusTv = movementStatusTv;
    this.requestRaisedTv = requestRaisedTv;
    this.sensorFlexboxLayout = sensorFlexboxLayout;
    this.sensorLoader = sensorLoader;
    this.stateTv = stateTv;
    this.unitValueTv = unitValueTv;
    this.vehicleNumberTv = vehicleNumberTv;
    this.lastTollLayout = lastTollLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row the parent's layout params; the
    // explicit addView attaches it only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.vehicle_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order, and the first absent id stops the rest. For example, with both
    // line_view and state_tv missing, only line_view is reported, and the expire, fault and
    // last-updated results found before it are discarded.
    missingId: {
      id = R.id.expire_layout;
      View expireLayout = ViewBindings.findChildViewById(rootView, id);
      if (expireLayout == null) {
        break missingId;
      }
      // ExpireLayoutBinding.bind runs on the include's root right away, so its own checks can
      // throw before fault_layout is looked up.
      ExpireLayoutBinding binding_expireLayout = ExpireLayoutBinding.bind(expireLayout);

      id = R.id.fault_layout;
      View faultLayout = ViewBindings.findChildViewById(rootView, id);
      if (faultLayout == null) {
        break missingId;
      }
      FaultLayoutBinding binding_faultLayout = FaultLayoutBinding.bind(faultLayout);

      id = R.id.last_updated_tv;
      TextView lastUpdatedTv = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdatedTv == null) {
        break missingId;
      }

      id = R.id.line_view;
      LinearLayout lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.location_loader;
      View locationLoader = ViewBindings.findChildViewById(rootView, id);
      if (locationLoader == null) {
        break missingId;
      }
      // Like the other includes, the location loader is bound in place, so a fault inside it stops
      // the row before location_tv is read.
      LocationLoaderBinding binding_locationLoader = LocationLoaderBinding.bind(locationLoader);

      id = R.id.location_tv;
      TextView locationTv = ViewBindings.findChildViewById(rootView, id);
      if (locationTv == null) {
        break missingId;
      }

      id = R.id.movement_status_layout;
      LinearLayout movementStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (movementStatusLayout == null) {
        break missingId;
      }

      id = R.id.movement_status_tv;
      TextView movementStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (movementStatusTv == null) {
        break missingId;
      }

      id = R.id.request_raised_tv;
      TextView requestRaisedTv = ViewBindings.findChildViewById(rootView, id);
      if (requestRaisedTv == null) {
        break missingId;
      }

      id = R.id.sensor_flexbox_layout;
      LinearLayout sensorFlexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (sensorFlexboxLayout == null) {
        break missingId;
      }

      id = R.id.sensor_loader;
      // findChildViewById takes its type from the assignment, so this view is accepted whatever
      // its class.
      View sensorLoader = ViewBindings.findChildViewById(rootView, id);
      if (sensorLoader == null) {
        break missingId;
      }

      id = R.id.state_tv;
      TextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      id = R.id.unit_value_tv;
      TextView unitValueTv = ViewBindings.findChildViewById(rootView, id);
      if (unitValueTv == null) {
        break missingId;
      }

      id = R.id.vehicle_number_tv;
      TextView vehicleNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumberTv == null) {
        break missingId;
      }

      id = R.id.last_toll_layout;
      View lastTollLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastTollLayout == null) {
        break missingId;
      }
      // The last include is bound only after all fourteen earlier lookups succeed.
      LastTollLayoutBinding binding_lastTollLayout = LastTollLayoutBinding.bind(lastTollLayout);

      // The root is cast last, so a root that is not a LinearLayout fails with ClassCastException
      // even when every child was found.
      return new VehicleListItemBinding((LinearLayout) rootView, binding_expireLayout, binding_faultLayout, lastUpdatedTv, lineView, binding_locationLoader, locationTv, movementStatusLayout, movementStatusTv, requestRaisedTv, sensorFlexboxLayout, sensorLoader, stateTv, unitValueTv, vehicleNumberTv, binding_lastTollLayout);
    }
    // id holds the first lookup that failed, in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
