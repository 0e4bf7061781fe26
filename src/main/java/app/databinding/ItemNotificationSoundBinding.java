/*
 * Holds typed references to one row of a sound list: a text label, a brand-coloured Lottie
 * animation, a separator and the row's ConstraintLayout. inflate creates the row and only attaches
 * it to the parent when asked. bind then resolves each child by id and throws, naming the first
 * child that is missing. After that, the public fields give direct access with no further lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.newWidgets.BrandColourLottieAnimationView;
import com.ixlevio.common.newWidgets.LocoSeparator;
import com.ixlevio.common.newWidgets.LocoTextView;

public final class ItemNotificationSoundBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LocoSeparator separator;

  @NonNull
  public final BrandColourLottieAnimationView soundLottieAnimation;

  /**
   * This is the same object as rootView; bind casts the root once for each of the two fields.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LocoTextView soundNameText;

  private ItemNotificationSoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull LocoSeparator separator,
      @NonNull BrandColourLottieAnimationView soundLottieAnimation,
      @NonNull ConstraintLayout container, @NonNull LocoTextView soundNameText) {
    this.rootView = rootView;
    this.separator = separator;
    this.soundLottieAnimation = soundLottieAnimation;
    this.container = container;
    this.soundNameText = soundNameText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching happens through
    // addView, and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_notification_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationSoundBinding bind(@NonNull View rootView) {
    // A lookup that finds nothing leaves the block with the missing view's id.
    int id;
    // Lookups run in declaration order, and the first one that finds nothing leaves the block.
    missingId: {
      id = R.id.separator;
      LocoSeparator separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.sound_lottie_animation;
      BrandColourLottieAnimationView soundLottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (soundLottieAnimation == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself. For that reason the container is taken by casting the root instead of by
      // lookup. It can never be the missing view, but the cast throws if the root is not a
      // ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.sound_name_tv;
      LocoTextView soundNameText = ViewBindings.findChildViewById(rootView, id);
      if (soundNameText == null) {
        break missingId;
      }

      return new ItemNotificationSoundBinding((ConstraintLayout) rootView, separator,
          soundLottieAnimation, container, soundNameText);
    }
    // id still holds the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
