/*
 * Builds its view in code as a bare RecyclerView with a vertical list, with no layout file, and
 * hands the vehicle list to VehicleListAdapter. The adapter also gets the fragment manager that
 * holds this fragment, which it uses to move on to the next step.
 */
package app.injection.session

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.vehicle.model.VehicleType
import onboarding.VehicleListAdapter

/**
 * The vehicle type step of the sign-up questionnaire (FleetInfoInputActivity): the vehicle types as
 * cards (VehicleListAdapter), a tap opening the fleet size step in the activity's frame_container.
 */
class SelectVehicleFragment : Fragment() {

    /** The vehicle types offered; the tree names none, so the list starts empty. */
    private val vehicles = ArrayList<VehicleType>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            // The adapter receives this same list instance, not a copy, and the parent fragment
            // manager rather than the child one.
            adapter = VehicleListAdapter(vehicles, parentFragmentManager)
        }
    }

    companion object {
        /**
         * Takes no arguments and sets no bundle, so every instance starts the same.
         */
        fun newInstance(): SelectVehicleFragment = SelectVehicleFragment()
    }
}
