/*
 * Abstract data-binding base for a single-input form layout: a generated subclass passes in an
 * icon, a submit button, a text input field and its input layout, which are kept as final fields.
 * The ViewDataBinding superclass receives the binding component, the root view and the count of
 * observed local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.common.widget.LocoButton;
import com.ixlevio.common.widget.LocoTextInputEditText;
import com.ixlevio.common.widget.LocoTextInputLayout;

public abstract class FormBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconIv;

    @NonNull
    public final LocoButton submitButton;

    @NonNull
    public final LocoTextInputEditText inputEditText;

    @NonNull
    public final LocoTextInputLayout inputLayout;

    protected FormBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconIv, TextView msgTv, LocoButton submitButton, LocoTextInputEditText inputEditText, LocoTextInputLayout inputLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconIv = iconIv;
        this.submitButton = submitButton;
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
    }
}
