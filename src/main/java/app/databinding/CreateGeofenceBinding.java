/*
 * Binds the fragment_create_geofence layout to typed fields: inflate builds the view tree, and
 * bind looks up each required child by ID and fails on the first one that is absent. Nine IDs are
 * checked in a fixed order, and six of those views plus the root become fields; the input card and
 * the two fragment containers are required to exist but are not kept. Callers use getRoot to place
 * the tree and the public fields to reach the inputs, seek bar, recenter button and progress
 * indicator.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.animation.indicators.LoadingIndicatorView;
import com.ixlevio.common.widget.LocoFloatingActionButtonMap;
import com.ixlevio.common.widget.LocoSeekBar;
import com.ixlevio.common.widget.LocoTextInputEditText;

public final class CreateGeofenceBinding {
  /**
   * The RelativeLayout that bind received; getRoot returns this same instance.
   */
  private final RelativeLayout rootView;

  public final LocoTextInputEditText addressInput;

  public final LoadingIndicatorView centerProgress;

  public final LocoTextInputEditText geofenceNameInput;

  public final LocoTextInputEditText radiusInput;

  public final LocoFloatingActionButtonMap recenterButton;

  public final LocoSeekBar radiusSeekBar;

  private CreateGeofenceBinding(RelativeLayout rootView, LocoTextInputEditText addressInput,
      LoadingIndicatorView centerProgress, CardView inputDetail,
      LocoTextInputEditText geofenceNameInput, FragmentContainerView mapConfigContainer,
      FragmentContainerView mapFragment, LocoTextInputEditText radiusInput,
      LocoFloatingActionButtonMap recenterButton, LocoSeekBar radiusSeekBar) {
    this.rootView = rootView;
    this.addressInput = addressInput;
    this.centerProgress = centerProgress;
    this.geofenceNameInput = geofenceNameInput;
    this.radiusInput = radiusInput;
    this.recenterButton = recenterButton;
    this.radiusSeekBar = radiusSeekBar;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached until the
   * caller places it.
   */
  public static CreateGeofenceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it.
   */
  public static CreateGeofenceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for parent and
    // still return the layout's own root; attaching separately keeps bind working on that root
    // rather than on parent.
    View root = inflater.inflate(R.layout.fragment_create_geofence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CreateGeofenceBinding bind(View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      // Example: if address is found but center_progress is not, id still holds
      // R.id.center_progress at the break, and the exception names that entry, as
      // package:id/center_progress.
      id = R.id.address;
      LocoTextInputEditText addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.center_progress;
      LoadingIndicatorView centerProgress = ViewBindings.findChildViewById(rootView, id);
      if (centerProgress == null) {
        break missingId;
      }

      id = R.id.input_detail;
      CardView inputDetail = ViewBindings.findChildViewById(rootView, id);
      if (inputDetail == null) {
        break missingId;
      }

      id = R.id.input_Geofence_name;
      LocoTextInputEditText geofenceNameInput = ViewBindings.findChildViewById(rootView, id);
      if (geofenceNameInput == null) {
        break missingId;
      }

      id = R.id.map_config_container;
      FragmentContainerView mapConfigContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapConfigContainer == null) {
        break missingId;
      }

      id = R.id.map_fragment;
      FragmentContainerView mapFragment = ViewBindings.findChildViewById(rootView, id);
      if (mapFragment == null) {
        break missingId;
      }

      id = R.id.radius_value;
      LocoTextInputEditText radiusInput = ViewBindings.findChildViewById(rootView, id);
      if (radiusInput == null) {
        break missingId;
      }

      id = R.id.recenter;
      LocoFloatingActionButtonMap recenterButton = ViewBindings.findChildViewById(rootView, id);
      if (recenterButton == null) {
        break missingId;
      }

      id = R.id.sb_radius;
      LocoSeekBar radiusSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (radiusSeekBar == null) {
        break missingId;
      }

      // The cast runs only after all nine views are found, so a root that is not a RelativeLayout
      // throws ClassCastException rather than the missing-view error.
      return new CreateGeofenceBinding((RelativeLayout) rootView, addressInput, centerProgress,
          inputDetail, geofenceNameInput, mapConfigContainer, mapFragment, radiusInput,
          recenterButton, radiusSeekBar);
    }
    // id holds whichever ID was being checked when the break fired; getResourceName turns it into
    // a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
