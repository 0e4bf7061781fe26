/*
 * Binds an attachment viewer layout holding an ImageView, a loading indicator, a PDFView from the
 * pdfviewer library and a ShapeableImageView, all under a LinearLayout root. inflate creates the
 * tree, and bind resolves the four children in a fixed order. An instance therefore only exists
 * when every one of these views is present. Nothing here sets their visibility or content.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.imageview.ShapeableImageView;
import com.ixlevio.R;
import com.ixlevio.common.animation.indicators.LoadingIndicatorView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.image_attachment.
 */
public final class ImageAttachmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView documentAttachementImageView;

  /**
   * Typed as LoadingIndicatorView and looked up through R.id.progressBar, an id distinct from the
   * progress_bar id used by GooglePlacesBinding.
   */
  @NonNull
  public final LoadingIndicatorView progressBar;

  @NonNull
  public final PDFView documentAttachmentPdfView;

  @NonNull
  public final ShapeableImageView attachment;

  private ImageAttachmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView documentAttachementImageView, @NonNull LoadingIndicatorView progressBar, @NonNull PDFView documentAttachmentPdfView, @NonNull ShapeableImageView attachment) {
    this.rootView = rootView;
    this.documentAttachementImageView = documentAttachementImageView;
    this.progressBar = progressBar;
    this.documentAttachmentPdfView = documentAttachmentPdfView;
    this.attachment = attachment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout itself; parent is consulted only for layout
    // parameters. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.image_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageAttachmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is document_attachement_image_view, progressBar, document_attachment_pdf_view,
    // then attachment. The first null exits the block with id holding that id, and each id must
    // match the layout exactly or its lookup returns null.
    missingId: {
      id = R.id.document_attachement_image_view;
      ImageView documentAttachementImageView = ViewBindings.findChildViewById(rootView, id);
      if (documentAttachementImageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LoadingIndicatorView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.document_attachment_pdf_view;
      PDFView documentAttachmentPdfView = ViewBindings.findChildViewById(rootView, id);
      if (documentAttachmentPdfView == null) {
        break missingId;
      }

      id = R.id.attachment;
      ShapeableImageView attachment = ViewBindings.findChildViewById(rootView, id);
      if (attachment == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws a ClassCastException here, after all four lookups
      // have succeeded.
      return new ImageAttachmentBinding((LinearLayout) rootView, documentAttachementImageView, progressBar, documentAttachmentPdfView, attachment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
