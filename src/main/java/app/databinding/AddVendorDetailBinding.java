/*
 * Binds R.layout.add_vendor_detail: an add button, a vendor name text view, and two included
 * layouts wrapped in LoaderBinding2 and PhoneNumberWidgetBinding. Creation runs from inflate into
 * bind, or through bind alone for a view inflated elsewhere. bind checks every id before calling
 * the private constructor. Ids such as R.id.progress_view are resolved only beneath this root, so
 * other layouts using the same id do not interfere.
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
 * Views of R.layout.add_vendor_detail.
 */
public final class AddVendorDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addVendorButton;

  @NonNull
  public final LoaderBinding2 progressView;

  @NonNull
  public final TextView vendorName;

  @NonNull
  public final PhoneNumberWidgetBinding phoneNumber;

  private AddVendorDetailBinding(@NonNull LinearLayout rootView, @NonNull Button addVendorButton, @NonNull LoaderBinding2 progressView, @NonNull TextView vendorName, @NonNull PhoneNumberWidgetBinding phoneNumber) {
    this.rootView = rootView;
    this.addVendorButton = addVendorButton;
    this.progressView = progressView;
    this.vendorName = vendorName;
    this.phoneNumber = phoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddVendorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddVendorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_vendor_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout root in both the attached and detached cases, because the inflater
    // was told not to attach.
    return bind(root);
  }

  @NonNull
  public static AddVendorDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_vendor_button;
      Button addVendorButton = ViewBindings.findChildViewById(rootView, id);
      if (addVendorButton == null) {
        break missingId;
      }

      id = R.id.progress_view;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      // The raw included view is not kept; only its LoaderBinding2 wrapper reaches the
      // constructor.
      LoaderBinding2 binding_progressView = LoaderBinding2.bind(progressView);

      id = R.id.vendor_name;
      TextView vendorName = ViewBindings.findChildViewById(rootView, id);
      if (vendorName == null) {
        break missingId;
      }

      id = R.id.phone_number;
      View phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }
      // If the included layout is missing, the break happens before this wrapping, so the error
      // names R.id.phone_number rather than any id inside the include.
      PhoneNumberWidgetBinding binding_phoneNumber = PhoneNumberWidgetBinding.bind(phoneNumber);

      return new AddVendorDetailBinding((LinearLayout) rootView, addVendorButton, binding_progressView, vendorName, binding_phoneNumber);
    }
    // getResourceName turns the numeric id into its name for the message; the exception type is
    // NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
