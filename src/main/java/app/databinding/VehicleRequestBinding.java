/*
 * Wraps an already inflated vehicle request screen rooted in a LinearLayout. It exposes the
 * request button, a card, the filter scroller and its LinearLayout, the empty-state layout, a
 * notifying text and the search view. bind checks seven ids in a fixed order and either builds the
 * holder or throws a NullPointerException naming the first absent one. There is neither inflate
 * nor getRoot, so callers pass the root in and get back only its children.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoSearchView;

public final class VehicleRequestBinding {
  public final Button requestNowButton;

  public final CardView whatsappCard;

  public final HorizontalScrollView filtersScroll;

  public final LinearLayout filtersLayout;

  public final LinearLayout noVehicleLayout;

  public final TextView notifyingText;

  public final LocoSearchView searchView;

  private VehicleRequestBinding(LinearLayout rootView, Button requestNowButton,
      CardView whatsappCard, HorizontalScrollView filtersScroll,
      LinearLayout filtersLayout, LinearLayout noVehicleLayout,
      TextView notifyingText, LocoSearchView searchView) {
    this.requestNowButton = requestNowButton;
    this.whatsappCard = whatsappCard;
    this.filtersScroll = filtersScroll;
    this.filtersLayout = filtersLayout;
    this.noVehicleLayout = noVehicleLayout;
    this.notifyingText = notifyingText;
    this.searchView = searchView;
  }

  /**
   * Some field names differ from their ids: horizontalScrollView fills filtersScroll and
   * ll_filters fills filtersLayout.
   */
  public static VehicleRequestBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_request_now;
      Button btnRequestNow = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnRequestNow == null) {
        break missingId;
      }

      id = R.id.chat_on_whatsapp;
      CardView chatOnWhatsapp = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (chatOnWhatsapp == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = (HorizontalScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.ll_filters;
      LinearLayout llFilters = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llFilters == null) {
        break missingId;
      }

      id = R.id.no_vehicle_layout;
      LinearLayout noVehicleLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noVehicleLayout == null) {
        break missingId;
      }

      id = R.id.notifying_text;
      TextView notifyingText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (notifyingText == null) {
        break missingId;
      }

      id = R.id.search_view;
      // Checked last, so a layout missing only the search view fails after the six other lookups
      // have succeeded.
      LocoSearchView searchView = (LocoSearchView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The root cast happens only after every child is found; a root that is not a LinearLayout
      // then throws ClassCastException.
      return new VehicleRequestBinding((LinearLayout) rootView, btnRequestNow, chatOnWhatsapp,
          horizontalScrollView, llFilters, noVehicleLayout, notifyingText, searchView);
    }
    // Example: if no_vehicle_layout is missing, id is left at R.id.no_vehicle_layout. The message
    // is then "Missing required view with ID: " followed by the package, ":id/" and
    // no_vehicle_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
