/*
 * Binds the sensor_item layout. inflate builds the view tree and hands it to bind, which requires
 * four children by id and wraps them, together with the LinearLayout root, in an immutable holder.
 * bind fails fast with the resource name of the first absent id, so a binding that gets created
 * always has every field set.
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
 * Views of R.layout.sensor_item.
 */
public final class SensorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView sensorCautionIconIv;

  @NonNull
  public final TextView sensorName;

  /**
   * sensorRow is a LinearLayout below the root and never rootView itself, because
   * findChildViewById searches only the root's descendants.
   */
  @NonNull
  public final LinearLayout sensorRow;

  @NonNull
  public final TextView sensorValueTv;

  private SensorItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView sensorCautionIconIv, @NonNull TextView sensorName, @NonNull LinearLayout sensorRow, @NonNull TextView sensorValueTv) {
    this.rootView = rootView;
    this.sensorCautionIconIv = sensorCautionIconIv;
    this.sensorName = sensorName;
    this.sensorRow = sensorRow;
    this.sensorValueTv = sensorValueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SensorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SensorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the view is added by hand below. A null
    // parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.sensor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SensorItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null. For example, if sensor_name is
      // absent, the caution icon is found, id stays at R.id.sensor_name, and that name ends up in
      // the exception.
      id = R.id.sensor_caution_icon_iv;
      ImageView sensorCautionIconIv = ViewBindings.findChildViewById(rootView, id);
      if (sensorCautionIconIv == null) {
        break missingId;
      }

      id = R.id.sensor_name;
      TextView sensorName = ViewBindings.findChildViewById(rootView, id);
      if (sensorName == null) {
        break missingId;
      }

      id = R.id.sensor_row;
      LinearLayout sensorRow = ViewBindings.findChildViewById(rootView, id);
      if (sensorRow == null) {
        break missingId;
      }

      id = R.id.sensor_value_tv;
      TextView sensorValueTv = ViewBindings.findChildViewById(rootView, id);
      if (sensorValueTv == null) {
        break missingId;
      }

      // The root cast happens only after all four children are found, so a root that is not a
      // LinearLayout throws ClassCastException here.
      return new SensorItemBinding((LinearLayout) rootView, sensorCautionIconIv, sensorName, sensorRow, sensorValueTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
