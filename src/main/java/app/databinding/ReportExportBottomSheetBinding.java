/*
 * Holds typed references to the report export sheet's views under a LinearLayout root: a format
 * RadioGroup, CSV, PDF and XLSX buttons, and a nested ReportExportButtonsBinding for an included
 * row of buttons. Both inflate overloads end in bind. bind looks each id up under the root in a
 * fixed order. It then either builds the binding or throws, naming the first id it could not find.
 * Once built, the instance never changes, and getRoot returns the LinearLayout that bind was
 * given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.report_export_bottom_sheet.
 */
public final class ReportExportBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button csvButton;

  @NonNull
  public final RadioGroup formatGroup;

  @NonNull
  public final Button pdfButton;

  @NonNull
  public final Button xlsxButton;

  /**
   * Wraps the included row. Its own bind has already checked that row's two buttons, so a missing
   * inner button fails there and names the inner id.
   */
  @NonNull
  public final ReportExportButtonsBinding buttons;

  private ReportExportBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull Button csvButton, @NonNull RadioGroup formatGroup, @NonNull Button pdfButton, @NonNull Button xlsxButton, @NonNull ReportExportButtonsBinding buttons) {
    this.rootView = rootView;
    this.csvButton = csvButton;
    this.formatGroup = formatGroup;
    this.pdfButton = pdfButton;
    this.xlsxButton = xlsxButton;
    this.buttons = buttons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportExportBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportExportBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only supplies layout params. Attaching is
    // done by hand below, which means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.report_export_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportExportBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so breaking out of this block leaves id naming the
    // missing view. For example, if csv_button is found but format_group is not, the exception
    // names format_group and the later ids are never checked.
    missingId: {
      id = R.id.csv_button;
      Button csvButton = ViewBindings.findChildViewById(rootView, id);
      if (csvButton == null) {
        break missingId;
      }

      id = R.id.format_group;
      RadioGroup formatGroup = ViewBindings.findChildViewById(rootView, id);
      if (formatGroup == null) {
        break missingId;
      }

      id = R.id.pdf_button;
      Button pdfButton = ViewBindings.findChildViewById(rootView, id);
      if (pdfButton == null) {
        break missingId;
      }

      id = R.id.xlsx_button;
      Button xlsxButton = ViewBindings.findChildViewById(rootView, id);
      if (xlsxButton == null) {
        break missingId;
      }

      id = R.id.buttons;
      View buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }
      ReportExportButtonsBinding binding_buttons = ReportExportButtonsBinding.bind(buttons);

      // The cast needs the layout root to be a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new ReportExportBottomSheetBinding((LinearLayout) rootView, csvButton, formatGroup, pdfButton, xlsxButton, binding_buttons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
