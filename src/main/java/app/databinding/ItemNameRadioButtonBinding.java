/*
 * Binds the name text view and the LocoTextViewRadioButton of the item_name_radio_button layout to
 * fields. The inflate overloads create the views and hand the root to bind. bind looks up both ids
 * in order and builds the binding only when both exist, so the two fields are never null.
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
import com.ixlevio.common.widget.LocoTextViewRadioButton;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.item_name_radio_button.
 */
public final class ItemNameRadioButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LocoTextViewRadioButton radioButton;

  private ItemNameRadioButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText, @NonNull LocoTextViewRadioButton radioButton) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNameRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNameRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; false stops the inflater from attaching, and the
    // addView below attaches when asked.
    View root = inflater.inflate(R.layout.item_name_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNameRadioButtonBinding bind(@NonNull View rootView) {
    int id;
    // name_text is checked first, so when both views are absent the exception names name_text. id
    // always holds the id of the lookup that just failed.
    missingId: {
      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.radio_button;
      LocoTextViewRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      return new ItemNameRadioButtonBinding((LinearLayout) rootView, nameText, radioButton);
    }
    // Builds the message from the resource name of the missing id rather than its raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
