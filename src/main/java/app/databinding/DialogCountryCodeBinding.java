/*
 * Wraps the dialog_country_code layout in typed view references: inflate builds the view tree and
 * passes its root to bind, which finds each required child by id and stores them in an immutable
 * holder. The constructor is private, so inflate and bind are the only ways to obtain an instance.
 * bind throws a NullPointerException carrying the resource name of an id it cannot find. Removing
 * or renaming one of these ids in the layout therefore fails at bind time instead of at first use.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoBrandColorTextView;

public final class DialogCountryCodeBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LocoBrandColorTextView cancelTv;

  @NonNull
  public final RecyclerView countryCodesRecycler;

  @NonNull
  public final View dividerView;

  private DialogCountryCodeBinding(@NonNull LinearLayout root,
      @NonNull RecyclerView countryCodesRecycler, @NonNull LocoBrandColorTextView cancelTv,
      @NonNull TextView titleTv, @NonNull View dividerView) {
    this.root = root;
    this.countryCodesRecycler = countryCodesRecycler;
    this.cancelTv = cancelTv;
    this.dividerView = dividerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout params from parent without
    // adding the view; the view is added below only when asked.
    View root = inflater.inflate(R.layout.dialog_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCountryCodeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error.
    int id;
    // The lookups run in the order rv_country_codes, tv_cancel, tv_title, view_divider, and that
    // order decides which id is reported when several are absent.
    missingId: {
      id = R.id.rv_country_codes;
      RecyclerView countryCodesRecycler = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (countryCodesRecycler == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      LocoBrandColorTextView cancelTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here after every lookup has succeeded.
      return new DialogCountryCodeBinding((LinearLayout) rootView, countryCodesRecycler, cancelTv,
          titleTv, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
