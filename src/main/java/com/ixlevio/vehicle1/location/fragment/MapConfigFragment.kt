/*
 * Floating map settings menu that switches the map between normal and hybrid types, toggles
 * traffic, and can show a switch for vehicle number labels, acting on the map owned by its parent
 * fragment or activity. Clicks post a MapActionEvent on the EventBus. mapActions, subscribed on
 * the main thread, applies the action through MapConfigViewModel, whose LiveData repaints the
 * buttons. onActivityCreated needs the host's map to exist already; otherwise no view model is
 * built and no button is wired.
 */
package com.ixlevio.vehicle1.location.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding.MapConfigBinding
import app.extensions.hide
import app.extensions.register
import app.extensions.show
import app.extensions.tintWithPrimary
import app.extensions.unregister
import analytics3.AnalyticsEvents
import analytics3.EventProperties
import com.google.android.gms.maps.GoogleMap
import com.ixlevio.R
import com.ixlevio.common.base.MapProvider
import com.ixlevio.common.base.ScreenNameProvider
import com.ixlevio.common.eventbus.BusEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tracking.AnalyticsTracker
import org.greenrobot.eventbus.EventBus

class MapConfigFragment : Fragment() {

    /**
     * Bus message whose text selects the action in mapActions.
     */
    class MapActionEvent(message: String): BusEvent(message)

    companion object {
        /**
         * The show_vehicle_number argument decides whether the vehicle number switch is shown. It
         * defaults to hidden.
         */
        fun newInstance(showVehicleNumber:Boolean = false) = MapConfigFragment().apply {
            arguments = Bundle().apply {
                putBoolean("show_vehicle_number", showVehicleNumber)
            }
        }
    }

    private var binding: MapConfigBinding? = null

    /** Back closes the open map settings; false when they are closed already. */
    fun handleBackPress(): Boolean {
        if (binding?.fab?.isExpanded != true) return false
        binding?.fab?.setExpanded(false)
        return true
    }
    private lateinit var mapConfigViewModel: MapConfigViewModel
    private var screenName: String? = null

    /**
     * The active option's button is disabled so it cannot be picked again, its label is enabled,
     * and its background is tinted with the primary color.
     */
    private fun updateTerrainButton(isTerrainActive: Boolean) {
        binding?.viewMapConfig?.terrain?.apply {
            isEnabled = !isTerrainActive
        }
        binding?.viewMapConfig?.terrainText?.apply {
            isEnabled = isTerrainActive
        }
        if (isTerrainActive) {
            binding?.viewMapConfig?.terrain?.setBackgroundResource(R.drawable.bg_map_config_item)
            binding?.viewMapConfig?.terrain?.background?.tintWithPrimary()
        } else {
            binding?.viewMapConfig?.terrain?.setBackgroundResource(R.drawable.bg_map_config_item_unselected)
        }
    }

    private fun updateSatelliteButton(isSatelliteActive: Boolean) {
        binding?.viewMapConfig?.sattelite?.apply {
            isEnabled = !isSatelliteActive
        }
        binding?.viewMapConfig?.satteliteText?.apply {
            isEnabled = isSatelliteActive
        }
        if (isSatelliteActive) {
            binding?.viewMapConfig?.sattelite?.setBackgroundResource(R.drawable.bg_map_config_item)
            binding?.viewMapConfig?.sattelite?.background?.tintWithPrimary()
        } else {
            binding?.viewMapConfig?.sattelite?.setBackgroundResource(R.drawable.bg_map_config_item_unselected)
        }
    }

    /**
     * Unlike the map type buttons, the traffic button stays enabled so it can toggle off. Only its
     * label, background and icon follow the state.
     */
    private fun updateTrafficButton(isTrafficActive: Boolean) {
        binding?.viewMapConfig?.trafficText?.apply {
            isEnabled = isTrafficActive
        }

        binding?.viewMapConfig?.traffic?.apply {
            if (isTrafficActive) {
                setBackgroundResource(R.drawable.bg_map_config_item)
                background.tintWithPrimary()
                setImageResource(R.drawable.ic_traffic_blue)
                drawable.tintWithPrimary()
            } else {
                setBackgroundResource(R.drawable.bg_map_config_item_unselected)
                setImageResource(R.drawable.ic_traffic_grey)
            }
        }

    }

    private fun onTrafficClick(view: View) {
        EventBus.getDefault().post(MapActionEvent("traffic_click"))
        // Posting from the main thread runs the main-thread subscriber at once, so the value
        // logged here is the state after the toggle.
        AnalyticsTracker.trackEvent(
            AnalyticsEvents.ReportStrings.trafficEvent,
            screenName,
            EventProperties().putBoolean(
                AnalyticsEvents.ReportStrings.trafficKey,
                mapConfigViewModel.trafficEnabled.value ?: false
            )
        )
    }

    private fun trackMapEvent(event: String) {
        AnalyticsTracker.trackEventWithScreen(event, screenName)
    }

    private fun obtainViewModel(googleMap: GoogleMap): MapConfigViewModel {
        val factory = GoogleMapViewModelFactory(googleMap)
        // ViewModelProvider keeps one view model per fragment. The factory only matters when that
        // view model is first created.
        return ViewModelProvider(this, factory).get(MapConfigViewModel::class.java)
    }

    private fun onTerrainClick(view: View) {
        trackMapEvent(AnalyticsEvents.ReportStrings.terrainEvent)
        EventBus.getDefault().post(MapActionEvent("terrain_click"))
    }

    private fun onSatelliteClick(view: View) {
        trackMapEvent(AnalyticsEvents.ReportStrings.satelliteEvent)
        EventBus.getDefault().post(MapActionEvent("satellite_click"))
    }

    private fun onMyLocationClick(view: View) {
        trackMapEvent(AnalyticsEvents.ReportStrings.myLocationEvent)
        binding?.fab?.setExpanded(true)
    }

    /**
     * Stores the choice in the companion flag. mapActions has no branch for this message.
     */
    private fun onVehicleNumberSwitchChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        MapConfigViewModel.setShowVehicleNumber(isChecked)
        EventBus.getDefault().post(MapActionEvent("vehicle_number_switch_click"))
    }

    /**
     * Every registered MapConfigFragment receives each action, including actions posted by other
     * instances.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun mapActions(event: MapActionEvent) {
        when (event.message) {
            "terrain_click" -> mapConfigViewModel.funChangeMapView(GoogleMap.MAP_TYPE_NORMAL)
            "satellite_click" -> mapConfigViewModel.funChangeMapView(GoogleMap.MAP_TYPE_HYBRID)
            "traffic_click" -> mapConfigViewModel.toggleTraffic()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The host is the parent fragment when there is one, and otherwise the activity. It must
        // implement MapProvider and already hold a map.
        parentFragment?.let {
            (it as? MapProvider)?.getGoogleMap()?.let { googleMap ->
                mapConfigViewModel = obtainViewModel(googleMap)
            }
            screenName = (it as? ScreenNameProvider)?.screenName
        } ?: run {
            (activity as? MapProvider)?.getGoogleMap()?.let { googleMap ->
                mapConfigViewModel = obtainViewModel(googleMap)
            }
            screenName = (activity as? ScreenNameProvider)?.screenName
        }
        // Without a map, nothing below runs, so the buttons stay unwired.
        if (!this::mapConfigViewModel.isInitialized) return
        if (requireArguments().getBoolean("show_vehicle_number")) {
            binding?.viewMapConfig?.apply {
                vehicleNumberSwitch.show()
                vehicleNumberTv.show()
                vehicleNumberSwitch.isChecked = MapConfigViewModel.isShowVehicleNumber()
            }
        } else {
            binding?.viewMapConfig?.vehicleNumberSwitch?.hide()
            binding?.viewMapConfig?.vehicleNumberTv?.hide()
        }

        mapConfigViewModel.apply {
            // Reading these properties the first time creates the lazy LiveData, which also
            // applies the saved choices to the map.
            terrainEnabled.observe(viewLifecycleOwner) { updateTerrainButton(it) }
            satelliteEnabled.observe(viewLifecycleOwner) { updateSatelliteButton(it) }
            trafficEnabled.observe(viewLifecycleOwner) { updateTrafficButton(it) }
        }

        binding?.viewMapConfig?.apply {
            trafficLl.setOnClickListener {
                onTrafficClick(it)
            }
            terrainLl.setOnClickListener {
                onTerrainClick(it)
            }
            satteliteLl.setOnClickListener {
                onSatelliteClick(it)
            }
        }

        binding?.fab?.setOnClickListener {
            onMyLocationClick(it)
        }

        binding?.viewMapConfig?.vehicleNumberSwitch?.setOnCheckedChangeListener(this::onVehicleNumberSwitchChanged)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MapConfigBinding.inflate(inflater, container, false)
        // Registered when the view is created and unregistered in onDestroyView, so events reach
        // this fragment only while it has a view.
        register(this)
        return binding?.root
    }

    override fun onDestroyView() {
        unregister(this)
        super.onDestroyView()
    }

    /**
     * Same as handleBackPress, but also returns false when there is no binding.
     */
    fun collapseFloatingButton() : Boolean {
        if (binding?.fab == null) return false
        return if (binding?.fab?.isExpanded == true) {
            binding?.fab?.setExpanded(false)
            true
        } else {
            false
        }
    }

}
