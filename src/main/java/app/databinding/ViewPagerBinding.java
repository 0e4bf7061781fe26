/*
 * Binds a layout whose root is itself a ViewPager2. bind needs no child lookups and exposes that
 * root as pager.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerBinding {
    @NonNull
    public final ViewPager2 pager;

    private ViewPagerBinding(@NonNull ViewPager2 rootView, @NonNull ViewPager2 pager) {
        this.pager = pager;
    }

    @NonNull
    public static ViewPagerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the given view is not a ViewPager2.
        ViewPager2 _pager = (ViewPager2) rootView;

        return new ViewPagerBinding((ViewPager2) rootView, _pager);
    }
}
