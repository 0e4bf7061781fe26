/*
 * Binds R.layout.dialog_check_on_maps, pairing an address TextView with a check-on-maps Button
 * under a LinearLayout root. Instances come from inflate, which hands the root to bind, or from
 * bind directly. bind fails with a NullPointerException naming whichever of the two ids is missing
 * first.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Views of R.layout.dialog_check_on_maps.
 */
public final class CardItem implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final Button checkOnMapsButton;

  private CardItem(@NonNull LinearLayout rootView, @NonNull TextView addressText, @NonNull Button checkOnMapsButton) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.checkOnMapsButton = checkOnMapsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItem inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItem inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates R.layout.dialog_check_on_maps, the layout this class binds.
    View root = inflater.inflate(R.layout.dialog_check_on_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItem bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.check_on_maps_button;
      // Must be a Button or a subclass; it is found beneath the same root as the address text.
      Button checkOnMapsButton = ViewBindings.findChildViewById(rootView, id);
      if (checkOnMapsButton == null) {
        break missingId;
      }

      // Constructed only when both lookups succeed, so neither public field is ever null.
      return new CardItem((LinearLayout) rootView, addressText, checkOnMapsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException marks a missing view, and its message carries the resource name
    // returned by getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
