/*
 * Gives typed access to the views of the fragment_cards layout. inflate creates the view tree and
 * hands it to bind. bind looks up each required child by id, then either builds the binding or
 * throws naming the first id it could not find. getRoot returns the ConstraintLayout at the top of
 * the tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixlevio.R;

import androidx.viewbinding.ViewBindings;

public final class CardsFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llLoader;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private CardsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull LinearLayoutCompat llLoader,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.llLoader = llLoader;
    this.swipeContainer = swipeContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout parameters for the root.
    // attachToRoot stays false, so the inflater returns the new root itself rather than the
    // parent, and bind needs that root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_cards, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardsFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // Any failed lookup breaks out of this block with id still holding the id that failed. The
    // lookups run in order, so the first missing view is the one reported; for example, a tree
    // with fragment_container but no ll_loader leaves id at R.id.ll_loader.
    missingId: {
      id = R.id.fragment_container;
      // fragment_container must be present among the root's descendants, or bind fails on it
      // before the other two are checked.
      FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ll_loader;
      LinearLayoutCompat llLoader = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llLoader == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new CardsFragmentBinding((ConstraintLayout) rootView, fragmentContainer, llLoader,
          swipeContainer);
    }
    // getResourceName returns the package:type/entry form, so the message ends in something like
    // id/ll_loader rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
