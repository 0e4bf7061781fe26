/*
 * Declares a data-binding holder for a radio button row: a container, title and subtitle texts, a
 * radio button and a divider, all set once in the constructor. It has no inflate or bind method of
 * its own.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.common.widget.LocoTextViewRadioButton;

public abstract class RadioButtonRowBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final LocoTextViewRadioButton radioButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Views are taken in an order that differs from the field declarations, with the divider first,
   * so positional callers must follow this parameter list.
   */
  protected RadioButtonRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, LinearLayout container, TextView titleText, TextView subtitleText,
      LocoTextViewRadioButton radioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.radioButton = radioButton;
  }
}
