/*
 * Wraps a geofence row layout, a LinearLayout root holding a name text and an updated-at text, and
 * gives callers typed access to both. Either inflate overload creates the tree and passes its root
 * to bind. bind returns an instance only when both children exist.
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
 * Views of R.layout.geofence_item.
 */
public final class GeofenceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView updatedAtText;

  private GeofenceItemBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText, @NonNull TextView updatedAtText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.updatedAtText = updatedAtText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeofenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeofenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind works on the new root alone; attachment happens
    // through addView only when requested.
    View root = inflater.inflate(R.layout.geofence_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeofenceItemBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out with id naming it. If name_text is absent, the message cites
    // name_text and updated_at_text is never searched.
    missingId: {
      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.updated_at_text;
      TextView updatedAtText = ViewBindings.findChildViewById(rootView, id);
      if (updatedAtText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws a ClassCastException.
      return new GeofenceItemBinding((LinearLayout) rootView, nameText, updatedAtText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
