/*
 * Binds the item_select_category layout's ConstraintLayout container, LocoTextViewRadioButton,
 * title text view and separator view to fields. The inflate overloads build the tree and give its
 * root to bind. bind searches the four ids in order and constructs the binding only once every one
 * is found, so none of the fields is null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import com.ixlevio.common.widget.LocoTextViewRadioButton;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.item_select_category.
 */
public final class ItemSelectCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final LocoTextViewRadioButton radioButton;

  @NonNull
  public final TextView titleTv;

  /**
   * Kept as a plain View; bind applies no narrower type to it.
   */
  @NonNull
  public final View separator;

  private ItemSelectCategoryBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout containerLayout, @NonNull LocoTextViewRadioButton radioButton, @NonNull TextView titleTv, @NonNull View separator) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.radioButton = radioButton;
    this.titleTv = titleTv;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflated root. The addView below attaches it
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_select_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectCategoryBinding bind(@NonNull View rootView) {
    int id;
    // The ids are searched in the order container_layout, radio_button, titleTv, separator, and id
    // keeps the one that failed. With radio_button absent, the error names it and titleTv and
    // separator are skipped.
    missingId: {
      id = R.id.container_layout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.radio_button;
      LocoTextViewRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, distinct from the ConstraintLayout found inside
      // it, or the cast throws ClassCastException.
      return new ItemSelectCategoryBinding((LinearLayout) rootView, containerLayout, radioButton, titleTv, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
