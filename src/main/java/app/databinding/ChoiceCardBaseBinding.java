/*
 * Abstract data-binding base that exposes the card and the included row's own binding as typed
 * fields. A concrete subclass supplies the constructor arguments.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding of R.layout.item_report_an_issue: the card and its included single-choice row
 * (ChoiceCardBinding is the class the mapper builds).
 */
public abstract class ChoiceCardBaseBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final RadioButtonRowBinding radioButtonRow;

  /**
   * Passes the binding component, the root and the observed-field count to ViewDataBinding, then
   * stores the two views.
   */
  protected ChoiceCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, RadioButtonRowBinding radioButtonRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.radioButtonRow = radioButtonRow;
  }
}
