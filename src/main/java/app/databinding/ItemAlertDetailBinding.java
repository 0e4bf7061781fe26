/*
 * Holds typed references to the views of the alert-detail item layout: the root LinearLayout, a
 * RecyclerView, a LocoTextView and two TextViews. Callers either inflate the layout through one of
 * the inflate overloads, which both end in bind, or pass an already inflated root straight to
 * bind. bind looks each view up by id in a fixed order and builds the holder only when all four
 * are found. Otherwise it throws, naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoTextView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.item_alert_detail.
 */
public final class ItemAlertDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView alertDataRecycler;

  @NonNull
  public final LocoTextView commentsTv;

  @NonNull
  public final TextView detailsTv;

  @NonNull
  public final TextView valueTv;

  private ItemAlertDetailBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView alertDataRecycler, @NonNull LocoTextView commentsTv, @NonNull TextView detailsTv, @NonNull TextView valueTv) {
    this.rootView = rootView;
    this.alertDataRecycler = alertDataRecycler;
    this.commentsTv = commentsTv;
    this.detailsTv = detailsTv;
    this.valueTv = valueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlertDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlertDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the call returns the layout's own
    // root rather than the parent. The parent is still passed so the root gets layout params
    // suited to it, and it is added by hand below.
    View root = inflater.inflate(R.layout.item_alert_detail, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlertDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.alert_data_recycler;
      RecyclerView alertDataRecycler = ViewBindings.findChildViewById(rootView, id);
      if (alertDataRecycler == null) {
        break missingId;
      }

      id = R.id.comments_tv;
      LocoTextView commentsTv = ViewBindings.findChildViewById(rootView, id);
      if (commentsTv == null) {
        break missingId;
      }

      id = R.id.details_tv;
      TextView detailsTv = ViewBindings.findChildViewById(rootView, id);
      if (detailsTv == null) {
        break missingId;
      }

      id = R.id.value_tv;
      TextView valueTv = ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      return new ItemAlertDetailBinding((LinearLayout) rootView, alertDataRecycler, commentsTv, detailsTv, valueTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
