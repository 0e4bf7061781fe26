package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoBrandColorTextView;
import com.ixlevio.common.widget.LocoButton;

/**
 * Data-binding base for R.layout.in_app_notification_fragment; concrete subclasses are produced by
 * the data-binding library and fill every field through this constructor.
 */
public abstract class InAppNotificationBinding extends ViewDataBinding {
  @NonNull
  public final LocoButton actionButton;

  @NonNull
  public final LocoBrandColorTextView messageText;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView footerText;

  /**
   * The cardView argument is accepted but kept in no field, so callers reach it only through
   * getRoot().
   */
  protected InAppNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, LocoButton actionButton, LocoBrandColorTextView messageText,
      RelativeLayout container, TextView titleText, ImageView iconImage, TextView bodyText,
      TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.messageText = messageText;
    this.container = container;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.bodyText = bodyText;
    this.footerText = footerText;
  }

  /**
   * Inflates and binds the layout using the default binding component.
   *
   * @param inflater The inflater used to inflate the UI.
   * @return A newly inflated and bound instance.
   */
  @NonNull
  public static InAppNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the binding component set globally through DataBindingUtil, which may be null when none
    // was registered.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * A version of {@link #inflate(LayoutInflater)} that supports
   * explicitly injecting the binding component.
   *
   * @param inflater         The layout inflater used to inflate the view.
   * @param bindingComponent The explicitly injected binding component.
   * @return A new instance of this binding object.
   */
  @Deprecated
  @NonNull
  public static InAppNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Always inflates detached, with no parent, so layout params from a future parent are not
    // applied.
    return inflateInternal(inflater, R.layout.in_app_notification_fragment, null, false, bindingComponent);
  }
}
