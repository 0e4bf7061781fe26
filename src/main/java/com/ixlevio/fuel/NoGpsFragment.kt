/*
 * Shows a map-tile placeholder and, while it is the active page, reports whether the current
 * vehicle's GPS is invalid. It observes vehicleIdLiveData on the activity-scoped
 * VehicleDetailViewModel. For each vehicle id, it posts the result of
 * VehicleFragmentDataManager.isVehicleInvalid to the view model's loadingState. ObjectMessageEvent
 * posts, received between onStart and onStop, switch observation on and off: "no_gps_fragment"
 * attaches the observer if none is attached, and any other non-empty message removes it.
 */
package com.ixlevio.fuel

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding.NoGpsBinding
import app.extensions.ViewUtils
import app.vehicle.manager.VehicleFragmentDataManager
import app.vehicledetail.VehicleDetailViewModel
import com.ixlevio.R
import com.ixlevio.common.base.BaseFragment2
import com.ixlevio.common.eventbus.ObjectMessageEvent
import org.greenrobot.eventbus.Subscribe

class NoGpsFragment : BaseFragment2() {

    private var binding: NoGpsBinding? = null

    private var viewModel: VehicleDetailViewModel? = null

    /**
     * Taken from the view model on the first lookup that finds one; stays null while no activity
     * is attached.
     */
    private var gpsStatusLiveData: LiveData<Long>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            NoGpsBinding.inflate(inflater).also {
                binding = it
            }
        return binding?.root
    }

    override fun onFragmentViewInflated() {
        binding?.placeholder?.setBackgroundResource(R.drawable.bg_map_tiles)
    }

    override fun onStart() {
        super.onStart()
        ViewUtils.registerEventBus(this)
    }

    override fun onStop() {
        super.onStop()
        ViewUtils.unregisterEventBus(this)
    }

    @Subscribe
    fun reset(objectMessageEvent: ObjectMessageEvent) {
        val actionType = objectMessageEvent.message
        // A null or empty message changes nothing.
        if (TextUtils.isEmpty(actionType)) return

        //observer has been detached
        if (actionType.equals("no_gps_fragment", ignoreCase = true) &&
                (gpsStatusLiveData == null || gpsStatusLiveData?.hasObservers() == false)) {
            observeGpsStatus()
            return
        }

        //another page is shown: the registered observer is removed
        if (!actionType.equals("no_gps_fragment", ignoreCase = true) && gpsStatusLiveData?.hasObservers() == true) {
            // Removes every observer tied to this fragment, so vehicle id changes stop updating
            // loadingState until "no_gps_fragment" arrives again.
            gpsStatusLiveData?.removeObservers(this)
        }
    }

    private fun initViewModel() {
        if (activity != null && viewModel == null) {
            // Scoped to the activity, so other fragments of the same activity share this instance;
            // before the fragment is attached, nothing is fetched.
            viewModel = ViewModelProvider(requireActivity()).get(VehicleDetailViewModel::class.java)
        }

        if (gpsStatusLiveData == null) {
            viewModel?.let {
                gpsStatusLiveData = it.vehicleIdLiveData
            }
        }
    }

    private fun observeGpsStatus() {
        initViewModel()
        // The fragment is the lifecycle owner, so updates are delivered only while it is at least
        // started and stop once it is destroyed.
        gpsStatusLiveData?.observe(this, Observer { vehicleId ->
            updateGpsStatus(vehicleId)
        })
    }

    private fun updateGpsStatus(vehicleId: Long?) {
        val isGPSInvalid = VehicleFragmentDataManager.getInstance().isVehicleInvalid(vehicleId)
        // postValue allows the update from any thread; observers receive it on the main thread.
        viewModel?.loadingState?.postValue(isGPSInvalid)
    }

    override fun setupComponents() {

    }

    override fun setViewId() = R.layout.no_gps_fragment

    override fun getScreenName(): String? {
        return null
    }

    companion object {
        fun newInstance(vehicleId: Long): Fragment {
            val fragment = NoGpsFragment()
            val bundle = Bundle()
            bundle.putLong("vehicle_id", vehicleId)
            fragment.arguments = bundle
            // The new fragment has no activity yet, so initViewModel fetches nothing and no
            // observer is attached here. Observation actually begins on the first
            // "no_gps_fragment" event after onStart.
            fragment.observeGpsStatus()
            return fragment
        }
    }
}
