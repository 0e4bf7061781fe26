/*
 * Binds a rating prompt dialog made of a close icon, an image, a title, a rate action and a later
 * action. Both inflate and bind go through the same lookup path. bind requires all five children
 * and a ConstraintLayout root before it builds the binding. It keeps the close icon and the two
 * action texts as public fields for callers.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoBrandColorTextView;

public final class Layout5StarDialogBinding {
  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final LocoBrandColorTextView laterText;

  @NonNull
  public final TextView rateText;

  private Layout5StarDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeIcon, @NonNull AppCompatImageView img,
      @NonNull LocoBrandColorTextView laterText, @NonNull TextView rateText,
      @NonNull TextView title) {
    this.closeIcon = closeIcon;
    this.laterText = laterText;
    this.rateText = rateText;
  }

  @NonNull
  public static Layout5StarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The view is added to it by hand, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_5_star_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Layout5StarDialogBinding bind(@NonNull View rootView) {
    // A lookup that finds nothing leaves the block with the missing view's id.
    int id;
    // Five lookups run in order. iv_img and tv_title must exist too, so removing either from the
    // layout makes bind throw.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tv_later;
      LocoBrandColorTextView laterText = ViewBindings.findChildViewById(rootView, id);
      if (laterText == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root enforces that the layout's top element is a ConstraintLayout.
      return new Layout5StarDialogBinding((ConstraintLayout) rootView, closeIcon, img, laterText,
          rateText, title);
    }
    // id holds the failed lookup, giving a message such as one ending in tv_later when only that
    // text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
