/*
 * Gives typed access to the splash screen layout: an included internet status bar, a logo and a
 * splash image. Callers inflate activity_splash through either inflate overload or pass an
 * existing root to bind. bind requires all three views and exposes the status bar binding and the
 * splash image. The RelativeLayout root is available through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixlevio.R;

public final class SplashBinding {
    public final SingleLinearBinding internetBar;

    public final ImageView splashImage;

    private final RelativeLayout root;

    private SplashBinding(RelativeLayout rootView, SingleLinearBinding internetBar,
            ImageView logo, ImageView splashImage) {
        this.root = rootView;
        this.internetBar = internetBar;
        this.splashImage = splashImage;
    }

    public static SplashBinding bind(View rootView) {
        int id;
        // Lookups run in the order internet_bar_parent, logo, splash_image. id always holds the
        // one being searched, so the message names the first that is missing.
        missing_block: {
            id = R.id.internet_bar_parent;
            View internetBarParent = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (internetBarParent == null) {
                break missing_block;
            }
            // The included status bar is bound before the logo lookup, so a problem inside
            // SingleLinearBinding.bind surfaces first.
            SingleLinearBinding internetBar = SingleLinearBinding.bind(internetBarParent);
            id = R.id.logo;
            ImageView logo = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            // The logo must exist for binding to succeed, although the constructor stores only the
            // splash image.
            if (logo == null) {
                break missing_block;
            }
            id = R.id.splash_image;
            ImageView splashImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (splashImage == null) {
                break missing_block;
            }
            // The root must be a RelativeLayout, or the cast throws ClassCastException.
            return new SplashBinding((RelativeLayout) rootView, internetBar, logo,
                    splashImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SplashBinding inflate(LayoutInflater inflater) {
        // A null parent leaves the root without container layout params, matching an activity that
        // passes the root to setContentView.
        return inflate(inflater, null, false);
    }

    public static SplashBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params; attaching is done below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
