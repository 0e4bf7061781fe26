/*
 * Holds the views of an attachment row: a LinearLayout root with date and name TextViews, a delete
 * ImageView and a ShapeableImageView thumbnail. Both inflate overloads funnel into bind, and bind
 * can also be given a root inflated elsewhere. The holder's fields are final and set once in the
 * private constructor, so a binding always points at the views of one inflated tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.item_attachment_binding2.
 */
public final class ItemAttachmentBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attachmentDateTv;

  @NonNull
  public final ImageView attachmentDeleteIv;

  @NonNull
  public final TextView attachmentNameTv;

  @NonNull
  public final ShapeableImageView attachmentThumbIv;

  /**
   * Private so that instances come only from bind, which has checked every view first.
   */
  private ItemAttachmentBinding2(@NonNull LinearLayout rootView, @NonNull TextView attachmentDateTv, @NonNull ImageView attachmentDeleteIv, @NonNull TextView attachmentNameTv, @NonNull ShapeableImageView attachmentThumbIv) {
    this.rootView = rootView;
    this.attachmentDateTv = attachmentDateTv;
    this.attachmentDeleteIv = attachmentDeleteIv;
    this.attachmentNameTv = attachmentNameTv;
    this.attachmentThumbIv = attachmentThumbIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttachmentBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttachmentBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates this class's own layout resource, item_attachment_binding2.
    View root = inflater.inflate(R.layout.item_attachment_binding2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttachmentBinding2 bind(@NonNull View rootView) {
    int id;
    // The labelled block is the single exit for all four failed lookups. Code after it runs only
    // when one of them breaks out.
    missingId: {
      id = R.id.attachment_date_tv;
      TextView attachmentDateTv = ViewBindings.findChildViewById(rootView, id);
      if (attachmentDateTv == null) {
        break missingId;
      }

      id = R.id.attachment_delete_iv;
      ImageView attachmentDeleteIv = ViewBindings.findChildViewById(rootView, id);
      if (attachmentDeleteIv == null) {
        break missingId;
      }

      id = R.id.attachment_name_tv;
      TextView attachmentNameTv = ViewBindings.findChildViewById(rootView, id);
      if (attachmentNameTv == null) {
        break missingId;
      }

      id = R.id.attachment_thumb_iv;
      // The generic lookup is assigned to a ShapeableImageView, so a view with this id of another
      // type fails here with ClassCastException.
      ShapeableImageView attachmentThumbIv = ViewBindings.findChildViewById(rootView, id);
      if (attachmentThumbIv == null) {
        break missingId;
      }

      return new ItemAttachmentBinding2((LinearLayout) rootView, attachmentDateTv, attachmentDeleteIv, attachmentNameTv, attachmentThumbIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
