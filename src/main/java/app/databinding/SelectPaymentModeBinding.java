/*
 * Holds typed references to the payment mode selection views under a LinearLayout root. These are
 * two RecyclerViews for enabled and disabled methods, TextViews for the amount line, an error
 * message and the pay label, a ProgressBar, and an inner LinearLayout. inflate creates the tree,
 * and bind resolves all seven ids in field order, throwing a NullPointerException that names the
 * first one missing. The RecyclerViews get no adapter or layout manager here, so callers must set
 * both before the lists show anything.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.select_payment_mode.
 */
public final class SelectPaymentModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountAndConvienceFee;

  @NonNull
  public final RecyclerView enableMethodlist;

  @NonNull
  public final TextView errorMsgTv;

  /**
   * A second LinearLayout inside the layout, separate from rootView even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout mainCl;

  /**
   * This binding never changes the ProgressBar's visibility or progress.
   */
  @NonNull
  public final ProgressBar progressLoader;

  @NonNull
  public final TextView txtPay;

  /**
   * Looked up last in bind, so it is checked only once the six earlier views were found.
   */
  @NonNull
  public final RecyclerView disableMethodlist;

  private SelectPaymentModeBinding(@NonNull LinearLayout rootView, @NonNull TextView amountAndConvienceFee, @NonNull RecyclerView enableMethodlist, @NonNull TextView errorMsgTv, @NonNull LinearLayout mainCl, @NonNull ProgressBar progressLoader, @NonNull TextView txtPay, @NonNull RecyclerView disableMethodlist) {
    this.rootView = rootView;
    this.amountAndConvienceFee = amountAndConvienceFee;
    this.enableMethodlist = enableMethodlist;
    this.errorMsgTv = errorMsgTv;
    this.mainCl = mainCl;
    this.progressLoader = progressLoader;
    this.txtPay = txtPay;
    this.disableMethodlist = disableMethodlist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectPaymentModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPaymentModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. When attachToParent is true, parent must be non-null, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.select_payment_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPaymentModeBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves the failing id for the message. For
    // example, it names error_msg_tv when the amount TextView and the enabled list were found but
    // the error TextView was not.
    missingId: {
      id = R.id.amount_and_convience_fee;
      TextView amountAndConvienceFee = ViewBindings.findChildViewById(rootView, id);
      if (amountAndConvienceFee == null) {
        break missingId;
      }

      id = R.id.enable_methodlist;
      RecyclerView enableMethodlist = ViewBindings.findChildViewById(rootView, id);
      if (enableMethodlist == null) {
        break missingId;
      }

      id = R.id.error_msg_tv;
      TextView errorMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (errorMsgTv == null) {
        break missingId;
      }

      id = R.id.main_cl;
      LinearLayout mainCl = ViewBindings.findChildViewById(rootView, id);
      if (mainCl == null) {
        break missingId;
      }

      id = R.id.progress_loader;
      ProgressBar progressLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressLoader == null) {
        break missingId;
      }

      id = R.id.txt_pay;
      TextView txtPay = ViewBindings.findChildViewById(rootView, id);
      if (txtPay == null) {
        break missingId;
      }

      id = R.id.disable_methodlist;
      RecyclerView disableMethodlist = ViewBindings.findChildViewById(rootView, id);
      if (disableMethodlist == null) {
        break missingId;
      }

      // Reached only with all seven views found. The cast needs the root to be a LinearLayout.
      return new SelectPaymentModeBinding((LinearLayout) rootView, amountAndConvienceFee, enableMethodlist, errorMsgTv, mainCl, progressLoader, txtPay, disableMethodlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
