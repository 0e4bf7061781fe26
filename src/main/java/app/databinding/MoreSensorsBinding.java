/*
 * Binds the more_sensors layout, whose LinearLayout root holds a single required row,
 * more_sensors_row. The inflate overloads inflate the layout and pass the root to bind. bind looks
 * the row up and throws a NullPointerException naming its ID when the row is absent.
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
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.more_sensors.
 */
public final class MoreSensorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout moreSensorsRow;

  private MoreSensorsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout moreSensorsRow) {
    this.rootView = rootView;
    this.moreSensorsRow = moreSensorsRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreSensorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreSensorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent supplies only layout params; attaching happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.more_sensors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreSensorsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.more_sensors_row;
      LinearLayout moreSensorsRow = ViewBindings.findChildViewById(rootView, id);
      if (moreSensorsRow == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new MoreSensorsBinding((LinearLayout) rootView, moreSensorsRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
