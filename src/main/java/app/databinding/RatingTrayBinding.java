/*
 * Wraps a rating tray layout that has a close icon, a rating bar and a title. bind requires all
 * three views to exist but exposes only the close icon and the rating bar as fields. There is no
 * inflate method, so callers inflate the layout themselves and pass its root to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixlevio.R;

public final class RatingTrayBinding {
    public final ImageView closeIcon;

    public final RatingBar ratingBar;

    private RatingTrayBinding(ConstraintLayout rootView, ImageView closeIcon, RatingBar ratingBar,
            TextView trayTitle) {
        this.closeIcon = closeIcon;
        this.ratingBar = ratingBar;
    }

    public static RatingTrayBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.iv_close;
            ImageView closeIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }
            id = R.id.ratingBar;
            RatingBar ratingBar = (RatingBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }
            // The title is looked up so that a layout without tv_tray_title fails here with that
            // ID in the message, even though the constructor does not keep it.
            id = R.id.tv_tray_title;
            TextView trayTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (trayTitle == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout or the cast throws ClassCastException.
            return new RatingTrayBinding((ConstraintLayout) rootView, closeIcon, ratingBar, trayTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
