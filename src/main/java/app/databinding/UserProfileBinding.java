/*
 * Binds the views of the user-profile screen, whose root is a NestedScrollView, to typed
 * references, either by inflating that layout or from an already-inflated root. inflate always
 * inflates unattached and delegates to bind, which looks up 29 child views by ID in a fixed order
 * and throws at the first one missing, naming its resource. Of those 29, 24 are kept as public
 * fields. The other five (fields, iv_timezone, progress_bar, tv_change_timezone,
 * update_kyc_heading) must still be present for binding to succeed, but the constructor drops
 * them. Only the three-argument inflate exists, so callers always supply a parent argument, which
 * may be null when attachToParent is false.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.animation.indicators.LoadingIndicatorView;
import com.ixlevio.common.widget.LocoBrandColorImageView;

/**
 * Provides access to the views of the layout <code>R.layout.fragment_user_profile</code>.
 */
public final class UserProfileBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The changePasswordLayout in your layout with ID <code>change_password_layout</code>.
   */
  @NonNull
  public final LinearLayout changePasswordLayout;

  /**
   * The companyName in your layout with ID <code>company_name</code>.
   */
  @NonNull
  public final TextView companyName;

  /**
   * The heading in your layout with ID <code>heading</code>.
   */
  @NonNull
  public final LinearLayout headingLayout;

  /**
   * The inputName in your layout with ID <code>input_name</code>.
   */
  @NonNull
  public final TextView inputName;

  /**
   * The inputPhone in your layout with ID <code>input_phone</code>.
   */
  @NonNull
  public final TextView inputPhone;

  /**
   * The inputUsername in your layout with ID <code>input_username</code>.
   */
  @NonNull
  public final TextView inputUsername;

  /**
   * The ivLanguage in your layout with ID <code>iv_language</code>.
   */
  @NonNull
  public final LocoBrandColorImageView languageIcon;

  /**
   * The ivLanguageFrame in your layout with ID <code>iv_language_frame</code>.
   */
  @NonNull
  public final FrameLayout languageFrame;

  /**
   * The ivTimezoneArrow in your layout with ID <code>iv_timezone_arrow</code>.
   */
  @NonNull
  public final ImageView timezoneArrow;

  /**
   * The kycLine in your layout with ID <code>kyc_line</code>.
   */
  @NonNull
  public final View kycLine;

  /**
   * The llChangeTimezone in your layout with ID <code>ll_change_timezone</code>.
   */
  @NonNull
  public final RelativeLayout changeTimezoneLayout;

  /**
   * The loginId in your layout with ID <code>login_id</code>.
   */
  @NonNull
  public final TextView loginId;

  /**
   * The logoutLayout in your layout with ID <code>logout</code>.
   */
  @NonNull
  public final LinearLayout logoutLayout;

  /**
   * The phoneNumberLayout in your layout with ID <code>phone_number_layout</code>.
   */
  @NonNull
  public final LinearLayout phoneNumberLayout;

  /**
   * The progressLayout in your layout with ID <code>progress_layout</code>.
   */
  @NonNull
  public final LinearLayout progressLayout;

  /**
   * The redDotLanguage in your layout with ID <code>red_dot_langauge</code>.
   */
  @NonNull
  public final TextView redDotLanguage;

  /**
   * The selectIconLayout in your layout with ID <code>select_icon_layout</code>.
   */
  @NonNull
  public final LinearLayout selectIconLayout;

  /**
   * The selectLanguage in your layout with ID <code>select_language</code>.
   */
  @NonNull
  public final LinearLayout selectLanguageLayout;

  /**
   * The selectUnitLayout in your layout with ID <code>select_unit_layout</code>.
   */
  @NonNull
  public final LinearLayout selectUnitLayout;

  /**
   * The tvUserTimezone in your layout with ID <code>tv_user_timezone</code>.
   */
  @NonNull
  public final TextView userTimezoneText;

  /**
   * The updateKycLayout in your layout with ID <code>update_kyc_layout</code>.
   */
  @NonNull
  public final LinearLayout updateKycLayout;

  /**
   * The verifyStatus in your layout with ID <code>verify_status</code>.
   */
  @NonNull
  public final TextView verifyStatus;

  /**
   * The verifyStatusKyc in your layout with ID <code>verify_status_kyc</code>.
   */
  @NonNull
  public final TextView verifyStatusKyc;

  /**
   * The version in your layout with ID <code>version</code>.
   */
  @NonNull
  public final TextView version;

  /**
   * Parameters come in the same order as the lookups in bind, which run alphabetically by ID
   * rather than in field order. ignored through ignored4 receive the five views that are required
   * but not stored. Several neighbours share a type, such as languageIcon and ignored1 (both
   * LocoBrandColorImageView) or ignored3 and userTimezoneText (both TextView), so a misordered
   * call still compiles but binds the wrong view to a field.
   */
  private UserProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout changePasswordLayout, @NonNull TextView companyName,
      @NonNull LinearLayout ignored, @NonNull LinearLayout headingLayout,
      @NonNull TextView inputName, @NonNull TextView inputPhone, @NonNull TextView inputUsername,
      @NonNull LocoBrandColorImageView languageIcon, @NonNull FrameLayout languageFrame,
      @NonNull LocoBrandColorImageView ignored1, @NonNull ImageView timezoneArrow,
      @NonNull View kycLine, @NonNull RelativeLayout changeTimezoneLayout,
      @NonNull TextView loginId, @NonNull LinearLayout logoutLayout,
      @NonNull LinearLayout phoneNumberLayout, @NonNull LoadingIndicatorView ignored2,
      @NonNull LinearLayout progressLayout, @NonNull TextView redDotLanguage,
      @NonNull LinearLayout selectIconLayout, @NonNull LinearLayout selectLanguageLayout,
      @NonNull LinearLayout selectUnitLayout, @NonNull TextView ignored3,
      @NonNull TextView userTimezoneText, @NonNull TextView ignored4,
      @NonNull LinearLayout updateKycLayout, @NonNull TextView verifyStatus,
      @NonNull TextView verifyStatusKyc, @NonNull TextView version) {
    // Only the 24 kept views are assigned; the ignored parameters are not stored, so nothing in
    // the instance refers to them after construction.
    this.rootView = rootView;
    this.changePasswordLayout = changePasswordLayout;
    this.companyName = companyName;
    this.headingLayout = headingLayout;
    this.inputName = inputName;
    this.inputPhone = inputPhone;
    this.inputUsername = inputUsername;
    this.languageIcon = languageIcon;
    this.languageFrame = languageFrame;
    this.timezoneArrow = timezoneArrow;
    this.kycLine = kycLine;
    this.changeTimezoneLayout = changeTimezoneLayout;
    this.loginId = loginId;
    this.logoutLayout = logoutLayout;
    this.phoneNumberLayout = phoneNumberLayout;
    this.progressLayout = progressLayout;
    this.redDotLanguage = redDotLanguage;
    this.selectIconLayout = selectIconLayout;
    this.selectLanguageLayout = selectLanguageLayout;
    this.selectUnitLayout = selectUnitLayout;
    this.userTimezoneText = userTimezoneText;
    this.updateKycLayout = updateKycLayout;
    this.verifyStatus = verifyStatus;
    this.verifyStatusKyc = verifyStatusKyc;
    this.version = version;
  }

  /**
   * Returns the root given to bind, already cast to NestedScrollView; for an inflated binding this
   * is the new layout root, attached or not.
   */
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment forced off so that bind sees the layout's own root. When attaching,
    // LayoutInflater.inflate returns parent instead of the new root, which would make the
    // NestedScrollView cast in bind fail.
    View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
    // Attachment happens here instead, after inflation; with attachToParent true, a null parent
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Every break lands after this block with id left at the lookup that failed. For example, a
    // layout lacking progress_bar passes the first 16 lookups and exits with id equal to
    // R.id.progress_bar.
    missingId: {
      id = R.id.change_password_layout;
      // findChildViewById returns null when no view with this ID exists under rootView. Its
      // generic result is assigned to LinearLayout with an implicit cast, so a view of another
      // type with this ID throws ClassCastException instead.
      LinearLayout changePasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordLayout == null) {
        break missingId;
      }

      id = R.id.company_name;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      // This view serves only as a required check: fields is passed to the constructor's ignored
      // slot, so a layout without it still fails binding.
      id = R.id.fields;
      LinearLayout fieldsLayout = ViewBindings.findChildViewById(rootView, id);
      if (fieldsLayout == null) {
        break missingId;
      }

      id = R.id.heading;
      LinearLayout headingLayout = ViewBindings.findChildViewById(rootView, id);
      if (headingLayout == null) {
        break missingId;
      }

      id = R.id.input_name;
      TextView inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.input_phone;
      TextView inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.input_username;
      TextView inputUsername = ViewBindings.findChildViewById(rootView, id);
      if (inputUsername == null) {
        break missingId;
      }

      id = R.id.iv_language;
      LocoBrandColorImageView ivLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguage == null) {
        break missingId;
      }

      id = R.id.iv_language_frame;
      FrameLayout ivLanguageFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguageFrame == null) {
        break missingId;
      }

      // iv_timezone is required but not stored; only the arrow looked up next becomes a field.
      id = R.id.iv_timezone;
      LocoBrandColorImageView ivTimezone = ViewBindings.findChildViewById(rootView, id);
      if (ivTimezone == null) {
        break missingId;
      }

      id = R.id.iv_timezone_arrow;
      ImageView ivTimezoneArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTimezoneArrow == null) {
        break missingId;
      }

      id = R.id.kyc_line;
      View kycLine = ViewBindings.findChildViewById(rootView, id);
      if (kycLine == null) {
        break missingId;
      }

      id = R.id.ll_change_timezone;
      RelativeLayout llChangeTimezone = ViewBindings.findChildViewById(rootView, id);
      if (llChangeTimezone == null) {
        break missingId;
      }

      id = R.id.login_id;
      TextView loginId = ViewBindings.findChildViewById(rootView, id);
      if (loginId == null) {
        break missingId;
      }

      // The view under the logout ID is stored in logoutLayout. Because it is assigned to
      // LinearLayout, the layout must declare that ID on a LinearLayout or a subclass.
      id = R.id.logout;
      LinearLayout logoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoutLayout == null) {
        break missingId;
      }

      id = R.id.phone_number_layout;
      LinearLayout phoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      // progress_bar must be a LoadingIndicatorView. It is required but dropped, while
      // progress_layout, looked up next, is kept.
      id = R.id.progress_bar;
      LoadingIndicatorView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      // The view found under red_dot_langauge is stored in the redDotLanguage field.
      id = R.id.red_dot_langauge;
      TextView redDotLangauge = ViewBindings.findChildViewById(rootView, id);
      if (redDotLangauge == null) {
        break missingId;
      }

      id = R.id.select_icon_layout;
      LinearLayout selectIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectIconLayout == null) {
        break missingId;
      }

      id = R.id.select_language;
      LinearLayout selectLanguage = ViewBindings.findChildViewById(rootView, id);
      if (selectLanguage == null) {
        break missingId;
      }

      id = R.id.select_unit_layout;
      LinearLayout selectUnitLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectUnitLayout == null) {
        break missingId;
      }

      // tv_change_timezone, and update_kyc_heading further down, are both required TextViews that
      // are looked up but not kept as fields.
      id = R.id.tv_change_timezone;
      TextView tvChangeTimezone = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeTimezone == null) {
        break missingId;
      }

      // tv_user_timezone comes right after tv_change_timezone and both are TextViews, so their
      // positions in the constructor call decide which one becomes userTimezoneText.
      id = R.id.tv_user_timezone;
      TextView tvUserTimezone = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTimezone == null) {
        break missingId;
      }

      id = R.id.update_kyc_heading;
      TextView updateKycText = ViewBindings.findChildViewById(rootView, id);
      if (updateKycText == null) {
        break missingId;
      }

      id = R.id.update_kyc_layout;
      LinearLayout updateKycLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateKycLayout == null) {
        break missingId;
      }

      id = R.id.verify_status;
      TextView verifyStatus = ViewBindings.findChildViewById(rootView, id);
      if (verifyStatus == null) {
        break missingId;
      }

      id = R.id.verify_status_kyc;
      TextView verifyStatusKyc = ViewBindings.findChildViewById(rootView, id);
      if (verifyStatusKyc == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Runs only once all 29 lookups succeed; the cast throws ClassCastException if the root is
      // not a NestedScrollView, after every child lookup has already been done.
      return new UserProfileBinding((NestedScrollView) rootView, changePasswordLayout, companyName,
          fieldsLayout, headingLayout, inputName, inputPhone, inputUsername, ivLanguage,
          ivLanguageFrame, ivTimezone, ivTimezoneArrow, kycLine, llChangeTimezone, loginId,
          logoutLayout, phoneNumberLayout, progressBar, progressLayout, redDotLangauge,
          selectIconLayout, selectLanguage, selectUnitLayout, tvChangeTimezone, tvUserTimezone,
          updateKycText, updateKycLayout, verifyStatus, verifyStatusKyc, version);
    }
    // getResourceName gives the full package:type/name form of the failing ID, so the message
    // shows which layout ID was absent rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
