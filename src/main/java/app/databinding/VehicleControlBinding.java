/*
 * Inflates or binds the layout_vehicle_control layout, a ConstraintLayout holding an expand
 * button, an on/off switch, a progress bar, dividers and labels. inflate builds the tree and
 * passes its root to bind. bind looks up ten children in a fixed order and throws a
 * NullPointerException naming the first absent id. Two fields are named differently from the ids
 * that fill them, and one required text view is not exposed, so each field's id should be checked
 * in bind rather than guessed from the field's name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoBrandColorTextView;
import com.ixlevio.common.widget.LocoProgressBar;
import com.ixlevio.common.widget.LocoSwitchCompat;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("unchecked")
public final class VehicleControlBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from evvelin_generate_otp_tv, which reaches the constructor as evvelinGenerateOtpTv.
   */
  @NonNull
  public final LocoBrandColorTextView generateOtpText;

  @NonNull
  public final ImageButton ibExpandCollapse;

  @NonNull
  public final LinearLayoutCompat llEvvelin;

  @NonNull
  public final LinearLayout llImmobilise;

  @NonNull
  public final LocoProgressBar progressBar;

  @NonNull
  public final LocoSwitchCompat switchOnOff;

  /**
   * Filled from tv_vehicle_control; tv_immobiliser is also looked up in bind but is not kept in
   * any field.
   */
  @NonNull
  public final TextView vehicleControlText;

  /**
   * This divider and viewTopDivider are typed as plain View, so any view class with these ids
   * satisfies the lookups.
   */
  @NonNull
  public final View viewImmobiliseDivider;

  @NonNull
  public final View viewTopDivider;

  /**
   * tvImmobiliser is accepted but not assigned; evvelinGenerateOtpTv and tvVehicleControl are
   * stored under the field names generateOtpText and vehicleControlText.
   */
  private VehicleControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull LocoBrandColorTextView evvelinGenerateOtpTv, @NonNull ImageButton ibExpandCollapse,
      @NonNull LinearLayoutCompat llEvvelin, @NonNull LinearLayout llImmobilise,
      @NonNull LocoProgressBar progressBar, @NonNull LocoSwitchCompat switchOnOff,
      @NonNull TextView tvImmobiliser, @NonNull TextView tvVehicleControl,
      @NonNull View viewImmobiliseDivider, @NonNull View viewTopDivider) {
    this.rootView = rootView;
    this.generateOtpText = evvelinGenerateOtpTv;
    this.ibExpandCollapse = ibExpandCollapse;
    this.llEvvelin = llEvvelin;
    this.llImmobilise = llImmobilise;
    this.progressBar = progressBar;
    this.switchOnOff = switchOnOff;
    this.vehicleControlText = tvVehicleControl;
    this.viewImmobiliseDivider = viewImmobiliseDivider;
    this.viewTopDivider = viewTopDivider;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false; parent supplies layout
    // parameters, and the view is added to it only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_vehicle_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleControlBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.evvelin_generate_otp_tv;
      LocoBrandColorTextView evvelinGenerateOtpTv = (LocoBrandColorTextView) ViewBindings.findChildViewById(rootView, id);
      if (evvelinGenerateOtpTv == null) {
        break missingId;
      }

      id = R.id.ib_expand_collapse;
      ImageButton ibExpandCollapse = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibExpandCollapse == null) {
        break missingId;
      }

      id = R.id.ll_evvelin;
      LinearLayoutCompat llEvvelin = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llEvvelin == null) {
        break missingId;
      }

      id = R.id.ll_immobilise;
      LinearLayout llImmobilise = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llImmobilise == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Cast to LocoProgressBar; the view with this id must be of that type here, or the cast
      // throws ClassCastException instead of reporting a missing view.
      LocoProgressBar progressBar = (LocoProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.switch_on_off;
      LocoSwitchCompat switchOnOff = (LocoSwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchOnOff == null) {
        break missingId;
      }

      // tv_immobiliser must exist for bind to succeed even though the binding does not expose it.
      id = R.id.tv_immobiliser;
      TextView tvImmobiliser = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvImmobiliser == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_control;
      TextView tvVehicleControl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleControl == null) {
        break missingId;
      }

      id = R.id.view_immobilise_divider;
      View viewImmobiliseDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewImmobiliseDivider == null) {
        break missingId;
      }

      id = R.id.view_top_divider;
      View viewTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewTopDivider == null) {
        break missingId;
      }

      // Argument order must match the constructor, which pairs each view with its field by
      // position; both TextView arguments could be swapped without a compile error.
      return new VehicleControlBinding((ConstraintLayout) rootView, evvelinGenerateOtpTv,
          ibExpandCollapse, llEvvelin, llImmobilise, progressBar, switchOnOff, tvImmobiliser,
          tvVehicleControl, viewImmobiliseDivider, viewTopDivider);
    }
    // id holds the lookup that returned null; for example, if view_top_divider alone is absent,
    // the nine earlier lookups succeeded and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
