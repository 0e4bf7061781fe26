/*
 * Binds the taltazo_fragment layout and exposes ten child views: five text views, three buttons, a
 * progress bar and a transactions RecyclerView. inflate builds the tree and delegates to bind,
 * which resolves each child in declaration order. bind stops at the first child it cannot find and
 * throws a NullPointerException that names it. Because every view is required, the returned
 * binding never holds a null field. A layout edit that removes or renames any of these ids
 * therefore fails at bind time, not later when the field is used.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Views of R.layout.taltazo_fragment.
 */
public final class TaltazoFragmentBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vehicleNumberTv;

  @NonNull
  public final TextView serialNumberTv;

  @NonNull
  public final TextView balanceTv;

  @NonNull
  public final TextView blockedTv;

  @NonNull
  public final TextView noTransactionsTv;

  @NonNull
  public final Button blockButton;

  @NonNull
  public final Button limitButton;

  @NonNull
  public final Button certificateButton;

  @NonNull
  public final ProgressBar transactionsProgressBar;

  @NonNull
  public final RecyclerView transactionsRecyclerView;

  /**
   * Private, so only bind creates instances, and only after every view has been found.
   */
  private TaltazoFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView vehicleNumberTv, @NonNull TextView serialNumberTv, @NonNull TextView balanceTv, @NonNull TextView blockedTv, @NonNull TextView noTransactionsTv, @NonNull Button blockButton, @NonNull Button limitButton, @NonNull Button certificateButton, @NonNull ProgressBar transactionsProgressBar, @NonNull RecyclerView transactionsRecyclerView) {
    this.rootView = rootView;
    this.vehicleNumberTv = vehicleNumberTv;
    this.serialNumberTv = serialNumberTv;
    this.balanceTv = balanceTv;
    this.blockedTv = blockedTv;
    this.noTransactionsTv = noTransactionsTv;
    this.blockButton = blockButton;
    this.limitButton = limitButton;
    this.certificateButton = certificateButton;
    this.transactionsProgressBar = transactionsProgressBar;
    this.transactionsRecyclerView = transactionsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaltazoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaltazoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; the lines below decide whether
    // to attach.
    View root = inflater.inflate(R.layout.taltazo_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaltazoFragmentBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched; after a break it still names the view that was
    // missing.
    int id;
    // This is a labelled block: a break jumps past the return straight to the single error path
    // after it, so each lookup needs no throw of its own.
    missingId: {
      id = R.id.vehicle_number_tv;
      TextView vehicleNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumberTv == null) {
        break missingId;
      }

      id = R.id.serial_number_tv;
      TextView serialNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (serialNumberTv == null) {
        break missingId;
      }

      id = R.id.balance_tv;
      TextView balanceTv = ViewBindings.findChildViewById(rootView, id);
      if (balanceTv == null) {
        break missingId;
      }

      id = R.id.blocked_tv;
      TextView blockedTv = ViewBindings.findChildViewById(rootView, id);
      if (blockedTv == null) {
        break missingId;
      }

      id = R.id.no_transactions_tv;
      TextView noTransactionsTv = ViewBindings.findChildViewById(rootView, id);
      if (noTransactionsTv == null) {
        break missingId;
      }

      id = R.id.block_button;
      Button blockButton = ViewBindings.findChildViewById(rootView, id);
      if (blockButton == null) {
        break missingId;
      }

      id = R.id.limit_button;
      Button limitButton = ViewBindings.findChildViewById(rootView, id);
      if (limitButton == null) {
        break missingId;
      }

      id = R.id.certificate_button;
      Button certificateButton = ViewBindings.findChildViewById(rootView, id);
      if (certificateButton == null) {
        break missingId;
      }

      id = R.id.transactions_progress_bar;
      ProgressBar transactionsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (transactionsProgressBar == null) {
        break missingId;
      }

      id = R.id.transactions_recycler_view;
      // findChildViewById is generic, so the view is cast to the variable's type on assignment. If
      // the id belongs to a view of another class, this throws ClassCastException rather than
      // taking the missing-id path.
      RecyclerView transactionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (transactionsRecyclerView == null) {
        break missingId;
      }

      return new TaltazoFragmentBinding((LinearLayout) rootView, vehicleNumberTv, serialNumberTv, balanceTv, blockedTv, noTransactionsTv, blockButton, limitButton, certificateButton, transactionsProgressBar, transactionsRecyclerView);
    }
    // For example, if block_button were absent, id would equal R.id.block_button here and the
    // message would end with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
