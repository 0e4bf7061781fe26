/*
 * Binds the fuel widget card and exposes its loader overlay, day-price list, commodity and state
 * spinners, and today's price and change texts. inflate produces the unattached layout, optionally
 * adds it to a parent, then calls bind. bind resolves eight children in order and throws a
 * NullPointerException naming the first one missing. The root view is cast to the card type only
 * in the final constructor call. The separator and header are required by bind but are given no
 * fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoConstraintLayoutCard;
import com.ixlevio.common.newWidgets.LocoSeparator;
import com.ixlevio.common.newWidgets.LocoTextView;
import com.ixlevio.common.widget.LocoSpinner;

/**
 * ViewBinding source – {@code R.layout.item_fuel_widget}.
 *
 * The root is a {@link LocoConstraintLayoutCard}, returned from {@link #getRoot()}.
 */
public final class FuelWidgetBinding {

    /**
     * Holds the view passed to bind, cast to LocoConstraintLayoutCard. getRoot returns it with
     * that type so callers can use card-specific members.
     */
    @NonNull
    private final LocoConstraintLayoutCard root;

    /**
     * The loading overlay, found by the id fuel_loader and cast to RelativeLayout.
     */
    @NonNull
    public final RelativeLayout fuelLoader;

    @NonNull
    public final RecyclerView rvDayPrices;

    @NonNull
    public final LocoSpinner spinnerCommodities;

    @NonNull
    public final LocoSpinner spinnerStates;

    @NonNull
    public final TextView tvTodayChange;

    @NonNull
    public final LocoTextView tvTodayPrice;

    /**
     * Accepts nine views in the same order bind passes them. fuelSeparator and widgetHeader are
     * the two that are not stored.
     */
    private FuelWidgetBinding(
            @NonNull LocoConstraintLayoutCard root,
            @NonNull RelativeLayout fuelLoader,
            @NonNull LocoSeparator fuelSeparator,
            @NonNull RecyclerView rvDayPrices,
            @NonNull LocoSpinner spinnerCommodities,
            @NonNull LocoSpinner spinnerStates,
            @NonNull TextView tvTodayChange,
            @NonNull LocoTextView tvTodayPrice,
            @NonNull LinearLayout widgetHeader
    ) {
        this.root = root;
        this.fuelLoader = fuelLoader;
        this.rvDayPrices = rvDayPrices;
        this.spinnerCommodities = spinnerCommodities;
        this.spinnerStates = spinnerStates;
        this.tvTodayChange = tvTodayChange;
        this.tvTodayPrice = tvTodayPrice;
    }

    @NonNull
    public static FuelWidgetBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so that the exception message resolves the name of
        // the child that was actually missing.
        int id = R.id.fuel_loader;
        RelativeLayout fuelLoader =
                (RelativeLayout) ViewBindings.findChildViewById(view, R.id.fuel_loader);
        if (fuelLoader == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        // Must exist for bind to finish even though the binding keeps no reference to it
        // afterwards.
        id = R.id.fuel_separator;
        LocoSeparator fuelSeparator =
                (LocoSeparator) ViewBindings.findChildViewById(view, R.id.fuel_separator);
        if (fuelSeparator == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        // The price list is exposed as a RecyclerView. Setting up its adapter and layout manager
        // is left to the caller.
        id = R.id.rv_day_prices;
        RecyclerView rvDayPrices =
                (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_day_prices);
        if (rvDayPrices == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        // Both spinners are cast to LocoSpinner, so each id must point at that class or a subclass
        // in the layout.
        id = R.id.spinner_commodities;
        LocoSpinner spinnerCommodities =
                (LocoSpinner) ViewBindings.findChildViewById(view, R.id.spinner_commodities);
        if (spinnerCommodities == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        id = R.id.spinner_states;
        LocoSpinner spinnerStates =
                (LocoSpinner) ViewBindings.findChildViewById(view, R.id.spinner_states);
        if (spinnerStates == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        id = R.id.tv_today_change;
        TextView tvTodayChange =
                (TextView) ViewBindings.findChildViewById(view, R.id.tv_today_change);
        if (tvTodayChange == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        // Today's price uses the custom LocoTextView, while today's change is a plain TextView.
        // The field types differ accordingly.
        id = R.id.tv_today_price;
        LocoTextView tvTodayPrice =
                (LocoTextView) ViewBindings.findChildViewById(view, R.id.tv_today_price);
        if (tvTodayPrice == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        // The header container is the last child checked. A missing header is reported only if
        // every earlier view was found.
        id = R.id.widget_header;
        LinearLayout widgetHeader =
                (LinearLayout) ViewBindings.findChildViewById(view, R.id.widget_header);
        if (widgetHeader == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        // The root cast happens after all children are resolved. A root that is not a
        // LocoConstraintLayoutCard throws ClassCastException only once all eight lookups have
        // succeeded.
        return new FuelWidgetBinding((LocoConstraintLayoutCard) view,
                fuelLoader, fuelSeparator, rvDayPrices, spinnerCommodities,
                spinnerStates, tvTodayChange, tvTodayPrice, widgetHeader);
    }

    @NonNull
    public static FuelWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so the inflated root has no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FuelWidgetBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attachToRoot false returns the card itself, which bind needs as its root.
        // attachToParent true requires a non-null parent for addView.
        View view = inflater.inflate(R.layout.item_fuel_widget, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * Returns the same card instance on every call, set once in the constructor.
     */
    @NonNull
    public LocoConstraintLayoutCard getRoot() {
        return root;
    }
}
