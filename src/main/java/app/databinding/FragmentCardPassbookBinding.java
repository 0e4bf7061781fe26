/*
 * Holds the recycler view and loading indicator of the fragment_card_passbook layout, under a
 * CoordinatorLayout root. inflate creates the view tree and delegates to bind. bind finds both
 * children by id, the recycler first, and throws a NullPointerException naming whichever id is
 * missing. The holder is built only when both exist.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.R;
import com.ixlevio.common.animation.indicators.LoadingIndicatorView;

public final class FragmentCardPassbookBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView passbookRecycler;

  @NonNull
  public final LoadingIndicatorView mainProgress;

  private FragmentCardPassbookBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView passbookRecycler, @NonNull LoadingIndicatorView mainProgress) {
    this.rootView = rootView;
    this.passbookRecycler = passbookRecycler;
    this.mainProgress = mainProgress;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardPassbookBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardPassbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching is left to the check below so that
    // bind receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_card_passbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardPassbookBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Both lookups must succeed before the constructor runs. If the recycler is absent,
    // main_progress is never looked up.
    missingId: {
      id = R.id.card_passbook_recycler_view;
      RecyclerView passbookRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (passbookRecycler == null) {
        break missingId;
      }

      id = R.id.main_progress;
      LoadingIndicatorView mainProgress = (LoadingIndicatorView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mainProgress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CoordinatorLayout.
      return new FragmentCardPassbookBinding((CoordinatorLayout) rootView, passbookRecycler,
          mainProgress);
    }
    // Reached only through a break, when id still holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
