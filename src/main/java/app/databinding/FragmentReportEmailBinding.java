/*
 * Binds the report e-mail layout to final fields: three format radio buttons and their radio
 * group, a title, a custom e-mail input, and two included layouts, a loader and the export
 * buttons, each wrapped in its own binding. The inflate overloads build the layout and hand its
 * root to bind, which resolves eight ids in a fixed order and throws naming the first absent one.
 * Included layouts are bound as soon as they are found, so any views missing inside them are
 * reported from their own bind calls. Every field is final, so one instance always refers to one
 * view tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoEmailEditTextWithChips;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.fragment_report_email.
 */
public final class FragmentReportEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton csvRadio;

  /**
   * Nested binding for the included loader layout, not the loader view itself.
   */
  @NonNull
  public final FragmentReportEmailLoaderBinding loader;

  @NonNull
  public final RadioButton pdfRadio;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RadioButton xlsxRadio;

  /**
   * Custom widget type; bind's lookup casts to it, so a view of a different class under this id
   * throws ClassCastException.
   */
  @NonNull
  public final LocoEmailEditTextWithChips emailEditText;

  @NonNull
  public final ReportExportButtonsBinding buttons;

  /**
   * Stores checked references only; no lookups happen here.
   */
  private FragmentReportEmailBinding(@NonNull LinearLayout rootView, @NonNull RadioButton csvRadio, @NonNull FragmentReportEmailLoaderBinding loader, @NonNull RadioButton pdfRadio, @NonNull RadioGroup radioGroup, @NonNull TextView titleText, @NonNull RadioButton xlsxRadio, @NonNull LocoEmailEditTextWithChips emailEditText, @NonNull ReportExportButtonsBinding buttons) {
    this.rootView = rootView;
    this.csvRadio = csvRadio;
    this.loader = loader;
    this.pdfRadio = pdfRadio;
    this.radioGroup = radioGroup;
    this.titleText = titleText;
    this.xlsxRadio = xlsxRadio;
    this.emailEditText = emailEditText;
    this.buttons = buttons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachment happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_report_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportEmailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: csv_radio, loader, pdf_radio, radio_group, title_text,
    // xlsx_radio, email_edit_text, buttons; any null breaks out with id set to that entry.
    missingId: {
      id = R.id.csv_radio;
      RadioButton csvRadio = ViewBindings.findChildViewById(rootView, id);
      if (csvRadio == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Bound before pdf_radio is checked, so a missing view inside the loader include is thrown
      // from its own bind first.
      FragmentReportEmailLoaderBinding binding_loader = FragmentReportEmailLoaderBinding.bind(loader);

      id = R.id.pdf_radio;
      RadioButton pdfRadio = ViewBindings.findChildViewById(rootView, id);
      if (pdfRadio == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.xlsx_radio;
      RadioButton xlsxRadio = ViewBindings.findChildViewById(rootView, id);
      if (xlsxRadio == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      LocoEmailEditTextWithChips emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.buttons;
      View buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }
      // The last include is bound just before construction, once every other id has been found.
      ReportExportButtonsBinding binding_buttons = ReportExportButtonsBinding.bind(buttons);

      return new FragmentReportEmailBinding((LinearLayout) rootView, csvRadio, binding_loader, pdfRadio, radioGroup, titleText, xlsxRadio, emailEditText, binding_buttons);
    }
    // For example, with the e-mail input missing, id equals R.id.email_edit_text and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
