/*
 * Binds the date_picker_fragment layout. inflate builds the view tree and passes it to bind, which
 * looks up five required children in a fixed order and then constructs the binding. Four of them
 * are exposed as fields along with the root. The calendar icon must be present for bind to
 * succeed, but it is not kept.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoImageView;
import com.ixlevio.common.newWidgets.LocoTextView;

public final class DatePickerFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LocoTextView datePickerTitle;

  @NonNull
  public final LocoTextView dateText;

  @NonNull
  public final AppCompatImageView outOfOrderIcon;

  @NonNull
  public final ConstraintLayout viewContainer;

  private DatePickerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LocoImageView calendarIcon, @NonNull LocoTextView datePickerTitle,
      @NonNull LocoTextView dateText, @NonNull AppCompatImageView outOfOrderIcon,
      @NonNull ConstraintLayout viewContainer) {
    this.rootView = rootView;
    this.datePickerTitle = datePickerTitle;
    this.dateText = dateText;
    this.outOfOrderIcon = outOfOrderIcon;
    this.viewContainer = viewContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. When attachToParent is true the
    // view is attached just after, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.date_picker_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatePickerFragmentBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in this order, so the reported id is the first one absent. With both
      // calendarIv and out_of_order_iv missing, the exception names calendarIv.
      id = R.id.calendarIv;
      LocoImageView calendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (calendarIcon == null) {
        break missingId;
      }

      id = R.id.date_picker_title_tv;
      LocoTextView datePickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (datePickerTitle == null) {
        break missingId;
      }

      id = R.id.date_tv;
      LocoTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.out_of_order_iv;
      AppCompatImageView outOfOrderIcon = ViewBindings.findChildViewById(rootView, id);
      if (outOfOrderIcon == null) {
        break missingId;
      }

      // view_container_cl is searched for below the root, so the root itself cannot satisfy this
      // lookup. The root is cast to ConstraintLayout only when the binding is built.
      id = R.id.view_container_cl;
      ConstraintLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      return new DatePickerFragmentBinding((ConstraintLayout) rootView, calendarIcon,
          datePickerTitle, dateText, outOfOrderIcon, viewContainer);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
