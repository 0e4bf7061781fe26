/*
 * Gives typed access to the two TextViews of no_reminder_layout, a heading and a sub-heading under
 * a LinearLayout root. Inflation goes through bind, which resolves both views before the private
 * constructor stores them, so a built instance never holds a null view.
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
 * Views of R.layout.no_reminder_layout.
 */
public final class NoReminderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noDataSubHeadingTv;

  @NonNull
  public final TextView noReminderTitleTv;

  private NoReminderLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView noDataSubHeadingTv, @NonNull TextView noReminderTitleTv) {
    this.rootView = rootView;
    this.noDataSubHeadingTv = noDataSubHeadingTv;
    this.noReminderTitleTv = noReminderTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoReminderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoReminderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to compute layout params here; when attachToParent is true the root
    // is added explicitly below, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.no_reminder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoReminderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run sub-heading first, then title; if both are missing, only no_data_sub_heading_tv
    // is reported, because the first break stops the search.
    missingId: {
      id = R.id.no_data_sub_heading_tv;
      TextView noDataSubHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (noDataSubHeadingTv == null) {
        break missingId;
      }

      id = R.id.no_reminder_title_tv;
      TextView noReminderTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (noReminderTitleTv == null) {
        break missingId;
      }

      // Unchecked cast: the root must be the LinearLayout at the top of this layout.
      return new NoReminderLayoutBinding((LinearLayout) rootView, noDataSubHeadingTv, noReminderTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
