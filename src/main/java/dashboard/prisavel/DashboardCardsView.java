/*
 * Keeps a vertical row of dashboard cards in a LinearLayout matched to a list of asset models.
 * bindAssets walks the list by position. For a position past the existing cards, it inflates a
 * card, wraps it in a CheckoutComponent and adds it to the container with centred match-parent
 * params and margins from dimension resources. For a position that already has a card, it rebinds
 * that card. Cards are only added or rebound, never removed. release clears the dashboard
 * component held by AppComponentHolder.
 */
package dashboard.prisavel;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import com.ixlevio.R;
import com.ixlevio.landing.dashboard.model.performance.DashboardDynamicCardsModel;

import app.databinding.PerformanceListItemBinding;
import app.di.AppComponentHolder;

import asset.AssetModel;

import section.BaseSection;

public class DashboardCardsView extends BaseSection {
    /**
     * After the first bind, this refers to the last card created.
     */
    CheckoutComponent cardPresenter;
    /**
     * One presenter per card, in the same order as the views in the container and the models in
     * the list.
     */
    private final List<CheckoutComponent> cardPresenters = new ArrayList<>();
    private final Context context;
    private LinearLayout container;
    private boolean initialized = false;

    public DashboardCardsView(LinearLayout linearLayout) {
        this.container = linearLayout;
        this.context = linearLayout.getContext();
    }

    @Override
    public void release() {
        // Only the shared component is cleared; the cards and their views stay attached to the
        // container.
        AppComponentHolder.getInstance().clearDashboardComponent();
    }

    public void bindAssets(DashboardDynamicCardsModel dashboardDynamicCardsModel) {
        // A null model leaves the cards and the initialized flag unchanged.
        if (dashboardDynamicCardsModel != null) {
            int index = 0;
            for (AssetModel next : dashboardDynamicCardsModel.getAssetModelList()) {
                if (index >= this.cardPresenters.size()) {
                    PerformanceListItemBinding inflate = PerformanceListItemBinding.inflate(LayoutInflater.from(this.context));
                    this.cardPresenter = new CheckoutComponent(inflate, next);
                    this.cardPresenters.add(this.cardPresenter);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.gravity = Gravity.CENTER;
                    // setMargins takes left, top, right, bottom, so
                    // dashboard_card_vertical_padding sets left and right and
                    // dashboard_card_horizontal_padding sets top and bottom.
                    layoutParams.setMargins((int) this.context.getResources().getDimension(R.dimen.dashboard_card_vertical_padding), (int) this.context.getResources().getDimension(R.dimen.dashboard_card_horizontal_padding), (int) this.context.getResources().getDimension(R.dimen.dashboard_card_vertical_padding), (int) this.context.getResources().getDimension(R.dimen.dashboard_card_horizontal_padding));
                    this.container.addView(inflate.getRoot(), layoutParams);
                } else {
                    this.cardPresenters.get(index).bind(next);
                }
                index++;
            }
            // Set even for an empty list. A later call still inflates, because no card has been
            // created yet.
            this.initialized = true;
        }
    }

    public boolean isInitialized() {
        return this.initialized;
    }
}
