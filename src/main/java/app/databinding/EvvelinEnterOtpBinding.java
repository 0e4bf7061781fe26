/*
 * Holds the views of R.layout.fragment_evvelin_enter_otp, reached either by inflating the layout
 * or by binding an existing root. Both inflate overloads route through bind. bind resolves the
 * required children one at a time, in the order they are declared, and stops at the first one that
 * is absent. The evvelin_loader child is passed on to LoaderBinding2.bind, so the matching field
 * holds that nested binding rather than a View.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoDualHorizontalButtons;
import com.ixlevio.common.newWidgets.LocoImageView;
import com.ixlevio.common.newWidgets.LocoPrimaryButton;
import com.ixlevio.common.newWidgets.LocoTextView;
import com.ixlevio.common.newWidgets.pinEntry.LocoPinEntryLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for fragment_evvelin_enter_otp; the loader include is wrapped in a LoaderBinding2,
 * and otp_iv is checked but not kept.
 */
public final class EvvelinEnterOtpBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LocoPrimaryButton doneButton;

  @NonNull
  public final LocoDualHorizontalButtons dualVerticalButtons;

  /**
   * A binding object, not a View: its root and inner views are whatever LoaderBinding2.bind
   * resolved from the included container.
   */
  @NonNull
  public final LoaderBinding2 evvelinLoader;

  @NonNull
  public final LocoPinEntryLayout pinEntryLayout;

  @NonNull
  public final LocoTextView subtitleTv;

  private EvvelinEnterOtpBinding(@NonNull ConstraintLayout rootView,
      @NonNull LocoPrimaryButton doneButton,
      @NonNull LocoDualHorizontalButtons dualVerticalButtons,
      @NonNull LoaderBinding2 evvelinLoader, @NonNull LocoImageView otpIv,
      @NonNull LocoPinEntryLayout pinEntryLayout, @NonNull LocoTextView subtitleTv) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.dualVerticalButtons = dualVerticalButtons;
    this.evvelinLoader = evvelinLoader;
    this.pinEntryLayout = pinEntryLayout;
    this.subtitleTv = subtitleTv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvvelinEnterOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no parent supplies layout params for the layout root and the root is
    // left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvvelinEnterOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root for bind. attachToParent
    // set to true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_evvelin_enter_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvvelinEnterOtpBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so on a break it holds the first absent ID. For example,
    // if done_button exists but dual_vertical_buttons does not, id is R.id.dual_vertical_buttons
    // and nothing after it is looked up.
    missingId: {
      id = R.id.done_button;
      LocoPrimaryButton doneButton = (LocoPrimaryButton) ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.dual_vertical_buttons;
      LocoDualHorizontalButtons dualVerticalButtons =
          (LocoDualHorizontalButtons) ViewBindings.findChildViewById(rootView, id);
      if (dualVerticalButtons == null) {
        break missingId;
      }

      id = R.id.evvelin_loader;
      // The loader include is found as a plain View; LoaderBinding2.bind then checks its
      // own children and may throw with their IDs instead.
      View evvelinLoader = ViewBindings.findChildViewById(rootView, id);
      if (evvelinLoader == null) {
        break missingId;
      }
      // Because this runs before the otp_iv, pin_entry_layout and subtitle_tv checks, any
      // exception thrown inside the loader's own bind is reported ahead of any of those views
      // being missing.
      LoaderBinding2 binding_evvelinLoader = LoaderBinding2.bind(evvelinLoader);

      id = R.id.otp_iv;
      LocoImageView otpIv = (LocoImageView) ViewBindings.findChildViewById(rootView, id);
      if (otpIv == null) {
        break missingId;
      }

      id = R.id.pin_entry_layout;
      LocoPinEntryLayout pinEntryLayout =
          (LocoPinEntryLayout) ViewBindings.findChildViewById(rootView, id);
      if (pinEntryLayout == null) {
        break missingId;
      }

      id = R.id.subtitle_tv;
      LocoTextView subtitleTv = (LocoTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      // Casting the root requires a ConstraintLayout; another root class throws ClassCastException
      // here.
      return new EvvelinEnterOtpBinding((ConstraintLayout) rootView, doneButton, dualVerticalButtons,
          binding_evvelinLoader, otpIv, pinEntryLayout, subtitleTv);
    }
    // Turns the numeric ID left in id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
