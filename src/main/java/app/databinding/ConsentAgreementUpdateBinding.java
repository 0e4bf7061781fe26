/*
 * Binds the views of the dialog_consent_agreement_update layout to final fields for the consent
 * dialog code. The one-argument inflate forwards to the three-argument form with no parent, which
 * inflates the tree and passes its root to bind. bind resolves four ids in order, wraps the
 * dialog_loader subtree in a LoaderBinding, and throws with the resource name of the first id it
 * cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoBrandColorTextView;
import com.ixlevio.consentAgreement.ui.ConsentAgreementsCustomTextView;

import androidx.viewbinding.ViewBindings;

public final class ConsentAgreementUpdateBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LocoBrandColorTextView acceptButton;

  @NonNull
  public final LoaderBinding loaderBinding;

  private ConsentAgreementUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull LocoBrandColorTextView acceptButton, @NonNull TextView dialogHeadingTv,
      @NonNull LoaderBinding loaderBinding, @NonNull ConsentAgreementsCustomTextView tncView) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.loaderBinding = loaderBinding;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsentAgreementUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, and the
    // caller decides where the view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsentAgreementUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only to build LayoutParams; attaching is done separately so that inflate
    // returns the new root, not the parent.
    View root = inflater.inflate(R.layout.dialog_consent_agreement_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsentAgreementUpdateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.accept_button;
      LocoBrandColorTextView acceptButton =
          (LocoBrandColorTextView) ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.dialog_heading_tv;
      TextView dialogHeadingTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogHeadingTv == null) {
        break missingId;
      }

      id = R.id.dialog_loader;
      // Looked up as a plain View and handed to LoaderBinding.bind, which binds the views inside
      // that subtree.
      View dialogLoader = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoader == null) {
        break missingId;
      }
      LoaderBinding loaderBinding = LoaderBinding.bind(dialogLoader);

      id = R.id.tnc_view;
      ConsentAgreementsCustomTextView tncView =
          (ConsentAgreementsCustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tncView == null) {
        break missingId;
      }

      // Every lookup above has succeeded at this point; the cast requires the root to be a
      // ConstraintLayout.
      return new ConsentAgreementUpdateBinding((ConstraintLayout) rootView, acceptButton,
          dialogHeadingTv, loaderBinding, tncView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
