/*
 * Binds a vehicle expiry row: a checkbox, a separator, expired and expiring labels, a name text
 * and a reset label, all found under a ConstraintLayout root. Only bind is offered, and it throws
 * on the first of the six ids that is absent. The holder keeps no root reference, so callers
 * retain the row view themselves.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoBrandColorTextView;
import com.ixlevio.common.widget.LocoCustomCheckBox;

public final class VehicleExpiryItemBinding {
  @NonNull
  public final LocoCustomCheckBox checkbox;

  @NonNull
  public final TextView expiredLabel;

  @NonNull
  public final TextView expiringLabel;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LocoBrandColorTextView resetText;

  @NonNull
  public final View separator;

  private VehicleExpiryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LocoCustomCheckBox checkbox, @NonNull View separator,
      @NonNull TextView expiredLabel, @NonNull TextView expiringLabel,
      @NonNull TextView nameText, @NonNull LocoBrandColorTextView resetText) {
    this.checkbox = checkbox;
    this.separator = separator;
    this.expiredLabel = expiredLabel;
    this.expiringLabel = expiringLabel;
    this.nameText = nameText;
    this.resetText = resetText;
  }

  @NonNull
  public static VehicleExpiryItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Field names differ from ids: iv_checkbox feeds checkbox, tv_label_expired feeds
      // expiredLabel, tv_name feeds nameText and tv_reset feeds resetText, so search the layout by
      // id, not by field name.
      id = R.id.iv_checkbox;
      LocoCustomCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tv_label_expired;
      TextView expiredLabel = ViewBindings.findChildViewById(rootView, id);
      if (expiredLabel == null) {
        break missingId;
      }

      id = R.id.tv_label_expiring;
      TextView expiringLabel = ViewBindings.findChildViewById(rootView, id);
      if (expiringLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      LocoBrandColorTextView resetText = ViewBindings.findChildViewById(rootView, id);
      if (resetText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException after all six
      // lookups succeeded.
      return new VehicleExpiryItemBinding((ConstraintLayout) rootView, checkbox, separator,
          expiredLabel, expiringLabel, nameText, resetText);
    }
    // If tv_name is the first absent id, for example, id holds R.id.tv_name and the message names
    // it, even when tv_reset is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
