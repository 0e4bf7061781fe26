/*
 * Abstract data binding base for a sticky button layout that keeps a RelativeLayout container and
 * its action button. Its constructor forwards the binding component, root and local field count to
 * ViewDataBinding before storing the two views.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.common.widget.LocoButton;

public abstract class StickyButtonLayoutBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LocoButton actionButton;

  protected StickyButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, LocoButton actionButton, TextView noTrackFirstTextView,
      TextView noTrackSecondTextView, TextView paymentProcessingTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.actionButton = actionButton;
  }
}
