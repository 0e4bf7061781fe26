/*
 * Data binding for the passbook no-data layout, which declares no variables but exposes its
 * description text view. The constructor finds that view by id, tags the root and marks the
 * binding dirty. bind goes through the default data-binding component and the layout's mapper
 * entry, then casts the result back to this class.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;

/**
 * Data binding of R.layout.layout_passbook_no_data, the class the data-binding mapper builds for its tag; the layout
 * declares no variables.
 */
public class LayoutPassbookNoDataBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView passbookNoDataDescriptionLineTv;

    public LayoutPassbookNoDataBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // findViewById searches the root and its descendants and returns null when the id is
        // absent, so no exception is raised here and the field is then null.
        this.passbookNoDataDescriptionLineTv = root.findViewById(R.id.passbook_no_data_description_line_tv);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static LayoutPassbookNoDataBinding bind(@NonNull View view) {
        return (LayoutPassbookNoDataBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_passbook_no_data);
    }
}
