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

/**
 * Abstract base for the consent sheet data binding; several views are accepted by the constructor
 * but only six are kept as fields.
 */
public abstract class ConsentSheetBinding extends ViewDataBinding {
  @NonNull
  public final HeaderUiBinding headerUi;

  @NonNull
  public final LocoPrimaryButton agreeButton;

  @NonNull
  public final ContentLanguagePaletteBinding contentUi;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LoadingIndicatorView loadingIndicator;

  @NonNull
  public final LocoSecondaryButton viewAgreement;

  /**
   * Parameters not stored, such as contentCv and appLogo, are reachable only through the root
   * view.
   */
  protected ConsentSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView contentCv, HeaderUiBinding headerUi, LocoPrimaryButton agreeButton, ImageView appLogo,
      TextView appTitle, ContactInfoCustomView contactView,
      ContentLanguagePaletteBinding contentUi, AppCompatImageView crossIcon,
      ConstraintLayout container, LinearLayout gropuButtons,
      LoadingIndicatorView loadingIndicator, ConsentAgreementsCustomTextView txtLegal,
      LocoSecondaryButton viewAgreement) {
    // The local field count tells ViewDataBinding how many observables the concrete subclass
    // tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerUi = headerUi;
    this.agreeButton = agreeButton;
    this.contentUi = contentUi;
    this.container = container;
    this.loadingIndicator = loadingIndicator;
    this.viewAgreement = viewAgreement;
  }
}
