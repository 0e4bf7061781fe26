/*
 * Hosts one vehicle screen, picked from the launching intent's extras: history, vehicle detail,
 * ETA or driver list. onCreate applies the theme and layout and sets a toolbar whose title comes
 * from the extras. Once the view holder is ready, setupFragments registers a factory per screen
 * key with a FragmentSwitcher and attaches the chosen fragment to the asset container. Activity
 * results are passed on to every fragment the support fragment manager holds.
 */
package com.ixlevio.vehicle1;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixlevio.R;
import com.ixlevio.common.base.LocoBaseActivity;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;

import java.util.List;

import app.coordinateinfo.HistoryFragment;
import app.extensions.ViewUtils;
import app.vehicle.manager.VehicleFragmentDataManager;
import drivers.DriverListFragment;
import navigation.FragmentSwitcher;
import vehicle.eta.VehicleEtaFragment;
import vehicledetail.VehicleDetailFragment;

public class VehicleAssetActivity extends LocoBaseActivity {
    private FragmentSwitcher switcher;
    private long historyId = 0;

    /**
     * Checks the extras in a fixed order and the first nonzero one wins: history_fragment,
     * eta_fragment, user_settings, vehicle_detail_nal. For example, extras history_fragment=7 and
     * eta_fragment=5 give the number of vehicle 7. user_settings returns the settings string
     * instead. If no extra matches, including driver_name_list, or the id finds no vehicle, the
     * title is the empty string.
     */
    private String getVehicleTitle() {
        VehicleFragmentDataManager vehicleDataManager = VehicleFragmentDataManager.Companion.getInstance();
        Vehicle vehicle = null;
        if (getIntent() != null) {
            if (getIntent().getLongExtra("history_fragment", 0L) != 0L) {
                vehicle = vehicleDataManager.getVehicleByLongId(getIntent().getLongExtra("history_fragment", 0L));
            } else if (getIntent().getLongExtra("eta_fragment", 0L) != 0L) {
                vehicle = vehicleDataManager.getVehicleByLongId(getIntent().getLongExtra("eta_fragment", 0L));
            } else if (getIntent().getLongExtra("user_settings", 0L) != 0L) {
                return getString(R.string.settings);
            } else if (getIntent().getLongExtra("vehicle_detail_nal", 0L) != 0L) {
                vehicle = vehicleDataManager.getVehicleByLongId(getIntent().getLongExtra("vehicle_detail_nal", 0L));
            }
        }
        if (vehicle == null)
            return "";
        else return vehicle.getVehicleNumber();
    }


    private Fragment createHistoryFragment(Intent intent) {
        // A missing extra falls back to historyId, which setupFragments has already set from this
        // same extra (0 if absent).
        return HistoryFragment.newInstance(intent.getLongExtra("history_fragment", historyId), null);
    }

    private Fragment createVehicleDetailFragment(Intent intent) {
        // The fallback is historyId, so an intent carrying only history_fragment still passes that
        // id here.
        return VehicleDetailFragment.Companion.newInstance(intent.getLongExtra("vehicle_detail_nal", historyId));
    }

    private Fragment createEtaFragment(Intent intent) {
        return VehicleEtaFragment.newInstance(intent.getLongExtra("eta_fragment", historyId), intent.getParcelableExtra("place"), intent.getParcelableExtra("vehicle_icon_details"));
    }

    /**
     * Static because it reads only the intent. The driver id defaults to 0 and the unselect flag
     * to false.
     */
    private static Fragment createDriverListFragment(Intent intent) {
        return DriverListFragment.newInstance(intent.getLongExtra("driver_name_list", 0L), intent.getBooleanExtra("add_unselect_driver", false));
    }

    private void setupFragments(Intent intent) {
        // historyId is set before the factories are registered because the detail and ETA
        // factories use it as their fallback id.
        historyId = intent.getLongExtra("history_fragment", historyId);
        switcher = new FragmentSwitcher(getSupportFragmentManager(), "history_fragment");
        switcher.register("history_fragment", 1, () -> createHistoryFragment(intent));
        switcher.register("vehicle_detail_nal", 1, () -> createVehicleDetailFragment(intent));
        switcher.register("eta_fragment", 1, () -> createEtaFragment(intent));
        switcher.register("driver_name_list", 1, () -> createDriverListFragment(intent));
        // The switcher picks one registered factory from the intent. The selection is committed
        // and then attached to vehicle_asset_container. The toolbar title was already set in
        // onCreate, so the selection's title is not used here.
        FragmentSwitcher.Selection selection = switcher.select(intent);
        selection.commit();
        selection.attach(R.id.vehicle_asset_container, false);
    }

    @Override
    protected void onViewHolderReady(View view) {
        setupFragments(getIntent());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the activity's own handling, each fragment in the support fragment manager gets
        // the same request code, result code and data.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setActivityTheme(this, R.style.LocoColorHighlightMaterialTheme);
        setupLayout(R.layout.activity_vehicle_asset, R.id.parent_coordinator_layout);
        setupToolbar(getVehicleTitle(), true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
