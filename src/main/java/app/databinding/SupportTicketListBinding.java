/*
 * Binds the support-ticket list screen: search view, filter tabs, ticket list, loaders,
 * empty-state include and create-ticket button. The whole layout is rooted in a
 * SwipeRefreshLayout. inflate creates the layout without attaching it, optionally adds it to a
 * parent, then calls bind. bind resolves each child by id, wraps the empty-state include in its
 * own NoDataBinding and throws a NullPointerException naming the first id it cannot find. Both
 * root and swipeRefresh end up as the same SwipeRefreshLayout instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoPrimaryStickyButtonView;
import com.ixlevio.common.newWidgets.LocoSearchView;
import com.ixlevio.common.widget.LocoProgressBar;

/**
 * ViewBinding source – {@code R.layout.fragment_support_ticket_list_fragment}.
 *
 * The root is the outer {@link SwipeRefreshLayout}, which {@link #getRoot()} returns.
 */
public final class SupportTicketListBinding {

    /**
     * The view given to bind. It is the same object that the public swipeRefresh field holds.
     */
    @NonNull
    private final SwipeRefreshLayout root;

    @NonNull
    public final LocoPrimaryStickyButtonView createTicketButton;

    /**
     * A nested binding over the included empty-state layout. Its children are reached through
     * NoDataBinding rather than through fields on this class.
     */
    @NonNull
    public final NoDataBinding noData;

    @NonNull
    public final LinearLayout llFilters;

    @NonNull
    public final LocoProgressBar loadMoreProgress;

    @NonNull
    public final LinearLayoutCompat supportListLlLoader;

    /**
     * The ticket list. Adapter and paging setup belong to the caller, along with the
     * loadMoreProgress bar.
     */
    @NonNull
    public final RecyclerView supportTicketListRv;

    /**
     * Refers to the root itself rather than to a child, so refresh listeners set here apply to the
     * whole screen.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final HorizontalScrollView ticketFilterTabs;

    @NonNull
    public final LocoSearchView ticketSearchView;

    /**
     * Receives eleven views. supportListLayout is the one not stored, so it matters only as a
     * presence check in bind. layoutNoSupportTicket is stored under the name noData.
     */
    private SupportTicketListBinding(
            @NonNull SwipeRefreshLayout root,
            @NonNull LocoPrimaryStickyButtonView createTicketButton,
            @NonNull NoDataBinding layoutNoSupportTicket,
            @NonNull LinearLayout llFilters,
            @NonNull LocoProgressBar loadMoreProgress,
            @NonNull ConstraintLayout supportListLayout,
            @NonNull LinearLayoutCompat supportListLlLoader,
            @NonNull RecyclerView supportTicketListRv,
            @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull HorizontalScrollView ticketFilterTabs,
            @NonNull LocoSearchView ticketSearchView
    ) {
        this.root = root;
        this.createTicketButton = createTicketButton;
        this.noData = layoutNoSupportTicket;
        this.llFilters = llFilters;
        this.loadMoreProgress = loadMoreProgress;
        this.supportListLlLoader = supportListLlLoader;
        this.supportTicketListRv = supportTicketListRv;
        this.swipeRefresh = swipeRefresh;
        this.ticketFilterTabs = ticketFilterTabs;
        this.ticketSearchView = ticketSearchView;
    }

    @NonNull
    public static SupportTicketListBinding bind(@NonNull View view) {
        // id is reassigned before every lookup so that the exception can resolve the resource name
        // of whichever view is missing.
        int id = R.id.create_ticket_button;
        LocoPrimaryStickyButtonView createTicketButton = (LocoPrimaryStickyButtonView)
                ViewBindings.findChildViewById(view, R.id.create_ticket_button);
        if (createTicketButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        // The include is located as a plain View first, so its absence is reported under this id
        // before NoDataBinding.bind runs on it.
        id = R.id.layout_no_support_ticket;
        View noSupportTicketView = ViewBindings.findChildViewById(view, R.id.layout_no_support_ticket);
        if (noSupportTicketView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        // Any missing child inside the include is left to NoDataBinding.bind to detect.
        NoDataBinding layoutNoSupportTicket = NoDataBinding.bind(noSupportTicketView);

        id = R.id.ll_filters;
        LinearLayout llFilters = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_filters);
        if (llFilters == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        id = R.id.load_more_progress;
        LocoProgressBar loadMoreProgress = (LocoProgressBar)
                ViewBindings.findChildViewById(view, R.id.load_more_progress);
        if (loadMoreProgress == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        // Must be present for bind to succeed, even though no field keeps it.
        id = R.id.support_list_layout;
        ConstraintLayout supportListLayout = (ConstraintLayout)
                ViewBindings.findChildViewById(view, R.id.support_list_layout);
        if (supportListLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        id = R.id.support_list_ll_loader;
        LinearLayoutCompat supportListLlLoader = (LinearLayoutCompat)
                ViewBindings.findChildViewById(view, R.id.support_list_ll_loader);
        if (supportListLlLoader == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        id = R.id.support_ticket_list_rv;
        RecyclerView supportTicketListRv = (RecyclerView)
                ViewBindings.findChildViewById(view, R.id.support_ticket_list_rv);
        if (supportTicketListRv == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        // Both locals come from the same cast of view. A root that is not a SwipeRefreshLayout
        // throws ClassCastException here, after the first six checks and before the search and tab
        // lookups.
        SwipeRefreshLayout root = (SwipeRefreshLayout) view;
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) view;

        id = R.id.ticket_filter_tabs;
        HorizontalScrollView ticketFilterTabs = (HorizontalScrollView)
                ViewBindings.findChildViewById(view, R.id.ticket_filter_tabs);
        if (ticketFilterTabs == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        id = R.id.ticket_search_view;
        LocoSearchView ticketSearchView = (LocoSearchView)
                ViewBindings.findChildViewById(view, R.id.ticket_search_view);
        if (ticketSearchView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        // root and swipeRefresh are the same object, passed in two positions to match the
        // constructor's parameter order.
        return new SupportTicketListBinding(
                root,
                createTicketButton,
                layoutNoSupportTicket,
                llFilters,
                loadMoreProgress,
                supportListLayout,
                supportListLlLoader,
                supportTicketListRv,
                swipeRefresh,
                ticketFilterTabs,
                ticketSearchView
        );
    }

    @NonNull
    public static SupportTicketListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SupportTicketListBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot false makes inflate return the SwipeRefreshLayout root that bind casts.
        // When attachToParent is true, parent must be non-null for addView.
        View view = inflater.inflate(R.layout.fragment_support_ticket_list_fragment, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * Returns the same instance as the public swipeRefresh field.
     */
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return root;
    }
}
