/*
 * Abstract data binding base that holds a secondary button and a recycler view as public final
 * fields. Subclasses pass in the views they have already found in their layout, along with the
 * observed-field count for ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.common.newWidgets.LocoSecondaryButton;

public abstract class SecondaryButtonRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final LocoSecondaryButton button;

  @NonNull
  public final RecyclerView recyclerView;

  protected SecondaryButtonRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LocoSecondaryButton button, RecyclerView recyclerView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.recyclerView = recyclerView;
  }
}
