/*
 * Lists vehicles around a chosen point on a map screen built on BaseNalMapFragment. The point
 * comes either from a device location fix delivered to locationResult or from a place returned by
 * the search screen through onActivityResult. Both paths set latLong, reset the circle, reload
 * vehicles and update the search field text. Every view is reached through the nullable binding,
 * which is created in getBindingRootView and cleared in onDestroyView. Analytics events record the
 * saved radius when the screen starts and the search duration when tracking stops.
 */
package prisavel

import analytics3.AnalyticsEvents2
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.NearestPrisaVelBinding
import app.extensions.hide
import app.extensions.setVisible
import app.extensions.show
import app.ui.LocationHelper
import app.user.UserSession
import app.ui.toast
import analytics3.AnalyticsEvents
import analytics3.AnalyticsTracker
import analytics3.EventProperties
import analytics3.ReportStrings
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.ixlevio.R
import com.ixlevio.prisavel.model.VehicleLocation

class NearestPrisaVel : BaseNalMapFragment() {

    /**
     * Because this is null outside the view's lifetime, every access uses safe calls and does
     * nothing when no view exists.
     */
    private var binding: NearestPrisaVelBinding? = null
    /**
     * Created in setupViews only when null, so a view recreated after onDestroyView gets a new
     * helper for the current context.
     */
    private var locationHelper: LocationHelper? = null

    /**
     * Receives the outcome of fetchLocation. A fix becomes the new search centre, while null sends
     * the user to the manual search prompt.
     */
    private var locationResult: LocationHelper.LocationListener? = object : LocationHelper.LocationListener {
        override fun onLocation(location: Location?) {
            // The UI work waits until the lifecycle is at least STARTED, and the isSafe check then
            // guards it once more.
            lifecycleScope.launchWhenStarted {
                if (!isSafe()) return@launchWhenStarted

                if (location != null) {
                    val latLng = LatLng(location.latitude, location.longitude)
                    latLong = latLng
                    resetCircle()
                    binding?.searchLocation?.text = getString(R.string.your_location)
                    reloadVehicles()
                    // The camera moves to the fix only after the vehicle reload has been
                    // requested.
                    mapUtil.moveCamera(latLng, _googleMap)
                } else {
                    binding?.searchLocation?.setText(R.string.search_location_here)
                    binding?.progressBar?.hide()
                    showEnterLocationPrompt()
                }
            }
        }
    }

    companion object {
        fun create(): NearestPrisaVel {
            return NearestPrisaVel()
        }
    }

    /**
     * Reuses the no-data panel with the heading visible, unlike setEmptyState, which hides the
     * heading, and hides the vehicle list.
     */
    private fun showEnterLocationPrompt() {
        binding?.commonNal?.noDataBinding?.apply {
            errorTv.text = getString(R.string.enter_your_location_by_searching_above)
            headingTv.show()
            root.show()
        }
        binding?.commonNal?.vehiclesList?.hide()
    }

    override fun setupListeners() {
        binding?.editLocationLayout?.setOnClickListener { onSearchClick(it) }
        binding?.commonNal?.recenterButton?.setOnClickListener { onLocateClick(it) }
        binding?.commonNal?.radiusFab?.setOnClickListener { onBackClick(it) }
    }

    /**
     * Location updates stop before the place search opens. The layout stays disabled until
     * onResume enables it again, so repeated taps cannot open the search twice.
     */
    private fun onSearchClick(view: View) {
        locationHelper?.stopLocationUpdates()
        activityNavigator.openGooglePlaces(requireActivity())
        binding?.editLocationLayout?.isEnabled = false
    }

    /**
     * Shows the progress bar through resetSearch before the permission check runs.
     */
    private fun onLocateClick(view: View) {
        resetSearch()
        checkPermissionTakePermission()
    }

    private fun onBackClick(view: View) {
        showRadiusDialog()
    }

    /**
     * Logs the nearest-vehicle event with the saved radius limit; nothing else is set up here.
     */
    override fun initViewModel() {
        AnalyticsEvents2.logEventWithProperties(
            ReportStrings.getNearestVehicleEvent(),
            EventProperties().putInt(ReportStrings.getRadiusKey(), UserSession.PREFS.getRadiusLimit())
        )
    }

    /**
     * The duration is the current time minus the start time, so a start of 10000 and a current
     * time of 25000 logs 15000 ms.
     */
    override fun onStopTracking(searchStartTime: Long) {
        AnalyticsEvents2.logEventWithSuperProperties(
            ReportStrings.getFindVehicleEventName(),
            AnalyticsTracker.sessionId,
            EventProperties().putLong(ReportStrings.getDurationKey(), System.currentTimeMillis() - searchStartTime)
        )
        // The id is replaced only after the event is logged, so this event carries the previous
        // session id.
        AnalyticsTracker.sessionId = "Find Nearest Vehicle"
    }

    override fun getSearchTextState(): String? {
        return binding?.searchLocation?.text?.toString()
    }

    /**
     * Only hides the progress bar; neither the markers nor the list are touched here.
     */
    override fun clearVehicles() {
        binding?.progressBar?.hide()
    }

    override fun setRecyclerAdapter(nalRecyclerAdapter: NalRecyclerAdapter) {
        val linearLayoutManager = LinearLayoutManager(binding?.root?.context, RecyclerView.VERTICAL, false)
        val dividerItemDecoration = DividerItemDecoration(
            binding?.root?.context,
            linearLayoutManager.orientation
        )
        binding?.commonNal?.vehiclesList?.apply {
            layoutManager = linearLayoutManager
            addItemDecoration(dividerItemDecoration)
            adapter = nalRecyclerAdapter
        }
    }

    /**
     * This runs on each view setup, and the branch depends on whether a place was already chosen.
     */
    override fun setupViews() {
        if (locationHelper == null) {
            locationHelper = LocationHelper(requireContext())
        }
        // The my-location layer needs the location permission; without it, it is turned on once
        // the permission is granted.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            _googleMap?.setMyLocationEnabled(true)
        }
        binding?.commonNal?.radiusFab?.show()
        binding?.commonNal?.radiusText?.text = getString(
            R.string.radius_fab_text,
            radius,
            UserSession.PREFS.getDistanceUnit(),
        )
        binding?.searchLocation?.setText(searchText)
        // Only an empty string requests the device location. A null searchText fails this check,
        // so it takes the reload branch.
        if (searchText?.isEmpty() == true) {
            checkPermissionTakePermission()
        } else {
            reloadVehicles()
        }
    }

    override fun getBindingRootView(): View? {
        binding = NearestPrisaVelBinding.inflate(layoutInflater)
        return binding?.root
    }

    /**
     * Marks the search centre with the red pointer drawable and keeps the camera-related flag set
     * to true.
     */
    override suspend fun updateVehicleData(vehicleData: ArrayList<VehicleLocation>, mLatLng: LatLng) {
        mapUtil.addMarker(
            mLatLng,
            R.drawable.ic_location_pointer_red,
            _googleMap,
            true,
        )
    }

    /**
     * When this is false, the no-vehicles text is set, the heading is hidden, the panel is shown
     * and the list is hidden. When it is true, the panel is hidden, the list is shown and the text
     * is left unchanged.
     */
    override fun setEmptyState(isDataPopulate: Boolean) {
        if (!isDataPopulate) {
            binding?.commonNal?.noDataBinding?.errorTv?.text = getString(R.string.no_vehicles_found)
            binding?.commonNal?.noDataBinding?.headingTv?.hide()
        }
        binding?.commonNal?.noDataBinding?.root?.setVisible(!isDataPopulate)
        binding?.commonNal?.vehiclesList?.setVisible(isDataPopulate)
    }

    /**
     * Only makes sure the progress bar is visible, and skips show when it already is.
     */
    override fun resetSearch() {
        val progressBar = binding?.progressBar
        if (progressBar?.visibility != View.VISIBLE) {
            progressBar?.show()
        }
    }

    override fun showError(errorMessage: String) {
        errorMessage.toast()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the place search screen
        if (requestCode == 2779 && resultCode == Activity.RESULT_OK) {
            // The place is read only when the extra is present. A parcelable that is not a Place
            // becomes null through the safe cast.
            val place = if (data != null && data.hasExtra("selected_place_model")) {
                data.getParcelableExtra<Parcelable>("selected_place_model") as? Place
            } else null

            val address = place?.address
            // A missing place or missing coordinates returns early, and a place with coordinates
            // but no address changes nothing.
            val coordinates = place?.latLng ?: return
            if (address != null) {
                latLong = coordinates
                resetCircle()
                reloadVehicles()
                binding?.searchLocation?.setText(address)
                searchText = address
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // View-bound references are dropped so they do not outlive the view. locationResult is kept:
        // it checks isSafe itself, and a recreated view fetches through it again.
        binding = null
        locationHelper = null
    }

    /**
     * Matches the null-location branch of locationResult and adds a toast.
     */
    override fun onLocationPermissionDenied() {
        getString(R.string.location_permission_denied).toast()
        binding?.searchLocation?.setText(R.string.search_location_here)
        showEnterLocationPrompt()
        binding?.progressBar?.hide()
    }

    override fun onLocationPermissionGranted() {
        _googleMap?.setMyLocationEnabled(true)
        // Fixes arrive through locationResult.
        locationHelper?.fetchLocation(locationResult)
    }

    /**
     * Enables the search layout again after onSearchClick disabled it, once the place screen hands
     * control back.
     */
    override fun onResume() {
        super.onResume()
        binding?.editLocationLayout?.isEnabled = true
    }

    /**
     * Formats the label in the same way as setupViews, but takes the radius from the argument
     * instead of the property.
     */
    override fun onRadiusUpdated(radius: Int) {
        binding?.commonNal?.radiusText?.text = getString(
            R.string.radius_fab_text,
            radius,
            UserSession.PREFS.getDistanceUnit(),
        )
    }

    override fun getViewId(): Int = R.id.map_fragment

    override fun getScreenName(): String = "NAL_Dashboard"
}
