/*
 * Wraps the fragment_wallet_passbook layout, whose root must be a LinearLayout, and exposes
 * seventeen of its descendants as final fields. These include text views, buttons, containers, a
 * RecyclerView, a SwipeRefreshLayout and three views typed only as View. Both inflate overloads
 * call bind, which finds every view by id before the private constructor runs, so a built instance
 * never holds a null field. No state beyond these references is kept, and they last as long as the
 * view tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoTextView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.fragment_wallet_passbook.
 */
public final class FragmentWalletPassbookBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so any other root type fails
   * there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView balanceTitleText;

  @NonNull
  public final TextView balanceValueText;

  @NonNull
  public final Button downloadBtn;

  @NonNull
  public final Button filterBtn;

  @NonNull
  public final LinearLayout filterContainer;

  /**
   * Typed LocoTextView, so bind's lookup for filters_count_tv works only if the layout declares
   * that class or a subclass; any other widget makes the assignment throw ClassCastException
   * instead of reaching the missing-view path.
   */
  @NonNull
  public final LocoTextView filtersCountTv;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final RecyclerView passbookRecyclerView;

  @NonNull
  public final LinearLayout summaryContainer;

  @NonNull
  public final TextView textLoadMoney;

  @NonNull
  public final TextView totalCreditsTv;

  @NonNull
  public final TextView totalDebitsTv;

  /**
   * start, end and progressView are typed View, so bind accepts whatever widget carries these ids.
   * Callers must cast them before using anything beyond View methods.
   */
  @NonNull
  public final View start;

  @NonNull
  public final View end;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final View progressView;

  /**
   * Private, so bind is the only way to build an instance, and it runs only after bind has checked
   * every view.
   */
  private FragmentWalletPassbookBinding(@NonNull LinearLayout rootView, @NonNull TextView balanceTitleText, @NonNull TextView balanceValueText, @NonNull Button downloadBtn, @NonNull Button filterBtn, @NonNull LinearLayout filterContainer, @NonNull LocoTextView filtersCountTv, @NonNull LinearLayout footerContainer, @NonNull LinearLayout headerContainer, @NonNull RecyclerView passbookRecyclerView, @NonNull LinearLayout summaryContainer, @NonNull TextView textLoadMoney, @NonNull TextView totalCreditsTv, @NonNull TextView totalDebitsTv, @NonNull View start, @NonNull View end, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull View progressView) {
    this.rootView = rootView;
    this.balanceTitleText = balanceTitleText;
    this.balanceValueText = balanceValueText;
    this.downloadBtn = downloadBtn;
    this.filterBtn = filterBtn;
    this.filterContainer = filterContainer;
    this.filtersCountTv = filtersCountTv;
    this.footerContainer = footerContainer;
    this.headerContainer = headerContainer;
    this.passbookRecyclerView = passbookRecyclerView;
    this.summaryContainer = summaryContainer;
    this.textLoadMoney = textLoadMoney;
    this.totalCreditsTv = totalCreditsTv;
    this.totalDebitsTv = totalDebitsTv;
    this.start = start;
    this.end = end;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent, so the root has default layout params until the caller
   * adds getRoot somewhere.
   */
  @NonNull
  public static FragmentWalletPassbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletPassbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself; a non-null parent
    // only supplies layout params, and the next step does the attaching. When attachToParent is
    // true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_wallet_passbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletPassbookBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, which is the value reported if that lookup returns
    // null.
    int id;
    // The seventeen lookups run in field order and the first null breaks out of this block, so
    // only one missing view is ever reported. For example, if both download_btn and end are
    // absent, the message names download_btn.
    missingId: {
      id = R.id.balance_title_text;
      TextView balanceTitleText = ViewBindings.findChildViewById(rootView, id);
      if (balanceTitleText == null) {
        break missingId;
      }

      id = R.id.balance_value_text;
      TextView balanceValueText = ViewBindings.findChildViewById(rootView, id);
      if (balanceValueText == null) {
        break missingId;
      }

      id = R.id.download_btn;
      Button downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.filter_btn;
      Button filterBtn = ViewBindings.findChildViewById(rootView, id);
      if (filterBtn == null) {
        break missingId;
      }

      id = R.id.filter_container;
      LinearLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.filters_count_tv;
      LocoTextView filtersCountTv = ViewBindings.findChildViewById(rootView, id);
      if (filtersCountTv == null) {
        break missingId;
      }

      id = R.id.footer_container;
      LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.passbook_recycler_view;
      RecyclerView passbookRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (passbookRecyclerView == null) {
        break missingId;
      }

      id = R.id.summary_container;
      LinearLayout summaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (summaryContainer == null) {
        break missingId;
      }

      id = R.id.text_load_money;
      TextView textLoadMoney = ViewBindings.findChildViewById(rootView, id);
      if (textLoadMoney == null) {
        break missingId;
      }

      id = R.id.total_credits_tv;
      TextView totalCreditsTv = ViewBindings.findChildViewById(rootView, id);
      if (totalCreditsTv == null) {
        break missingId;
      }

      id = R.id.total_debits_tv;
      TextView totalDebitsTv = ViewBindings.findChildViewById(rootView, id);
      if (totalDebitsTv == null) {
        break missingId;
      }

      id = R.id.start;
      View start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.end;
      View end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.progress_view;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // Reached only after every lookup returned a non-null view, which is what makes the @NonNull
      // fields hold.
      return new FragmentWalletPassbookBinding((LinearLayout) rootView, balanceTitleText, balanceValueText, downloadBtn, filterBtn, filterContainer, filtersCountTv, footerContainer, headerContainer, passbookRecyclerView, summaryContainer, textLoadMoney, totalCreditsTv, totalDebitsTv, start, end, swipeRefreshLayout, progressView);
    }
    // getResourceName gives the full name of the failing id, with package, type and entry, so the
    // message points at the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
