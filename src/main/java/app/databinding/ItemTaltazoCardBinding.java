/*
 * Finds and keeps the thirteen views of the item_taltazo_card layout under a LinearLayout root,
 * from the apply and tv_cta buttons to the balance, status, serial number and vehicle views.
 * inflate builds the view tree and passes it to bind. bind looks up each id in a fixed order and
 * only then calls the private constructor, so every field of a returned binding is non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoTextView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.item_taltazo_card.
 */
public final class ItemTaltazoCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonApply;

  @NonNull
  public final TextView cardState;

  @NonNull
  public final LinearLayout groupCardBalance;

  @NonNull
  public final ImageView ivBannerImage;

  /**
   * Requires an AppCompatImageView, a narrower type than the ImageView fields, so a plain
   * ImageView under iv_close fails binding with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView lastTxnTime;

  @NonNull
  public final TextView serialNumber;

  @NonNull
  public final ImageView tollImg;

  /**
   * Must be a LocoTextView, not just any TextView.
   */
  @NonNull
  public final LocoTextView tvBalance;

  /**
   * Typed as a Button despite the tv prefix, so the view with id tv_cta must be a Button or a
   * subclass of it.
   */
  @NonNull
  public final Button tvCta;

  @NonNull
  public final TextView tvStatusMsg;

  @NonNull
  public final ImageView vehicleImg;

  @NonNull
  public final TextView vehicleNumber;

  private ItemTaltazoCardBinding(@NonNull LinearLayout rootView, @NonNull Button buttonApply, @NonNull TextView cardState, @NonNull LinearLayout groupCardBalance, @NonNull ImageView ivBannerImage, @NonNull AppCompatImageView ivClose, @NonNull TextView lastTxnTime, @NonNull TextView serialNumber, @NonNull ImageView tollImg, @NonNull LocoTextView tvBalance, @NonNull Button tvCta, @NonNull TextView tvStatusMsg, @NonNull ImageView vehicleImg, @NonNull TextView vehicleNumber) {
    this.rootView = rootView;
    this.buttonApply = buttonApply;
    this.cardState = cardState;
    this.groupCardBalance = groupCardBalance;
    this.ivBannerImage = ivBannerImage;
    this.ivClose = ivClose;
    this.lastTxnTime = lastTxnTime;
    this.serialNumber = serialNumber;
    this.tollImg = tollImg;
    this.tvBalance = tvBalance;
    this.tvCta = tvCta;
    this.tvStatusMsg = tvStatusMsg;
    this.vehicleImg = vehicleImg;
    this.vehicleNumber = vehicleNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaltazoCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated detached and takes no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaltazoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees the parent only to build layout params. Attaching is a separate addView,
    // which throws if attachToParent is true and the parent is null.
    View root = inflater.inflate(R.layout.item_taltazo_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaltazoCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order, and each one sets id first. If both card_state and tv_cta are
    // missing, the block breaks at card_state, so only that name reaches the message.
    missingId: {
      id = R.id.button_apply;
      Button buttonApply = ViewBindings.findChildViewById(rootView, id);
      if (buttonApply == null) {
        break missingId;
      }

      id = R.id.card_state;
      TextView cardState = ViewBindings.findChildViewById(rootView, id);
      if (cardState == null) {
        break missingId;
      }

      id = R.id.group_card_balance;
      LinearLayout groupCardBalance = ViewBindings.findChildViewById(rootView, id);
      if (groupCardBalance == null) {
        break missingId;
      }

      id = R.id.iv_banner_image;
      ImageView ivBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerImage == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.last_txn_time;
      TextView lastTxnTime = ViewBindings.findChildViewById(rootView, id);
      if (lastTxnTime == null) {
        break missingId;
      }

      id = R.id.serial_number;
      TextView serialNumber = ViewBindings.findChildViewById(rootView, id);
      if (serialNumber == null) {
        break missingId;
      }

      id = R.id.toll_img;
      ImageView tollImg = ViewBindings.findChildViewById(rootView, id);
      if (tollImg == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      LocoTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_cta;
      // A view of the wrong class under an id that is found throws ClassCastException at its
      // assignment, not the missing-view exception.
      Button tvCta = ViewBindings.findChildViewById(rootView, id);
      if (tvCta == null) {
        break missingId;
      }

      id = R.id.tv_status_msg;
      TextView tvStatusMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusMsg == null) {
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

      // The root must itself be a LinearLayout; otherwise this cast throws ClassCastException even
      // after all thirteen lookups have succeeded.
      return new ItemTaltazoCardBinding((LinearLayout) rootView, buttonApply, cardState, groupCardBalance, ivBannerImage, ivClose, lastTxnTime, serialNumber, tollImg, tvBalance, tvCta, tvStatusMsg, vehicleImg, vehicleNumber);
    }
    // Turns the stored id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
