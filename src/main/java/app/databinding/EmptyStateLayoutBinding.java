/*
 * Abstract data-binding base for empty_state_layout that holds the vehicle class ImageView and
 * TextView as final fields. A subclass finds the views and supplies them through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.empty_state_layout, included in fragment_taltazo_vehicle_details: the selected vehicle
 * class (its image and name, which TaltazoVehicleDetailsFragment shows).
 */
public abstract class EmptyStateLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView vehicleClassIv;

    @NonNull
    public final TextView vehicleClassName;

    protected EmptyStateLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView vehicleClassIv, TextView vehicleClassName) {
        // The base ViewDataBinding receives the component, the root and the observable-field count
        // before the two views are stored.
        super(bindingComponent, root, localFieldCount);
        this.vehicleClassIv = vehicleClassIv;
        this.vehicleClassName = vehicleClassName;
    }
}
