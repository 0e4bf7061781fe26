/*
 * Binds an already-inflated AppBarLayout that holds a tab strip, a container for it, a toolbar and
 * a toolbar icon. bind requires all four ids and reports the first absent one by resource name.
 * The holder exposes the tab layout and the icon as fields and has no getRoot.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoCustomToolbar;
import com.ixlevio.common.newWidgets.LocoImageView;

public final class LandingTabBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LocoImageView toolbarIcon;

  private LandingTabBinding(@NonNull AppBarLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull LinearLayoutCompat tabLayoutLl, @NonNull LocoCustomToolbar toolbar,
      @NonNull LocoImageView toolbarIcon) {
    this.tabLayout = tabLayout;
    this.toolbarIcon = toolbarIcon;
  }

  /**
   * The container and the toolbar must still be present, since a missing one aborts bind before
   * the holder is built.
   */
  @NonNull
  public static LandingTabBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.landing_primary_tab_layout;
      TabLayout tabLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.landing_primary_tab_layout_ll;
      LinearLayoutCompat tabLayoutLl = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutLl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LocoCustomToolbar toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_icon;
      LocoImageView toolbarIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbarIcon == null) {
        break missingId;
      }

      // The cast needs an AppBarLayout root; a different root throws ClassCastException after all
      // four lookups succeed.
      return new LandingTabBinding((AppBarLayout) rootView, tabLayout, tabLayoutLl, toolbar,
          toolbarIcon);
    }
    // id names the failed lookup, e.g. R.id.toolbar when only the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
