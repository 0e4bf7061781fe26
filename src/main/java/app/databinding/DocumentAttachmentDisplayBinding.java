/*
 * Binds an attachment viewer: a ViewPager2 between previous and next arrow images under a
 * LinearLayout root. The binding only exposes the views; moving between pages with the arrows is
 * left to the caller. inflate creates the tree and passes it to bind, which requires all three ids
 * and throws a NullPointerException naming the first absent one.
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
import androidx.viewpager2.widget.ViewPager2;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.document_attachment_display.
 */
public final class DocumentAttachmentDisplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView nextArrowIv;

  @NonNull
  public final ImageView previousArrowIv;

  /**
   * ViewPager2 shows no page until the caller sets an adapter; this binding does not set one.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private DocumentAttachmentDisplayBinding(@NonNull LinearLayout rootView, @NonNull ImageView nextArrowIv, @NonNull ImageView previousArrowIv, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.nextArrowIv = nextArrowIv;
    this.previousArrowIv = previousArrowIv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentAttachmentDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentAttachmentDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the root manually after inflating keeps the return value as the inflated layout
    // itself, not the parent.
    View root = inflater.inflate(R.layout.document_attachment_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentAttachmentDisplayBinding bind(@NonNull View rootView) {
    int id;
    // The arrows are looked up before the pager, so a layout missing both next_arrow_iv and
    // view_pager reports next_arrow_iv.
    missingId: {
      id = R.id.next_arrow_iv;
      ImageView nextArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (nextArrowIv == null) {
        break missingId;
      }

      id = R.id.previous_arrow_iv;
      ImageView previousArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (previousArrowIv == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all three views are found; the root must be a LinearLayout or the cast
      // throws.
      return new DocumentAttachmentDisplayBinding((LinearLayout) rootView, nextArrowIv, previousArrowIv, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
