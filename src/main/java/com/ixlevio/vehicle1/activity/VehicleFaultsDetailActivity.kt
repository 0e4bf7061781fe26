/*
 * Screen that lists the active fault codes of one vehicle. onCreate inflates the binding, sets the
 * toolbar, and reads the vehicle id from the intent. It then shows that vehicle's number from
 * VehicleFragmentDataManager and requests the faults LiveData from the view model. The loading
 * view stays visible until handleFaultsResponse runs. That method either shows the empty text or
 * fills the shared FaultsAdapter, and writes the fault count back onto the cached vehicle.
 * onDestroy nulls the binding and the adapter, so every view access goes through safe calls.
 */
package com.ixlevio.vehicle1.activity

import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import app.common.ResultHolder
import com.ixlevio.common.base.LocoBaseActivity
import com.ixlevio.common.newWidgets.LocoTextView
import app.databinding.ActivityVehicleFaultsDetailBinding
import app.extensions.hide
import app.extensions.setVisible
import app.extensions.show
import assetinput.ToastUtils
import adapter.FaultsAdapter
import app.vehicle.manager.VehicleFragmentDataManager
import app.vehicledetail.VehicleFaultsViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixlevio.R
import com.ixlevio.vehicle1.model.VehicleDtcFaultsResponse

class VehicleFaultsDetailActivity: LocoBaseActivity() {
    
    /**
     * Nulled in onDestroy, so any code reached after that skips its view updates.
     */
    private var binding: ActivityVehicleFaultsDetailBinding? = null
    private var faultsAdapter: FaultsAdapter? = null
    
    private val viewModel: VehicleFaultsViewModel by viewModels()
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        binding = ActivityVehicleFaultsDetailBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        
        // Set up toolbar
        setupToolbar(getString(R.string.active_fault_codes), true)
        
        // Setup content
        showVehicleNumber()
        loadFaults()
    }
    
    private fun getVehicleId(): Long? {
        // getLongExtra returns the default 0 when the extra is missing, so 0 is treated as no id
        // and every id-dependent step is skipped.
        return intent?.getLongExtra("vehicle_id", 0L)?.takeIf { it != 0L }
    }
    
    private fun showVehicleNumber() {
        getVehicleId()?.let { vehicleId: Long ->
            binding?.vehicleNumber?.let { textView: TextView ->
                val vehicle = VehicleFragmentDataManager.getInstance().getVehicleByLongId(vehicleId)
                textView.text = vehicle?.getVehicleNumber()
            }
        }
    }
    
    private fun loadFaults() {
        // With no id, neither the loading view nor any request happens and the layout stays as
        // inflated.
        getVehicleId()?.let { vehicleId: Long ->
            binding?.faultDataLoadingLl?.let { loadingView -> loadingView.show() }
            
            val data = viewModel.getVehicleFaults(vehicleId)
            // Avoid registering a second observer on the same LiveData
            if (!data.hasObservers()) {
                data.observe(this) { result ->
                    handleFaultsResponse(result)
                }
            }
        }
    }
    
    private fun setupRecyclerView() {
        binding?.faultsRecyclerView?.layoutManager = LinearLayoutManager(this)
        
        // Created only once and reused, so later responses resubmit to the same adapter; the
        // layout manager, however, is replaced on every call.
        if (faultsAdapter == null) {
            faultsAdapter = FaultsAdapter()
        }
        
        binding?.faultsRecyclerView?.adapter = faultsAdapter
    }
    
    private fun handleFaultsResponse(result: ResultHolder<VehicleDtcFaultsResponse>) {
        // Hidden before any branch, so it disappears for both value and error results.
        binding?.faultDataLoadingLl?.let { it.hide() }
        
        result.value?.let { response: VehicleDtcFaultsResponse ->
            when {
                // Only explicit true or false are tested. With success null and three faults, the
                // else branch runs, shows the list and stores a count of 3. With success true and
                // an empty list, the empty text shows.
                response.success == false -> {
                    showEmptyState(true)
                }
                response.success == true && (response.faultList.isNullOrEmpty() == true) -> {
                    showEmptyState(true)
                }
                else -> {
                    showEmptyState(false)
                    setupRecyclerView()
                    
                    // Update the vehicle's fault count
                    updateFaultCount(result.value?.faultList?.size)
                    
                    faultsAdapter?.apply {
                        submitList(result.value?.faultList)
                    }
                }
            }
        }
        
        // Checked independently of value, so when both are set, this runs last and the empty state
        // hides a list just shown.
        result.error?.let { error ->
            showEmptyState(true)
            ToastUtils.showToast(error.message)
        }
    }
    
    private fun showEmptyState(show: Boolean) {
        // The list and the empty text are always toggled opposite to each other.
        binding?.faultsRecyclerView?.let { recyclerView: RecyclerView ->
            recyclerView.setVisible(!show)
        }
        binding?.emptyStateTv?.let { emptyView: LocoTextView ->
            emptyView.setVisible(show)
        }
    }
    
    private fun updateFaultCount(count: Int?) {
        getVehicleId()?.let { vehicleId: Long ->
            val vehicle = VehicleFragmentDataManager.getInstance().getVehicleByLongId(vehicleId)
            vehicle?.setDtcFaultCount(count ?: 0)
        }
    }
    
    override fun onDestroy() {
        super.onDestroy()
        binding = null
        faultsAdapter = null
    }
}
