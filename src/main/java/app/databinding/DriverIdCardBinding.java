/*
 * Binds an already-inflated driver ID card view. bind finds an included section by id and hands it
 * to DriverDetailsBinding.bind, then finds a RecyclerView and a LinearLayout, and keeps all three
 * alongside the root. With no inflate method, the caller must supply a view that already contains
 * these ids. A missing one is reported by resource name in a NullPointerException.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.R;

public final class DriverIdCardBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DriverDetailsBinding contentDriverIdCardLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView driverRecycler;

  private DriverIdCardBinding(@NonNull View rootView,
      @NonNull DriverDetailsBinding contentDriverIdCardLayout,
      @NonNull RecyclerView driverRecycler, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.contentDriverIdCardLayout = contentDriverIdCardLayout;
    this.driverRecycler = driverRecycler;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public static DriverIdCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.content_driver_id_card_layout;
      View contentDriverIdCardLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentDriverIdCardLayout == null) {
        break missingId;
      }
      // The included section's own children are resolved by DriverDetailsBinding, not by this
      // method; only the section's root id is checked here.
      DriverDetailsBinding binding_contentDriverIdCardLayout = DriverDetailsBinding.bind(contentDriverIdCardLayout);

      id = R.id.driver_recycler;
      RecyclerView driverRecycler = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (driverRecycler == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout contentLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // rootView is kept as a plain View, so no cast of the root can fail here.
      return new DriverIdCardBinding(rootView, binding_contentDriverIdCardLayout, driverRecycler,
          contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
