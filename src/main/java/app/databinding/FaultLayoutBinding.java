/*
 * Binds fault_layout, a LinearLayout root with a single TextView for the fault count. inflate
 * builds the tree, and bind finds the TextView or throws an exception naming its id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.fault_layout.
 */
public final class FaultLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView faultCountTv;

  private FaultLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView faultCountTv) {
    this.rootView = rootView;
    this.faultCountTv = faultCountTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so the returned view is this layout's root. addView attaches it
    // only when requested and then requires a non-null parent.
    View root = inflater.inflate(R.layout.fault_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaultLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With one required child the labelled block has one exit: a null fault_count_tv skips the
    // return and reaches the throw.
    missingId: {
      id = R.id.fault_count_tv;
      TextView faultCountTv = ViewBindings.findChildViewById(rootView, id);
      if (faultCountTv == null) {
        break missingId;
      }

      return new FaultLayoutBinding((LinearLayout) rootView, faultCountTv);
    }
    // id still holds R.id.fault_count_tv, whose resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
