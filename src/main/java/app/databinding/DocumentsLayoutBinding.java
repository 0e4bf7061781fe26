/*
 * Declares the typed view fields for a data-binding layout and leaves the binding logic to a
 * subclass, which finds the views and passes them to the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.documents_layout, included in fragment_taltazo_vehicle_details: the price breakup panel
 * (the fee rows TaltazoVehicleDetailsFragment fills and the panel it expands or collapses).
 */
public abstract class DocumentsLayoutBinding extends ViewDataBinding {
    /**
     * Typed as plain View, so callers can change its visibility or listeners directly but need a
     * cast for anything container-specific.
     */
    @NonNull
    public final View priceBreakupCl;

    @NonNull
    public final TextView tagIssuanceFee;

    @NonNull
    public final TextView gstOnTagIssuanceFee;

    @NonNull
    public final TextView deliveryCharges;

    protected DocumentsLayoutBinding(Object bindingComponent, View root, int localFieldCount, View priceBreakupCl,
            TextView tagIssuanceFee, TextView gstOnTagIssuanceFee, TextView deliveryCharges) {
        super(bindingComponent, root, localFieldCount);
        this.priceBreakupCl = priceBreakupCl;
        this.tagIssuanceFee = tagIssuanceFee;
        this.gstOnTagIssuanceFee = gstOnTagIssuanceFee;
        this.deliveryCharges = deliveryCharges;
    }
}
