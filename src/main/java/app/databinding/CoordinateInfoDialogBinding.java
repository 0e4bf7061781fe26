/*
 * Inflates or binds the dialog_coordinate_info layout, whose root is a ConstraintLayout, and
 * exposes its close icon, a LocoProgressBar and nine text views. inflate builds the view tree and
 * hands it to bind. bind checks thirteen children by id in a fixed order, including two Barrier
 * views that must be present but are not kept in fields. The first absent id ends the search and
 * is reported by resource name in a NullPointerException, so a returned instance has every field
 * set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoProgressBar;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("unchecked")
public final class CoordinateInfoDialogBinding {
  /**
   * Holds the exact view passed to bind; getRoot returns it so a dialog can use the whole tree as
   * its content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeCordinateDialog;

  @NonNull
  public final LocoProgressBar coordinateProgressbar;

  @NonNull
  public final TextView tvCoordinateDailogHeading;

  @NonNull
  public final TextView tvCordinateDailogLocation;

  @NonNull
  public final TextView tvCordinateDailogLocationAdd;

  @NonNull
  public final TextView tvCordinateDailogLocationSpeed;

  @NonNull
  public final TextView tvCordinateDailogLocationSpeedValue;

  @NonNull
  public final TextView tvCordinateDailogLocationTime;

  @NonNull
  public final TextView tvCordinateDailogLocationTimeValue;

  @NonNull
  public final TextView tvCordinateDailogLocationTrvTime;

  @NonNull
  public final TextView tvCordinateDailogLocationTrvTimeValue;

  /**
   * barrier7 and barrier8 are accepted here but not assigned; each other argument is assigned to
   * the field of the same name.
   */
  private CoordinateInfoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier7, @NonNull Barrier barrier8, @NonNull ImageView closeCordinateDialog,
      @NonNull LocoProgressBar coordinateProgressbar, @NonNull TextView tvCoordinateDailogHeading,
      @NonNull TextView tvCordinateDailogLocation, @NonNull TextView tvCordinateDailogLocationAdd,
      @NonNull TextView tvCordinateDailogLocationSpeed,
      @NonNull TextView tvCordinateDailogLocationSpeedValue,
      @NonNull TextView tvCordinateDailogLocationTime,
      @NonNull TextView tvCordinateDailogLocationTimeValue,
      @NonNull TextView tvCordinateDailogLocationTrvTime,
      @NonNull TextView tvCordinateDailogLocationTrvTimeValue) {
    this.rootView = rootView;
    this.closeCordinateDialog = closeCordinateDialog;
    this.coordinateProgressbar = coordinateProgressbar;
    this.tvCoordinateDailogHeading = tvCoordinateDailogHeading;
    this.tvCordinateDailogLocation = tvCordinateDailogLocation;
    this.tvCordinateDailogLocationAdd = tvCordinateDailogLocationAdd;
    this.tvCordinateDailogLocationSpeed = tvCordinateDailogLocationSpeed;
    this.tvCordinateDailogLocationSpeedValue = tvCordinateDailogLocationSpeedValue;
    this.tvCordinateDailogLocationTime = tvCordinateDailogLocationTime;
    this.tvCordinateDailogLocationTimeValue = tvCordinateDailogLocationTimeValue;
    this.tvCordinateDailogLocationTrvTime = tvCordinateDailogLocationTrvTime;
    this.tvCordinateDailogLocationTrvTimeValue = tvCordinateDailogLocationTrvTimeValue;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinateInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoordinateInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root for bind; the parent is
    // used only for layout parameters unless attachToParent asks for the view to be added.
    View root = inflater.inflate(R.layout.dialog_coordinate_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinateInfoDialogBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.barrier7;
      // The barriers are checked only for presence, so bind fails if either is removed from the
      // layout even though no field refers to them.
      Barrier barrier7 = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier7 == null) {
        break missingId;
      }

      id = R.id.barrier8;
      Barrier barrier8 = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier8 == null) {
        break missingId;
      }

      id = R.id.close_cordinate_dialog;
      ImageView closeCordinateDialog = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeCordinateDialog == null) {
        break missingId;
      }

      id = R.id.coordinate_progressbar;
      // The cast throws ClassCastException if the view with this id is not a LocoProgressBar,
      // rather than falling through to the missing-view error.
      LocoProgressBar coordinateProgressbar = (LocoProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (coordinateProgressbar == null) {
        break missingId;
      }

      // The heading id starts tv_coordinate_dailog while the remaining text ids start
      // tv_cordinate_dailog; each constant must match its layout id exactly or that lookup returns
      // null.
      id = R.id.tv_coordinate_dailog_heading;
      TextView tvCoordinateDailogHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoordinateDailogHeading == null) {
        break missingId;
      }

      id = R.id.tv_cordinate_dailog_location;
      TextView tvCordinateDailogLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCordinateDailogLocation == null) {
        break missingId;
      }

      id = R.id.tv_cordinate_dailog_location_add;
      TextView tvCordinateDailogLocationAdd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCordinateDailogLocationAdd == null) {
        break missingId;
      }

      id = R.id.tv_cordinate_dailog_location_speed;
      TextView tvCordinateDailogLocationSpeed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCordinateDailogLocationSpeed == null) {
        break missingId;
      }

      id = R.id.tv_cordinate_dailog_location_speed_value;
      TextView tvCordinateDailogLocationSpeedValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCordinateDailogLocationSpeedValue == null) {
        break missingId;
      }

      id = R.id.tv_cordinate_dailog_location_time;
      TextView tvCordinateDailogLocationTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCordinateDailogLocationTime == null) {
        break missingId;
      }

      id = R.id.tv_cordinate_dailog_location_time_value;
      TextView tvCordinateDailogLocationTimeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCordinateDailogLocationTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_cordinate_dailog_location_trv_time;
      TextView tvCordinateDailogLocationTrvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCordinateDailogLocationTrvTime == null) {
        break missingId;
      }

      id = R.id.tv_cordinate_dailog_location_trv_time_value;
      TextView tvCordinateDailogLocationTrvTimeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCordinateDailogLocationTrvTimeValue == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; most neighbouring parameters
      // share the TextView type, so a swap would still compile but would bind the wrong views to
      // the fields.
      return new CoordinateInfoDialogBinding((ConstraintLayout) rootView, barrier7, barrier8,
          closeCordinateDialog, coordinateProgressbar, tvCoordinateDailogHeading,
          tvCordinateDailogLocation, tvCordinateDailogLocationAdd, tvCordinateDailogLocationSpeed,
          tvCordinateDailogLocationSpeedValue, tvCordinateDailogLocationTime,
          tvCordinateDailogLocationTimeValue, tvCordinateDailogLocationTrvTime,
          tvCordinateDailogLocationTrvTimeValue);
    }
    // Reached only by a break. For example, if tv_cordinate_dailog_location_time is absent, the
    // nine lookups before it succeeded and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
