/*
 * Inflates or binds the fragment_asset_report layout and keeps typed references to its FrameLayout
 * root and to a nested binding for the partial_asset_report child. Both inflate overloads end in
 * bind. bind looks up the required children in a fixed order and throws at the first one absent,
 * so an instance exists only when every lookup succeeded and all of its fields are non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;

import com.ixlevio.R;
import com.ixlevio.common.animation.indicators.LoadingIndicatorView;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("unchecked")
public final class AssetReportFragmentBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final PartialAssetReportBinding partialAssetReport;

  private AssetReportFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView dateTimePicker, @NonNull FrameLayout container,
      @NonNull PartialAssetReportBinding partialAssetReport,
      @NonNull LoadingIndicatorView progressBar, @NonNull CardView spinner) {
    this.rootView = rootView;
    // container is the root itself, cast in bind, so container and getRoot() return the same
    // FrameLayout.
    this.container = container;
    this.partialAssetReport = partialAssetReport;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetReportFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetReportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root, which bind
    // needs; parent only supplies layout parameters, and the view is added to it afterwards only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_asset_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetReportFragmentBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.date_time_picker;
      FragmentContainerView dateTimePicker = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (dateTimePicker == null) {
        break missingId;
      }

      // This is not a lookup: the root is cast directly, so a root of another type fails here with
      // ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.partial_asset_report;
      View partialAssetReport = ViewBindings.findChildViewById(rootView, id);
      if (partialAssetReport == null) {
        break missingId;
      }
      // The found child is passed to PartialAssetReportBinding.bind, and the returned binding, not
      // the raw view, becomes the public field.
      PartialAssetReportBinding binding_partialAssetReport = PartialAssetReportBinding.bind(partialAssetReport);

      id = R.id.progress_bar;
      LoadingIndicatorView progressBar = (LoadingIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.spinner;
      CardView spinner = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      return new AssetReportFragmentBinding((FrameLayout) rootView, dateTimePicker, container,
          binding_partialAssetReport, progressBar, spinner);
    }
    // Reached only by a break, with id still holding the lookup that returned null; for example,
    // if only spinner is absent, the message ends with the resource name of spinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
