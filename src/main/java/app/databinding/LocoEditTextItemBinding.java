/*
 * Binds the item_loco_edittext layout to typed references for the edit text, the title, option and
 * error labels, and the separator. inflate builds the tree and delegates to bind, which searches
 * each id in turn and throws on the first absent one. The root doubles as the insideRoot argument,
 * so the root must be a ConstraintLayout for both casts to succeed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoSeparator;
import com.ixlevio.common.newWidgets.LocoTextView;

public final class LocoEditTextItemBinding {
  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final LocoTextView errorTv;

  @NonNull
  public final LocoTextView optionTv;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LocoSeparator separator;

  @NonNull
  public final LocoTextView titleTv;

  private LocoEditTextItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText editText, @NonNull LocoTextView errorTv,
      @NonNull ConstraintLayout insideRoot, @NonNull LocoTextView optionTv,
      @NonNull LocoSeparator separator, @NonNull LocoTextView titleTv) {
    this.rootView = rootView;
    this.editText = editText;
    this.errorTv = errorTv;
    this.optionTv = optionTv;
    this.separator = separator;
    this.titleTv = titleTv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocoEditTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocoEditTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout params come from it while attaching stays manual;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_loco_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocoEditTextItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.edit_text;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.error_tv;
      LocoTextView errorTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }

      // insideRoot is the root itself cast, not a search, so it cannot take the missing-id path
      // and leaves id at error_tv's value; a root of another type throws ClassCastException here,
      // before option_tv is checked.
      ConstraintLayout insideRoot = (ConstraintLayout) rootView;

      id = R.id.option_tv;
      LocoTextView optionTv = ViewBindings.findChildViewById(rootView, id);
      if (optionTv == null) {
        break missingId;
      }

      id = R.id.separator;
      LocoSeparator separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title_tv;
      LocoTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new LocoEditTextItemBinding((ConstraintLayout) rootView, editText, errorTv,
          insideRoot, optionTv, separator, titleTv);
    }
    // If option_tv is absent, id was last set to R.id.option_tv, so the message reads Missing
    // required view with ID: followed by that resource's package:id/option_tv name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
