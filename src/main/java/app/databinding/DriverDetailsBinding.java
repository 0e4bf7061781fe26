/*
 * Binds a driver details card whose root is a CardView that the caller has already inflated; there
 * is no inflate method. bind performs eighteen id lookups in a fixed order and also casts the
 * root. It stops at the first absent id and throws a NullPointerException naming it. The
 * constructor receives every found view, but only thirteen, plus the root, are kept in fields, so
 * the remaining ones matter only because bind requires them to exist.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixlevio.R;
import com.ixlevio.common.widget.DoubleTextView;
import com.ixlevio.common.widget.LocoBrandColorTextView;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("unchecked")
public final class DriverDetailsBinding {
  /**
   * The card itself; getRoot returns this same object, which bind also passes as
   * parentDocumentLayout.
   */
  @NonNull
  private final CardView rootView;

  /**
   * This and callDriverButton are LocoBrandColorTextView instances; the casts in bind throw
   * ClassCastException if the layout gives either id another view type.
   */
  @NonNull
  public final LocoBrandColorTextView assignVehicleTv;

  @NonNull
  public final LocoBrandColorTextView callDriverButton;

  @NonNull
  public final TextView documentsCountTv;

  @NonNull
  public final TextView documentsDotTv;

  @NonNull
  public final TextView driverLicenseTv;

  @NonNull
  public final TextView driverNameTv;

  @NonNull
  public final TextView driverPhoneTv;

  @NonNull
  public final TextView driverVehicleNoTv;

  @NonNull
  public final ImageView editDetailIv;

  /**
   * guarantorNameLayout and guarantorNumberLayout are DoubleTextView instances, cast from their
   * ids rather than typed as TextView.
   */
  @NonNull
  public final DoubleTextView guarantorNameLayout;

  @NonNull
  public final DoubleTextView guarantorNumberLayout;

  @NonNull
  public final FrameLayout showDocumentFl;

  @NonNull
  public final ImageView showDocumentsIv;

  /**
   * Twenty parameters come in, but driverDetailsLayout, the four profile, license, phone and
   * vehicle image views, and parentDocumentLayout are not assigned to any field.
   */
  private DriverDetailsBinding(@NonNull CardView rootView,
      @NonNull LocoBrandColorTextView assignVehicleTv,
      @NonNull LocoBrandColorTextView callDriverButton, @NonNull TextView documentsCountTv,
      @NonNull TextView documentsDotTv, @NonNull ConstraintLayout driverDetailsLayout,
      @NonNull ImageView driverLicenseIv, @NonNull TextView driverLicenseTv,
      @NonNull TextView driverNameTv, @NonNull ImageView driverPhoneIv,
      @NonNull TextView driverPhoneTv, @NonNull ImageView driverProfileIv,
      @NonNull ImageView driverVehicleIv, @NonNull TextView driverVehicleNoTv,
      @NonNull ImageView editDetailIv, @NonNull CardView parentDocumentLayout,
      @NonNull DoubleTextView guarantorNameLayout,
      @NonNull DoubleTextView guarantorNumberLayout, @NonNull FrameLayout showDocumentFl,
      @NonNull ImageView showDocumentsIv) {
    this.rootView = rootView;
    this.assignVehicleTv = assignVehicleTv;
    this.callDriverButton = callDriverButton;
    this.documentsCountTv = documentsCountTv;
    this.documentsDotTv = documentsDotTv;
    this.driverLicenseTv = driverLicenseTv;
    this.driverNameTv = driverNameTv;
    this.driverPhoneTv = driverPhoneTv;
    this.driverVehicleNoTv = driverVehicleNoTv;
    this.editDetailIv = editDetailIv;
    this.guarantorNameLayout = guarantorNameLayout;
    this.guarantorNumberLayout = guarantorNumberLayout;
    this.showDocumentFl = showDocumentFl;
    this.showDocumentsIv = showDocumentsIv;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverDetailsBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.assign_vehicle_tv;
      LocoBrandColorTextView assignVehicleTv = (LocoBrandColorTextView) ViewBindings.findChildViewById(rootView, id);
      if (assignVehicleTv == null) {
        break missingId;
      }

      id = R.id.call_driver_button;
      LocoBrandColorTextView callDriverButton = (LocoBrandColorTextView) ViewBindings.findChildViewById(rootView, id);
      if (callDriverButton == null) {
        break missingId;
      }

      id = R.id.documents_count_tv;
      TextView documentsCountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (documentsCountTv == null) {
        break missingId;
      }

      id = R.id.documents_dot_tv;
      TextView documentsDotTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (documentsDotTv == null) {
        break missingId;
      }

      // This child must be present for bind to succeed, even though no field keeps it.
      id = R.id.driver_details_layout;
      ConstraintLayout driverDetailsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (driverDetailsLayout == null) {
        break missingId;
      }

      id = R.id.driver_license_iv;
      ImageView driverLicenseIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (driverLicenseIv == null) {
        break missingId;
      }

      id = R.id.driver_license_tv;
      TextView driverLicenseTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (driverLicenseTv == null) {
        break missingId;
      }

      id = R.id.driver_name_tv;
      TextView driverNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (driverNameTv == null) {
        break missingId;
      }

      id = R.id.driver_phone_iv;
      ImageView driverPhoneIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (driverPhoneIv == null) {
        break missingId;
      }

      id = R.id.driver_phone_tv;
      TextView driverPhoneTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (driverPhoneTv == null) {
        break missingId;
      }

      // driver_profile_iv is required for bind to succeed but is not exposed, so code that needs
      // it must look it up from getRoot().
      id = R.id.driver_profile_iv;
      ImageView driverProfileIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (driverProfileIv == null) {
        break missingId;
      }

      id = R.id.driver_vehicle_iv;
      ImageView driverVehicleIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (driverVehicleIv == null) {
        break missingId;
      }

      id = R.id.driver_vehicle_no_tv;
      TextView driverVehicleNoTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (driverVehicleNoTv == null) {
        break missingId;
      }

      id = R.id.edit_detail_iv;
      ImageView editDetailIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (editDetailIv == null) {
        break missingId;
      }

      // The root is cast, not looked up, so parentDocumentLayout and rootView end up being the
      // same CardView object.
      CardView parentDocumentLayout = (CardView) rootView;

      id = R.id.guarantor_name_layout;
      DoubleTextView guarantorNameLayout = (DoubleTextView) ViewBindings.findChildViewById(rootView, id);
      if (guarantorNameLayout == null) {
        break missingId;
      }

      id = R.id.guarantor_number_layout;
      DoubleTextView guarantorNumberLayout = (DoubleTextView) ViewBindings.findChildViewById(rootView, id);
      if (guarantorNumberLayout == null) {
        break missingId;
      }

      id = R.id.show_document_fl;
      FrameLayout showDocumentFl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (showDocumentFl == null) {
        break missingId;
      }

      id = R.id.show_documents_iv;
      ImageView showDocumentsIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (showDocumentsIv == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order exactly; many neighbouring parameters share
      // the TextView or ImageView type, so a misordered call would still compile but would bind
      // wrong views to fields.
      return new DriverDetailsBinding((CardView) rootView, assignVehicleTv, callDriverButton,
          documentsCountTv, documentsDotTv, driverDetailsLayout, driverLicenseIv, driverLicenseTv,
          driverNameTv, driverPhoneIv, driverPhoneTv, driverProfileIv, driverVehicleIv,
          driverVehicleNoTv, editDetailIv, parentDocumentLayout, guarantorNameLayout,
          guarantorNumberLayout, showDocumentFl, showDocumentsIv);
    }
    // Reached only by a break, with id holding the failed lookup; for example, if show_document_fl
    // is absent, the sixteen lookups before it succeeded and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
