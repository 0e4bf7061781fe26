/*
 * Binds the add-phone-number layout to the view fields declared by PhoneNumberWidgetBinding, using
 * the data binding runtime. The public constructor has ViewDataBinding.mapBindings collect the
 * layout's views into an array, indexed by the slot table built in the static block. The private
 * constructor then casts each slot to its widget type and hands it to the superclass. A long of
 * dirty flags, guarded by the instance lock, records whether a rebind is pending. invalidateAll
 * sets it and requests a rebind, and executeBindings clears it without writing any view values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.common.widget.LocoBrandColorImageView;
import com.ixlevio.common.widget.LocoTextInputEditText;
import com.ixlevio.common.widget.LocoTextInputLayout;

public class AddPhoneNumberBinding extends PhoneNumberWidgetBinding {

	/**
	 * No included layouts are described here, so mapBindings receives null for them.
	 */
	private static final ViewDataBinding.IncludedLayouts includes = null;

	/**
	 * Maps each view id to its slot in the bindings array. Slot 0 is not in the table because it
	 * holds the root, which the private constructor reads as the ConstraintLayout.
	 */
	private static final SparseIntArray viewsWithIds;

	/**
	 * Starts non-zero, so hasPendingBindings reports true before the first executeBindings has
	 * run.
	 */
	private long dirtyFlags = -1L;
	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(com.ixlevio.R.id.add_phone_no_layout, 1);
		viewsWithIds.put(com.ixlevio.R.id.ll_country_code, 2);
		viewsWithIds.put(com.ixlevio.R.id.tv_flag, 3);
		viewsWithIds.put(com.ixlevio.R.id.country_code, 4);
		viewsWithIds.put(com.ixlevio.R.id.iv_down_arrow, 5);
		viewsWithIds.put(com.ixlevio.R.id.number_input_textfield, 6);
		viewsWithIds.put(com.ixlevio.R.id.et_number, 7);
		viewsWithIds.put(com.ixlevio.R.id.contacts_iv, 8);
		viewsWithIds.put(com.ixlevio.R.id.ll_progress, 9);
		viewsWithIds.put(com.ixlevio.R.id.tv_invalid_phone, 10);
	}

	public AddPhoneNumberBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// 11 is the array size: slot 0 for the root plus the ten ids put into the static table.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0L;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0L;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int variableId, Object variable, int fieldId) {
		return false;
	}

	private AddPhoneNumberBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 1 is wrapped with LocoButtonBinding.bind instead of being cast, and a null slot
		// passes null through. The 0 is the count of observable local fields, which matches
		// onFieldChange never reporting a change.
		super(bindingComponent, root, 0, bindings[1] != null ? LocoButtonBinding.bind((View) bindings[1]) : null, (AppCompatImageView) bindings[8], (TextView) bindings[4], (LocoTextInputEditText) bindings[7], (LocoBrandColorImageView) bindings[5], (LinearLayout) bindings[2], (LinearLayout) bindings[9], (LocoTextInputLayout) bindings[6], (ConstraintLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[10]);
		this.rootLayout.setTag(null);
		setRootTag(root);
		// Sets the dirty flag and schedules a rebind, so executeBindings runs once after
		// construction.
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return true;
	}
}
