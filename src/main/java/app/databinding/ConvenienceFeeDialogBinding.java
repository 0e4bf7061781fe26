/*
 * Binds the views of a fee-breakdown dialog layout: a close icon, a list of fees, an amount text
 * and an add-money button. inflate creates the layout and hands its root to bind. bind checks six
 * children by id in order and throws on the first absent one before any instance exists. There is
 * a single inflate overload, so callers always pass a parent (or null) and an attach flag
 * explicitly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoButton;

public final class ConvenienceFeeDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LocoButton addMoneyButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RecyclerView feeList;

  @NonNull
  public final TextView txnAmountText;

  /**
   * Private, so bind is the only path to an instance. The arguments follow bind's lookup order,
   * not field order.
   */
  private ConvenienceFeeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull RecyclerView feeList,
      @NonNull TextView txnAmountText, @NonNull TextView headingText,
      @NonNull TextView subHeadingText, @NonNull LocoButton addMoneyButton) {
    this.rootView = rootView;
    this.addMoneyButton = addMoneyButton;
    this.closeIcon = closeIcon;
    this.feeList = feeList;
    this.txnAmountText = txnAmountText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConvenienceFeeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the dialog layout's own root. A non-null parent
    // only supplies its LayoutParams.
    View root = inflater.inflate(R.layout.dialog_convinience_fee, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConvenienceFeeDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The lookup order fixes which id is reported. With both tv_txn_amt and txn_add_money
      // absent, the error names tv_txn_amt.
      id = R.id.close_conv_dialog;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.rec_conv_fee;
      RecyclerView feeList = ViewBindings.findChildViewById(rootView, id);
      if (feeList == null) {
        break missingId;
      }

      id = R.id.tv_txn_amt;
      TextView txnAmountText = ViewBindings.findChildViewById(rootView, id);
      if (txnAmountText == null) {
        break missingId;
      }

      id = R.id.tv_txn_dailog_heading;
      TextView headingText = ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = R.id.tv_txn_dailog_sub_heading;
      TextView subHeadingText = ViewBindings.findChildViewById(rootView, id);
      if (subHeadingText == null) {
        break missingId;
      }

      id = R.id.txn_add_money;
      LocoButton addMoneyButton = ViewBindings.findChildViewById(rootView, id);
      if (addMoneyButton == null) {
        break missingId;
      }

      // Reached only once all six views exist. The root must be a ConstraintLayout, or the cast
      // throws.
      return new ConvenienceFeeDialogBinding((ConstraintLayout) rootView, closeIcon, feeList,
          txnAmountText, headingText, subHeadingText, addMoneyButton);
    }
    // Resolves the failing numeric id to its resource name so the exception message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
