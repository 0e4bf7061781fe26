/*
 * Wraps the fuel_capacity_row layout, rooted at a LinearLayout, which holds a
 * LocoTextInputEditText and a TextView label. The inflate overloads always end in bind. bind
 * resolves both views by id and throws before construction if either is absent, so the fields are
 * never null.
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
import com.ixlevio.common.widget.LocoTextInputEditText;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.fuel_capacity_row.
 */
public final class FuelCapacityRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LocoTextInputEditText etCapacity;

  @NonNull
  public final TextView tvLabel;

  private FuelCapacityRowBinding(@NonNull LinearLayout rootView, @NonNull LocoTextInputEditText etCapacity, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.etCapacity = etCapacity;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuelCapacityRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuelCapacityRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the row, so the returned view is the row root. When
    // attachToParent is true the row is added by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fuel_capacity_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuelCapacityRowBinding bind(@NonNull View rootView) {
    int id;
    // et_capacity is checked before tv_label, so if both are missing the exception names
    // et_capacity.
    missingId: {
      id = R.id.et_capacity;
      // If the view with this id is not a LocoTextInputEditText or a subclass, the assignment
      // throws ClassCastException rather than taking the null path.
      LocoTextInputEditText etCapacity = ViewBindings.findChildViewById(rootView, id);
      if (etCapacity == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new FuelCapacityRowBinding((LinearLayout) rootView, etCapacity, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
