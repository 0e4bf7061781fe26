/*
 * Binds the performance list card and exposes its data list, title, unit label and view-more
 * button. inflate creates the layout unattached, optionally adds it to a parent and then calls
 * bind. bind checks the four children in order, throwing a NullPointerException for the first one
 * missing, and finally casts the root to the card type. Every looked-up view is stored in a field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoConstraintLayoutCard;
import com.ixlevio.common.newWidgets.LocoSecondaryButton;
import com.ixlevio.common.newWidgets.LocoTextView;

/**
 * ViewBinding source – {@code R.layout.item_performace_list}.
 *
 * The root is a {@link LocoConstraintLayoutCard}, returned from {@link #getRoot()}.
 */
public final class PerformanceListItemBinding {

    /**
     * The card view passed to bind, returned by getRoot with its specific type.
     */
    @NonNull
    private final LocoConstraintLayoutCard root;

    @NonNull
    public final RecyclerView dataRecycler;

    @NonNull
    public final LocoTextView title;

    @NonNull
    public final LocoTextView unit;

    @NonNull
    public final LocoSecondaryButton viewMoreLayout;

    /**
     * Unlike several sibling bindings, this constructor keeps every argument it receives.
     */
    private PerformanceListItemBinding(
            @NonNull LocoConstraintLayoutCard root,
            @NonNull RecyclerView dataRecycler,
            @NonNull LocoTextView title,
            @NonNull LocoTextView unit,
            @NonNull LocoSecondaryButton viewMoreLayout
    ) {
        this.root = root;
        this.dataRecycler = dataRecycler;
        this.title = title;
        this.unit = unit;
        this.viewMoreLayout = viewMoreLayout;
    }

    @NonNull
    public static PerformanceListItemBinding bind(@NonNull View view) {
        // id is updated before each lookup so that a missing view is reported by its resource
        // name.
        int id = R.id.data_recycler;
        RecyclerView dataRecycler =
                (RecyclerView) ViewBindings.findChildViewById(view, R.id.data_recycler);
        if (dataRecycler == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        // This id constant is read from coil.svg.R rather than the app's R class. Both the lookup
        // and the error message therefore use that class's value for title.
        id = coil.svg.R.id.title;
        LocoTextView title =
                (LocoTextView) ViewBindings.findChildViewById(view, coil.svg.R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        id = R.id.unit;
        LocoTextView unit =
                (LocoTextView) ViewBindings.findChildViewById(view, R.id.unit);
        if (unit == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        id = R.id.view_more_layout;
        LocoSecondaryButton viewMoreLayout =
                (LocoSecondaryButton) ViewBindings.findChildViewById(view, R.id.view_more_layout);
        if (viewMoreLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        // The root is cast only here, after all four children were found, so a wrong root type
        // shows up as ClassCastException at this point.
        return new PerformanceListItemBinding((LocoConstraintLayoutCard) view,
                dataRecycler, title, unit, viewMoreLayout);
    }

    @NonNull
    public static PerformanceListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PerformanceListItemBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot false makes inflate return the card root for bind. addView runs only when
        // attachToParent is true and then needs a non-null parent.
        View view = inflater.inflate(R.layout.item_performace_list, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public LocoConstraintLayoutCard getRoot() {
        return root;
    }
}
