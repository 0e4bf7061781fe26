/*
 * Binds the item_support_ticket layout. inflate creates the views, and bind finds the ticket
 * number, update time, title, vehicle number and status views under the root and keeps them as
 * final fields. If any one view is missing, construction stops with a NullPointerException naming
 * its resource, so a returned binding always holds all five.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoTextView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.item_support_ticket.
 */
public final class ItemSupportTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ticketNumberTv;

  @NonNull
  public final TextView ticketUpdateTimeTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView vehicleNumberTv;

  /**
   * Held as LocoTextView rather than a plain TextView, so the view with this id must be of that
   * class.
   */
  @NonNull
  public final LocoTextView statusTv;

  private ItemSupportTicketBinding(@NonNull LinearLayout rootView, @NonNull TextView ticketNumberTv, @NonNull TextView ticketUpdateTimeTv, @NonNull TextView titleTv, @NonNull TextView vehicleNumberTv, @NonNull LocoTextView statusTv) {
    this.rootView = rootView;
    this.ticketNumberTv = ticketNumberTv;
    this.ticketUpdateTimeTv = ticketUpdateTimeTv;
    this.titleTv = titleTv;
    this.vehicleNumberTv = vehicleNumberTv;
    this.statusTv = statusTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSupportTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSupportTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout params. Attaching is done by hand
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_support_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSupportTicketBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first one that returns null breaks out with id still set to
    // that resource; for instance, titleTv is named when both titleTv and status_tv are absent.
    missingId: {
      id = R.id.ticket_number_tv;
      TextView ticketNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketNumberTv == null) {
        break missingId;
      }

      id = R.id.ticket_update_time_tv;
      TextView ticketUpdateTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketUpdateTimeTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.vehicle_number_tv;
      TextView vehicleNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumberTv == null) {
        break missingId;
      }

      id = R.id.status_tv;
      // The generic lookup returns whatever view has this id. A view of another class fails with
      // ClassCastException at this assignment, not with the missing-view exception.
      LocoTextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      return new ItemSupportTicketBinding((LinearLayout) rootView, ticketNumberTv, ticketUpdateTimeTv, titleTv, vehicleNumberTv, statusTv);
    }
    // getResourceName yields the package:type/entry form, which is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
