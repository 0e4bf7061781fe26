/*
 * Wraps a layout whose root is itself a ViewPager. The binding therefore holds no child views,
 * only the root that getRoot returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;

/**
 * Views of R.layout.card_viewpager: the layout is the card detail pager itself (FragmentCardDetailBinding includes
 * it as card_viewpager_layout).
 */
public final class CardViewpagerBinding implements ViewBinding {
  @NonNull
  private final ViewPager rootView;

  private CardViewpagerBinding(@NonNull ViewPager rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false. addView attaches the root only on request and needs a
    // non-null parent in that case.
    View root = inflater.inflate(R.layout.card_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewpagerBinding bind(@NonNull View rootView) {
    // There are no child ids to look up, so the only checks are this null test and the cast below.
    // The cast throws ClassCastException if the view is not a ViewPager.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new CardViewpagerBinding((ViewPager) rootView);
  }
}
