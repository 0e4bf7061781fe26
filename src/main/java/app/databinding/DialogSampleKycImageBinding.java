/*
 * Wraps the dialog_sample_kyc_image layout, exposing a close image, a sample image and a heading
 * text view. inflate creates the tree and optionally attaches it. bind then looks up the three
 * children in order and either returns a wrapper holding all of them or throws
 * NullPointerException naming the first missing ID.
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

/**
 * Convenience class that offers access to the views located in the dialog_sample_kyc_image
 * layout.
 */
public final class DialogSampleKycImageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from sample_dialog_close.
   */
  @NonNull
  public final AppCompatImageView dialogClose;

  @NonNull
  public final AppCompatImageView sampleImage;

  @NonNull
  public final TextView sampleImageHeading;

  private DialogSampleKycImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView dialogClose, @NonNull AppCompatImageView sampleImage,
      @NonNull TextView sampleImageHeading) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.sampleImage = sampleImage;
    this.sampleImageHeading = sampleImageHeading;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSampleKycImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSampleKycImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build fitting layout params without attaching;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sample_kyc_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSampleKycImageBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still set to the ID being searched
    // for.
    missingId: {
      id = R.id.sample_dialog_close;
      AppCompatImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.sample_image;
      AppCompatImageView sampleImage = ViewBindings.findChildViewById(rootView, id);
      if (sampleImage == null) {
        break missingId;
      }

      id = R.id.sample_image_heading;
      TextView sampleImageHeading = ViewBindings.findChildViewById(rootView, id);
      if (sampleImageHeading == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so missing children are reported
      // before a wrong root type.
      return new DialogSampleKycImageBinding((ConstraintLayout) rootView, dialogClose, sampleImage,
          sampleImageHeading);
    }
    // For example, with sample_image absent, the message ends with :id/sample_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
