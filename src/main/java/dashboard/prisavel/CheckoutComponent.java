/*
 * Presents one dashboard card for an AssetModel. The constructor injects dependencies through the
 * dashboard component, puts a click listener on the card root, and binds the model. bind sets the
 * title, the unit of the entry whose key matches the selected key, the view-more visibility, and a
 * vertical list of config rows. A click logs an analytics event chosen by asset type and posts a
 * FastagDialogEvent carrying the current model on the default EventBus.
 */
package dashboard.prisavel;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import analytics2.AnalyticsLogger;

import app.databinding.PerformanceListItemBinding;
import app.di.AppComponentHolder;
import app.vehicle.adapter.VehicleConfigAdapter;

import asset.AssetEntry;
import asset.AssetModel;

import event.FastagDialogEvent;

public class CheckoutComponent {
    private VehicleConfigAdapter adapter;
    private AssetModel assetModel;
    private PerformanceListItemBinding binding;
    private View.OnClickListener clickListener = view -> onCardClicked(view);

    CheckoutComponent(PerformanceListItemBinding performanceListItemBinding, AssetModel model) {
        this.assetModel = model;
        this.binding = performanceListItemBinding;
        AppComponentHolder.getInstance().getDashboardComponent().injectCheckoutDependencies(this);
        performanceListItemBinding.getRoot().setOnClickListener(this.clickListener);
        bind(model);
    }

    /**
     * Later binds reuse the adapter and pass it only the new model, keeping the layout manager;
     * the type given to the adapter's constructor comes from the first model only.
     */
    private void setupRecyclerView(AssetModel model) {
        this.assetModel = model;
        VehicleConfigAdapter vehicleConfigAdapter = this.adapter;
        if (vehicleConfigAdapter != null) {
            vehicleConfigAdapter.updateConfigList(model);
            return;
        }
        this.adapter = new VehicleConfigAdapter(model.getType(), model);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.binding.getRoot().getContext(), LinearLayoutManager.VERTICAL, false);
        this.binding.dataRecycler.setLayoutManager(linearLayoutManager);
        this.binding.dataRecycler.setAdapter(this.adapter);
    }

    /**
     * Type 0 logs a viewed event, type 1 a named event, and any other type logs nothing; the event
     * is posted in every case.
     */
    private void onCardClicked(View view) {
        int type = this.assetModel.getType();
        if (type != 0) {
            if (type == 1) {
                AnalyticsLogger.ScreenEvents.INSTANCE.logNamedEvent("Dashboard");
            }
        } else {
            AnalyticsLogger.ScreenEvents.INSTANCE.logViewedEvent("Dashboard");
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new FastagDialogEvent("open_dashboard_pref_detail_fragment", this.assetModel));
    }

    public void bind(AssetModel model) {
        setupRecyclerView(model);
        this.binding.title.setText(model.getTitle());
        String unit = "";
        // If several entries match, the unit of the last one wins; if none match, the unit stays
        // empty.
        for (AssetEntry next : model.getEntries()) {
            if (next.getKey().equals(model.getSelectedKey())) {
                unit = next.getUnit();
            }
        }
        this.binding.unit.setText(unit);
        // A null flag throws here.
        this.binding.viewMoreLayout.setVisibility(model.getViewMoreEnabled().booleanValue() ? View.VISIBLE : View.GONE);
    }
}
