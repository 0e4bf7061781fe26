/*
 * Holds typed references to the vehicle screen's views: a loader, a placeholder, the vehicle list,
 * a view with id size, and two included layouts that each get their own binding. inflate builds
 * the tree and hands it to bind, which looks up every id below the root in a fixed order and stops
 * at the first one that is absent. VehicleListBinding calls bind on the view it includes with id
 * vehicle_content, so that included layout must pass the same checks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.vehicle_fragment.
 */
public final class VehicleFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionWidgetBinding actionWidget;

  @NonNull
  public final LinearLayoutCompat llLoader;

  @NonNull
  public final LinearLayout placeholder;

  @NonNull
  public final TvDisclaimerMessageBinding tvDisclaimerMessage;

  @NonNull
  public final RecyclerView vehicleList;

  @NonNull
  public final View size;

  private VehicleFragmentBinding(@NonNull LinearLayout rootView, @NonNull ActionWidgetBinding actionWidget, @NonNull LinearLayoutCompat llLoader, @NonNull LinearLayout placeholder, @NonNull TvDisclaimerMessageBinding tvDisclaimerMessage, @NonNull RecyclerView vehicleList, @NonNull View size) {
    this.rootView = rootView;
    this.actionWidget = actionWidget;
    this.llLoader = llLoader;
    this.placeholder = placeholder;
    this.tvDisclaimerMessage = tvDisclaimerMessage;
    this.vehicleList = vehicleList;
    this.size = size;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets the parent supply the root's layout params
    // without adding the root to it; the add happens below only when asked. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.vehicle_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the failing id,
    // so the code after it can name that view. findChildViewById searches the root's children and
    // never the root itself, so a root that is not a ViewGroup fails on action_widget.
    missingId: {
      id = R.id.action_widget;
      View actionWidget = ViewBindings.findChildViewById(rootView, id);
      if (actionWidget == null) {
        break missingId;
      }
      // The included layout's root carries the include tag's id, so its binding is built from that
      // view; if the nested bind throws, its exception escapes before ll_loader is checked.
      ActionWidgetBinding binding_actionWidget = ActionWidgetBinding.bind(actionWidget);

      id = R.id.ll_loader;
      LinearLayoutCompat llLoader = ViewBindings.findChildViewById(rootView, id);
      if (llLoader == null) {
        break missingId;
      }

      id = R.id.placeholder;
      LinearLayout placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer_message;
      View tvDisclaimerMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimerMessage == null) {
        break missingId;
      }
      TvDisclaimerMessageBinding binding_tvDisclaimerMessage = TvDisclaimerMessageBinding.bind(tvDisclaimerMessage);

      id = R.id.vehicle_list;
      RecyclerView vehicleList = ViewBindings.findChildViewById(rootView, id);
      if (vehicleList == null) {
        break missingId;
      }

      id = R.id.size;
      View size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new VehicleFragmentBinding((LinearLayout) rootView, binding_actionWidget, llLoader, placeholder, binding_tvDisclaimerMessage, vehicleList, size);
    }
    // getResourceName turns the int id back into its resource name. For example, a missing
    // vehicle_list is reported under that name, and the action widget binding already built is
    // discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
