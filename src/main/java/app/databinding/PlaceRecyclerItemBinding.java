/*
 * Gives typed access to place_recycler_item_layout, a LinearLayout with an address text and an
 * area text. inflate creates the tree and hands it to bind. bind finds both texts in order and
 * treats the root itself as the item layout. It then either builds the binding or throws naming
 * the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixlevio.R;

import androidx.viewbinding.ViewBindings;

public final class PlaceRecyclerItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView placeAddressTv;

  @NonNull
  public final TextView placeAreaTv;

  private PlaceRecyclerItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView placeAddressTv, @NonNull TextView placeAreaTv,
      @NonNull LinearLayout placeRecyclerItemLayout) {
    this.rootView = rootView;
    this.placeAddressTv = placeAddressTv;
    this.placeAreaTv = placeAreaTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the LinearLayout root that bind casts. A
    // null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.place_recycler_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceRecyclerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.place_address_tv;
      TextView placeAddressTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (placeAddressTv == null) {
        break missingId;
      }

      id = R.id.place_area_tv;
      TextView placeAreaTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (placeAreaTv == null) {
        break missingId;
      }

      // The item layout is the root itself, so no lookup or null check is needed for it. The cast
      // runs after both texts are found, so a missing text is reported before a wrong root type
      // can throw.
      LinearLayout placeRecyclerItemLayout = (LinearLayout) rootView;

      return new PlaceRecyclerItemBinding((LinearLayout) rootView, placeAddressTv, placeAreaTv,
          placeRecyclerItemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
