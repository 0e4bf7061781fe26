/*
 * Wraps the dialog_change_language layout. inflate creates the tree, optionally adds it to a
 * parent, and passes it to bind. bind requires four child views in a fixed order and throws
 * NullPointerException naming the first one missing. The heading_tv text view must exist but is
 * not stored, so callers reach only the image, the two remaining text views and the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoBrandColorTextView;

/**
 * Convenience class that offers access to the views located in the dialog_change_language
 * layout.
 */
public final class DialogChangeLanguageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the view with ID cancel_iv.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final LocoBrandColorTextView changeLanguageTv;

  @NonNull
  public final TextView descriptionTv;

  private DialogChangeLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull LocoBrandColorTextView changeLanguageTv, @NonNull TextView descriptionTv,
      @NonNull TextView headingTv) {
    this.rootView = rootView;
    this.icon = icon;
    this.changeLanguageTv = changeLanguageTv;
    this.descriptionTv = descriptionTv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens in the next step, so a null parent
    // with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_change_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeLanguageBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id on the missing view's ID.
    missingId: {
      id = R.id.cancel_iv;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.change_language_tv;
      LocoBrandColorTextView changeLanguageTv = ViewBindings.findChildViewById(rootView, id);
      if (changeLanguageTv == null) {
        break missingId;
      }

      id = R.id.description_tv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      // heading_tv is required here; if it is absent, binding fails even though the constructor
      // keeps no reference to it.
      id = R.id.heading_tv;
      TextView headingTv = ViewBindings.findChildViewById(rootView, id);
      if (headingTv == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens after every lookup, so a wrong root type throws
      // ClassCastException only when all four children exist.
      return new DialogChangeLanguageBinding((ConstraintLayout) rootView, icon, changeLanguageTv,
          descriptionTv, headingTv);
    }
    // For example, if description_tv is missing, the first two lookups succeeded and the message
    // ends with :id/description_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
