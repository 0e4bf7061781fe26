/*
 * Holds the data-binding view of a contact and one-time-code screen and keeps only the loading
 * ConstraintLayout as a field. The constructor passes the component, root and local field count to
 * ViewDataBinding and takes the other views only as arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.common.animation.indicators.LoadingIndicatorView;
import com.ixlevio.common.widget.ContactInfoCustomView;
import com.ixlevio.common.widget.LocoBrandColorTextView;
import com.ixlevio.common.widget.PinEntryEditText;

public abstract class ContactInfoBinding extends ViewDataBinding {

  public final ConstraintLayout loading;

  /**
   * loading is the seventh view argument, after btnRequestOtp through llLabel, and several
   * neighbours share the TextView type, so a swapped order would still compile.
   */
  protected ContactInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LocoBrandColorTextView btnRequestOtp, PinEntryEditText etOtp,
      ContactInfoCustomView etPhoneNumber, LinearLayout llContactIssue, CardView llEnterPhone,
      TextView llLabel, ConstraintLayout loading, LoadingIndicatorView progress,
      TextView resendOtp, TextView tvContactIssue, TextView tvOtpSent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
  }

}
