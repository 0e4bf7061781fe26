/*
 * Binds a vehicle card row layout, a LinearLayout root, to views for card type, balance, state,
 * last transaction time, vehicle image and number, alert text, and the add, remove and change
 * action areas. bind is the only entry point: the caller supplies an inflated root, and bind
 * resolves fourteen children by id in a fixed order. It stops at the first missing child and
 * throws a NullPointerException that names it. The resolved views are exposed as final public
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoImageView;
import com.ixlevio.common.widget.LocoBrandColorTextView;

public final class TruckCardBinding {
  @NonNull
  public final LinearLayout addMoney;

  @NonNull
  public final TextView alertText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final LocoBrandColorTextView changeActionText;

  @NonNull
  public final LinearLayout errorTextLl;

  @NonNull
  public final LocoImageView imgCard;

  @NonNull
  public final LocoBrandColorTextView removeActionText;

  @NonNull
  public final LinearLayout removeMoney;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView textCardType;

  @NonNull
  public final TextView textLastTxnTs;

  @NonNull
  public final ImageView vehicleImg;

  @NonNull
  public final TextView vehicleNumber;

  /**
   * Called only from bind once all fourteen views exist. Arguments are positional, and several
   * neighbouring parameters share a type such as TextView or LinearLayout, so reordering them
   * would bind the wrong widgets without a compile error.
   */
  private TruckCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addMoney,
      @NonNull TextView alertText, @NonNull TextView balanceText,
      @NonNull LocoBrandColorTextView changeActionText, @NonNull LinearLayout errorTextLl,
      @NonNull LocoImageView imgCard, @NonNull LocoBrandColorTextView removeActionText,
      @NonNull LinearLayout removeMoney, @NonNull TextView state, @NonNull TextView textCardType,
      @NonNull TextView textLastTxnTs, @NonNull LinearLayout truckChangeLayout,
      @NonNull ImageView vehicleImg, @NonNull TextView vehicleNumber) {
    this.addMoney = addMoney;
    this.alertText = alertText;
    this.balanceText = balanceText;
    this.changeActionText = changeActionText;
    this.errorTextLl = errorTextLl;
    this.imgCard = imgCard;
    this.removeActionText = removeActionText;
    this.removeMoney = removeMoney;
    this.state = state;
    this.textCardType = textCardType;
    this.textLastTxnTs = textLastTxnTs;
    this.vehicleImg = vehicleImg;
    this.vehicleNumber = vehicleNumber;
  }

  @NonNull
  public static TruckCardBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any lookup bail out with one break while id still names that lookup's
    // view, so a single throw site serves all fourteen checks.
    missingId: {
      id = R.id.add_money;
      LinearLayout addMoney = ViewBindings.findChildViewById(rootView, id);
      if (addMoney == null) {
        break missingId;
      }

      id = R.id.alert_text;
      TextView alertText = ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.balance_text;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.change_action_text;
      LocoBrandColorTextView changeActionText = ViewBindings.findChildViewById(rootView, id);
      if (changeActionText == null) {
        break missingId;
      }

      id = R.id.error_text_ll;
      LinearLayout errorTextLl = ViewBindings.findChildViewById(rootView, id);
      if (errorTextLl == null) {
        break missingId;
      }

      id = R.id.img_card;
      LocoImageView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.remove_action_text;
      LocoBrandColorTextView removeActionText = ViewBindings.findChildViewById(rootView, id);
      if (removeActionText == null) {
        break missingId;
      }

      id = R.id.remove_money;
      LinearLayout removeMoney = ViewBindings.findChildViewById(rootView, id);
      if (removeMoney == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.text_card_type;
      TextView textCardType = ViewBindings.findChildViewById(rootView, id);
      if (textCardType == null) {
        break missingId;
      }

      id = R.id.text_last_txn_ts;
      TextView textLastTxnTs = ViewBindings.findChildViewById(rootView, id);
      if (textLastTxnTs == null) {
        break missingId;
      }

      // truck_change_layout is required like the other ids, so a layout without it makes bind
      // throw even though no field exposes that view.
      id = R.id.truck_change_layout;
      LinearLayout truckChangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (truckChangeLayout == null) {
        break missingId;
      }

      id = R.id.vehicle_img;
      ImageView vehicleImg = ViewBindings.findChildViewById(rootView, id);
      if (vehicleImg == null) {
        break missingId;
      }

      id = R.id.vehicle_number;
      TextView vehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumber == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, after every lookup; a root of another type throws
      // ClassCastException only at this point.
      return new TruckCardBinding((LinearLayout) rootView, addMoney, alertText, balanceText,
          changeActionText, errorTextLl, imgCard, removeActionText, removeMoney, state, textCardType,
          textLastTxnTs, truckChangeLayout, vehicleImg, vehicleNumber);
    }
    // getResourceName converts the stored numeric id into its resource name; for example, if
    // add_money and alert_text are found but balance_text is absent, the message ends with
    // balance_text's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
