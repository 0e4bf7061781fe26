/*
 * Binds R.layout.dilaog_image_display_full, a ConstraintLayout root with two required
 * AppCompatImageView children, image_display_close_iv and image_display_iv. Both inflate overloads
 * end in bind. bind looks for the close icon first and then the image, and throws
 * NullPointerException with the resource name of whichever it finds missing first.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixlevio.R;

import androidx.viewbinding.ViewBindings;

public final class ImageDisplayDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageDisplayCloseIv;

  @NonNull
  public final AppCompatImageView imageDisplayIv;

  private ImageDisplayDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageDisplayCloseIv,
      @NonNull AppCompatImageView imageDisplayIv) {
    this.rootView = rootView;
    this.imageDisplayCloseIv = imageDisplayCloseIv;
    this.imageDisplayIv = imageDisplayIv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageDisplayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither given layout params from a parent nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageDisplayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dilaog_image_display_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageDisplayDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_display_close_iv;
      AppCompatImageView imageDisplayCloseIv =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageDisplayCloseIv == null) {
        break missingId;
      }

      id = R.id.image_display_iv;
      AppCompatImageView imageDisplayIv =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageDisplayIv == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the layout root is a ConstraintLayout.
      return new ImageDisplayDialogBinding((ConstraintLayout) rootView, imageDisplayCloseIv,
          imageDisplayIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
