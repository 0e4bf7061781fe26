/*
 * Binds the passbook_header layout, whose root is a RelativeLayout holding one required TextView
 * for the title. Both inflate overloads build the tree and pass its root to bind. bind finds
 * passbook_title among the root's descendants and throws NullPointerException naming it if it is
 * absent. A root that is not a RelativeLayout fails at the cast with ClassCastException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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
 * Views of R.layout.passbook_header.
 */
public final class PassbookHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView passbookTitle;

  private PassbookHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView passbookTitle) {
    this.rootView = rootView;
    this.passbookTitle = passbookTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassbookHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassbookHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root matching layout params. The root
    // is then added only when attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.passbook_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassbookHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.passbook_title;
      TextView passbookTitle = ViewBindings.findChildViewById(rootView, id);
      if (passbookTitle == null) {
        break missingId;
      }

      return new PassbookHeaderBinding((RelativeLayout) rootView, passbookTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
