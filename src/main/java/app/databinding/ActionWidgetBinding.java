/*
 * Holds typed references to the root LinearLayout of R.layout.action_widget and to eight views
 * inside it, each looked up once when the binding is built. Both inflate overloads inflate the
 * layout detached and then call bind. bind finds each view by id in a fixed order and builds the
 * binding only when all of them exist. Every field is final and set only in the private
 * constructor, so a binding never changes which views it points at.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.action_widget.
 */
public final class ActionWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollView filtersScroll;

  @NonNull
  public final LinearLayout noVehicleLayout;

  @NonNull
  public final TextView notifyingText;

  @NonNull
  public final Button requestNowButton;

  @NonNull
  public final MaterialCardView whatsappCard;

  @NonNull
  public final CardView chatOnWhatsapp;

  @NonNull
  public final Button btnRequestNow;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  private ActionWidgetBinding(@NonNull LinearLayout rootView, @NonNull NestedScrollView filtersScroll, @NonNull LinearLayout noVehicleLayout, @NonNull TextView notifyingText, @NonNull Button requestNowButton, @NonNull MaterialCardView whatsappCard, @NonNull CardView chatOnWhatsapp, @NonNull Button btnRequestNow, @NonNull HorizontalScrollView horizontalScrollView) {
    this.rootView = rootView;
    this.filtersScroll = filtersScroll;
    this.noVehicleLayout = noVehicleLayout;
    this.notifyingText = notifyingText;
    this.requestNowButton = requestNowButton;
    this.whatsappCard = whatsappCard;
    this.chatOnWhatsapp = chatOnWhatsapp;
    this.btnRequestNow = btnRequestNow;
    this.horizontalScrollView = horizontalScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build layout params suited to parent, and
    // the call still returns the inflated root itself, which bind needs.
    View root = inflater.inflate(R.layout.action_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup jumps straight out of this labeled block, with id still holding the id
    // that was being searched for. A successful run returns from inside the block and never
    // reaches the throw.
    missingId: {
      id = R.id.filters_scroll;
      // ViewBindings.findChildViewById searches the children of rootView and returns null when no
      // view has the id. The assignment casts the result to the declared type, so a view of
      // another class under this id fails with ClassCastException.
      NestedScrollView filtersScroll = ViewBindings.findChildViewById(rootView, id);
      if (filtersScroll == null) {
        break missingId;
      }

      id = R.id.no_vehicle_layout;
      LinearLayout noVehicleLayout = ViewBindings.findChildViewById(rootView, id);
      if (noVehicleLayout == null) {
        break missingId;
      }

      id = R.id.notifying_text;
      TextView notifyingText = ViewBindings.findChildViewById(rootView, id);
      if (notifyingText == null) {
        break missingId;
      }

      id = R.id.request_now_button;
      Button requestNowButton = ViewBindings.findChildViewById(rootView, id);
      if (requestNowButton == null) {
        break missingId;
      }

      id = R.id.whatsapp_card;
      MaterialCardView whatsappCard = ViewBindings.findChildViewById(rootView, id);
      if (whatsappCard == null) {
        break missingId;
      }

      id = R.id.chat_on_whatsapp;
      CardView chatOnWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (chatOnWhatsapp == null) {
        break missingId;
      }

      id = R.id.btn_request_now;
      Button btnRequestNow = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestNow == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups succeeded. The root is cast to
      // LinearLayout, which throws ClassCastException for any other root type.
      return new ActionWidgetBinding((LinearLayout) rootView, filtersScroll, noVehicleLayout, notifyingText, requestNowButton, whatsappCard, chatOnWhatsapp, btnRequestNow, horizontalScrollView);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, a layout
    // lacking the whatsapp_card id fails with a message ending in id/whatsapp_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
