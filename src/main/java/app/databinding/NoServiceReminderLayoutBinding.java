/*
 * Holds the two TextViews of no_service_reminder_layout, add_service_records_tv and
 * no_service_reminder_title_tv, under a LinearLayout root. Instances are built only through bind,
 * reached directly or via inflate. bind checks that both views exist, in that order, before any
 * instance is created.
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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.no_service_reminder_layout.
 */
public final class NoServiceReminderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addServiceRecordsTv;

  @NonNull
  public final TextView noServiceReminderTitleTv;

  private NoServiceReminderLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView addServiceRecordsTv, @NonNull TextView noServiceReminderTitleTv) {
    this.rootView = rootView;
    this.addServiceRecordsTv = addServiceRecordsTv;
    this.noServiceReminderTitleTv = noServiceReminderTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoServiceReminderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoServiceReminderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point; attaching, if requested, is the
    // addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.no_service_reminder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoServiceReminderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, on break, it names the view that was not found; with
    // add_service_records_tv present but the title missing, the exception names
    // no_service_reminder_title_tv.
    missingId: {
      id = R.id.add_service_records_tv;
      TextView addServiceRecordsTv = ViewBindings.findChildViewById(rootView, id);
      if (addServiceRecordsTv == null) {
        break missingId;
      }

      id = R.id.no_service_reminder_title_tv;
      TextView noServiceReminderTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (noServiceReminderTitleTv == null) {
        break missingId;
      }

      return new NoServiceReminderLayoutBinding((LinearLayout) rootView, addServiceRecordsTv, noServiceReminderTitleTv);
    }
    // The message is built from the resource name, not the raw integer, so the failing view is
    // readable in the stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
