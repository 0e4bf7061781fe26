/*
 * Maps the views of no_service_schedule_layout, a heading and a subheading TextView under a
 * LinearLayout root, to final fields. The inflate overloads inflate the layout and defer to bind.
 * bind is the only path to the private constructor and throws if either view is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.no_service_schedule_layout.
 */
public final class NoServiceScheduleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView heading;

  @NonNull
  public final TextView subheading;

  private NoServiceScheduleLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView heading, @NonNull TextView subheading) {
    this.rootView = rootView;
    this.heading = heading;
    this.subheading = subheading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoServiceScheduleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so no container layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoServiceScheduleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.no_service_schedule_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoServiceScheduleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run heading, then subheading, and stop at the first null; that view's ID is left in
    // id for the message below.
    missingId: {
      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.subheading;
      TextView subheading = ViewBindings.findChildViewById(rootView, id);
      if (subheading == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a LinearLayout; any other class throws
      // ClassCastException.
      return new NoServiceScheduleLayoutBinding((LinearLayout) rootView, heading, subheading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
