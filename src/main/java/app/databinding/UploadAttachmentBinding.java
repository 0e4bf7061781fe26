/*
 * Holds the views of the layout_upload_attachment layout, which has a ConstraintLayout root, in
 * final fields for the attachment-upload section. inflate builds the tree and sends its root to
 * bind. bind resolves six ids in a fixed order and either constructs the binding or throws a
 * NullPointerException naming the first missing id. The constructor receives all six found views
 * and exposes four of them as fields, and getRoot returns the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoTextView;

import androidx.viewbinding.ViewBindings;

public final class UploadAttachmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LocoTextView attachmentOptionalTv;

  @NonNull
  public final LocoTextView attachmentsTitleTv;

  @NonNull
  public final RecyclerView rvAttachments;

  @NonNull
  public final LinearLayoutCompat uploadAttachmentLlc;

  private UploadAttachmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LocoTextView attachmentHeadingTv, @NonNull LocoTextView attachmentOptionalTv,
      @NonNull LocoTextView attachmentsSubtitleTv, @NonNull LocoTextView attachmentsTitleTv,
      @NonNull RecyclerView rvAttachments, @NonNull LinearLayoutCompat uploadAttachmentLlc) {
    this.rootView = rootView;
    this.attachmentOptionalTv = attachmentOptionalTv;
    this.attachmentsTitleTv = attachmentsTitleTv;
    this.rvAttachments = rvAttachments;
    this.uploadAttachmentLlc = uploadAttachmentLlc;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; addView below does the attaching, so the returned
    // view is the layout root.
    View root = inflater.inflate(R.layout.layout_upload_attachment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadAttachmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Breaking out of this block skips the return and falls through to the error path, with id
    // still set to the failed lookup.
    missingId: {
      id = R.id.attachment_heading_tv;
      LocoTextView attachmentHeadingTv = (LocoTextView) ViewBindings.findChildViewById(rootView, id);
      if (attachmentHeadingTv == null) {
        break missingId;
      }

      id = R.id.attachment_optional_tv;
      LocoTextView attachmentOptionalTv = (LocoTextView) ViewBindings.findChildViewById(rootView, id);
      if (attachmentOptionalTv == null) {
        break missingId;
      }

      // This id is checked like every other one even though no field holds it, so the layout must
      // still contain it or bind throws.
      id = R.id.attachments_subtitle_tv;
      LocoTextView attachmentsSubtitleTv = (LocoTextView) ViewBindings.findChildViewById(rootView, id);
      if (attachmentsSubtitleTv == null) {
        break missingId;
      }

      id = R.id.attachments_title_tv;
      LocoTextView attachmentsTitleTv = (LocoTextView) ViewBindings.findChildViewById(rootView, id);
      if (attachmentsTitleTv == null) {
        break missingId;
      }

      id = R.id.rv_attachments;
      RecyclerView rvAttachments = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvAttachments == null) {
        break missingId;
      }

      id = R.id.upload_attachment_llc;
      LinearLayoutCompat uploadAttachmentLlc =
          (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (uploadAttachmentLlc == null) {
        break missingId;
      }

      return new UploadAttachmentBinding((ConstraintLayout) rootView, attachmentHeadingTv,
          attachmentOptionalTv, attachmentsSubtitleTv, attachmentsTitleTv, rvAttachments,
          uploadAttachmentLlc);
    }
    // For example, if attachments_title_tv is missing, the three earlier lookups succeed and the
    // message names attachments_title_tv with its package and type prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
