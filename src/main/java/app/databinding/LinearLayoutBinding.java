/*
 * Wraps a view that must already be a LinearLayout. The binding exposes that same layout as its
 * single field; there is no inflate, so callers pass an existing view to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class LinearLayoutBinding {
   @NonNull
   public final LinearLayout rootLayout;

   private LinearLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout) {
      this.rootLayout = rootLayout;
   }

   @NonNull
   public static LinearLayoutBinding bind(@NonNull View rootView) {
      // A null view fails here with a NullPointerException naming rootView; a view of another type
      // fails at the cast that follows.
      Objects.requireNonNull(rootView, "rootView");
      LinearLayout layout = (LinearLayout)rootView;
      return new LinearLayoutBinding(layout, layout);
   }
}
