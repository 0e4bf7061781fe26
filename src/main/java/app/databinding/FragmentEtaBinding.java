/*
 * View binding for the ETA screen. Its RelativeLayout holds a change-location label, destination,
 * distance and time texts, an edit-location row, a heading row, and two fragment containers for
 * the map and its configuration. Only the three-argument inflate exists, and it hands the tree to
 * bind. bind checks seven child ids, takes the root itself as the eighth view, then checks the
 * time text. The constructor keeps the four text views as fields; the rows and containers must
 * exist but are not exposed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoBrandColorTextView;

public final class FragmentEtaBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LocoBrandColorTextView changeLocationText;

  @NonNull
  public final TextView destinationText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView timeText;

  /**
   * When called from bind, rootView and rootLayoutEta are the same object.
   */
  private FragmentEtaBinding(@NonNull RelativeLayout rootView,
      @NonNull LocoBrandColorTextView changeLocationText, @NonNull TextView destinationText,
      @NonNull TextView distanceText, @NonNull LinearLayout editLocation,
      @NonNull FragmentContainerView etaMap, @NonNull LinearLayout heading,
      @NonNull FragmentContainerView mapConfigContainer, @NonNull RelativeLayout rootLayoutEta,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.changeLocationText = changeLocationText;
    this.destinationText = destinationText;
    this.distanceText = distanceText;
    this.timeText = timeText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done through addView, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_eta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEtaBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so a break leaves the first missing id for the
    // message below.
    missingId: {
      id = R.id.change_location;
      LocoBrandColorTextView changeLocationText = ViewBindings.findChildViewById(rootView, id);
      if (changeLocationText == null) {
        break missingId;
      }

      id = R.id.destination;
      TextView destinationText = ViewBindings.findChildViewById(rootView, id);
      if (destinationText == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.edit_location;
      LinearLayout editLocation = ViewBindings.findChildViewById(rootView, id);
      if (editLocation == null) {
        break missingId;
      }

      id = R.id.eta_map;
      FragmentContainerView etaMap = ViewBindings.findChildViewById(rootView, id);
      if (etaMap == null) {
        break missingId;
      }

      id = R.id.heading;
      LinearLayout heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.map_config_container;
      FragmentContainerView mapConfigContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapConfigContainer == null) {
        break missingId;
      }

      // The root itself fills the rootLayoutEta role, so no lookup is made and this view can never
      // be the one reported missing; a root that is not a RelativeLayout fails at this cast with
      // ClassCastException.
      RelativeLayout rootLayoutEta = (RelativeLayout) rootView;

      // The time view is found with an id from coil.svg.R, not com.ixlevio.R, so that id must
      // exist in the inflated layout.
      id = coil.svg.R.id.time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new FragmentEtaBinding((RelativeLayout) rootView, changeLocationText, destinationText,
          distanceText, editLocation, etaMap, heading, mapConfigContainer, rootLayoutEta, timeText);
    }
    // getResourceName resolves whichever id failed, including the time id from the other R class,
    // into a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
