/*
 * Holds the views of the in-app campaign dialog layout: title, description, banner image, card
 * container and three buttons. inflate builds the layout and calls bind, or callers bind an
 * existing root. bind looks up seven ids in order and builds the holder only when all of them are
 * found. Otherwise it throws a NullPointerException naming the first id that is missing.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoConstraintLayoutCard;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.fragment_in_app_campaign.
 */
public final class FragmentInAppCampaignBinding implements ViewBinding {
  /**
   * The bound root, returned by getRoot. bind's cast requires a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView campaignDescription;

  @NonNull
  public final TextView campaignTitle;

  /**
   * Typed as a plain Button, while the two campaign buttons below are AppCompatButton. Each
   * lookup's assignment casts the found view, so a view under these ids that is not of a
   * compatible class throws ClassCastException.
   */
  @NonNull
  public final Button closeButton;

  /**
   * The app's own LocoConstraintLayoutCard, found under R.id.dialog_card_layout.
   */
  @NonNull
  public final LocoConstraintLayoutCard dialogCardLayout;

  @NonNull
  public final ShapeableImageView campaignBannerIv;

  @NonNull
  public final AppCompatButton campaignPrimaryButton;

  @NonNull
  public final AppCompatButton campaignLinkButton;

  /**
   * Private, so instances come only from bind, with every view already checked for null.
   */
  private FragmentInAppCampaignBinding(@NonNull LinearLayout rootView, @NonNull TextView campaignDescription, @NonNull TextView campaignTitle, @NonNull Button closeButton, @NonNull LocoConstraintLayoutCard dialogCardLayout, @NonNull ShapeableImageView campaignBannerIv, @NonNull AppCompatButton campaignPrimaryButton, @NonNull AppCompatButton campaignLinkButton) {
    this.rootView = rootView;
    this.campaignDescription = campaignDescription;
    this.campaignTitle = campaignTitle;
    this.closeButton = closeButton;
    this.dialogCardLayout = dialogCardLayout;
    this.campaignBannerIv = campaignBannerIv;
    this.campaignPrimaryButton = campaignPrimaryButton;
    this.campaignLinkButton = campaignLinkButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInAppCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInAppCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root with layout params taken from the parent. The addView below
    // performs the attach, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_in_app_campaign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInAppCampaignBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, and a null result breaks to the throw below. For example, a
    // layout missing campaign_banner_iv is reported by that name, and the two campaign buttons are
    // never searched for.
    missingId: {
      id = R.id.campaign_description;
      TextView campaignDescription = ViewBindings.findChildViewById(rootView, id);
      if (campaignDescription == null) {
        break missingId;
      }

      id = R.id.campaign_title;
      TextView campaignTitle = ViewBindings.findChildViewById(rootView, id);
      if (campaignTitle == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dialog_card_layout;
      LocoConstraintLayoutCard dialogCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogCardLayout == null) {
        break missingId;
      }

      id = R.id.campaign_banner_iv;
      ShapeableImageView campaignBannerIv = ViewBindings.findChildViewById(rootView, id);
      if (campaignBannerIv == null) {
        break missingId;
      }

      id = R.id.campaign_primary_button;
      AppCompatButton campaignPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (campaignPrimaryButton == null) {
        break missingId;
      }

      id = R.id.campaign_link_button;
      AppCompatButton campaignLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (campaignLinkButton == null) {
        break missingId;
      }

      // Reached only when all seven lookups have succeeded.
      return new FragmentInAppCampaignBinding((LinearLayout) rootView, campaignDescription, campaignTitle, closeButton, dialogCardLayout, campaignBannerIv, campaignPrimaryButton, campaignLinkButton);
    }
    // Turns the first missing id into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
