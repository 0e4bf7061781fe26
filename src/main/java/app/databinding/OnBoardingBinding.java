/*
 * Gives typed access to activity_on_boarding: a photo pager, a tab layout, a skip text and an
 * included continue button wrapped in its own binding. inflate creates the tree and hands it to
 * bind, which checks four children in order. bind builds ContinueButtonBinding from the include's
 * view, then either constructs the binding or throws naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixlevio.R;

import androidx.viewbinding.ViewBindings;

public final class OnBoardingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built from the view found under R.id.next_button_layout, reached through this
   * field rather than as a plain view.
   */
  @NonNull
  public final ContinueButtonBinding nextButtonLayout;

  @NonNull
  public final ViewPager2 photosViewpager;

  @NonNull
  public final TextView tvSkip;

  private OnBoardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContinueButtonBinding nextButtonLayout, @NonNull ViewPager2 photosViewpager,
      @NonNull TabLayout tabLayout, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.nextButtonLayout = nextButtonLayout;
    this.photosViewpager = photosViewpager;
    this.tvSkip = tvSkip;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnBoardingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // The include is checked and bound first. A tree lacking both next_button_layout and
    // tab_layout therefore reports next_button_layout. ContinueButtonBinding.bind has already run
    // before the pager or the tabs are looked up.
    missingId: {
      id = R.id.next_button_layout;
      View nextButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextButtonLayout == null) {
        break missingId;
      }
      ContinueButtonBinding binding_nextButtonLayout = ContinueButtonBinding.bind(nextButtonLayout);

      id = R.id.photos_viewpager;
      ViewPager2 photosViewpager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (photosViewpager == null) {
        break missingId;
      }

      // tab_layout must be present for bind to succeed; a missing one throws before tv_skip is
      // checked.
      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      return new OnBoardingBinding((ConstraintLayout) rootView, binding_nextButtonLayout,
          photosViewpager, tabLayout, tvSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
