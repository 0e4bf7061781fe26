/*
 * Looks up and holds the views of R.layout.fragment_card_setting, whose root is a RelativeLayout.
 * Callers either inflate the layout through one of the two inflate overloads or pass an existing
 * root to bind. Both paths end in bind, which searches the root's children by ID in a fixed order
 * and then either builds the binding or throws NullPointerException naming the first ID it could
 * not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoSwitchCompat;

import androidx.viewbinding.ViewBindings;

public final class CardSettingBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout blockedSwitchLl;

  @NonNull
  public final LocoSwitchCompat cardStatusSwitch;

  @NonNull
  public final LinearLayout notifyNumberLayout;

  @NonNull
  public final TextView notifyingNumber;

  /**
   * Receives every view bind found, including blockTv and unblockTv, but stores only the root and
   * four public views. The block_tv and unblock_tv views therefore must exist for bind to succeed,
   * yet they can be reached afterwards only by searching getRoot().
   */
  private CardSettingBinding(@NonNull RelativeLayout rootView, @NonNull TextView blockTv,
      @NonNull LinearLayout blockedSwitchLl, @NonNull LocoSwitchCompat cardStatusSwitch,
      @NonNull LinearLayout notifyNumberLayout, @NonNull TextView notifyingNumber,
      @NonNull TextView unblockTv) {
    this.rootView = rootView;
    this.blockedSwitchLl = blockedSwitchLl;
    this.cardStatusSwitch = cardStatusSwitch;
    this.notifyNumberLayout = notifyNumberLayout;
    this.notifyingNumber = notifyingNumber;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply the layout params, but it returns
    // the layout's own root, which is the view bind needs. Attaching is then done by hand. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_card_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first missing view.
    // For example, if block_tv is found but blocked_switch_ll is not, the later checks are skipped
    // and the exception names blocked_switch_ll.
    missingId: {
      id = R.id.block_tv;
      TextView blockTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (blockTv == null) {
        break missingId;
      }

      id = R.id.blocked_switch_ll;
      LinearLayout blockedSwitchLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (blockedSwitchLl == null) {
        break missingId;
      }

      id = R.id.card_status_switch;
      LocoSwitchCompat cardStatusSwitch =
          (LocoSwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (cardStatusSwitch == null) {
        break missingId;
      }

      id = R.id.notify_number_layout;
      LinearLayout notifyNumberLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (notifyNumberLayout == null) {
        break missingId;
      }

      id = R.id.notifying_number;
      TextView notifyingNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notifyingNumber == null) {
        break missingId;
      }

      id = R.id.unblock_tv;
      TextView unblockTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unblockTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a root that is not a
      // RelativeLayout.
      return new CardSettingBinding((RelativeLayout) rootView, blockTv, blockedSwitchLl,
          cardStatusSwitch, notifyNumberLayout, notifyingNumber, unblockTv);
    }
    // getResourceName returns the full name in package:type/entry form, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
