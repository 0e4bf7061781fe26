/*
 * Lets the user pick a region from a two-column grid and saves the choice. The list comes from the
 * session cache when it has entries; otherwise it is fetched through the lazily created
 * repository. A tap shows the loader and sends the update. On success it sets a preference flag
 * and restarts the splash; on failure it shows an error toast. Either way the loader is hidden
 * again on the main thread.
 */
package com.ixlevio.onboarding.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.ixlevio.R
import com.ixlevio.user.data.model.RegionsModel
import app.databinding.SelectRegionBinding
import app.di.AppComponentHolder
import app.extensions.setupStatusBar
import app.extensions.ViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.navigation2.AppNavigator
import preferences.PreferenceManager
import dagger.Lazy
import regions.RegionsAdapter
import app.common.ResultHolder
import app.user.UserRepository
import assetinput.ToastUtils
import app.user.UserSession
import javax.inject.Inject

class SelectRegionActivity : AppCompatActivity() {

    private lateinit var binding: SelectRegionBinding

    @Inject
    lateinit var userHttpApiService: Lazy<UserRepository>

    @Inject
    lateinit var activityNavigator: AppNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SelectRegionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupStatusBar(this)
        // Must run before loadRegions, which reads userHttpApiService; reading a lateinit field
        // before injection throws.
        AppComponentHolder.getInstance().userComponent.inject(this)
        // The loader starts hidden and is only shown while a region update is in flight.
        ViewUtils.hideView(binding.viewLoader.llLoader)
        loadRegions()
    }

    private fun loadRegions() {
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        val regions: List<RegionsModel>? = UserSession.getRegions()
        // A null or empty list triggers a fetch; otherwise the cached list goes to setRegionsData.
        if (regions.isNullOrEmpty()) {
            userHttpApiService.get().fetchRegions {
                onRegionsFetched(it)
            }
        } else {
            setRegionsData(regions)
        }
    }
    
    private fun onRegionsFetched(result: ResultHolder<List<RegionsModel>>?) {
        // A null result or a null value leaves the grid without an adapter, and no error is shown.
        result?.value?.let {
            setRegionsData(it)
        }
    }

    private fun setRegionsData(allRegions: List<RegionsModel>?) {
        // Each call installs a new adapter, replacing whatever list was shown before.
        binding.recyclerView.adapter = RegionsAdapter(allRegions) {
            onRegionSelected(it)
        }
    }

    private fun onRegionSelected(regionModel: RegionsModel) {
        ViewUtils.showView(binding.viewLoader.llLoader)
        userHttpApiService.get().updateRegion(regionModel) {
            onRegionUpdateResult(it)
        }
    }

    private fun onRegionUpdateResult(result: Boolean) {
        // Launching on the Main dispatcher makes the preference write, navigation, toast and view
        // change run on the main thread, whichever thread delivered the result.
        CoroutineScope(Dispatchers.Main).launch {
            if (result) {
                PreferenceManager.getPrefs().setBoolean("IS_REGION_SHOWN", true)
                // The app starts again on the chosen region; the splash asks for location itself
                // when it is missing (the region screen stayed open when it was granted).
                activityNavigator.restartSplash(this@SelectRegionActivity)
            } else {
                ToastUtils.showError(R.string.something_went_wrong)
            }

            // Runs after both branches, so the loader shown in onRegionSelected is always hidden
            // once a result arrives.
            ViewUtils.hideView(binding.viewLoader.llLoader)
        }
    }
}
