/*
 * Shows vehicle configuration items in a RecyclerView, one row per ConfigItem with its vehicle
 * number and value. The list comes from a VehicleConfig at construction and is replaced by
 * updateConfigList, which then redraws every row. getItemCount and onBindViewHolder both read the
 * inherited mConfigList, so it must be non-null. Each row looks up its vehicle in the shared
 * VehicleFragmentDataManager.
 */
package app.vehicle.adapter;

import config.ConfigItem;
import config.VehicleConfig;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.common.adapter.ConfigRecyclerAdapter;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;

import app.databinding.ListItemVehicleConfigBinding;
import app.di.AppComponentHolder;
import app.vehicle.manager.VehicleFragmentDataManager;

public class VehicleConfigAdapter extends ConfigRecyclerAdapter<VehicleConfigAdapter.ViewHolder, ConfigItem> {

    public VehicleConfigAdapter(int configValue, VehicleConfig vehicleConfig) {
        vehicleConfig.getConfigType();
        // Runs the app component's inject on this adapter before the list is assigned.
        AppComponentHolder.getInstance().getAppComponent().inject(this);
        this.mConfigList = vehicleConfig.getConfigList();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.bindItem(this.mConfigList.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row binding is inflated without a parent, so the root view's layout params from XML
        // are not applied and RecyclerView supplies its own.
        return new ViewHolder(ListItemVehicleConfigBinding.inflate(LayoutInflater.from(parent.getContext())));
    }

    public void updateConfigList(VehicleConfig vehicleConfigResponse) {
        this.mConfigList = vehicleConfigResponse.getConfigList();
        vehicleConfigResponse.getConfigType();
        // notifyDataSetChanged rebinds every visible row, since the old and new lists are not
        // compared.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.mConfigList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ListItemVehicleConfigBinding binding;

        public ViewHolder(ListItemVehicleConfigBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindItem(ConfigItem vehicleConfig) {
            Vehicle vehicl = VehicleFragmentDataManager.Companion.getInstance().getVehicleByLongId(vehicleConfig.getVehicleId());
            // When the id is not found, the vehicle number text keeps whatever it already held.
            if (vehicl != null) {
                this.binding.vehicleNumberText.setText(vehicl.getVehicleNumber());
            }
            this.binding.valueText.setText(vehicleConfig.getValue().getValueUptoOneDecimalWithUnit());
            // END with CENTER_VERTICAL puts the value at the trailing edge, the right in
            // left-to-right layouts, and centres it vertically.
            this.binding.valueText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        }
    }
}
