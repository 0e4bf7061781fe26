/*
 * Abstract data binding base for an image-with-two-texts layout. The constructor forwards the
 * component, root and local field count to ViewDataBinding and keeps none of the view arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
   protected ImageTextBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, TextView firstText, TextView secondText) {
      super(bindingComponent, root, localFieldCount);
   }
}
