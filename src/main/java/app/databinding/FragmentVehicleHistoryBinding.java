/*
 * Binds the vehicle history screen: a background LinearLayout, a map container, a loading
 * indicator, two plain Views (is_active and stop), a recenter button, a bottom sheet FrameLayout,
 * and two included layouts wrapped as VehiclePassbookBinding and HistoryPlayerBinding. One inflate
 * or bind call resolves all nine ids in field order, and each include becomes a nested binding the
 * moment it is found. If any id is missing, bind throws naming the first absent one, and no
 * binding is returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import com.ixlevio.common.animation.indicators.LoadingIndicatorView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.fragment_vehicle_history.
 */
public final class FragmentVehicleHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backgroundView;

  @NonNull
  public final VehiclePassbookBinding fragmentVehicleBottomBar;

  @NonNull
  public final ConstraintLayout mapContainer;

  @NonNull
  public final LoadingIndicatorView progressBar;

  @NonNull
  public final View isActive;

  @NonNull
  public final View stop;

  @NonNull
  public final Button recenterButton;

  @NonNull
  public final FrameLayout bottomSheetLl;

  @NonNull
  public final HistoryPlayerBinding playerControls;

  private FragmentVehicleHistoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout backgroundView, @NonNull VehiclePassbookBinding fragmentVehicleBottomBar, @NonNull ConstraintLayout mapContainer, @NonNull LoadingIndicatorView progressBar, @NonNull View isActive, @NonNull View stop, @NonNull Button recenterButton, @NonNull FrameLayout bottomSheetLl, @NonNull HistoryPlayerBinding playerControls) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.fragmentVehicleBottomBar = fragmentVehicleBottomBar;
    this.mapContainer = mapContainer;
    this.progressBar = progressBar;
    this.isActive = isActive;
    this.stop = stop;
    this.recenterButton = recenterButton;
    this.bottomSheetLl = bottomSheetLl;
    this.playerControls = playerControls;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVehicleHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVehicleHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand only when attachToParent is true. That
    // path needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_vehicle_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVehicleHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background_view;
      LinearLayout backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.fragment_vehicle_bottom_bar;
      // The bottom bar include is typed as View because only the nested VehiclePassbookBinding
      // knows its root type. It is converted before the later lookups, so it is built even when a
      // later id then fails and it is discarded.
      View fragmentVehicleBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVehicleBottomBar == null) {
        break missingId;
      }
      VehiclePassbookBinding binding_fragmentVehicleBottomBar = VehiclePassbookBinding.bind(fragmentVehicleBottomBar);

      id = R.id.map_container;
      ConstraintLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LoadingIndicatorView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.is_active;
      // is_active and stop are kept as plain Views, so the lookup accepts any view type, and
      // callers get only View methods unless they cast.
      View isActive = ViewBindings.findChildViewById(rootView, id);
      if (isActive == null) {
        break missingId;
      }

      id = R.id.stop;
      View stop = ViewBindings.findChildViewById(rootView, id);
      if (stop == null) {
        break missingId;
      }

      id = R.id.recenter_button;
      // The lookup stays typed. If recenter_button exists but is not a Button, the cast of the
      // result throws ClassCastException instead of taking the missing-id path.
      Button recenterButton = ViewBindings.findChildViewById(rootView, id);
      if (recenterButton == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_ll;
      FrameLayout bottomSheetLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLl == null) {
        break missingId;
      }

      id = R.id.player_controls;
      // This include is wrapped in the same HistoryPlayerBinding type that
      // FragmentTripReportBinding uses for player_card.
      View playerControls = ViewBindings.findChildViewById(rootView, id);
      if (playerControls == null) {
        break missingId;
      }
      HistoryPlayerBinding binding_playerControls = HistoryPlayerBinding.bind(playerControls);

      return new FragmentVehicleHistoryBinding((LinearLayout) rootView, backgroundView, binding_fragmentVehicleBottomBar, mapContainer, progressBar, isActive, stop, recenterButton, bottomSheetLl, binding_playerControls);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the first missing id in lookup order. A layout lacking both map_container
    // and stop reports only map_container.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
