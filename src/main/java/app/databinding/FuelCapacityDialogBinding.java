/*
 * Wraps the fuel_capacity_dialog layout, rooted at a ConstraintLayout, and exposes a LinearLayout
 * container and two text views as final fields. Both inflate overloads lead to bind. bind must
 * find all three views before the private constructor runs, so an instance never holds a null
 * view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.fuel_capacity_dialog.
 */
public final class FuelCapacityDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addCapacityLl;

  @NonNull
  public final TextView tvSaveChanges;

  @NonNull
  public final TextView tvSave;

  private FuelCapacityDialogBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout addCapacityLl, @NonNull TextView tvSaveChanges, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.addCapacityLl = addCapacityLl;
    this.tvSaveChanges = tvSaveChanges;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuelCapacityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuelCapacityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout root comes back rather than the parent. Attaching
    // is done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fuel_capacity_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuelCapacityDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order add_capacity_ll, tv_save_changes, tv_save, and id keeps the current
    // one. The first absent view is the one named in the exception.
    missingId: {
      id = R.id.add_capacity_ll;
      LinearLayout addCapacityLl = ViewBindings.findChildViewById(rootView, id);
      if (addCapacityLl == null) {
        break missingId;
      }

      id = R.id.tv_save_changes;
      TextView tvSaveChanges = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveChanges == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new FuelCapacityDialogBinding((ConstraintLayout) rootView, addCapacityLl, tvSaveChanges, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
