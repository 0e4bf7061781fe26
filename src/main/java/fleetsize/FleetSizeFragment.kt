/*
 * Builds the fleet size screen from a data-binding layout and gives its root the transition name
 * passed to create, so the move transition set in onCreate can carry the tapped vehicle image into
 * it.
 */
package fleetsize

import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.FragmentSelectFleetSizeBinding
import app.vehicle.model.VehicleType
import com.ixlevio.R

/**
 * The fleet size step of the sign-up questionnaire (FleetInfoInputActivity), opened from the
 * vehicle type list for the chosen vehicle type; its view takes the shared element transition of
 * the tapped vehicle image.
 */
class FleetSizeFragment : Fragment() {

    /**
     * Set in onCreateView; reading it before that throws, since it is lateinit.
     */
    private lateinit var binding: FragmentSelectFleetSizeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the view exists, so it is in place when the fragment's view
        // enters and takes part in the shared element transition.
        sharedElementEnterTransition =
            TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.move)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_fleet_size, container, false)
        // The name must equal the tapped view's transition name for the two to pair; a fragment
        // built without create has no arguments, so the name is null and nothing pairs.
        binding.root.transitionName = arguments?.getString(ARG_TRANSITION_NAME)
        return binding.root
    }

    companion object {
        private const val ARG_TRANSITION_NAME = "transition_name"
        private const val ARG_VEHICLE_TYPE = "vehicle_type"

        fun create(transitionName: String, vehicleType: VehicleType): FleetSizeFragment {
            return FleetSizeFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TRANSITION_NAME, transitionName)
                    // putParcelable needs VehicleType to be Parcelable.
                    putParcelable(ARG_VEHICLE_TYPE, vehicleType)
                }
            }
        }
    }
}
