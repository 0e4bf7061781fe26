/*
 * Abstract data-binding holder for the consent sheet layout, exposing six of its views as public
 * fields. A subclass supplies the view instances through the protected constructor and implements
 * the binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.common.animation.indicators.LoadingIndicatorView;
import com.ixlevio.common.newWidgets.LocoPrimaryButton;
import com.ixlevio.common.newWidgets.LocoSecondaryButton;
import com.ixlevio.common.widget.ContactInfoCustomView;
import com.ixlevio.consentAgreement.ui.ConsentAgreementsCustomTextView;

public abstract class ConsentSheetBinding extends ViewDataBinding {
  @NonNull
  public final PhoneNumberWidgetBinding headerBinding;

  @NonNull
  public final LocoPrimaryButton primaryButton;

  @NonNull
  public final ContentLanguagePaletteBinding contentBinding;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LoadingIndicatorView progressBar;

  @NonNull
  public final LocoSecondaryButton secondaryButton;

  protected ConsentSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView contentCv, PhoneNumberWidgetBinding headerUi, LocoPrimaryButton agreeButton, ImageView appLogo,
      TextView appTitle, ContactInfoCustomView contactView,
      ContentLanguagePaletteBinding contentUi, AppCompatImageView crossIcon,
      ConstraintLayout container, LinearLayout gropuButtons,
      LoadingIndicatorView loadingIndicator, ConsentAgreementsCustomTextView txtLegal,
      LocoSecondaryButton viewAgreement) {
    // The local field count tells ViewDataBinding how many observable fields a subclass tracks for
    // change callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    // Field names differ from the parameter names: headerUi becomes headerBinding, agreeButton
    // primaryButton, contentUi contentBinding, loadingIndicator progressBar and viewAgreement
    // secondaryButton. The remaining constructor views get no field here.
    this.headerBinding = headerUi;
    this.primaryButton = agreeButton;
    this.contentBinding = contentUi;
    this.container = container;
    this.progressBar = loadingIndicator;
    this.secondaryButton = viewAgreement;
  }
}
