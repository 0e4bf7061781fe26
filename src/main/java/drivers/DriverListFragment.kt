/*
 * Lists the account's drivers from DriversDataManager, current driver first, and reports the
 * choice over the event bus. A driver_layout_selected event records the chosen driver. Continue
 * posts Select_driver with that driver's id, Unassign posts -1, and either one then finishes the
 * activity. Bus events are received only between onStart and onStop.
 */
package drivers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.EntityNameListBinding
import app.eventbus.EventBusException
import app.extensions.hide
import app.extensions.setVisible
import com.ixlevio.R
import com.ixlevio.common.manager.data.DriversDataManager
import com.ixlevio.drivers.model.base.DriverModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Picks the driver for a vehicle (VehicleAssetActivity's driver_name_list): the account's drivers, the current
 * one selected first. Continue posts "Select_driver" with the chosen driver's id; when the vehicle already has
 * a driver (add_unselect_driver) the extra button unassigns it (id -1).
 */
class DriverListFragment : Fragment() {

    private var binding: EntityNameListBinding? = null
    /**
     * Null until a driver_layout_selected event arrives; until then, Continue does nothing.
     */
    private var selected: DriverModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = EntityNameListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument reads as 0, and the id is turned into a string so it can be compared
        // with uniqueId.
        val current = requireArguments().getLong(SELECTED_DRIVER).toString()
        // the adapter marks the first row as chosen, so the current driver leads the list
        val drivers = DriversDataManager.getInstance().getDataList().sortedBy { it.uniqueId != current }
        binding?.apply {
            entityListProgress.root.hide()
            addEntityInfo.hide()
            addEntityButton.setVisible(requireArguments().getBoolean(ADD_UNSELECT))
            addEntityButton.text = getString(R.string.unassign)
            // Unassign posts -1 in place of a driver id and then finishes the activity just as
            // Continue does.
            addEntityButton.setOnClickListener { finishWith(-1L) }
            entityList.layoutManager = LinearLayoutManager(requireContext())
            entityList.adapter = DriverListAdapter(drivers.toMutableList())
            continueButton.setOnClickListener { selected?.let { finishWith(it.uniqueId.toLong()) } }
        }
    }

    private fun finishWith(driverId: Long) {
        EventBus.getDefault().post(EventBusException("Select_driver", driverId))
        requireActivity().finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDriverSelected(event: EventBusException) {
        // The payload is cast without a check, so this message must carry a DriverModel.
        if (event.message == "driver_layout_selected") selected = event.`object` as DriverModel
    }

    override fun onStart() {
        super.onStart()
        // Registered only while the fragment is started, so a selection event posted while it is
        // stopped is not received.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        private const val SELECTED_DRIVER = "selected_driver"
        private const val ADD_UNSELECT = "add_unselect_driver"

        @JvmStatic
        fun newInstance(selectedDriverId: Long, addUnselectDriver: Boolean): DriverListFragment =
            DriverListFragment().apply {
                // Read back in onViewCreated, where a missing key would read as 0 or false.
                arguments = bundleOf(SELECTED_DRIVER to selectedDriverId, ADD_UNSELECT to addUnselectDriver)
            }
    }
}
