/*
 * Data-binding base for a two-input form whose concrete subclass supplies the views. The
 * constructor passes the component, root and observed-field count to ViewDataBinding. It keeps the
 * button, container FrameLayout and both text inputs in public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixlevio.common.widget.LocoButton;
import com.ixlevio.common.widget.LocoTextInputEditText;
import com.ixlevio.common.widget.LocoTextInputLayout;

public abstract class InputFormBinding extends ViewDataBinding {
  public final LocoButton button;

  public final FrameLayout container;

  public final LocoTextInputEditText firstInput;

  public final LocoTextInputEditText secondInput;

  protected InputFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LocoButton button, FrameLayout container, LinearLayout linearLayout,
      LocoTextInputEditText firstInput, LocoTextInputEditText secondInput,
      LocoTextInputLayout inputLayout, LocoTextInputLayout secondInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.container = container;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
  }
}
