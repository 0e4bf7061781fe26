/*
 * Binds a transaction row layout, a RelativeLayout root with head and body sections, to its
 * amount, reference number, time, type, image and lower-bond views. Only bind is provided, so
 * callers inflate the row themselves and pass in its root. bind resolves eight children by id in a
 * fixed order and throws naming the first missing one.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;

public final class TransactionItemBinding {
  @NonNull
  public final TextView amount;

  @NonNull
  public final View lowerBond;

  @NonNull
  public final TextView refrenceNumber;

  @NonNull
  public final TextView transactionTime;

  @NonNull
  public final TextView transactionType;

  @NonNull
  public final ImageView txnImage;

  /**
   * Keeps only the six views exposed as fields; the instance holds no root reference, so callers
   * keep the view they passed to bind.
   */
  private TransactionItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView amount,
      @NonNull LinearLayout body, @NonNull RelativeLayout rootLayout, @NonNull LinearLayout head,
      @NonNull View lowerBond, @NonNull TextView refrenceNumber, @NonNull TextView transactionTime,
      @NonNull TextView transactionType, @NonNull ImageView txnImage) {
    this.amount = amount;
    this.lowerBond = lowerBond;
    this.refrenceNumber = refrenceNumber;
    this.transactionTime = transactionTime;
    this.transactionType = transactionType;
    this.txnImage = txnImage;
  }

  @NonNull
  public static TransactionItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps past the return to the throw at the end, with id left on the first
    // absent view.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.body;
      LinearLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      // tvId is not looked up: it is the root cast to RelativeLayout, which throws
      // ClassCastException for any other root type.
      RelativeLayout tvId = (RelativeLayout) rootView;

      id = R.id.head;
      LinearLayout head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.lower_bond;
      View lowerBond = ViewBindings.findChildViewById(rootView, id);
      if (lowerBond == null) {
        break missingId;
      }

      id = R.id.refrence_number;
      TextView refrenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (refrenceNumber == null) {
        break missingId;
      }

      id = R.id.transaction_time;
      TextView transactionTime = ViewBindings.findChildViewById(rootView, id);
      if (transactionTime == null) {
        break missingId;
      }

      id = R.id.transaction_type;
      TextView transactionType = ViewBindings.findChildViewById(rootView, id);
      if (transactionType == null) {
        break missingId;
      }

      id = R.id.txn_image;
      ImageView txnImage = ViewBindings.findChildViewById(rootView, id);
      if (txnImage == null) {
        break missingId;
      }

      // The same root object is passed as both rootView and tvId.
      return new TransactionItemBinding((RelativeLayout) rootView, amount, body, tvId, head,
          lowerBond, refrenceNumber, transactionTime, transactionType, txnImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
