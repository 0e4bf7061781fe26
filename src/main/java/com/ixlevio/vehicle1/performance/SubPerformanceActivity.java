/*
 * Shows either a fuel or a temperature report in one container, chosen from the launching intent
 * through a FragmentSwitcher. onCreate only installs the layout. Once the view holder is ready,
 * setupFragments registers both report factories with their title resources. It then titles the
 * toolbar from the selected entry and attaches that fragment to subreport_fcv.
 */
package com.ixlevio.vehicle1.performance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixlevio.R;
import com.ixlevio.common.base.LocoBaseActivity;

import app.assetreport.AssetReportFragment;
import navigation.FragmentSwitcher;

public class SubPerformanceActivity extends LocoBaseActivity {

    private static Fragment createFuelReportFragment(final Intent intent) {
        // The fuel_report extra gives the id (0 when absent), and the key itself is the second
        // argument, so one AssetReportFragment class serves both reports.
        return AssetReportFragment.newInstance(intent.getLongExtra("fuel_report", 0L), "fuel_report");

    }

    private static Fragment createTemperatureReportFragment(final Intent intent) {
        // Same pattern as the fuel factory, using the temperature_report extra and key.
        return AssetReportFragment.newInstance(intent.getLongExtra("temperature_report", 0L), "temperature_report");
    }

    private void setupFragments(final Intent intent) {
        final FragmentSwitcher switcher = new FragmentSwitcher(getSupportFragmentManager(), "engine_report");
        switcher.register("fuel_report", R.string.title_fuel_report, () -> createFuelReportFragment(intent));
        switcher.register("temperature_report", R.string.title_temperature_report, () -> createTemperatureReportFragment(intent));
        final FragmentSwitcher.Selection selection = switcher.select(intent);
        // getTitle is passed to getString, so every title registered above must be a string
        // resource id.
        setupToolbar(getString(selection.getTitle()), true);
        selection.attach(R.id.subreport_fcv, false);
    }

    @Override
    protected void onViewHolderReady(final View view) {
        setupFragments(getIntent());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLayout(R.layout.activity_sub_performance, R.id.parent_coordinator_layout);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
