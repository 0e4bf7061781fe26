/*
 * Declares the typed view fields and the view-model hook for a data-bound screen with a header
 * image, four cards, a bottom area, a divider and a loading indicator. It extends ViewDataBinding,
 * so rebinding, dirty tracking and variable handling come from that base class and from a concrete
 * subclass that implements setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.common.animation.indicators.LoadingIndicatorView;
import com.ixlevio.common.newWidgets.LocoCardView;

import callbacks.ItemCallbacks;

public abstract class CardsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final LocoCardView firstCard;

  @NonNull
  public final LocoCardView fourthCard;

  @NonNull
  public final LoadingIndicatorView loadingIndicator;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LocoCardView secondCard;

  @NonNull
  public final LocoCardView thirdCard;

  /**
   * Holds the callbacks object for the binding and is protected so subclasses can set and read it.
   * It starts as null until a view model is set.
   */
  protected ItemCallbacks mViewModel;

  /**
   * Only subclasses can call this constructor, and they supply views they have already resolved
   * from the layout. The first three arguments go straight to ViewDataBinding, where
   * _localFieldCount sizes the table of observed fields.
   */
  protected CardsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, ConstraintLayout bottomLayout, LocoCardView firstCard,
      LocoCardView fourthCard, LocoCardView secondCard, LocoCardView thirdCard, ImageView logoImage,
      RelativeLayout contentLayout, LoadingIndicatorView loadingIndicator,
      ConstraintLayout rootLayout, TextView subtitleTv, TextView titleTv, Toolbar toolbar,
      View divider, TextView versionTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.bottomLayout = bottomLayout;
    this.divider = divider;
    this.firstCard = firstCard;
    this.fourthCard = fourthCard;
    this.loadingIndicator = loadingIndicator;
    this.logoImage = logoImage;
    this.rootLayout = rootLayout;
    this.secondCard = secondCard;
    this.thirdCard = thirdCard;
  }

  /**
   * Accepts null. How a new view model leads to rebinding is left to the implementing subclass.
   */
  public abstract void setViewModel(@Nullable ItemCallbacks viewModel);
}
