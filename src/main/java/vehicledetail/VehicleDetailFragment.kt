/*
 * Fills BaseNalMapFragment's hooks for one vehicle. It inflates vehicle_map and takes the
 * vehicle's last position from VehicleFragmentDataManager as the search centre. It then leaves the
 * loading of nearby vehicles to the base fragment, through the list adapter it is handed. Hooks
 * for search text, tracking and permission results do nothing here. The binding lives from
 * getBindingRootView to onDestroyView, and every use goes through a safe call, so calls after the
 * view is gone do nothing.
 */
package vehicledetail

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.VehicleMapBinding
import app.extensions.hide
import app.extensions.setVisible
import app.extensions.show
import app.ui.toast
import app.user.UserSession
import app.vehicle.manager.VehicleFragmentDataManager
import com.google.android.gms.maps.model.LatLng
import com.ixlevio.R
import com.ixlevio.prisavel.model.VehicleLocation
import prisavel.BaseNalMapFragment
import prisavel.NalRecyclerAdapter

/**
 * The vehicles nearest to one vehicle (VehicleAssetActivity's vehicle_detail_nal): the nearest asset locator
 * centred on that vehicle's last position.
 */
class VehicleDetailFragment : BaseNalMapFragment() {

    private var binding: VehicleMapBinding? = null

    /**
     * Read on every access; requireArguments throws if the fragment was built without
     * newInstance's arguments.
     */
    private val vehicleId: Long get() = requireArguments().getLong(VEHICLE_ID)

    override fun getBindingRootView(): View? {
        // Inflated without a parent, so layout params set on the root are not applied.
        val root = layoutInflater.inflate(R.layout.vehicle_map, null, false)
        binding = VehicleMapBinding.bind(root)
        return root
    }

    override fun setupViews() {
        binding?.radiusFab?.show()
        // Puts the current radius on the label before any position or data is known.
        onRadiusUpdated(radius)
        // A vehicle missing from the manager, or one without a location, leaves latLong null, so
        // the empty state shows and no search runs.
        latLong = VehicleFragmentDataManager.getInstance().getVehicleByLongId(vehicleId)?.location?.latLng
        if (latLong == null) {
            setEmptyState(false)
            return
        }
        resetCircle()
        reloadVehicles()
    }

    override fun setupListeners() {
        binding?.radiusFab?.setOnClickListener { showRadiusDialog() }
        // Recentring does nothing until a position has been found.
        binding?.recenterButton?.setOnClickListener { latLong?.let { mapUtil.moveCamera(it, _googleMap) } }
    }

    override fun initViewModel() = Unit

    override fun onStopTracking(searchStartTime: Long) = Unit

    override fun getSearchTextState(): String? = null

    override fun clearVehicles() = Unit

    override fun setRecyclerAdapter(nalRecyclerAdapter: NalRecyclerAdapter) {
        binding?.vehiclesList?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = nalRecyclerAdapter
        }
    }

    override suspend fun updateVehicleData(vehicleData: ArrayList<VehicleLocation>, mLatLng: LatLng) {
        mapUtil.addMarker(mLatLng, R.drawable.ic_location_pointer_red, _googleMap, true)
    }

    override fun setEmptyState(isDataPopulate: Boolean) {
        // The no-vehicles text and the hidden heading are set only in the empty case; the two
        // lines below swap the no-data view and the list either way.
        if (!isDataPopulate) {
            binding?.noDataBinding?.errorTv?.text = getString(R.string.no_vehicles_found)
            binding?.noDataBinding?.headingTv?.hide()
        }
        binding?.noDataBinding?.root?.setVisible(!isDataPopulate)
        binding?.vehiclesList?.setVisible(isDataPopulate)
    }

    override fun resetSearch() = Unit

    override fun showError(errorMessage: String) {
        errorMessage.toast()
    }

    override fun onLocationPermissionDenied() = Unit

    override fun onLocationPermissionGranted() = Unit

    override fun onRadiusUpdated(radius: Int) {
        // A radius of 5 with the unit km fills radius_fab_text with 5 and km.
        binding?.radiusText?.text = getString(R.string.radius_fab_text, radius, UserSession.PREFS.getDistanceUnit())
    }

    override fun getViewId(): Int = R.id.map_fragment

    override fun getScreenName(): String = "NAL_Vehicle"

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold the destroyed view hierarchy; the safe calls above
        // then become no-ops.
        binding = null
    }

    companion object {
        private const val VEHICLE_ID = "vehicle_id"

        fun newInstance(vehicleId: Long): VehicleDetailFragment =
            VehicleDetailFragment().apply { arguments = bundleOf(VEHICLE_ID to vehicleId) }
    }
}
