/*
 * Binds the empty_layout view tree: a LinearLayout root with a heading TextView, an icon ImageView
 * and a subheading TextView. inflate creates the tree and hands it to bind, which locates the
 * children and either returns a holder with final fields or throws.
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
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.empty_layout.
 */
public final class EmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView heading;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subheading;

  private EmptyLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView heading, @NonNull ImageView icon, @NonNull TextView subheading) {
    this.rootView = rootView;
    this.heading = heading;
    this.icon = icon;
    this.subheading = subheading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by a manual addView after inflation rather than by the inflater,
    // so the inflater returns the inflated root itself and bind always receives it.
    View root = inflater.inflate(R.layout.empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // All three children are required. If heading is absent the block is left at once, and icon
    // and subheading are never searched.
    missingId: {
      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.subheading;
      TextView subheading = ViewBindings.findChildViewById(rootView, id);
      if (subheading == null) {
        break missingId;
      }

      // Reaching this line means every lookup returned non-null, which backs the @NonNull fields.
      return new EmptyLayoutBinding((LinearLayout) rootView, heading, icon, subheading);
    }
    // The same NullPointerException type is thrown whichever child is missing; only the name in
    // the message differs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
