/*
 * Gives typed access to every view of a KYC form screen. inflate builds the activity_kyc layout
 * and passes its root to bind, which resolves each required child by id in one fixed sequence. The
 * first lookup that returns null ends the sequence, and its id is reported by resource name in a
 * NullPointerException. Otherwise the found views go to the private constructor, with the loader
 * and toolbar children first wrapped in their own bindings, and the constructor keeps only a
 * subset of them as public fields. Each successful bind therefore yields a binding whose fields
 * are all non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoBrandColorTextView;
import com.ixlevio.common.widget.LocoButton;
import com.ixlevio.common.widget.LocoCustomCheckBox;
import com.ixlevio.common.widget.LocoSpinner;
import com.ixlevio.common.widget.LocoTextInputEditText;
import com.ixlevio.common.widget.LocoTextInputLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private, so every field is set from a
 * value that bind has already null-checked.
 */
public final class KycActivityBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from aadhar_back_image_frag_error. The FragmentContainerView that bind also requires
   * under aadhar_back_image_selector_frag is not stored.
   */
  @NonNull
  public final TextView aadhaarBackError;

  @NonNull
  public final TextView aadhaarFrontError;

  @NonNull
  public final LocoBrandColorTextView aadhaarBackSampleLink;

  @NonNull
  public final LocoBrandColorTextView aadhaarFrontSampleLink;

  /**
   * Form entries come in pairs: a LocoTextInputLayout bound from an _et id and a
   * LocoTextInputEditText bound from the matching _text id, for example kyc_address_line1_et and
   * kyc_address_line1_text.
   */
  @NonNull
  public final LocoTextInputLayout addressLine1Layout;

  @NonNull
  public final LocoTextInputEditText addressLine1Input;

  @NonNull
  public final LocoTextInputLayout addressLine2Layout;

  @NonNull
  public final LocoTextInputEditText addressLine2Input;

  @NonNull
  public final LocoTextInputLayout aadhaarNumberLayout;

  @NonNull
  public final LocoTextInputEditText aadhaarNumberInput;

  /**
   * Bound from kyc_checkbox. The kyc_tnc_warning_check_tv text that bind also requires is not
   * kept.
   */
  @NonNull
  public final LocoCustomCheckBox termsCheckBox;

  @NonNull
  public final LocoTextInputLayout cityLayout;

  @NonNull
  public final LocoTextInputEditText cityInput;

  @NonNull
  public final LocoTextInputLayout emailLayout;

  @NonNull
  public final LocoTextInputEditText emailInput;

  @NonNull
  public final LinearLayout fieldLoaderLayout;

  @NonNull
  public final LocoTextInputLayout firstNameLayout;

  @NonNull
  public final LocoTextInputEditText firstNameInput;

  /**
   * Bound from kyc_form_layout as a NestedScrollView, so scrolling calls can be made on it
   * directly.
   */
  @NonNull
  public final NestedScrollView formLayout;

  @NonNull
  public final LocoTextInputLayout lastNameLayout;

  @NonNull
  public final LocoTextInputEditText lastNameInput;

  /**
   * Holds the binding returned by LoaderBinding2.bind for the kyc_loader child, not the view
   * itself; its inner views are reached through it.
   */
  @NonNull
  public final LoaderBinding2 loaderView;

  @NonNull
  public final LocoTextInputLayout panNumberLayout;

  @NonNull
  public final LocoTextInputEditText panNumberInput;

  @NonNull
  public final LocoTextInputLayout pinCodeLayout;

  @NonNull
  public final LocoTextInputEditText pinCodeInput;

  /**
   * Bound from kyc_spinner_states. The kyc_state_cv card and the state_tv text that bind requires
   * next to it are not stored.
   */
  @NonNull
  public final LocoSpinner stateSpinner;

  @NonNull
  public final TextView stateError;

  @NonNull
  public final LocoButton submitButton;

  @NonNull
  public final TextView noticeText;

  /**
   * Typed as plain View because bind looks it up with no narrower type, so any view class under
   * pan_adhaar_divider is accepted.
   */
  @NonNull
  public final View panAadhaarDivider;

  @NonNull
  public final TextView panImageError;

  @NonNull
  public final LocoBrandColorTextView panSampleLink;

  /**
   * Takes every view bind found, in the order bind finds them, but assigns only those that back
   * public fields. The headings, sample texts, image selectors, state card, warning and info texts
   * and the toolbar binding are not kept once construction ends.
   */
  private KycActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aadhaarBackError,
      @NonNull FragmentContainerView aadhaarBackImageSelector,
      @NonNull TextView aadhaarFrontError,
      @NonNull FragmentContainerView aadhaarFrontImageSelector,
      @NonNull TextView aadhaarBackSampleText,
      @NonNull LocoBrandColorTextView aadhaarBackSampleLink,
      @NonNull TextView aadhaarCardHeading,
      @NonNull TextView aadhaarCardSubheading,
      @NonNull TextView aadhaarFrontSampleText,
      @NonNull LocoBrandColorTextView aadhaarFrontSampleLink,
      @NonNull TextView aadhaarRejectWarning, @NonNull TextView aadhaarUploadingInfo,
      @NonNull LocoTextInputLayout addressLine1Layout,
      @NonNull LocoTextInputEditText addressLine1Input,
      @NonNull LocoTextInputLayout addressLine2Layout,
      @NonNull LocoTextInputEditText addressLine2Input,
      @NonNull LocoTextInputLayout aadhaarNumberLayout,
      @NonNull LocoTextInputEditText aadhaarNumberInput,
      @NonNull LocoCustomCheckBox termsCheckBox, @NonNull LocoTextInputLayout cityLayout,
      @NonNull LocoTextInputEditText cityInput, @NonNull LocoTextInputLayout emailLayout,
      @NonNull LocoTextInputEditText emailInput, @NonNull LinearLayout fieldLoaderLayout,
      @NonNull LocoTextInputLayout firstNameLayout,
      @NonNull LocoTextInputEditText firstNameInput, @NonNull NestedScrollView formLayout,
      @NonNull TextView infoHeading, @NonNull LocoTextInputLayout lastNameLayout,
      @NonNull LocoTextInputEditText lastNameInput, @NonNull LoaderBinding2 loaderView,
      @NonNull LocoTextInputLayout panNumberLayout,
      @NonNull LocoTextInputEditText panNumberInput,
      @NonNull LocoTextInputLayout pinCodeLayout,
      @NonNull LocoTextInputEditText pinCodeInput, @NonNull LocoSpinner stateSpinner,
      @NonNull CardView stateCard, @NonNull TextView stateError,
      @NonNull LocoButton submitButton, @NonNull TextView termsWarningText,
      @NonNull TextView noticeText, @NonNull View panAadhaarDivider,
      @NonNull TextView panCardHeading, @NonNull TextView panCardSubheading,
      @NonNull TextView panImageError, @NonNull FragmentContainerView panImageSelector,
      @NonNull TextView panSampleText, @NonNull LocoBrandColorTextView panSampleLink,
      @NonNull TextView panUploadingInfo, @NonNull TextView stateText,
      @NonNull ToolbarBinding2 toolbarView) {
    this.rootView = rootView;
    this.aadhaarBackError = aadhaarBackError;
    this.aadhaarFrontError = aadhaarFrontError;
    this.aadhaarBackSampleLink = aadhaarBackSampleLink;
    this.aadhaarFrontSampleLink = aadhaarFrontSampleLink;
    this.addressLine1Layout = addressLine1Layout;
    this.addressLine1Input = addressLine1Input;
    this.addressLine2Layout = addressLine2Layout;
    this.addressLine2Input = addressLine2Input;
    this.aadhaarNumberLayout = aadhaarNumberLayout;
    this.aadhaarNumberInput = aadhaarNumberInput;
    this.termsCheckBox = termsCheckBox;
    this.cityLayout = cityLayout;
    this.cityInput = cityInput;
    this.emailLayout = emailLayout;
    this.emailInput = emailInput;
    this.fieldLoaderLayout = fieldLoaderLayout;
    this.firstNameLayout = firstNameLayout;
    this.firstNameInput = firstNameInput;
    this.formLayout = formLayout;
    this.lastNameLayout = lastNameLayout;
    this.lastNameInput = lastNameInput;
    this.loaderView = loaderView;
    this.panNumberLayout = panNumberLayout;
    this.panNumberInput = panNumberInput;
    this.pinCodeLayout = pinCodeLayout;
    this.pinCodeInput = pinCodeInput;
    this.stateSpinner = stateSpinner;
    this.stateError = stateError;
    this.submitButton = submitButton;
    this.noticeText = noticeText;
    this.panAadhaarDivider = panAadhaarDivider;
    this.panImageError = panImageError;
    this.panSampleLink = panSampleLink;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KycActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated on its own and never attached, so the false flag here
    // is never combined with a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KycActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout root rather than the
    // parent. Attaching is done by hand, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_kyc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static KycActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The labelled block lets any failed lookup jump past the return to the shared throw with id
    // still holding that lookup's value. Each step must therefore set id before calling
    // findChildViewById, or the message would name the wrong view.
    missingId: {
      // Lookups run in this order and stop at the first null, so only one missing id is ever
      // reported. If both kyc_city_et and kyc_submit were absent, the message would name only
      // kyc_city_et.
      id = R.id.aadhar_back_image_frag_error;
      TextView aadhaarBackError = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarBackError == null) {
        break missingId;
      }

      // The image selector containers are looked up as FragmentContainerView and must exist,
      // although the binding does not expose them.
      id = R.id.aadhar_back_image_selector_frag;
      FragmentContainerView aadhaarBackImageSelector = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarBackImageSelector == null) {
        break missingId;
      }

      id = R.id.aadhar_front_image_frag_error;
      TextView aadhaarFrontError = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarFrontError == null) {
        break missingId;
      }

      id = R.id.aadhar_front_image_selector_frag;
      FragmentContainerView aadhaarFrontImageSelector = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarFrontImageSelector == null) {
        break missingId;
      }

      // Each sample image section needs both its plain TextView and its LocoBrandColorTextView
      // link; only the link is stored.
      id = R.id.adhaar_back_sample_image_text;
      TextView aadhaarBackSampleText = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarBackSampleText == null) {
        break missingId;
      }

      id = R.id.adhaar_back_sample_image_text_link;
      LocoBrandColorTextView aadhaarBackSampleLink = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarBackSampleLink == null) {
        break missingId;
      }

      id = R.id.adhaar_card_heading_tv;
      TextView aadhaarCardHeading = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarCardHeading == null) {
        break missingId;
      }

      id = R.id.adhaar_card_subheading_tv;
      TextView aadhaarCardSubheading = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarCardSubheading == null) {
        break missingId;
      }

      id = R.id.adhaar_front_sample_image_text;
      TextView aadhaarFrontSampleText = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarFrontSampleText == null) {
        break missingId;
      }

      id = R.id.adhaar_front_sample_image_text_link;
      LocoBrandColorTextView aadhaarFrontSampleLink = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarFrontSampleLink == null) {
        break missingId;
      }

      // The reject warning and uploading info texts are required here, but the constructor does
      // not keep them.
      id = R.id.adhaar_reject_warning_text;
      TextView aadhaarRejectWarning = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarRejectWarning == null) {
        break missingId;
      }

      id = R.id.adhaar_uploading_info;
      TextView aadhaarUploadingInfo = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarUploadingInfo == null) {
        break missingId;
      }

      // The input pairs begin here. In each pair the layout id is checked before its text id, so a
      // pair missing both parts reports the _et id.
      id = R.id.kyc_address_line1_et;
      LocoTextInputLayout addressLine1Layout = ViewBindings.findChildViewById(rootView, id);
      if (addressLine1Layout == null) {
        break missingId;
      }

      id = R.id.kyc_address_line1_text;
      LocoTextInputEditText addressLine1Input = ViewBindings.findChildViewById(rootView, id);
      if (addressLine1Input == null) {
        break missingId;
      }

      id = R.id.kyc_address_line2_et;
      LocoTextInputLayout addressLine2Layout = ViewBindings.findChildViewById(rootView, id);
      if (addressLine2Layout == null) {
        break missingId;
      }

      id = R.id.kyc_address_line2_text;
      LocoTextInputEditText addressLine2Input = ViewBindings.findChildViewById(rootView, id);
      if (addressLine2Input == null) {
        break missingId;
      }

      id = R.id.kyc_adhaar_number_et;
      LocoTextInputLayout aadhaarNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarNumberLayout == null) {
        break missingId;
      }

      id = R.id.kyc_adhaar_number_text;
      LocoTextInputEditText aadhaarNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarNumberInput == null) {
        break missingId;
      }

      // The check box is looked up between the aadhaar pair and the city pair, so its position in
      // the sequence decides which id is reported when several are missing.
      id = R.id.kyc_checkbox;
      LocoCustomCheckBox termsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckBox == null) {
        break missingId;
      }

      id = R.id.kyc_city_et;
      LocoTextInputLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }

      id = R.id.kyc_city_text;
      LocoTextInputEditText cityInput = ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
        break missingId;
      }

      id = R.id.kyc_email_id_et;
      LocoTextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.kyc_email_id_text;
      LocoTextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      // The field loader is a LinearLayout, distinct from the kyc_loader include bound further
      // down.
      id = R.id.kyc_field_loader_ll;
      LinearLayout fieldLoaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (fieldLoaderLayout == null) {
        break missingId;
      }

      id = R.id.kyc_first_name_et;
      LocoTextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }

      id = R.id.kyc_first_name_text;
      LocoTextInputEditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      // The form scroll view is looked up by id like any other child, even though the input views
      // checked above are probably inside it; a missing container stops the sequence here.
      id = R.id.kyc_form_layout;
      NestedScrollView formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      // Required but not stored, like the other heading texts.
      id = R.id.kyc_info_heading_tv;
      TextView infoHeading = ViewBindings.findChildViewById(rootView, id);
      if (infoHeading == null) {
        break missingId;
      }

      id = R.id.kyc_last_name_et;
      LocoTextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = R.id.kyc_last_name_text;
      LocoTextInputEditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      // The loader is found as a plain View because only LoaderBinding2 knows its inner views.
      id = R.id.kyc_loader;
      View loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }
      // LoaderBinding2.bind runs inside the block, so any exception it throws propagates directly
      // instead of going through the shared throw below.
      LoaderBinding2 binding_loaderView = LoaderBinding2.bind(loaderView);

      id = R.id.kyc_pan_number_et;
      LocoTextInputLayout panNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (panNumberLayout == null) {
        break missingId;
      }

      id = R.id.kyc_pan_number_text;
      LocoTextInputEditText panNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (panNumberInput == null) {
        break missingId;
      }

      id = R.id.kyc_pin_code_et;
      LocoTextInputLayout pinCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeLayout == null) {
        break missingId;
      }

      id = R.id.kyc_pin_code_text;
      LocoTextInputEditText pinCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeInput == null) {
        break missingId;
      }

      id = R.id.kyc_spinner_states;
      LocoSpinner stateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (stateSpinner == null) {
        break missingId;
      }

      // The state card must exist, but only the spinner and its error text are exposed.
      id = R.id.kyc_state_cv;
      CardView stateCard = ViewBindings.findChildViewById(rootView, id);
      if (stateCard == null) {
        break missingId;
      }

      id = R.id.kyc_state_spinner_error;
      TextView stateError = ViewBindings.findChildViewById(rootView, id);
      if (stateError == null) {
        break missingId;
      }

      // The submit button is a LocoButton; a view with this id but a different class would fail
      // the generic cast inside findChildViewById's assignment.
      id = R.id.kyc_submit;
      LocoButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Required but not stored; only the check box of the terms group is exposed.
      id = R.id.kyc_tnc_warning_check_tv;
      TextView termsWarningText = ViewBindings.findChildViewById(rootView, id);
      if (termsWarningText == null) {
        break missingId;
      }

      id = R.id.notice_tv;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      // Looked up as plain View, matching the field type, so no cast to a narrower class can fail
      // for it.
      id = R.id.pan_adhaar_divider;
      View panAadhaarDivider = ViewBindings.findChildViewById(rootView, id);
      if (panAadhaarDivider == null) {
        break missingId;
      }

      id = R.id.pan_card_heading_tv;
      TextView panCardHeading = ViewBindings.findChildViewById(rootView, id);
      if (panCardHeading == null) {
        break missingId;
      }

      id = R.id.pan_card_subheading_tv;
      TextView panCardSubheading = ViewBindings.findChildViewById(rootView, id);
      if (panCardSubheading == null) {
        break missingId;
      }

      // The pan section mirrors the aadhaar one: error text, selector container, sample text and
      // link, and uploading info, all required, with only the error text and link stored.
      id = R.id.pan_image_frag_error;
      TextView panImageError = ViewBindings.findChildViewById(rootView, id);
      if (panImageError == null) {
        break missingId;
      }

      id = R.id.pan_image_selector_frag;
      FragmentContainerView panImageSelector = ViewBindings.findChildViewById(rootView, id);
      if (panImageSelector == null) {
        break missingId;
      }

      id = R.id.pan_sample_image_text;
      TextView panSampleText = ViewBindings.findChildViewById(rootView, id);
      if (panSampleText == null) {
        break missingId;
      }

      id = R.id.pan_sample_image_text_link;
      LocoBrandColorTextView panSampleLink = ViewBindings.findChildViewById(rootView, id);
      if (panSampleLink == null) {
        break missingId;
      }

      id = R.id.pan_uploading_info;
      TextView panUploadingInfo = ViewBindings.findChildViewById(rootView, id);
      if (panUploadingInfo == null) {
        break missingId;
      }

      id = R.id.state_tv;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      // This is the last lookup. The toolbar root is found as a View and wrapped by
      // ToolbarBinding2.bind; the resulting binding is passed to the constructor but not kept.
      id = R.id.tool;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      ToolbarBinding2 binding_toolbarView = ToolbarBinding2.bind(toolbarView);

      // The root is cast only after every lookup passes, so a missing child is reported before a
      // root of the wrong type could fail this cast. Argument order must match the constructor's
      // parameters, since many neighbouring ones share a type and a swap would still compile.
      return new KycActivityBinding((ConstraintLayout) rootView, aadhaarBackError,
          aadhaarBackImageSelector, aadhaarFrontError, aadhaarFrontImageSelector,
          aadhaarBackSampleText, aadhaarBackSampleLink, aadhaarCardHeading, aadhaarCardSubheading,
          aadhaarFrontSampleText, aadhaarFrontSampleLink, aadhaarRejectWarning,
          aadhaarUploadingInfo, addressLine1Layout, addressLine1Input, addressLine2Layout,
          addressLine2Input, aadhaarNumberLayout, aadhaarNumberInput, termsCheckBox,
          cityLayout, cityInput, emailLayout, emailInput,
          fieldLoaderLayout, firstNameLayout, firstNameInput, formLayout, infoHeading,
          lastNameLayout, lastNameInput, binding_loaderView, panNumberLayout, panNumberInput,
          pinCodeLayout, pinCodeInput, stateSpinner, stateCard, stateError, submitButton,
          termsWarningText, noticeText, panAadhaarDivider, panCardHeading, panCardSubheading,
          panImageError, panImageSelector, panSampleText, panSampleLink, panUploadingInfo,
          stateText, binding_toolbarView);
    }
    // Reached only by a break. getResourceName expands id into its full resource name, so a
    // missing kyc_submit gives a message ending in id/kyc_submit. An id unknown to the resources
    // would make getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
