/*
 * Abstract data-binding base for the active-limit layout. A concrete subclass maps the inflated
 * views and passes them to the constructor, which stores them in public final fields. The static
 * inflate methods create the layout through the data binding runtime and return the generated
 * instance typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoProgressBar;

public abstract class FragmentLimitActiveBinding extends ViewDataBinding {

    public final CardView limitCardView;


    public final FrameLayout limitContainer;


    public final TextView limitDetailTv;


    public final View limitDivider;


    public final TextView limitFooterTv;


    /**
     * Binding of an included layout rather than a plain view.
     */
    public final ProceedLoaderBinding limitNestedLayout;


    public final LocoProgressBar limitProgressBar;


    public final RecyclerView limitRecyclerView;


    public final TextView limitSubtitleTv;


    public final TextView limitTitleTv;


    public final TextView limitValueTv;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observable local fields a subclass
     * tracks. The remaining arguments are the mapped views, assigned to the fields listed above.
     */
    protected FragmentLimitActiveBinding(Object bindingComponent, View root, int localFieldCount
            , TextView limitTitleTv
            , TextView limitValueTv
            , FrameLayout limitContainer
            , View limitDivider
            , ProceedLoaderBinding limitNestedLayout
            , TextView limitSubtitleTv
            , CardView limitCardView
            , TextView limitDetailTv
            , RecyclerView limitRecyclerView
            , LocoProgressBar limitProgressBar
            , TextView limitSlabsTv
            , TextView limitSlabsDeviceTv
            , TextView limitFooterTv
    ) {
        super(bindingComponent, root, localFieldCount);
        this.limitTitleTv = limitTitleTv;
        this.limitValueTv = limitValueTv;
        this.limitContainer = limitContainer;
        this.limitDivider = limitDivider;
        this.limitNestedLayout = limitNestedLayout;
        this.limitSubtitleTv = limitSubtitleTv;
        this.limitCardView = limitCardView;
        this.limitDetailTv = limitDetailTv;
        this.limitRecyclerView = limitRecyclerView;
        this.limitProgressBar = limitProgressBar;
        this.limitFooterTv = limitFooterTv;
    }

    @NonNull
    public static FragmentLimitActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component set through DataBindingUtil.setDefaultComponent, which is null when
        // none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLimitActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout, adds it to root when attachToRoot is true, and
        // returns the binding generated for it. That result is returned as this type, so the
        // layout's generated binding must extend this class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_limit_active, root, attachToRoot, component);
    }
}
