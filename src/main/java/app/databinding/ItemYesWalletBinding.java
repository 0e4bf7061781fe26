/*
 * Wraps the item_yes_wallet layout, whose root is a LocoConstraintLayoutCard, in typed fields.
 * They cover a wallet icon and name, a balance text, a load-money button, a warning text, a FAQ
 * container with a FAQ text and an arrow image, the mab_or_mmb texts and a separator. inflate
 * builds the tree, and bind resolves all eleven children by id before calling the private
 * constructor. The first missing id stops bind with a NullPointerException naming its resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoConstraintLayoutCard;
import com.ixlevio.common.newWidgets.LocoSecondaryButton;
import com.ixlevio.common.newWidgets.LocoSeparator;
import com.ixlevio.common.newWidgets.LocoTextView;
import com.ixlevio.common.widget.LocoBrandColorImageView;
import com.ixlevio.common.widget.LocoBrandColorTextView;

public final class ItemYesWalletBinding {
  @NonNull
  private final LocoConstraintLayoutCard root;

  @NonNull
  public final LinearLayoutCompat faqLayout;

  @NonNull
  public final LocoSecondaryButton loadMoney;

  @NonNull
  public final LocoBrandColorTextView mabOrMmbFaqTv;

  @NonNull
  public final LocoTextView mabOrMmbTv;

  @NonNull
  public final LocoTextView mabOrMmbValueTv;

  @NonNull
  public final LocoBrandColorImageView rightArrowIv;

  @NonNull
  public final LocoSeparator separator;

  @NonNull
  public final LocoTextView tvBalance;

  @NonNull
  public final LocoBrandColorImageView walletIv;

  @NonNull
  public final LocoTextView walletName;

  @NonNull
  public final LocoTextView warningTv;

  /**
   * Fields are assigned one-to-one by name, and every argument comes from bind after its null
   * check.
   */
  private ItemYesWalletBinding(@NonNull LocoConstraintLayoutCard root,
      @NonNull LinearLayoutCompat faqLayout, @NonNull LocoSecondaryButton loadMoney,
      @NonNull LocoBrandColorTextView mabOrMmbFaqTv, @NonNull LocoTextView mabOrMmbTv,
      @NonNull LocoTextView mabOrMmbValueTv, @NonNull LocoBrandColorImageView rightArrowIv,
      @NonNull LocoSeparator separator, @NonNull LocoTextView tvBalance,
      @NonNull LocoBrandColorImageView walletIv, @NonNull LocoTextView walletName,
      @NonNull LocoTextView warningTv) {
    this.root = root;
    this.faqLayout = faqLayout;
    this.loadMoney = loadMoney;
    this.mabOrMmbFaqTv = mabOrMmbFaqTv;
    this.mabOrMmbTv = mabOrMmbTv;
    this.mabOrMmbValueTv = mabOrMmbValueTv;
    this.rightArrowIv = rightArrowIv;
    this.separator = separator;
    this.tvBalance = tvBalance;
    this.walletIv = walletIv;
    this.walletName = walletName;
    this.warningTv = warningTv;
  }

  @NonNull
  public LocoConstraintLayoutCard getRoot() {
    return root;
  }

  @NonNull
  public static ItemYesWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYesWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is added to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_yes_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYesWalletBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error.
    int id;
    // Ids are checked in the order written, which mixes camelCase ids such as faqLayout and
    // walletIv with snake_case ones; each spelling here must match the layout exactly.
    missingId: {
      id = R.id.faqLayout;
      LinearLayoutCompat faqLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (faqLayout == null) {
        break missingId;
      }

      id = R.id.load_money;
      LocoSecondaryButton loadMoney = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadMoney == null) {
        break missingId;
      }

      id = R.id.mab_or_mmb_faq_tv;
      LocoBrandColorTextView mabOrMmbFaqTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mabOrMmbFaqTv == null) {
        break missingId;
      }

      id = R.id.mab_or_mmb_tv;
      LocoTextView mabOrMmbTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mabOrMmbTv == null) {
        break missingId;
      }

      id = R.id.mab_or_mmb_value_tv;
      LocoTextView mabOrMmbValueTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mabOrMmbValueTv == null) {
        break missingId;
      }

      id = R.id.right_arrow_iv;
      LocoBrandColorImageView rightArrowIv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightArrowIv == null) {
        break missingId;
      }

      // separator is typed as LocoSeparator, so the view with this id must be of that class; a
      // different class throws ClassCastException at this assignment.
      id = R.id.separator;
      LocoSeparator separator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      LocoTextView tvBalance = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.walletIv;
      LocoBrandColorImageView walletIv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (walletIv == null) {
        break missingId;
      }

      id = R.id.wallet_name;
      LocoTextView walletName = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (walletName == null) {
        break missingId;
      }

      // warningTv is the last lookup, so it is reported only when the ten ids before it are all
      // present.
      id = R.id.warningTv;
      LocoTextView warningTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (warningTv == null) {
        break missingId;
      }

      // The cast needs the root to be a LocoConstraintLayoutCard.
      return new ItemYesWalletBinding((LocoConstraintLayoutCard) rootView, faqLayout, loadMoney,
          mabOrMmbFaqTv, mabOrMmbTv, mabOrMmbValueTv, rightArrowIv, separator, tvBalance, walletIv,
          walletName, warningTv);
    }
    // For example, if walletIv is absent, id is R.id.walletIv and the message carries its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
