/*
 * Binds the trip report screen: a bottom sheet LinearLayout, two ProgressBars for content and map,
 * a recenter map button, and two included layouts wrapped as PartialTripReportBinding and
 * HistoryPlayerBinding. Callers get all six through final fields after one inflate or bind call.
 * bind looks up the ids in field order, converts each include as soon as it is found, and throws
 * on the first missing id. A returned instance therefore always has every field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import com.ixlevio.common.widget.LocoFloatingActionButtonMap;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.fragment_trip_report.
 */
public final class FragmentTripReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSheetCardview;

  @NonNull
  public final PartialTripReportBinding partialTripReport;

  @NonNull
  public final ProgressBar progressBarContent;

  @NonNull
  public final ProgressBar progressBarMap;

  @NonNull
  public final LocoFloatingActionButtonMap recenter;

  @NonNull
  public final HistoryPlayerBinding playerCard;

  private FragmentTripReportBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomSheetCardview, @NonNull PartialTripReportBinding partialTripReport, @NonNull ProgressBar progressBarContent, @NonNull ProgressBar progressBarMap, @NonNull LocoFloatingActionButtonMap recenter, @NonNull HistoryPlayerBinding playerCard) {
    this.rootView = rootView;
    this.bottomSheetCardview = bottomSheetCardview;
    this.partialTripReport = partialTripReport;
    this.progressBarContent = progressBarContent;
    this.progressBarMap = progressBarMap;
    this.recenter = recenter;
    this.playerCard = playerCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; passing parent only lets it build matching layout
    // params. The addView below attaches when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_trip_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_sheet_cardview;
      LinearLayout bottomSheetCardview = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetCardview == null) {
        break missingId;
      }

      id = R.id.partial_trip_report;
      // Includes are found as plain Views and converted by their own bind methods. A missing
      // include leaves id at partial_trip_report for the message below.
      View partialTripReport = ViewBindings.findChildViewById(rootView, id);
      if (partialTripReport == null) {
        break missingId;
      }
      PartialTripReportBinding binding_partialTripReport = PartialTripReportBinding.bind(partialTripReport);

      id = R.id.progress_bar_content;
      ProgressBar progressBarContent = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContent == null) {
        break missingId;
      }

      id = R.id.progress_bar_map;
      ProgressBar progressBarMap = ViewBindings.findChildViewById(rootView, id);
      if (progressBarMap == null) {
        break missingId;
      }

      id = R.id.recenter;
      LocoFloatingActionButtonMap recenter = ViewBindings.findChildViewById(rootView, id);
      if (recenter == null) {
        break missingId;
      }

      // player_card is checked last, after the progress bars and recenter. If both player_card and
      // recenter are absent, the error names recenter.
      id = R.id.player_card;
      View playerCard = ViewBindings.findChildViewById(rootView, id);
      if (playerCard == null) {
        break missingId;
      }
      HistoryPlayerBinding binding_playerCard = HistoryPlayerBinding.bind(playerCard);

      // The cast requires the top element of fragment_trip_report to be a LinearLayout, since
      // getRoot returns that type.
      return new FragmentTripReportBinding((LinearLayout) rootView, bottomSheetCardview, binding_partialTripReport, progressBarContent, progressBarMap, recenter, binding_playerCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing progress_bar_map gives a message ending in a resource name such as
    // id/progress_bar_map, which points at the layout rather than at this class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
