/*
 * Binds R.layout.activity_select_unit: its root LinearLayout, two included layouts held as their
 * own bindings, a RecyclerView, a plain View and an inner LinearLayout. bind looks up each id in
 * turn and converts the two include roots with ButtonLayoutBinding.bind and LoaderBinding2.bind.
 * It builds this binding only when all five ids resolve.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.activity_select_unit.
 */
public final class ActivitySelectUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonLayoutBinding buttonLayout;

  @NonNull
  public final LoaderBinding2 loaderLayout;

  @NonNull
  public final RecyclerView unitsList;

  /**
   * Typed only as View, so any widget class under the success id is accepted.
   */
  @NonNull
  public final View success;

  @NonNull
  public final LinearLayout data;

  private ActivitySelectUnitBinding(@NonNull LinearLayout rootView, @NonNull ButtonLayoutBinding buttonLayout, @NonNull LoaderBinding2 loaderLayout, @NonNull RecyclerView unitsList, @NonNull View success, @NonNull LinearLayout data) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.loaderLayout = loaderLayout;
    this.unitsList = unitsList;
    this.success = success;
    this.data = data;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so the returned view is its own root, which bind requires.
    // Attaching to parent happens afterwards through addView.
    View root = inflater.inflate(R.layout.activity_select_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectUnitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_layout;
      View buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }
      // The include root is converted immediately, so any exception from ButtonLayoutBinding.bind
      // propagates from here before the remaining ids are looked up.
      ButtonLayoutBinding binding_buttonLayout = ButtonLayoutBinding.bind(buttonLayout);

      id = R.id.loader_layout;
      View loaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (loaderLayout == null) {
        break missingId;
      }
      LoaderBinding2 binding_loaderLayout = LoaderBinding2.bind(loaderLayout);

      id = R.id.units_list;
      RecyclerView unitsList = ViewBindings.findChildViewById(rootView, id);
      if (unitsList == null) {
        break missingId;
      }

      id = R.id.success;
      View success = ViewBindings.findChildViewById(rootView, id);
      if (success == null) {
        break missingId;
      }

      id = R.id.data;
      LinearLayout data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      return new ActivitySelectUnitBinding((LinearLayout) rootView, binding_buttonLayout, binding_loaderLayout, unitsList, success, data);
    }
    // Reached after any break. id names the first lookup that returned null, so a missing
    // loader_layout yields a message ending in id/loader_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
