/*
 * Gives typed access to the dashboard fragment's views: a banner card and image, a card list and
 * its loader, the nested scroll view and the swipe-refresh container. inflate creates
 * fragment_dashboard and hands the root to bind. bind looks the six views up in a fixed order and
 * throws on the first one missing, so every field of a constructed binding is non-null. The only
 * inflate overload takes a parent and an attach flag.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixlevio.R;

public final class DashboardBinding {
    public final CardView bannerCard;

    public final AppCompatImageView bannerImage;

    public final LinearLayout dashboardCards;

    public final LinearLayout dashboardCardsLoader;

    public final NestedScrollView dashboardCardsScroll;

    public final SwipeRefreshLayout swipeContainer;

    private final FrameLayout root;

    private DashboardBinding(FrameLayout rootView, CardView bannerCard,
            AppCompatImageView bannerImage, LinearLayout dashboardCards,
            LinearLayout dashboardCardsLoader, NestedScrollView dashboardCardsScroll,
            SwipeRefreshLayout swipeContainer) {
        this.root = rootView;
        this.bannerCard = bannerCard;
        this.bannerImage = bannerImage;
        this.dashboardCards = dashboardCards;
        this.dashboardCardsLoader = dashboardCardsLoader;
        this.dashboardCardsScroll = dashboardCardsScroll;
        this.swipeContainer = swipeContainer;
    }

    public static DashboardBinding bind(View rootView) {
        int id;
        // A failed lookup jumps past the return with id still holding that view's ID. For example,
        // if bannerCV is found but banner_Iv is not, the message names banner_Iv and the remaining
        // four views are never looked up.
        missingId: {
            id = R.id.bannerCV;
            CardView bannerCard = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bannerCard == null) {
                break missingId;
            }

            id = R.id.banner_Iv;
            AppCompatImageView bannerImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bannerImage == null) {
                break missingId;
            }

            id = R.id.dashboard_cards;
            LinearLayout dashboardCards = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dashboardCards == null) {
                break missingId;
            }

            id = R.id.dashboard_cards_loader_ll;
            LinearLayout dashboardCardsLoader = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dashboardCardsLoader == null) {
                break missingId;
            }

            id = R.id.dashboard_cards_nsv;
            NestedScrollView dashboardCardsScroll = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dashboardCardsScroll == null) {
                break missingId;
            }

            id = R.id.swipe_container;
            SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (swipeContainer == null) {
                break missingId;
            }

            // Requires the root of fragment_dashboard to be a FrameLayout, or the cast throws
            // ClassCastException.
            return new DashboardBinding((FrameLayout) rootView, bannerCard, bannerImage,
                    dashboardCards, dashboardCardsLoader, dashboardCardsScroll, swipeContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DashboardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root gets matching layout params; attaching happens
        // below when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the same FrameLayout that was bound, the outermost view of the layout.
     */
    public FrameLayout getRoot() {
        return root;
    }
}
