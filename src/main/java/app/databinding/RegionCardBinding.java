/*
 * Binds a region card whose root is a CardView holding a ConstraintLayout with an image and a
 * text; the holder exposes only the image and the text. There is no inflate or getRoot, so callers
 * keep their own reference to the inflated card and call bind with it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;

public final class RegionCardBinding {
  @NonNull
  public final AppCompatImageView regionImage;

  @NonNull
  public final TextView regionText;

  private RegionCardBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView regionImage, @NonNull CardView root,
      @NonNull ConstraintLayout layout, @NonNull TextView regionText) {
    this.regionImage = regionImage;
    this.regionText = regionText;
  }

  @NonNull
  public static RegionCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_region;
      AppCompatImageView regionImage = ViewBindings.findChildViewById(rootView, id);
      if (regionImage == null) {
        break missingId;
      }

      // root is the passed view cast, not a search, so it never fails the lookup; the cast throws
      // ClassCastException if the card root is some other type, before layout is checked.
      CardView root = (CardView) rootView;

      // The layout id must exist under the root for bind to succeed, even though only the image
      // and text become fields.
      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tv_region;
      TextView regionText = ViewBindings.findChildViewById(rootView, id);
      if (regionText == null) {
        break missingId;
      }

      return new RegionCardBinding((CardView) rootView, regionImage, root, layout, regionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
