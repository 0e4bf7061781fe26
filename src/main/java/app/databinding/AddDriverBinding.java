/*
 * Binds R.layout.add_driver, exposing a button, a text view and two included sub-layouts whose
 * views are reached through their own binding objects. inflate creates the layout and delegates to
 * bind. bind finds each child by id and wraps the two included views with LoaderBinding2.bind and
 * PhoneNumberWidgetBinding.bind. The instance is built only after all four lookups succeed;
 * otherwise bind throws, naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.add_driver.
 */
public final class AddDriverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addDriverButton;

  @NonNull
  public final TextView driverNameEditText;

  /**
   * Holds the binding of the included progress view, not the view itself; the included layout's
   * views are reached through this object.
   */
  @NonNull
  public final LoaderBinding2 progressView;

  @NonNull
  public final PhoneNumberWidgetBinding driverPhoneNumberLayout;

  private AddDriverBinding(@NonNull LinearLayout rootView, @NonNull Button addDriverButton, @NonNull TextView driverNameEditText, @NonNull LoaderBinding2 progressView, @NonNull PhoneNumberWidgetBinding driverPhoneNumberLayout) {
    this.rootView = rootView;
    this.addDriverButton = addDriverButton;
    this.driverNameEditText = driverNameEditText;
    this.progressView = progressView;
    this.driverPhoneNumberLayout = driverPhoneNumberLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent may be null here; then the inflated root has no layout params from a container.
    View root = inflater.inflate(R.layout.add_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddDriverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_driver_button;
      // findChildViewById is generic, so the result is cast to Button at this assignment. A view
      // with this id but of another class throws ClassCastException instead of taking the
      // missing-id path.
      Button addDriverButton = ViewBindings.findChildViewById(rootView, id);
      if (addDriverButton == null) {
        break missingId;
      }

      id = R.id.driver_name_edit_text;
      TextView driverNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (driverNameEditText == null) {
        break missingId;
      }

      id = R.id.progress_view;
      // Looked up as a plain View because only its presence is checked here; the included layout
      // is wrapped on the following line.
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      // Called only after the null check, so LoaderBinding2.bind always receives a non-null view.
      LoaderBinding2 binding_progressView = LoaderBinding2.bind(progressView);

      id = R.id.driver_phone_number_layout;
      View driverPhoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (driverPhoneNumberLayout == null) {
        break missingId;
      }
      PhoneNumberWidgetBinding binding_driverPhoneNumberLayout = PhoneNumberWidgetBinding.bind(driverPhoneNumberLayout);

      // The cast requires the layout's root to be a LinearLayout; any other root class throws
      // ClassCastException.
      return new AddDriverBinding((LinearLayout) rootView, addDriverButton, driverNameEditText, binding_progressView, binding_driverPhoneNumberLayout);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, a
    // missing name field reports the resource name of R.id.driver_name_edit_text, in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
