/*
 * Collects the views of the load-money request screen into final typed fields. These include the
 * balance texts, the amount input, the proceed button, a progress loader, a warning row and one
 * included account-details layout. Every instance comes from bind, which the inflate overloads
 * call after inflating the layout without attaching it. bind resolves fifteen ids in a fixed order
 * and stops at the first absent one, throwing with that id's resource name. The private
 * constructor only assigns fields, so the order of its parameters must match the call at the end
 * of bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoTextView;
import com.ixlevio.common.widget.LocoBrandColorImageView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.fragment_load_money_request.
 */
public final class FragmentLoadMoneyRequestBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; the other fields are its descendants found in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountBalanceTextTv;

  @NonNull
  public final TextView accountBalanceValueTv;

  /**
   * Binding of the included account-details layout, created by calling its own bind on the
   * include's root.
   */
  @NonNull
  public final AccountDetailsLlBinding accountDetailsLl;

  @NonNull
  public final LinearLayout addMoneyCl;

  @NonNull
  public final LinearLayout addMoneyDividerLayout;

  @NonNull
  public final TextView addMoneyHeadingTv;

  @NonNull
  public final EditText enterAmountEt;

  @NonNull
  public final TextView enterAmountLayout;

  @NonNull
  public final LinearLayout mainCl;

  @NonNull
  public final LinearLayout orRl;

  @NonNull
  public final Button proceedMoneyButton;

  @NonNull
  public final ProgressBar progressLoader;

  @NonNull
  public final LocoBrandColorImageView walletIv;

  @NonNull
  public final LinearLayout warningRl;

  @NonNull
  public final LocoTextView warningTv;

  /**
   * Takes every view already resolved and performs no lookups or null checks itself, relying on
   * bind to have checked each argument.
   */
  private FragmentLoadMoneyRequestBinding(@NonNull LinearLayout rootView, @NonNull TextView accountBalanceTextTv, @NonNull TextView accountBalanceValueTv, @NonNull AccountDetailsLlBinding accountDetailsLl, @NonNull LinearLayout addMoneyCl, @NonNull LinearLayout addMoneyDividerLayout, @NonNull TextView addMoneyHeadingTv, @NonNull EditText enterAmountEt, @NonNull TextView enterAmountLayout, @NonNull LinearLayout mainCl, @NonNull LinearLayout orRl, @NonNull Button proceedMoneyButton, @NonNull ProgressBar progressLoader, @NonNull LocoBrandColorImageView walletIv, @NonNull LinearLayout warningRl, @NonNull LocoTextView warningTv) {
    this.rootView = rootView;
    this.accountBalanceTextTv = accountBalanceTextTv;
    this.accountBalanceValueTv = accountBalanceValueTv;
    this.accountDetailsLl = accountDetailsLl;
    this.addMoneyCl = addMoneyCl;
    this.addMoneyDividerLayout = addMoneyDividerLayout;
    this.addMoneyHeadingTv = addMoneyHeadingTv;
    this.enterAmountEt = enterAmountEt;
    this.enterAmountLayout = enterAmountLayout;
    this.mainCl = mainCl;
    this.orRl = orRl;
    this.proceedMoneyButton = proceedMoneyButton;
    this.progressLoader = progressLoader;
    this.walletIv = walletIv;
    this.warningRl = warningRl;
    this.warningTv = warningTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadMoneyRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadMoneyRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from the
    // parent without adding the view; the addView below attaches it only when asked, and parent
    // must be non-null then.
    View root = inflater.inflate(R.layout.fragment_load_money_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadMoneyRequestBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id, looks the view up among rootView's descendants and breaks out on null;
    // with fifteen steps, the first absent id in this order is the one reported, even if later
    // ones are absent too.
    missingId: {
      id = R.id.account_balance_text_tv;
      TextView accountBalanceTextTv = ViewBindings.findChildViewById(rootView, id);
      if (accountBalanceTextTv == null) {
        break missingId;
      }

      id = R.id.account_balance_value_tv;
      TextView accountBalanceValueTv = ViewBindings.findChildViewById(rootView, id);
      if (accountBalanceValueTv == null) {
        break missingId;
      }

      id = R.id.account_details_ll;
      View accountDetailsLl = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailsLl == null) {
        break missingId;
      }
      // Binds the include immediately, so any view missing inside it raises its own exception from
      // that nested bind before the remaining ids here are checked.
      AccountDetailsLlBinding binding_accountDetailsLl = AccountDetailsLlBinding.bind(accountDetailsLl);

      id = R.id.add_money_cl;
      LinearLayout addMoneyCl = ViewBindings.findChildViewById(rootView, id);
      if (addMoneyCl == null) {
        break missingId;
      }

      id = R.id.add_money_divider_layout;
      LinearLayout addMoneyDividerLayout = ViewBindings.findChildViewById(rootView, id);
      if (addMoneyDividerLayout == null) {
        break missingId;
      }

      id = R.id.add_money_heading_tv;
      TextView addMoneyHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (addMoneyHeadingTv == null) {
        break missingId;
      }

      id = R.id.enter_amount_et;
      EditText enterAmountEt = ViewBindings.findChildViewById(rootView, id);
      if (enterAmountEt == null) {
        break missingId;
      }

      id = R.id.enter_amount_layout;
      TextView enterAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterAmountLayout == null) {
        break missingId;
      }

      id = R.id.main_cl;
      LinearLayout mainCl = ViewBindings.findChildViewById(rootView, id);
      if (mainCl == null) {
        break missingId;
      }

      id = R.id.or_rl;
      LinearLayout orRl = ViewBindings.findChildViewById(rootView, id);
      if (orRl == null) {
        break missingId;
      }

      id = R.id.proceed_money_button;
      Button proceedMoneyButton = ViewBindings.findChildViewById(rootView, id);
      if (proceedMoneyButton == null) {
        break missingId;
      }

      id = R.id.progress_loader;
      ProgressBar progressLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressLoader == null) {
        break missingId;
      }

      id = R.id.walletIv;
      // findChildViewById is generic, so the assignment casts to the custom widget type; a view of
      // another class under this id fails with ClassCastException rather than taking the null
      // path.
      LocoBrandColorImageView walletIv = ViewBindings.findChildViewById(rootView, id);
      if (walletIv == null) {
        break missingId;
      }

      id = R.id.warning_rl;
      LinearLayout warningRl = ViewBindings.findChildViewById(rootView, id);
      if (warningRl == null) {
        break missingId;
      }

      id = R.id.warningTv;
      LocoTextView warningTv = ViewBindings.findChildViewById(rootView, id);
      if (warningTv == null) {
        break missingId;
      }

      // Arguments follow lookup order, with the include replaced by its nested binding; the root
      // is cast to LinearLayout, so another root type throws ClassCastException.
      return new FragmentLoadMoneyRequestBinding((LinearLayout) rootView, accountBalanceTextTv, accountBalanceValueTv, binding_accountDetailsLl, addMoneyCl, addMoneyDividerLayout, addMoneyHeadingTv, enterAmountEt, enterAmountLayout, mainCl, orRl, proceedMoneyButton, progressLoader, walletIv, warningRl, warningTv);
    }
    // Reached only via break; the int id becomes its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
