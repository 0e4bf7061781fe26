/*
 * Collects the button, the loading indicator and four text-input fields of the
 * fragment_installation_certificate layout into final fields for the screen that uses them.
 * inflate creates the view tree, optionally adds it to a parent, and passes the root to bind. bind
 * looks up six ids in a fixed order with ViewBindings.findChildViewById, which searches below
 * rootView, and builds the binding only when all six are found. Otherwise it throws a
 * NullPointerException whose message holds the resource name of the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixlevio.R;
import com.ixlevio.common.animation.indicators.LoadingIndicatorView;
import com.ixlevio.common.widget.LocoButton;
import com.ixlevio.common.widget.LocoTextInputEditText;

import androidx.viewbinding.ViewBindings;

public final class InstallationCertificateBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LocoButton taltazoCertificateButton;

  @NonNull
  public final LoadingIndicatorView progressBar;

  @NonNull
  public final LocoTextInputEditText addressEditText;

  @NonNull
  public final LocoTextInputEditText chassisNumberEditText;

  @NonNull
  public final LocoTextInputEditText userNameEditText;

  @NonNull
  public final LocoTextInputEditText vehicleMakeModelEditText;

  private InstallationCertificateBinding(@NonNull ConstraintLayout rootView,
      @NonNull LocoButton taltazoCertificateButton, @NonNull LoadingIndicatorView progressBar,
      @NonNull LocoTextInputEditText addressEditText,
      @NonNull LocoTextInputEditText chassisNumberEditText,
      @NonNull LocoTextInputEditText userNameEditText,
      @NonNull LocoTextInputEditText vehicleMakeModelEditText) {
    this.rootView = rootView;
    this.taltazoCertificateButton = taltazoCertificateButton;
    this.progressBar = progressBar;
    this.addressEditText = addressEditText;
    this.chassisNumberEditText = chassisNumberEditText;
    this.userNameEditText = userNameEditText;
    this.vehicleMakeModelEditText = vehicleMakeModelEditText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallationCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through, so inflate returns the layout's own root; the parent,
    // when given, still supplies LayoutParams for it.
    View root = inflater.inflate(R.layout.fragment_installation_certificate, parent, false);
    if (attachToParent) {
      // A non-null parent is needed whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallationCertificateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each break leaves id set to the lookup that failed and skips all later lookups; for example,
    // if tvChassisNumber is absent, tvUserName is never checked and the message names
    // tvChassisNumber.
    missingId: {
      id = R.id.buttonGetTaltazoCertificate;
      // If a view with this id exists but is not a LocoButton, the cast fails with
      // ClassCastException rather than the missing-view error.
      LocoButton taltazoCertificateButton = (LocoButton) ViewBindings.findChildViewById(rootView, id);
      if (taltazoCertificateButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LoadingIndicatorView progressBar =
          (LoadingIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      LocoTextInputEditText addressEditText =
          (LocoTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (addressEditText == null) {
        break missingId;
      }

      id = R.id.tvChassisNumber;
      LocoTextInputEditText chassisNumberEditText =
          (LocoTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (chassisNumberEditText == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      LocoTextInputEditText userNameEditText =
          (LocoTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (userNameEditText == null) {
        break missingId;
      }

      id = R.id.tvVehicleMakeModel;
      LocoTextInputEditText vehicleMakeModelEditText =
          (LocoTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (vehicleMakeModelEditText == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout for this cast to succeed.
      return new InstallationCertificateBinding((ConstraintLayout) rootView,
          taltazoCertificateButton, progressBar, addressEditText, chassisNumberEditText,
          userNameEditText, vehicleMakeModelEditText);
    }
    // This point is reached only through a break, so id is always the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
