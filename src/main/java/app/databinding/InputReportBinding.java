/*
 * Binds a report input layout whose only looked-up child is a list layout, exposed as a nested
 * ListLayoutBinding. bind finds that child by id, then hands it to ListLayoutBinding.bind for its
 * contents.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.input_report.
 */
public final class InputReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListLayoutBinding listLayout;

  private InputReportBinding(@NonNull LinearLayout rootView, @NonNull ListLayoutBinding listLayout) {
    this.rootView = rootView;
    this.listLayout = listLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which runs only when attachToParent is true and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.input_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_layout;
      View listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }
      // This method checks only that list_layout exists; its contents are resolved by
      // ListLayoutBinding.bind.
      ListLayoutBinding binding_listLayout = ListLayoutBinding.bind(listLayout);

      // The root must be a LinearLayout for this cast to succeed.
      return new InputReportBinding((LinearLayout) rootView, binding_listLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
