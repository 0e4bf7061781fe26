package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.ixlevio.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the passbook layout, with the speed_distance_card include wrapped in its own
 * binding.
 */
public final class VehiclePassbookBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout collapsableView;

  @NonNull
  public final BottomSheetHeaderItemBinding speedDistanceCard;

  @NonNull
  public final RelativeLayout vehiclePassbookLl;

  @NonNull
  public final CardView viewSmall;

  private VehiclePassbookBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout collapsableView, @NonNull BottomSheetHeaderItemBinding speedDistanceCard,
      @NonNull RelativeLayout vehiclePassbookLl, @NonNull CardView viewSmall) {
    this.rootView = rootView;
    this.collapsableView = collapsableView;
    this.speedDistanceCard = speedDistanceCard;
    this.vehiclePassbookLl = vehiclePassbookLl;
    this.viewSmall = viewSmall;
  }

  @NonNull
  public static VehiclePassbookBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.collapsable_view;
      LinearLayout collapsableView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsableView == null) {
        break missingId;
      }

      id = R.id.speed_distance_card;
      // Looked up as a plain View so the nested binding can bind it regardless of its root type.
      View speedDistanceCard = ViewBindings.findChildViewById(rootView, id);
      if (speedDistanceCard == null) {
        break missingId;
      }
      // The nested bind throws its own error if that include lacks its required views.
      BottomSheetHeaderItemBinding binding_speedDistanceCard = BottomSheetHeaderItemBinding.bind(speedDistanceCard);

      id = R.id.vehicle_passbook_ll;
      RelativeLayout vehiclePassbookLl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vehiclePassbookLl == null) {
        break missingId;
      }

      id = R.id.view_small;
      CardView viewSmall = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (viewSmall == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws.
      return new VehiclePassbookBinding((FrameLayout) rootView, collapsableView,
          binding_speedDistanceCard, vehiclePassbookLl, viewSmall);
    }
    // Resolves the failing id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
