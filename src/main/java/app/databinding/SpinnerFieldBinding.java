/*
 * Binds the spinner_field layout, exposing its AppCompatSpinner and title TextView under a
 * LinearLayout root. inflate creates the tree and delegates to bind. bind looks up spinner and
 * then titleTv, and builds the binding only when both exist.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.spinner_field.
 */
public final class SpinnerFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final TextView titleTv;

  private SpinnerFieldBinding(@NonNull LinearLayout rootView, @NonNull AppCompatSpinner spinner, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.spinner = spinner;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container-supplied layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the flag below decides that, and a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.spinner_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.spinner;
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // This id is spelled R.id.titleTv in camel case, unlike the snake_case ids in the other
      // layouts. The layout must keep this exact id, or bind throws.
      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new SpinnerFieldBinding((LinearLayout) rootView, spinner, titleTv);
    }
    // Reached only through a break, when id holds the first missing id, with spinner checked
    // before titleTv. getResourceName gives the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
