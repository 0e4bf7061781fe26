/*
 * Wraps an inflated address-and-vehicle form layout and gives typed, non-null references to its
 * buttons, inputs, spinner, checkbox, list and progress indicator. Callers either inflate the
 * layout through one of the inflate overloads, which then delegate to bind, or pass an already
 * inflated root straight to bind. bind looks up each required child by id in a fixed order and
 * builds an instance only after every lookup succeeds; otherwise it throws with the resource name
 * of the first id it could not find. Every field is final and set once in the private constructor,
 * so an instance always refers to a single view tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.animation.indicators.LoadingIndicatorView;
import com.ixlevio.common.widget.LocoBrandColorTextView;
import com.ixlevio.common.widget.LocoButton;
import com.ixlevio.common.newWidgets.LocoCheckBox;
import com.ixlevio.common.widget.LocoSpinner;
import com.ixlevio.common.widget.LocoTextInputEditText;
import com.ixlevio.common.widget.LocoTextInputLayout;

public final class ApplyTaltazoBinding {
  /**
   * Held privately; getRoot is the only way callers reach the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LocoButton addTaltazoButton;

  @NonNull
  public final RecyclerView attachmentList;

  @NonNull
  public final LocoTextInputEditText areaInput;

  @NonNull
  public final LocoTextInputLayout areaLayout;

  @NonNull
  public final LocoTextInputEditText cityInput;

  @NonNull
  public final LocoTextInputLayout cityLayout;

  @NonNull
  public final LocoSpinner taltazoTagSpinner;

  @NonNull
  public final LocoTextInputEditText houseNoInput;

  @NonNull
  public final LocoTextInputLayout houseNoLayout;

  @NonNull
  public final LocoBrandColorTextView knowVehicleTypeText;

  @NonNull
  public final LoadingIndicatorView progressBar;

  @NonNull
  public final LocoTextInputEditText pincodeInput;

  @NonNull
  public final LocoTextInputLayout pincodeLayout;

  @NonNull
  public final LocoCheckBox savedAddressCheckbox;

  @NonNull
  public final LocoTextInputEditText stateInput;

  @NonNull
  public final LocoTextInputLayout stateLayout;

  @NonNull
  public final AutoCompleteTextView vehicleNumberInput;

  /**
   * Private, so instances come only from bind. The arguments arrive in bind's lookup order rather
   * than field order, so any change to this signature must be matched in the call at the end of
   * bind.
   */
  private ApplyTaltazoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LocoButton addTaltazoButton, @NonNull RecyclerView attachmentList,
      @NonNull LocoCheckBox savedAddressCheckbox, @NonNull LocoTextInputEditText areaInput,
      @NonNull LocoTextInputEditText cityInput, @NonNull LocoTextInputEditText houseNoInput,
      @NonNull LocoTextInputEditText pincodeInput, @NonNull LocoTextInputEditText stateInput,
      @NonNull LocoTextInputLayout areaLayout, @NonNull LocoTextInputLayout cityLayout,
      @NonNull LocoTextInputLayout houseNoLayout, @NonNull LocoTextInputLayout vehicleNumberLayout,
      @NonNull LocoTextInputLayout pincodeLayout, @NonNull LocoTextInputLayout stateLayout,
      @NonNull LocoBrandColorTextView knowVehicleTypeText,
      @NonNull LoadingIndicatorView progressBar, @NonNull LocoSpinner taltazoTagSpinner,
      @NonNull AutoCompleteTextView vehicleNumberInput) {
    this.rootView = rootView;
    this.addTaltazoButton = addTaltazoButton;
    this.attachmentList = attachmentList;
    this.areaInput = areaInput;
    this.areaLayout = areaLayout;
    this.cityInput = cityInput;
    this.cityLayout = cityLayout;
    this.taltazoTagSpinner = taltazoTagSpinner;
    this.houseNoInput = houseNoInput;
    this.houseNoLayout = houseNoLayout;
    this.knowVehicleTypeText = knowVehicleTypeText;
    this.progressBar = progressBar;
    this.pincodeInput = pincodeInput;
    this.pincodeLayout = pincodeLayout;
    this.savedAddressCheckbox = savedAddressCheckbox;
    this.stateInput = stateInput;
    this.stateLayout = stateLayout;
    this.vehicleNumberInput = vehicleNumberInput;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes produce no LayoutParams and the root is
   * not attached anywhere.
   */
  @NonNull
  public static ApplyTaltazoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplyTaltazoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent; a non-null parent still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.fragment_apply_taltazo, parent, false);
    // Attaching by hand after inflation keeps root pointing at the inflated view. A true flag with
    // a null parent throws a NullPointerException on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    // Even when the root is attached, the lookups search only the inflated root's descendants.
    return bind(root);
  }

  /**
   * Accepts a root that was inflated elsewhere; every id listed below must exist under it for an
   * instance to be built.
   */
  @NonNull
  public static ApplyTaltazoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path after it and skip
    // the constructor call.
    missingId: {
      // id is assigned before every lookup, so after a break it still holds the id that failed.
      // For example, if both et_area and et_city are absent, the search stops at et_area and only
      // that name is reported.
      id = R.id.add_taltazo;
      LocoButton addTaltazoButton = ViewBindings.findChildViewById(rootView, id);
      if (addTaltazoButton == null) {
        break missingId;
      }

      id = R.id.attachment_recycler;
      RecyclerView attachmentList = ViewBindings.findChildViewById(rootView, id);
      if (attachmentList == null) {
        break missingId;
      }

      id = R.id.cb_last_saved_address;
      LocoCheckBox savedAddressCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (savedAddressCheckbox == null) {
        break missingId;
      }

      id = R.id.et_area;
      LocoTextInputEditText areaInput = ViewBindings.findChildViewById(rootView, id);
      if (areaInput == null) {
        break missingId;
      }

      id = R.id.et_city;
      LocoTextInputEditText cityInput = ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
        break missingId;
      }

      id = R.id.et_house_no;
      LocoTextInputEditText houseNoInput = ViewBindings.findChildViewById(rootView, id);
      if (houseNoInput == null) {
        break missingId;
      }

      id = R.id.et_pincode;
      LocoTextInputEditText pincodeInput = ViewBindings.findChildViewById(rootView, id);
      if (pincodeInput == null) {
        break missingId;
      }

      id = R.id.et_state;
      LocoTextInputEditText stateInput = ViewBindings.findChildViewById(rootView, id);
      if (stateInput == null) {
        break missingId;
      }

      id = R.id.input_area;
      LocoTextInputLayout areaLayout = ViewBindings.findChildViewById(rootView, id);
      if (areaLayout == null) {
        break missingId;
      }

      id = R.id.input_city;
      LocoTextInputLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }

      id = R.id.input_house_no;
      LocoTextInputLayout houseNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (houseNoLayout == null) {
        break missingId;
      }

      id = R.id.input_layout_vehicle_number;
      LocoTextInputLayout vehicleNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumberLayout == null) {
        break missingId;
      }

      id = R.id.input_pincode;
      LocoTextInputLayout pincodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (pincodeLayout == null) {
        break missingId;
      }

      id = R.id.input_state;
      LocoTextInputLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.know_vehicle_type;
      LocoBrandColorTextView knowVehicleTypeText = ViewBindings.findChildViewById(rootView, id);
      if (knowVehicleTypeText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LoadingIndicatorView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.spinner_taltazo_tag;
      LocoSpinner taltazoTagSpinner = ViewBindings.findChildViewById(rootView, id);
      if (taltazoTagSpinner == null) {
        break missingId;
      }

      id = R.id.vehicle_number;
      AutoCompleteTextView vehicleNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumberInput == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. The root must be a ConstraintLayout, or
      // this cast throws a ClassCastException.
      return new ApplyTaltazoBinding((ConstraintLayout) rootView, addTaltazoButton, attachmentList,
          savedAddressCheckbox, areaInput, cityInput, houseNoInput, pincodeInput, stateInput,
          areaLayout, cityLayout, houseNoLayout, vehicleNumberLayout, pincodeLayout, stateLayout,
          knowVehicleTypeText, progressBar, taltazoTagSpinner, vehicleNumberInput);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type reflects that a @NonNull field could not be filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
