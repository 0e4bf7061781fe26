/*
 * Binds the fifteen child views of the item_passbook layout to fields: a dotted-line view, four
 * image views and ten text views. The text views hold event titles, start and event times,
 * details, three points, an amount and a time. The inflate overloads build the tree and pass its
 * root to bind, which searches each id in a fixed order and stops at the first absent one. The
 * private constructor runs only when all fifteen are found, so callers can use every public field
 * without null checks.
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
 * Views of R.layout.item_passbook.
 */
public final class ItemPassbookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so only View methods are available on it without a cast; bind applies no
   * narrower type.
   */
  @NonNull
  public final View passbookDottedLine;

  @NonNull
  public final ImageView passbookEventCircularDotIv;

  @NonNull
  public final TextView passbookEventDetailsTv;

  @NonNull
  public final TextView passbookEventStartDetailsTv;

  @NonNull
  public final ImageView passbookEventStartIconIv;

  @NonNull
  public final TextView passbookEventStartTimeTv;

  @NonNull
  public final TextView passbookEventTimeTv;

  @NonNull
  public final TextView passbookEventTitleTv;

  @NonNull
  public final ImageView passbookTitleIv;

  /**
   * The fields from icon onward come from the short ids icon, point1, point2, point3, amount and
   * time. These are looked up after all the passbook_ prefixed ones.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView point1;

  @NonNull
  public final TextView point2;

  @NonNull
  public final TextView point3;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView time;

  /**
   * Private, so that bind is the only route to an instance and runs only after checking every
   * lookup. The argument order matches the field order.
   */
  private ItemPassbookBinding(@NonNull LinearLayout rootView, @NonNull View passbookDottedLine, @NonNull ImageView passbookEventCircularDotIv, @NonNull TextView passbookEventDetailsTv, @NonNull TextView passbookEventStartDetailsTv, @NonNull ImageView passbookEventStartIconIv, @NonNull TextView passbookEventStartTimeTv, @NonNull TextView passbookEventTimeTv, @NonNull TextView passbookEventTitleTv, @NonNull ImageView passbookTitleIv, @NonNull ImageView icon, @NonNull TextView point1, @NonNull TextView point2, @NonNull TextView point3, @NonNull TextView amount, @NonNull TextView time) {
    this.rootView = rootView;
    this.passbookDottedLine = passbookDottedLine;
    this.passbookEventCircularDotIv = passbookEventCircularDotIv;
    this.passbookEventDetailsTv = passbookEventDetailsTv;
    this.passbookEventStartDetailsTv = passbookEventStartDetailsTv;
    this.passbookEventStartIconIv = passbookEventStartIconIv;
    this.passbookEventStartTimeTv = passbookEventStartTimeTv;
    this.passbookEventTimeTv = passbookEventTimeTv;
    this.passbookEventTitleTv = passbookEventTitleTv;
    this.passbookTitleIv = passbookTitleIv;
    this.icon = icon;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.amount = amount;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind, typed more narrowly than the View
    // that ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static ItemPassbookBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPassbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params for the root. The false flag keeps the
    // inflater from attaching, leaving that to addView when attachToParent is true.
    View root = inflater.inflate(R.layout.item_passbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPassbookBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so breaking out leaves id at the failed lookup. If
    // the nine passbook_ views resolve but icon does not, the error names icon, and point1 through
    // time are never looked up. A layout lacking several ids therefore reports only the earliest
    // of them in this order.
    missingId: {
      id = R.id.passbook_dotted_line;
      View passbookDottedLine = ViewBindings.findChildViewById(rootView, id);
      if (passbookDottedLine == null) {
        break missingId;
      }

      id = R.id.passbook_event_circular_dot_iv;
      ImageView passbookEventCircularDotIv = ViewBindings.findChildViewById(rootView, id);
      if (passbookEventCircularDotIv == null) {
        break missingId;
      }

      id = R.id.passbook_event_details_tv;
      TextView passbookEventDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (passbookEventDetailsTv == null) {
        break missingId;
      }

      id = R.id.passbook_event_start_details_tv;
      TextView passbookEventStartDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (passbookEventStartDetailsTv == null) {
        break missingId;
      }

      id = R.id.passbook_event_start_icon_iv;
      ImageView passbookEventStartIconIv = ViewBindings.findChildViewById(rootView, id);
      if (passbookEventStartIconIv == null) {
        break missingId;
      }

      id = R.id.passbook_event_start_time_tv;
      TextView passbookEventStartTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (passbookEventStartTimeTv == null) {
        break missingId;
      }

      id = R.id.passbook_event_time_tv;
      TextView passbookEventTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (passbookEventTimeTv == null) {
        break missingId;
      }

      id = R.id.passbook_event_title_tv;
      TextView passbookEventTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (passbookEventTitleTv == null) {
        break missingId;
      }

      id = R.id.passbook_title_iv;
      ImageView passbookTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (passbookTitleIv == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.point1;
      TextView point1 = ViewBindings.findChildViewById(rootView, id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.point2;
      TextView point2 = ViewBindings.findChildViewById(rootView, id);
      if (point2 == null) {
        break missingId;
      }

      id = R.id.point3;
      TextView point3 = ViewBindings.findChildViewById(rootView, id);
      if (point3 == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here.
      return new ItemPassbookBinding((LinearLayout) rootView, passbookDottedLine, passbookEventCircularDotIv, passbookEventDetailsTv, passbookEventStartDetailsTv, passbookEventStartIconIv, passbookEventStartTimeTv, passbookEventTimeTv, passbookEventTitleTv, passbookTitleIv, icon, point1, point2, point3, amount, time);
    }
    // getResourceName supplies the readable resource name of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
