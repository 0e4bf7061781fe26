/*
 * Abstract base for a data-bound phone number entry widget. It holds the views of the widget
 * layout plus an included button binding. A subclass supplies every view through the protected
 * constructor. The static bind methods hand a view to the data binding library together with this
 * layout's id, then cast the result back to this type. Callers then work with the title, the
 * country selector, the phone input, the error text and the included button through these final
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoBrandColorImageView;
import com.ixlevio.common.widget.LocoTextInputEditText;
import com.ixlevio.common.widget.LocoTextInputLayout;

public abstract class PhoneNumberWidgetBinding extends ViewDataBinding {

    /**
     * Binding of the included button layout. A subclass passes it in through the constructor.
     */
    @NonNull
    public final LocoButtonBinding includedLayout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView countryIcon;

    @NonNull
    public final TextView countryCode;

    @NonNull
    public final LocoTextInputEditText phoneEdit;

    @NonNull
    public final LocoBrandColorImageView phoneIcon;

    @NonNull
    public final android.widget.LinearLayout countryLayout;

    @NonNull
    public final android.widget.LinearLayout phoneLayout;

    @NonNull
    public final LocoTextInputLayout phoneInputLayout;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * The title and error texts are plain TextViews, separate from the phone input layout.
     */
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView errorText;

    /**
     * _localFieldCount tells the parent class how many observable fields it tracks. Each view
     * argument is stored as given in a final field, so a subclass must pass them in this exact
     * parameter order.
     */
    protected PhoneNumberWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       LocoButtonBinding includedLayout,
                                       androidx.appcompat.widget.AppCompatImageView countryIcon,
                                       TextView countryCode,
                                       LocoTextInputEditText phoneEdit,
                                       LocoBrandColorImageView phoneIcon,
                                       android.widget.LinearLayout countryLayout,
                                       android.widget.LinearLayout phoneLayout,
                                       LocoTextInputLayout phoneInputLayout,
                                       androidx.constraintlayout.widget.ConstraintLayout rootLayout,
                                       TextView titleText,
                                       TextView errorText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedLayout = includedLayout;
        this.countryIcon = countryIcon;
        this.countryCode = countryCode;
        this.phoneEdit = phoneEdit;
        this.phoneIcon = phoneIcon;
        this.countryLayout = countryLayout;
        this.phoneLayout = phoneLayout;
        this.phoneInputLayout = phoneInputLayout;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.errorText = errorText;
    }

    @NonNull
    public static PhoneNumberWidgetBinding bind(@NonNull View view) {
        // Uses the default component held by DataBindingUtil, so both overloads bind the same way
        // when no component is given.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PhoneNumberWidgetBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to the library with the widget_phone_number layout id. The cast relies on the
        // binding the library builds for that layout being a subclass of this class.
        return (PhoneNumberWidgetBinding) bind(component, view, R.layout.widget_phone_number);
    }
}
