/*
 * Binds the report_details_bottom_sheet layout: a LinearLayout root with two TextViews, a Button,
 * a loader LinearLayout and a RecyclerView, all of them required. The inflate overloads create the
 * tree and pass its root to bind. bind resolves the five children in field order, then wraps them
 * with the root, or throws NullPointerException naming the first id that is absent. A root of any
 * other type fails at the cast.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.report_details_bottom_sheet.
 */
public final class ReportDetailsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final Button generateButton;

  @NonNull
  public final LinearLayout loaderLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView labelsRecyclerView;

  private ReportDetailsBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView descriptionText, @NonNull Button generateButton, @NonNull LinearLayout loaderLayout, @NonNull TextView titleText, @NonNull RecyclerView labelsRecyclerView) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.generateButton = generateButton;
    this.loaderLayout = loaderLayout;
    this.titleText = titleText;
    this.labelsRecyclerView = labelsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportDetailsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportDetailsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root matching layout params but leaves it
    // detached. The explicit addView handles attachment and needs parent to be non-null.
    View root = inflater.inflate(R.layout.report_details_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportDetailsBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first records its id in id and breaks out at the first null. For example, with
      // the description, button and loader present but title_text absent, the labels RecyclerView
      // is never looked up and the message names title_text.
      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.generate_button;
      Button generateButton = ViewBindings.findChildViewById(rootView, id);
      if (generateButton == null) {
        break missingId;
      }

      id = R.id.loader_layout;
      LinearLayout loaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (loaderLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.labels_recycler_view;
      RecyclerView labelsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (labelsRecyclerView == null) {
        break missingId;
      }

      // All five children passed the null checks by this point, so every public field of the new
      // binding is non-null.
      return new ReportDetailsBottomSheetBinding((LinearLayout) rootView, descriptionText, generateButton, loaderLayout, titleText, labelsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
