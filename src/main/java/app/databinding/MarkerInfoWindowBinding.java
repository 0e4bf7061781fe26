/*
 * Gives typed access to marker_info_window, a LinearLayout holding title, subtitle and description
 * texts. Both inflate overloads lead to bind. bind finds the three texts in order, then either
 * builds the binding or throws naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixlevio.R;

import androidx.viewbinding.ViewBindings;

public final class MarkerInfoWindowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private MarkerInfoWindowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.subTitle = subTitle;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form leaves the root unattached and without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.marker_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerInfoWindowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // This id constant is read from coil.svg.R rather than the app's R class, so the view is
      // found only if its id equals that constant's value.
      id = coil.svg.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top view is not a LinearLayout.
      return new MarkerInfoWindowBinding((LinearLayout) rootView, description, subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
