/*
 * Binds the item_report_card layout's inner container LinearLayout and its heading, value,
 * hint_value and footer text views to fields. Inflation and lookups both end in bind. bind throws
 * a NullPointerException naming the first absent id, and otherwise builds the binding with every
 * field non-null.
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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.item_report_card.
 */
public final class ItemReportCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView heading;

  @NonNull
  public final TextView value;

  @NonNull
  public final TextView hintValue;

  @NonNull
  public final TextView footer;

  private ItemReportCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull TextView heading, @NonNull TextView value, @NonNull TextView hintValue, @NonNull TextView footer) {
    this.rootView = rootView;
    this.container = container;
    this.heading = heading;
    this.value = value;
    this.hintValue = hintValue;
    this.footer = footer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent means no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater derive layout params; false defers attaching to the addView
    // call, which is made only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_report_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order container, heading, value, hint_value, footer, and id is set before
    // each. So if only hint_value and footer are absent, the exception names hint_value and footer
    // is never searched.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.hint_value;
      TextView hintValue = ViewBindings.findChildViewById(rootView, id);
      if (hintValue == null) {
        break missingId;
      }

      id = R.id.footer;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemReportCardBinding((LinearLayout) rootView, container, heading, value, hintValue, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
