/*
 * Wraps a layout whose root is a ConstraintLayout, exposing two LocoBrandColorTextView children
 * and the root itself as rootLayout. bind is the only entry point. It requires three children in
 * order and throws NullPointerException naming the first absent one.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoBrandColorTextView;

/**
 * Convenience class that offers access to the views located in the bound layout.
 */
public final class ScheduleRenewBinding {
  @NonNull
  public final LocoBrandColorTextView editScheduleTv;

  /**
   * The same object as the view passed to bind; there is no getRoot, so this field is the only
   * handle on the root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LocoBrandColorTextView renewSubscriptionTv;

  private ScheduleRenewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LocoBrandColorTextView editScheduleTv, @NonNull TextView renewHeadingTv,
      @NonNull ConstraintLayout rootLayout,
      @NonNull LocoBrandColorTextView renewSubscriptionTv) {
    this.editScheduleTv = editScheduleTv;
    this.rootLayout = rootLayout;
    this.renewSubscriptionTv = renewSubscriptionTv;
  }

  @NonNull
  public static ScheduleRenewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_schedule_tv;
      LocoBrandColorTextView editScheduleTv = ViewBindings.findChildViewById(rootView, id);
      if (editScheduleTv == null) {
        break missingId;
      }

      // renew_heading_tv is required for binding to succeed, but the constructor does not store
      // it.
      id = R.id.renew_heading_tv;
      TextView renewHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (renewHeadingTv == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since findChildViewById searches only below it; a
      // root that is not a ConstraintLayout throws ClassCastException here, once the first two
      // lookups have succeeded.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.renew_subscription_tv;
      LocoBrandColorTextView renewSubscriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (renewSubscriptionTv == null) {
        break missingId;
      }

      return new ScheduleRenewBinding((ConstraintLayout) rootView, editScheduleTv, renewHeadingTv,
          rootLayout, renewSubscriptionTv);
    }
    // For example, with renew_subscription_tv missing, the message ends with
    // :id/renew_subscription_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
