/*
 * Holds non-null references to the views of one inflated account_details layout. Instances come
 * only from bind, which looks up every expected id under the given root and throws if any is
 * missing, so each field is guaranteed present. The inflate methods inflate the layout and hand
 * its root to bind, and getRoot returns that root. Fields are final, so a binding always refers to
 * the views it was created with.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.account_details.
 */
public final class AccountDetailsBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to it; a root of another view class fails
   * with ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields mirror bind's lookups one for one; each is typed as the view class bind
   * assigns it to.
   */
  @NonNull
  public final ImageView accountNameCopyIv;

  @NonNull
  public final TextView accountNameLabelTv;

  @NonNull
  public final TextView accountNameTv;

  @NonNull
  public final ImageView accountNumberCopyIv;

  @NonNull
  public final TextView accountNumberLabelTv;

  @NonNull
  public final TextView accountNumberTv;

  @NonNull
  public final ImageView accountTypeCopyIv;

  @NonNull
  public final TextView accountTypeLabelTv;

  @NonNull
  public final TextView accountTypeTv;

  @NonNull
  public final ImageView bankNameCopyIv;

  @NonNull
  public final TextView bankNameLabelTv;

  @NonNull
  public final TextView bankNameTv;

  @NonNull
  public final ImageView copyAllIv;

  @NonNull
  public final ImageView ifscCopyIv;

  @NonNull
  public final TextView ifscLabelTv;

  @NonNull
  public final TextView ifscTv;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final TextView upiAddressTv;

  /**
   * Declared LinearLayout, so a view with id upi_cl of another class fails bind with
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final LinearLayout upiCl;

  @NonNull
  public final ImageView upiCopyIv;

  @NonNull
  public final TextView upiDetailsTitleTv;

  /**
   * Typed as plain View, so any view class under upi_divider is accepted.
   */
  @NonNull
  public final View upiDivider;

  @NonNull
  public final TextView upiLabelTv;

  /**
   * Private: only bind constructs it, so no instance skips the id checks.
   */
  private AccountDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView accountNameCopyIv, @NonNull TextView accountNameLabelTv, @NonNull TextView accountNameTv, @NonNull ImageView accountNumberCopyIv, @NonNull TextView accountNumberLabelTv, @NonNull TextView accountNumberTv, @NonNull ImageView accountTypeCopyIv, @NonNull TextView accountTypeLabelTv, @NonNull TextView accountTypeTv, @NonNull ImageView bankNameCopyIv, @NonNull TextView bankNameLabelTv, @NonNull TextView bankNameTv, @NonNull ImageView copyAllIv, @NonNull ImageView ifscCopyIv, @NonNull TextView ifscLabelTv, @NonNull TextView ifscTv, @NonNull ImageView shareIv, @NonNull TextView upiAddressTv, @NonNull LinearLayout upiCl, @NonNull ImageView upiCopyIv, @NonNull TextView upiDetailsTitleTv, @NonNull View upiDivider, @NonNull TextView upiLabelTv) {
    // Arguments are positional and many share a type, so the order here must match bind's new
    // call; swapping two TextViews would still compile.
    this.rootView = rootView;
    this.accountNameCopyIv = accountNameCopyIv;
    this.accountNameLabelTv = accountNameLabelTv;
    this.accountNameTv = accountNameTv;
    this.accountNumberCopyIv = accountNumberCopyIv;
    this.accountNumberLabelTv = accountNumberLabelTv;
    this.accountNumberTv = accountNumberTv;
    this.accountTypeCopyIv = accountTypeCopyIv;
    this.accountTypeLabelTv = accountTypeLabelTv;
    this.accountTypeTv = accountTypeTv;
    this.bankNameCopyIv = bankNameCopyIv;
    this.bankNameLabelTv = bankNameLabelTv;
    this.bankNameTv = bankNameTv;
    this.copyAllIv = copyAllIv;
    this.ifscCopyIv = ifscCopyIv;
    this.ifscLabelTv = ifscLabelTv;
    this.ifscTv = ifscTv;
    this.shareIv = shareIv;
    this.upiAddressTv = upiAddressTv;
    this.upiCl = upiCl;
    this.upiCopyIv = upiCopyIv;
    this.upiDetailsTitleTv = upiDetailsTitleTv;
    this.upiDivider = upiDivider;
    this.upiLabelTv = upiLabelTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes get no parent LayoutParams and the view
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached: with attach set to true, inflate would return the parent, and
    // bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.account_details, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountDetailsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // A labeled block: any break skips the return and lands on the throw below, discarding earlier
    // finds. Lookups run in a fixed order and stop at the first miss: if bank_name_tv is absent,
    // eleven views were already found, id holds R.id.bank_name_tv and later views are never
    // searched.
    missingId: {
      id = R.id.account_name_copy_iv;
      // Searches the views below rootView for the id; null means absent.
      ImageView accountNameCopyIv = ViewBindings.findChildViewById(rootView, id);
      if (accountNameCopyIv == null) {
        break missingId;
      }

      id = R.id.account_name_label_tv;
      TextView accountNameLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (accountNameLabelTv == null) {
        break missingId;
      }

      id = R.id.account_name_tv;
      TextView accountNameTv = ViewBindings.findChildViewById(rootView, id);
      if (accountNameTv == null) {
        break missingId;
      }

      id = R.id.account_number_copy_iv;
      ImageView accountNumberCopyIv = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberCopyIv == null) {
        break missingId;
      }

      id = R.id.account_number_label_tv;
      TextView accountNumberLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberLabelTv == null) {
        break missingId;
      }

      id = R.id.account_number_tv;
      TextView accountNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberTv == null) {
        break missingId;
      }

      id = R.id.account_type_copy_iv;
      ImageView accountTypeCopyIv = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeCopyIv == null) {
        break missingId;
      }

      id = R.id.account_type_label_tv;
      TextView accountTypeLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeLabelTv == null) {
        break missingId;
      }

      id = R.id.account_type_tv;
      TextView accountTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeTv == null) {
        break missingId;
      }

      id = R.id.bank_name_copy_iv;
      ImageView bankNameCopyIv = ViewBindings.findChildViewById(rootView, id);
      if (bankNameCopyIv == null) {
        break missingId;
      }

      id = R.id.bank_name_label_tv;
      TextView bankNameLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (bankNameLabelTv == null) {
        break missingId;
      }

      id = R.id.bank_name_tv;
      TextView bankNameTv = ViewBindings.findChildViewById(rootView, id);
      if (bankNameTv == null) {
        break missingId;
      }

      id = R.id.copy_all_iv;
      ImageView copyAllIv = ViewBindings.findChildViewById(rootView, id);
      if (copyAllIv == null) {
        break missingId;
      }

      id = R.id.ifsc_copy_iv;
      ImageView ifscCopyIv = ViewBindings.findChildViewById(rootView, id);
      if (ifscCopyIv == null) {
        break missingId;
      }

      id = R.id.ifsc_label_tv;
      TextView ifscLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (ifscLabelTv == null) {
        break missingId;
      }

      id = R.id.ifsc_tv;
      TextView ifscTv = ViewBindings.findChildViewById(rootView, id);
      if (ifscTv == null) {
        break missingId;
      }

      id = R.id.share_iv;
      ImageView shareIv = ViewBindings.findChildViewById(rootView, id);
      if (shareIv == null) {
        break missingId;
      }

      id = R.id.upi_address_tv;
      TextView upiAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (upiAddressTv == null) {
        break missingId;
      }

      id = R.id.upi_cl;
      LinearLayout upiCl = ViewBindings.findChildViewById(rootView, id);
      if (upiCl == null) {
        break missingId;
      }

      id = R.id.upi_copy_iv;
      ImageView upiCopyIv = ViewBindings.findChildViewById(rootView, id);
      if (upiCopyIv == null) {
        break missingId;
      }

      id = R.id.upi_details_title_tv;
      TextView upiDetailsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (upiDetailsTitleTv == null) {
        break missingId;
      }

      id = R.id.upi_divider;
      // The plain View type means no class check can fail for this lookup.
      View upiDivider = ViewBindings.findChildViewById(rootView, id);
      if (upiDivider == null) {
        break missingId;
      }

      id = R.id.upi_label_tv;
      TextView upiLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (upiLabelTv == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded; the cast requires rootView to be the
      // layout's LinearLayout root.
      return new AccountDetailsBinding((LinearLayout) rootView, accountNameCopyIv, accountNameLabelTv, accountNameTv, accountNumberCopyIv, accountNumberLabelTv, accountNumberTv, accountTypeCopyIv, accountTypeLabelTv, accountTypeTv, bankNameCopyIv, bankNameLabelTv, bankNameTv, copyAllIv, ifscCopyIv, ifscLabelTv, ifscTv, shareIv, upiAddressTv, upiCl, upiCopyIv, upiDetailsTitleTv, upiDivider, upiLabelTv);
    }
    // Turns the numeric id into its package:type/entry resource name, for example one ending in
    // id/upi_label_tv, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception; bind declares none, so callers meet it only at runtime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
