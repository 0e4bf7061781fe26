/*
 * Reads the preselected id from its arguments and lists the manager's non-null vehicles in a
 * VehicleSelectAdapter. While started, it follows later choices through "vehicle_name_selected"
 * bus events. Continue posts the current id under the message chosen by the first-time flag, then
 * finishes the activity. The subscription spans onStart to onStop, so a selection posted while
 * stopped does not reach it.
 */
package vehicles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.EntityNameListBinding
import app.events.payload.ObjectEvent
import app.extensions.hide
import app.vehicle.manager.VehicleFragmentDataManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import vehicle.select.VehicleSelectAdapter

/**
 * Picks the vehicle for a driver (DashboardActivity's vehicle_name_list_fragment): the fleet's vehicles with the
 * current one selected. Continue hands the choice back: to the driver form ("vehicle_name_finalised_for_crud")
 * while a driver is created or edited, otherwise to the drivers list ("vehicle_name_finalised").
 */
class VehicleNameListFragment : Fragment() {

    private var binding: EntityNameListBinding? = null
    private var selectedId = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Read in onCreateView, so a recreated view resets the choice to the argument value.
        selectedId = requireArguments().getLong(SELECTED_VEHICLE)
        binding = EntityNameListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // filterNotNull makes a new list, so later changes in the manager are not shown.
        val vehicles = VehicleFragmentDataManager.getInstance().dataList.filterNotNull()
        binding?.apply {
            entityListProgress.root.hide()
            addEntityButton.hide()
            addEntityInfo.hide()
            entityList.layoutManager = LinearLayoutManager(requireContext())
            entityList.adapter = VehicleSelectAdapter(selectedId, vehicles)
            continueButton.setOnClickListener { onContinue() }
        }
    }

    private fun onContinue() {
        // A missing flag reads as false and gives "vehicle_name_finalised".
        val message = if (requireArguments().getBoolean(FIRST_TIME)) "vehicle_name_finalised_for_crud" else "vehicle_name_finalised"
        EventBus.getDefault().post(ObjectEvent(message, selectedId))
        // The event is not sticky, so only subscribers registered at this moment receive it before
        // the activity finishes.
        requireActivity().finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVehicleSelected(event: ObjectEvent) {
        // The payload of this message must be a Long, or the cast throws.
        if (event.message == "vehicle_name_selected") selectedId = event.`object` as Long
    }

    override fun onStart() {
        super.onStart()
        // EventBus.register throws when the subscriber is already registered; pairing it with the
        // unregister in onStop keeps each registration single.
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
        private const val SELECTED_VEHICLE = "selected_vehicle"
        private const val FIRST_TIME = "is_first_time_creation"

        @JvmStatic
        fun newInstance(selectedVehicleId: Long, isFirstTimeCreation: Boolean): VehicleNameListFragment =
            VehicleNameListFragment().apply {
                arguments = bundleOf(SELECTED_VEHICLE to selectedVehicleId, FIRST_TIME to isFirstTimeCreation)
            }
    }
}
