/*
 * Wraps an existing view and its country_icon view. There are no inflate methods, so the tree must
 * be inflated elsewhere and passed to bind.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;

/**
 * Views of R.layout.driver_form_action: the driver form's save action.
 */
public final class DriverFormActionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View countryIcon;

  private DriverFormActionBinding(@NonNull View rootView, @NonNull View countryIcon) {
    this.rootView = rootView;
    this.countryIcon = countryIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverFormActionBinding bind(@NonNull View rootView) {
    // findChildViewById searches only below rootView, so the root is checked first; if the root
    // itself has id country_icon, both fields point to the same view.
    View countryIcon = rootView.getId() == R.id.country_icon ? rootView : ViewBindings.findChildViewById(rootView, R.id.country_icon);
    if (countryIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.country_icon)));
    }
    return new DriverFormActionBinding(rootView, countryIcon);
  }
}
