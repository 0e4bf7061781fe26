/*
 * Wraps a LinearLayout root with no child fields; bind throws a NullPointerException with message
 * rootView on null, and a ClassCastException for other view types.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import java.util.Objects;

public final class LinearRootBinding {
  private LinearRootBinding(LinearLayout rootView) {
   
  }


  public static LinearRootBinding bind(View rootView) {
    Objects. requireNonNull(rootView, "rootView");
    
    return new LinearRootBinding((LinearLayout) rootView);
  }
}
