/*
 * Declares the data-binding view fields for the dailog_transaction_status layout and the static
 * factories that inflate it. The one-argument inflate gets DataBindingUtil's default component and
 * passes it to the two-argument form. That form calls ViewDataBinding.inflateInternal with no
 * parent and no attachment, and the data binding library returns its binding for that layout as
 * this abstract type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoBrandColorImageView;
import com.ixlevio.common.widget.LocoBrandColorTextView;

public abstract class TransactionStatusBinding extends ViewDataBinding {

  public final View dividerView;

  public final ImageView primaryIcon;

  public final ImageView secondaryIcon;

  public final ConstraintLayout container;

  public final LocoBrandColorTextView actionText;

  public final TextView titleText;
  public final TextView detailText;

  public final TextView amountText;

  public final TextView dateText;

  public final TextView statusText;

  /**
   * Passes the component, root and local field count to ViewDataBinding and stores ten of the view
   * arguments as public fields; the arguments are positional, and several share the TextView type.
   */
  protected TransactionStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LocoBrandColorImageView brandIcon, View dividerView, ImageView primaryIcon,
      ImageView secondaryIcon, ConstraintLayout primarySecondaryIconsCl,
      ConstraintLayout container, LocoBrandColorTextView actionText, TextView titleText,
      TextView detailText, TextView amountText, TextView dateText, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.primaryIcon = primaryIcon;
    this.secondaryIcon = secondaryIcon;
    this.container = container;
    this.actionText = actionText;
    this.titleText = titleText;
    this.detailText = detailText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.statusText = statusText;
  }

  @Deprecated
  public static TransactionStatusBinding inflate(LayoutInflater inflater, Object component) {
    // With a null parent and attach false, the inflated root gets no container layout params and
    // stays detached until the caller places it.
    return ViewDataBinding.<TransactionStatusBinding>inflateInternal(inflater, R.layout.dailog_transaction_status, null, false, component);
  }

  public static TransactionStatusBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

}
