/*
 * Holds direct references to the views of the list_data_view layout, found once so callers need no
 * repeated lookups. inflate builds the view tree and hands it to bind. bind looks up each required
 * child by id, binds the included no-data section through ListNoDataLayoutBinding, and stores
 * everything through the private constructor. A missing view stops the process with an exception
 * naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.list_data_view.
 */
public final class ListDataViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView obdReportReyclerview;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final View progressBar;

  @NonNull
  public final ListNoDataLayoutBinding noDataLayout;

  private ListDataViewBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView obdReportReyclerview, @NonNull SwipeRefreshLayout swipeContainer, @NonNull View progressBar, @NonNull ListNoDataLayoutBinding noDataLayout) {
    this.rootView = rootView;
    this.obdReportReyclerview = obdReportReyclerview;
    this.swipeContainer = swipeContainer;
    this.progressBar = progressBar;
    this.noDataLayout = noDataLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDataViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, because with attachment inflate would return the parent instead
    // of the layout's own root; when requested, the root is added to the parent afterwards.
    View root = inflater.inflate(R.layout.list_data_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDataViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break out of this block leaves in id the
    // view that was not found. findChildViewById searches the root's children and their subtrees,
    // not the root itself.
    missingId: {
      id = R.id.obd_report_reyclerview;
      RecyclerView obdReportReyclerview = ViewBindings.findChildViewById(rootView, id);
      if (obdReportReyclerview == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding, whose bind throws in the same way if one
      // of its required children is absent.
      ListNoDataLayoutBinding binding_noDataLayout = ListNoDataLayoutBinding.bind(noDataLayout);

      return new ListDataViewBinding((LinearLayout) rootView, obdReportReyclerview, swipeContainer, progressBar, binding_noDataLayout);
    }
    // Reached only by a break. For example, if swipeContainer is absent, the message ends with a
    // name of the form package:id/swipeContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
