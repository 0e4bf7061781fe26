/*
 * Binds the email_chip layout: a LinearLayout root holding a Chip, an inner LinearLayout and a
 * LocoTextView, each found by id. The inflate overloads create the view tree and pass it to bind,
 * and bind can also wrap a tree inflated elsewhere. The fields are set once in the private
 * constructor, so a binding always refers to one fixed tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.Chip;
import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoTextView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.email_chip.
 */
public final class EmailChipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chip cancelChip;

  @NonNull
  public final LinearLayout chipLayout;

  @NonNull
  public final LocoTextView emailTv;

  private EmailChipBinding(@NonNull LinearLayout rootView, @NonNull Chip cancelChip, @NonNull LinearLayout chipLayout, @NonNull LocoTextView emailTv) {
    this.rootView = rootView;
    this.cancelChip = cancelChip;
    this.chipLayout = chipLayout;
    this.emailTv = emailTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then adding the view by hand keeps one code path whether or not the caller
    // attaches. The parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.email_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailChipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the error names cancel_chip
      // first, then chip_layout, then email_tv.
      id = R.id.cancel_chip;
      Chip cancelChip = ViewBindings.findChildViewById(rootView, id);
      if (cancelChip == null) {
        break missingId;
      }

      id = R.id.chip_layout;
      LinearLayout chipLayout = ViewBindings.findChildViewById(rootView, id);
      if (chipLayout == null) {
        break missingId;
      }

      id = R.id.email_tv;
      LocoTextView emailTv = ViewBindings.findChildViewById(rootView, id);
      if (emailTv == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type throws
      // ClassCastException instead of the missing-id error.
      return new EmailChipBinding((LinearLayout) rootView, cancelChip, chipLayout, emailTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
