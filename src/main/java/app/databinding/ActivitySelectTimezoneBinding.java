/*
 * Inflates or wraps the timezone-selection screen and exposes its continue button, loader and
 * timezone list as typed fields. The inflate overloads build the view tree and pass it to bind.
 * bind finds each required child by id in a fixed order and wraps the included continue-button,
 * loader and toolbar layouts in their own bindings. It throws as soon as one child is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.R;

public final class ActivitySelectTimezoneBinding {
  private final ConstraintLayout rootView;

  public final ContinueButtonBinding continueButtonLayout;

  public final LoaderBinding2 loaderLayout;

  public final RecyclerView timezoneList;

  private ActivitySelectTimezoneBinding(ConstraintLayout rootView,
      ConstraintLayout container, ContinueButtonBinding continueButtonLayout,
      LoaderBinding2 loaderLayout, RecyclerView timezoneList,
      ToolbarBinding2 tool) {
    this.rootView = rootView;
    this.continueButtonLayout = continueButtonLayout;
    this.loaderLayout = loaderLayout;
    this.timezoneList = timezoneList;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no layout params from a parent and is not
   * attached anywhere.
   */
  public static ActivitySelectTimezoneBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySelectTimezoneBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned View is the layout root itself; with
    // attachToParent true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_timezone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySelectTimezoneBinding bind(View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.continue_button_layout;
      View continueButtonLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (continueButtonLayout == null) {
        break missingId;
      }
      ContinueButtonBinding binding_continueButtonLayout = ContinueButtonBinding.bind(continueButtonLayout);

      id = R.id.ll_loader;
      View llLoader = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llLoader == null) {
        break missingId;
      }
      LoaderBinding2 binding_llLoader = LoaderBinding2.bind(llLoader);

      id = R.id.rv_timezones;
      RecyclerView rvTimezones = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rvTimezones == null) {
        break missingId;
      }

      // The toolbar include is required too: if R.id.tool is missing, bind throws even though the
      // three public children were already found.
      id = R.id.tool;
      View tool = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }
      ToolbarBinding2 binding_tool = ToolbarBinding2.bind(tool);

      return new ActivitySelectTimezoneBinding((ConstraintLayout) rootView, container,
          binding_continueButtonLayout, binding_llLoader, rvTimezones, binding_tool);
    }
    // id still holds the last id tried, so the message names the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
