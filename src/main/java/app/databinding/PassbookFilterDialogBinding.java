/*
 * Binds the passbook_filter_dialog layout under a ConstraintLayout root. It holds a close icon, an
 * included bottom bar, two recycler views, text views, a vehicle selection card and a separator.
 * inflate builds the tree and delegates to bind. bind resolves each id in a fixed order, wraps the
 * layout_bottom_bar include with ProceedLoaderBinding.bind, and throws a NullPointerException
 * naming the first id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.R;

public final class PassbookFilterDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView filterClose;

  /**
   * Holds the binding made by ProceedLoaderBinding.bind rather than the raw view.
   * LandingActivityBinding's layoutBottomBar uses the same type.
   */
  @NonNull
  public final ProceedLoaderBinding layoutBottomBar;

  @NonNull
  public final RecyclerView recyclerFilter;

  @NonNull
  public final RecyclerView recyclerSubfilter;

  @NonNull
  public final TextView filtersText;

  /**
   * Comes from the view with id view5. Being a plain View, it needs no cast.
   */
  @NonNull
  public final View separatorView;

  /**
   * Parameters follow bind's lookup order, with the root first.
   */
  private PassbookFilterDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView filterClose, @NonNull ProceedLoaderBinding layoutBottomBar,
      @NonNull RecyclerView recyclerFilter, @NonNull RecyclerView recyclerSubfilter,
      @NonNull TextView filtersText, @NonNull CardView vehicleSelectionFilter,
      @NonNull TextView vehicleSelectionFilterText, @NonNull View separatorView) {
    this.rootView = rootView;
    this.filterClose = filterClose;
    this.layoutBottomBar = layoutBottomBar;
    this.recyclerFilter = recyclerFilter;
    this.recyclerSubfilter = recyclerSubfilter;
    this.filtersText = vehicleSelectionFilterText;
    this.separatorView = separatorView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassbookFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassbookFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.passbook_filter_dialog, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassbookFilterDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Checked first, so if the close icon and a recycler are both missing, the error names
      // iv_filter_close.
      id = R.id.iv_filter_close;
      ImageView filterClose = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (filterClose == null) {
        break missingId;
      }

      id = R.id.layout_bottom_bar;
      // Looked up as a plain View and null-checked before wrapping. ProceedLoaderBinding.bind is
      // reached only with a non-null view.
      View layoutBottomBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomBar == null) {
        break missingId;
      }
      ProceedLoaderBinding binding_layoutBottomBar = ProceedLoaderBinding.bind(layoutBottomBar);

      id = R.id.recycler_filter;
      RecyclerView recyclerFilter = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerFilter == null) {
        break missingId;
      }

      id = R.id.recycler_subfilter;
      RecyclerView recyclerSubfilter = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerSubfilter == null) {
        break missingId;
      }

      id = R.id.tv_filters_text;
      TextView filtersText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (filtersText == null) {
        break missingId;
      }

      id = R.id.vehicle_selection_filter;
      // Must be present for the binding to be built, like every other id here.
      CardView vehicleSelectionFilter = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (vehicleSelectionFilter == null) {
        break missingId;
      }

      id = R.id.vehicle_selection_filter_tv;
      TextView vehicleSelectionFilterText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (vehicleSelectionFilterText == null) {
        break missingId;
      }

      id = R.id.view5;
      // No cast is applied, so any view type under view5 satisfies the lookup.
      View separatorView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eight lookups succeed.
      return new PassbookFilterDialogBinding((ConstraintLayout) rootView, filterClose,
          binding_layoutBottomBar, recyclerFilter, recyclerSubfilter, filtersText,
          vehicleSelectionFilter, vehicleSelectionFilterText, separatorView);
    }
    // id still holds the value assigned before the break that reached here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
