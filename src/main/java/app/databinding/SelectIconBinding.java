/*
 * Gives typed access to the select-icon screen. inflate builds fragment_select_icon, and bind
 * resolves three children in order: a continue-button include, a RecyclerView and a loader
 * include. The two includes are wrapped in their own bindings, so the result exposes nested
 * bindings plus the list. A missing child stops bind with an exception naming its id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.R;

import androidx.viewbinding.ViewBindings;

public final class SelectIconBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding made from the continue_button_layout child, not the view itself; the button
   * views are reached through it.
   */
  @NonNull
  public final ContinueButtonBinding continueButtonLayout;

  @NonNull
  public final RecyclerView iconsRecyclerView;

  /**
   * Like the button field, this is a nested binding, here from LoaderBinding2.bind on the
   * progress_view child.
   */
  @NonNull
  public final LoaderBinding2 progressView;

  private SelectIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContinueButtonBinding continueButtonLayout,
      @NonNull RecyclerView iconsRecyclerView, @NonNull LoaderBinding2 progressView) {
    this.rootView = rootView;
    this.continueButtonLayout = continueButtonLayout;
    this.iconsRecyclerView = iconsRecyclerView;
    this.progressView = progressView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout root. The addView below
    // then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_select_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectIconBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.continue_button_layout;
      // Found as a plain View, because its inner structure is resolved by
      // ContinueButtonBinding.bind on the next line.
      View continueButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (continueButtonLayout == null) {
        break missingId;
      }
      // Wrapping happens before the list lookup, so an exception from the nested bind surfaces
      // even when icons_rv is also missing.
      ContinueButtonBinding binding_continueButtonLayout = ContinueButtonBinding.bind(continueButtonLayout);

      id = R.id.icons_rv;
      RecyclerView iconsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (iconsRecyclerView == null) {
        break missingId;
      }

      id = R.id.progress_view;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      LoaderBinding2 binding_progressView = LoaderBinding2.bind(progressView);

      // The root is cast to ConstraintLayout only after all three children resolve, so a missing
      // child is reported before a wrong root type.
      return new SelectIconBinding((ConstraintLayout) rootView, binding_continueButtonLayout,
          iconsRecyclerView, binding_progressView);
    }
    // Reached only by a break, with id from the failed step; an absent progress view gives a
    // message ending in id/progress_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
