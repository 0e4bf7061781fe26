/*
 * Inflates R.layout.fragment_stoppage_report and binds it; the FrameLayout root doubles as the
 * container field. The child under R.id.partial_stoppage_report is wrapped in a BraroTiaBinding.
 * The date-time picker host and the spinner card must also be present for bind to succeed. Lookups
 * run in order, and the first missing id is reported in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;

import com.ixlevio.R;

public final class FragmentBraroTiaBinding {
  private final FrameLayout rootView;

  public final FrameLayout container;

  public final BraroTiaBinding partialBraroTia;

  private FragmentBraroTiaBinding(FrameLayout rootView,
      FragmentContainerView dateTimePicker, FrameLayout container,
      BraroTiaBinding partialBraroTia, CardView spinner) {
    this.rootView = rootView;
    this.container = container;
    this.partialBraroTia = partialBraroTia;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentBraroTiaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBraroTiaBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // bind expects the root of this layout to be a FrameLayout; any other root fails with
    // ClassCastException.
    View root = inflater.inflate(R.layout.fragment_stoppage_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBraroTiaBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.date_time_picker;
      FragmentContainerView dateTimePicker = (FragmentContainerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dateTimePicker == null) {
        break missingId;
      }

      // container is the root itself, not a child, so it is the same FrameLayout object that
      // getRoot returns.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.partial_stoppage_report;
      View partialBraroTia = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (partialBraroTia == null) {
        break missingId;
      }
      BraroTiaBinding binding_partialBraroTia = BraroTiaBinding.bind(partialBraroTia);

      // Checked last, so a missing spinner fails bind only after the date-time picker and the
      // included layout have been found and bound.
      id = R.id.spinner;
      CardView spinner = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      return new FragmentBraroTiaBinding((FrameLayout) rootView, dateTimePicker, container,
          binding_partialBraroTia, spinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
