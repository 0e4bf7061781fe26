/*
 * Binds the pdf_attachment layout: a LinearLayout root holding a generic view, an ImageView, a
 * LoadingIndicatorView and a PDFView, all of them required. The inflate overloads build the tree
 * and hand its root to bind. bind looks up the four children in field order and returns the filled
 * binding, or throws NullPointerException naming the first missing id. The root must be a
 * LinearLayout for the final cast to succeed.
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
import com.ixlevio.R;
import com.ixlevio.common.animation.indicators.LoadingIndicatorView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.pdf_attachment.
 */
public final class PdfAttachmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept as a plain View, so a view of any type that carries the attachment id satisfies the
   * lookup.
   */
  @NonNull
  public final View attachment;

  @NonNull
  public final ImageView documentAttachementImageView;

  @NonNull
  public final LoadingIndicatorView progressBar;

  @NonNull
  public final PDFView documentAttachmentPdfView;

  private PdfAttachmentBinding(@NonNull LinearLayout rootView, @NonNull View attachment, @NonNull ImageView documentAttachementImageView, @NonNull LoadingIndicatorView progressBar, @NonNull PDFView documentAttachmentPdfView) {
    this.rootView = rootView;
    this.attachment = attachment;
    this.documentAttachementImageView = documentAttachementImageView;
    this.progressBar = progressBar;
    this.documentAttachmentPdfView = documentAttachmentPdfView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params while the false flag keeps the root detached until the
    // explicit addView, so attachToParent true requires a parent.
    View root = inflater.inflate(R.layout.pdf_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfAttachmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.attachment;
      View attachment = ViewBindings.findChildViewById(rootView, id);
      if (attachment == null) {
        break missingId;
      }

      id = R.id.document_attachement_image_view;
      ImageView documentAttachementImageView = ViewBindings.findChildViewById(rootView, id);
      if (documentAttachementImageView == null) {
        break missingId;
      }

      // The lookups stop at the first null. If both the progress indicator and the PDF view are
      // missing, only progressBar is named in the exception, and document_attachment_pdf_view is
      // never checked.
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

      return new PdfAttachmentBinding((LinearLayout) rootView, attachment, documentAttachementImageView, progressBar, documentAttachmentPdfView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
