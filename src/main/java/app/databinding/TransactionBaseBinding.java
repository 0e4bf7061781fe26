/*
 * Abstract data binding for item_txn_conv_fee that holds five views: a guidance view and four text
 * views for the total, the fee and the payment method lines. Subclasses pass the views into the
 * protected constructor. bind gets the instance for the layout using the default component and
 * casts it to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;

/**
 * Data binding of R.layout.item_txn_conv_fee (TransactionSummaryBinding is the class the mapper builds).
 */
public abstract class TransactionBaseBinding extends ViewDataBinding {
  @NonNull
  public final View guidance;

  @NonNull
  public final TextView totalAmountText;

  @NonNull
  public final TextView convenienceFeeText;

  @NonNull
  public final TextView paymentMethodSubtitleText;

  @NonNull
  public final TextView paymentMethodTitleText;

  /**
   * The first three arguments go to ViewDataBinding; localFieldCount is the number of observable
   * fields the subclass tracks.
   */
  protected TransactionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View guidance, TextView totalAmountText, TextView convenienceFeeText,
      TextView paymentMethodSubtitleText, TextView paymentMethodTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidance = guidance;
    this.totalAmountText = totalAmountText;
    this.convenienceFeeText = convenienceFeeText;
    this.paymentMethodSubtitleText = paymentMethodSubtitleText;
    this.paymentMethodTitleText = paymentMethodTitleText;
  }

  @NonNull
  public static TransactionBaseBinding bind(@NonNull View view) {
    // Fails with ClassCastException if the returned binding does not extend
    // TransactionBaseBinding.
    return (TransactionBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_txn_conv_fee);
  }
}
