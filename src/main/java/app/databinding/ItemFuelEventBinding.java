/*
 * Data-binding base for a fuel event row with a divider and title, value and date texts. The
 * static helpers inflate or bind R.layout.item_fuel_event through the data binding library, which
 * creates the concrete subclass. They then cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;

public abstract class ItemFuelEventBinding extends ViewDataBinding {
	public final View divider;

	public final TextView titleText;

	public final TextView valueText;

	public final TextView dateText;

	protected ItemFuelEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
			View divider, TextView titleText,TextView valueText,TextView dateText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.divider = divider;
		this.titleText = titleText;
		this.valueText = valueText;
		this.dateText = dateText;
	}

	public static ItemFuelEventBinding bind(View view) {
		// Uses the default component set through DataBindingUtil; the deprecated overload below
		// takes one explicitly.
		return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ItemFuelEventBinding bind(View view,
			Object component) {
		// ViewDataBinding.bind resolves the binding class for this layout id, so the view must
		// come from item_fuel_event or the cast fails.
		return ((ItemFuelEventBinding) (ViewDataBinding.bind(component, view, R.layout.item_fuel_event)));
	}

	public static ItemFuelEventBinding inflate(LayoutInflater inflater,
			ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ItemFuelEventBinding inflate(LayoutInflater inflater,
			ViewGroup root, boolean attachToRoot,
			Object component) {
		return ((ItemFuelEventBinding) (inflateInternal(inflater, R.layout.item_fuel_event, root, attachToRoot, component)));
	}
}
