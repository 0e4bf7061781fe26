/*
 * Binds the subscription card item layout and exposes its title, entity-count texts, detail texts
 * and option-menu button, plus the ConstraintLayout root. inflate produces the layout unattached,
 * adds it to the parent when asked, then calls bind. bind looks up the six children in a fixed
 * order and throws a NullPointerException naming the first id it cannot find. The root is cast
 * only when the constructor is called. Every looked-up child is kept in a field, and none of the
 * fields change afterwards.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;

/**
 * ViewBinding source – {@code R.layout.item_subscription_cards}.
 */
public final class SubscriptionCardsItemBinding {

    /**
     * The view passed to bind, cast to ConstraintLayout. getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * The entity-count label and value are separate text views, found by the ids
     * entity_count_title_tv and entity_count_tv.
     */
    @NonNull
    public final AppCompatTextView entityCountTitleTv;

    @NonNull
    public final AppCompatTextView entityCountTv;

    /**
     * The option-menu button is cast to AppCompatImageButton, so the layout must declare that
     * class or a subclass under this id.
     */
    @NonNull
    public final AppCompatImageButton subscriptionOptionMenuButton;

    @NonNull
    public final AppCompatTextView subscriptionTitleTv;

    /**
     * The detail title and detail value are likewise two separate views. Note the plural
     * "subscriptions" in their ids, unlike subscription_title_tv.
     */
    @NonNull
    public final AppCompatTextView subscriptionsDetailTitleTv;

    @NonNull
    public final AppCompatTextView subscriptionsDetailTv;

    /**
     * Argument order matches the call at the end of bind. Reordering one side without the other
     * would silently swap views of the same type.
     */
    private SubscriptionCardsItemBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatTextView entityCountTitleTv,
            @NonNull AppCompatTextView entityCountTv,
            @NonNull AppCompatImageButton subscriptionOptionMenuButton,
            @NonNull AppCompatTextView subscriptionTitleTv,
            @NonNull AppCompatTextView subscriptionsDetailTitleTv,
            @NonNull AppCompatTextView subscriptionsDetailTv
    ) {
        this.root = root;
        this.entityCountTitleTv = entityCountTitleTv;
        this.entityCountTv = entityCountTv;
        this.subscriptionOptionMenuButton = subscriptionOptionMenuButton;
        this.subscriptionTitleTv = subscriptionTitleTv;
        this.subscriptionsDetailTitleTv = subscriptionsDetailTitleTv;
        this.subscriptionsDetailTv = subscriptionsDetailTv;
    }

    @NonNull
    public static SubscriptionCardsItemBinding bind(@NonNull View view) {
        // id tracks the current lookup so that the thrown message can name the missing view
        // through getResourceName.
        int id = R.id.entity_count_title_tv;
        AppCompatTextView entityCountTitleTv =
                (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.entity_count_title_tv);
        if (entityCountTitleTv == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        id = R.id.entity_count_tv;
        AppCompatTextView entityCountTv =
                (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.entity_count_tv);
        if (entityCountTv == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        // Looked up and cast like the text views. A view with this id but a different class throws
        // ClassCastException rather than NullPointerException.
        id = R.id.subscription_option_menu_button;
        AppCompatImageButton subscriptionOptionMenuButton =
                (AppCompatImageButton) ViewBindings.findChildViewById(view,
                        R.id.subscription_option_menu_button);
        if (subscriptionOptionMenuButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        id = R.id.subscription_title_tv;
        AppCompatTextView subscriptionTitleTv =
                (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.subscription_title_tv);
        if (subscriptionTitleTv == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        id = R.id.subscriptions_detail_title_tv;
        AppCompatTextView subscriptionsDetailTitleTv =
                (AppCompatTextView) ViewBindings.findChildViewById(view,
                        R.id.subscriptions_detail_title_tv);
        if (subscriptionsDetailTitleTv == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        // The last child check. A missing detail value is reported only when the five earlier
        // views were all present.
        id = R.id.subscriptions_detail_tv;
        AppCompatTextView subscriptionsDetailTv =
                (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.subscriptions_detail_tv);
        if (subscriptionsDetailTv == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        // The ConstraintLayout cast happens after every child check, so a wrong root type is
        // detected last.
        return new SubscriptionCardsItemBinding((ConstraintLayout) view,
                entityCountTitleTv, entityCountTv, subscriptionOptionMenuButton,
                subscriptionTitleTv, subscriptionsDetailTitleTv, subscriptionsDetailTv);
    }

    /**
     * There is no single-argument overload here. Callers pass the parent, which may be null when
     * attachToParent is false.
     */
    @NonNull
    public static SubscriptionCardsItemBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is fixed at false so that inflate returns the item root. The parent
        // contributes layout params, and addView on it requires it to be non-null when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.item_subscription_cards, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
