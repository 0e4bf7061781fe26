/*
 * Binds an error text and a heading text found under a LinearLayout root. There is no inflate
 * method, so callers must pass a view that is already inflated, such as one included in another
 * layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixlevio.R;

import androidx.viewbinding.ViewBindings;

public final class ErrorHeadingBinding {
  @NonNull
  public final AppCompatTextView errorTv;

  @NonNull
  public final AppCompatTextView headingTv;

  @NonNull
  public final LinearLayout root;

  /**
   * The root field holds the same LinearLayout that bind received, and it is the only way to reach
   * that view from this binding.
   */
  private ErrorHeadingBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView errorTv,
      @NonNull AppCompatTextView headingTv, @NonNull LinearLayout root) {
    this.errorTv = errorTv;
    this.headingTv = headingTv;
    this.root = root;
  }

  @NonNull
  public static ErrorHeadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.error_tv;
      AppCompatTextView errorTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.heading_tv;
      AppCompatTextView headingTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (headingTv == null) {
        break missingId;
      }

      // The cast happens only after both texts are found, so a missing text is reported by its id
      // before a wrong root type can throw ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      return new ErrorHeadingBinding((LinearLayout) rootView, errorTv, headingTv, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
