/*
 * A fragment screen that lists the vehicles a device can be assigned to, lets the user filter them
 * by a search query, and assigns the chosen vehicle after a confirmation dialog. initViews2
 * disables the confirm button and observes the view model's device list. When a non-null list
 * arrives, the fragment builds the adapter, then the search controller, then binds the search
 * view. The adapter calls back to switch between the list and an "add new" panel showing the
 * query, and to enable the confirm button. A confirmed assignment calls installDevice; on success
 * it posts a refresh event on the EventBus and goes back.
 */
package com.ixlevio.device.fragments

import device.adapters.DeviceVehicleSearchAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixlevio.R
import com.ixlevio.common.base.BaseNavigationFragment
import com.ixlevio.common.controller.SearchController
import app.databinding.FragmentDeviceVehicleSearchBinding
import dialogs.ConfirmDialog
import dialogs.ConfirmationListener
import devices.MessageEvent
import app.extensions.capitalizeFirst
import app.extensions.hide
import app.extensions.setButtonEnabled
import app.extensions.setVisible
import app.extensions.toTitleCase
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import models.AssignableDevice
import app.common.ResultHolder
import assetinput.ToastUtils
import app.cards.viewmodel.DeviceStatsViewModel

class DeviceVehicleSearchFragment : BaseNavigationFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; every use goes through ?. so calls that
     * arrive after the view is destroyed do nothing.
     */
    private var binding: FragmentDeviceVehicleSearchBinding? = null
    private var vehicleAdapter: DeviceVehicleSearchAdapter? = null
    private var searchController: SearchController<AssignableDevice>? = null

    /**
     * viewModels() scopes this view model to the fragment, so it outlives view recreation.
     */
    private val viewModel: DeviceStatsViewModel by viewModels()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDeviceVehicleSearchBinding.inflate(inflater)
        return binding?.root
    }

    override fun initViews2() {
        setToolbarTitle(getString(R.string.select_vehicle))
        // The button starts disabled with no listener; only the adapter's selection callback
        // enables it and attaches assignClickListener.
        binding?.bottomCta?.confirmButton?.setButtonEnabled(false, null)

        observeVehicles()
        setContent()
    }

    private fun setContent() {
        binding?.bottomCta?.cancelText?.text = getString(R.string.cancel_text)
        binding?.bottomCta?.confirmButton?.setAllCaps(false)
        binding?.bottomCta?.confirmButton?.text =
            getString(R.string.assign).toTitleCase()
        binding?.bottomCta?.cancelText?.setOnClickListener(::onBackClicked)
    }

    private fun onBackClicked(view: View) {
        requireActivity().onBackPressed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        searchController = null
        vehicleAdapter = null
    }


    private fun observeVehicles() {
        val vehicles = viewModel.getDeviceList()
        // viewLifecycleOwner removes the observer when the view is destroyed, not the fragment.
        val owner = viewLifecycleOwner
        // Only observe when nothing is observing this LiveData yet
        if (!vehicles.hasObservers()) {
            vehicles.observe(owner, ::onVehiclesLoaded)
        }
    }

    /**
     * Runs only when result.value is non-null, so an error result leaves the loader showing; the
     * recycler is set up before the search controller so the adapter exists when the controller's
     * callback uses it.
     */
    private fun onVehiclesLoaded(result: ResultHolder<List<AssignableDevice>>) {
        result.value?.let {
            binding?.loaderLayout?.hide()
            setupRecyclerView(it)
            setupSearchController()
            setupSearchView()
        }

    }

    private fun setupSearchView() {
        searchController?.bindSearchView(binding?.searchView)
        searchController?.setSearchHint(getString(R.string.search_vehicle_hint))
    }

    private fun setupRecyclerView(deviceList: List<AssignableDevice>) {
        // The first callback gets whether to show the add-new panel plus the query; the second
        // gets whether the confirm button should be enabled.
        vehicleAdapter = DeviceVehicleSearchAdapter(deviceList.toMutableList(),
            { showAddVehicleView, searchQuery ->
                setAddNewVehicleView(showAddVehicleView, searchQuery)
            },
            { enableButton ->
                binding?.bottomCta?.confirmButton?.let {
                    it.setButtonEnabled(enableButton, assignClickListener)
                }
            })
        binding?.listRecyclerView?.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding?.listRecyclerView?.adapter = vehicleAdapter
    }

    private fun setAddNewVehicleView(showAddVehicleView: Boolean, searchQuery: String) {
        // The binding null checks inside cover the case where the coroutine runs after the view is
        // gone.
        lifecycleScope.launch {
            // The panel and the list are shown alternately: when one is visible, the other is
            // hidden.
            binding?.addNew?.root?.let { it.setVisible(showAddVehicleView) }
            binding?.listRecyclerView?.let { it.setVisible(!showAddVehicleView) }
            if (showAddVehicleView) {
                binding?.addNew?.titleTv?.text = searchQuery
                binding?.addNew?.addTv?.text = getString(R.string.taptoadd_vehicle)
                // The listener is replaced every time the panel is shown, so a tap uses the latest
                // query.
                setAddVehicleClick(searchQuery)
            }
        }
    }

    private fun setAddVehicleClick(searchQuery: String) {
        binding?.addNew?.addTv?.setOnClickListener { openAddVehicleScreen(searchQuery, it) }
    }

    private fun openAddVehicleScreen(query: String, it: View) {
        // Clears the query before navigating away to the add-vehicle screen.
        searchController?.clearQuery()
        val bundle = Bundle().apply {
            putString("entity_value", query)
            putString("entity_type", "vehicle")
            putString("entry_source", "source_device_select_vehicle")
            // The device id and number are forwarded from this fragment's own arguments;
            // requireArguments throws if the fragment has none.
            putInt("device_id", requireArguments().getInt("device_id"))
            putString("device_number", requireArguments().getString("device_number"))
            putString("cta_text", getString(R.string.add_assign_vehicle))

        }
        navigateTo(
            R.id.action_deviceVehicleSearchFragment_to_addVehicleFragment,
            bundle
        )
    }

  private val assignClickListener: View.OnClickListener = View.OnClickListener(::onAssignButtonClicked)
    private fun onAssignButtonClicked(view: View) {
        // Nothing happens when the adapter reports no selection.
        vehicleAdapter?.getSelectedItem()?.let { selectedvehicle ->
            showAssignDialog(selectedvehicle)
        }
    }

    private fun showAssignDialog(assignableDevice: AssignableDevice) {
        // Passes an empty title; cancelling takes no action in this code.
        ConfirmDialog(requireContext(),"", getString(R.string.assign_dialog_text), getString(R.string.assign), getString(R.string.cancel_text).capitalizeFirst(), object :
            ConfirmationListener {
            override fun onConfirm() {
                assignVehicle(assignableDevice)
            }

            override fun onCancel() {

            }

        })
    }

    private fun assignVehicle(portableDevicevehicle: AssignableDevice) {
        // A vehicle without a vehicleId is not assigned, and no message is shown.
        portableDevicevehicle.vehicleId?.let {
            // The bundle's "device_id" is read again here; if it was never put, getInt returns 0
            // and the installation goes out with device id 0.
            val assignResult = viewModel.installDevice(requireArguments().getInt("device_id"), it.toInt())
            val owner = viewLifecycleOwner
            // Only observe when nothing is observing this LiveData yet
            if (!assignResult.hasObservers()) {
                assignResult.observe(owner) { result ->
                    if (result.value?.success == true) {
                        // toString() on the device number turns a missing argument into the text
                        // "null".
                        ToastUtils.showToast(getString(R.string.assign_success_text,requireArguments().getString("device_number").toString(),portableDevicevehicle.vehicleNumber))
                        // Other EventBus subscribers can reload the device list on this event.
                        EventBus.getDefault().post(MessageEvent("notify_refresh_device_list", null))
                        requireActivity().onBackPressed()
                    } else {
                        // A null value shows the error's message; a value with no message falls
                        // back to the generic text. For example, success=false with message "Busy"
                        // shows "Busy".
                        ToastUtils.showToast(
                            if (result.value == null) result.error?.message
                            else result.value?.message ?: getString(R.string.error_something_went_wrong)
                        )
                    }
                }
            }
        }
    }

    private fun setupSearchController() {
        // Null queries are ignored; a non-null query switches the adapter into search mode, then
        // applies the query.
        searchController = SearchController { newQuery ->
            newQuery?.let {
                vehicleAdapter?.setSearchEnabled(true)
                vehicleAdapter?.setSearchQuery(it)
            }
        }
        // A new controller is created and registered with the view lifecycle on every non-null
        // load; the !! holds because it was assigned just above.
        viewLifecycleOwner.lifecycle.addObserver(searchController!!)
    }


    override fun provideScreenName(): String {
        return "Device Vehicle Search Fragment"
    }

}
