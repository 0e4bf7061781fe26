/*
 * Shows the first selected vehicle's number and distance in the renewal flow, and hosts the
 * contact form as a child fragment in R.id.frame. The parent fragment must implement RenewalView,
 * which supplies the selected vehicle ids. The number comes from VehicleFragmentDataManager and
 * the distance from UnitViewModel as LiveData. getRenewalDetails asks the child form to validate
 * itself and return its values, so it yields a result only once the view and the child exist.
 */
package renewal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.databinding.RenewSingleVehicleBinding
import app.extensions.hide
import app.vehicle.manager.VehicleFragmentDataManager
import com.ixlevio.R
import renewal2.UnitViewModel
import views.RenewalView

/**
 * Renewal step for one vehicle: shows the vehicle and the distance it has run, and hosts the
 * contact step, whose details are what this step hands back.
 */
class SingleVehicleFragment : Fragment() {

    /**
     * Null outside the view's lifetime, which is why every use is null-safe.
     */
    private var binding: RenewSingleVehicleBinding? = null

    private val unitViewModel: UnitViewModel by viewModels()

    /**
     * The cast fails with ClassCastException when the parent is not a RenewalView; its first use
     * is in onViewCreated.
     */
    private val renewalView by lazy { parentFragment as RenewalView }

    /** The contact step's name, country code and number, or null while they are not valid. */
    fun getRenewalDetails(): Triple<String, String, String>? =
        (childFragmentManager.findFragmentById(R.id.frame) as? RenewalContactFragment)?.validateAndSave()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding's root becomes this fragment's view.
        binding = RenewSingleVehicleBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The form is added only when none is there, so after recreation the restored form keeps
        // what the user typed.
        if (childFragmentManager.findFragmentById(R.id.frame) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.frame, RenewalContactFragment.newInstance())
                .commit()
        }
        // Only the first id is shown; a null or empty selection leaves the number and distance
        // unfilled.
        renewalView.getSelectedVehicleIds()?.firstOrNull()?.let { vehicleId ->
            binding?.tvVehNo?.text =
                VehicleFragmentDataManager.getInstance().getVehicleByLongId(vehicleId)?.vehicleNumber
            // Observed with viewLifecycleOwner, so updates stop with the view; the shimmer is
            // hidden when the first distance arrives.
            unitViewModel.getUnitById(vehicleId).observe(viewLifecycleOwner) { distance ->
                binding?.shimmerDetails?.hide()
                binding?.tvDistance?.text = distance.valueUptoOneDecimalWithUnit
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references after the view is destroyed.
        binding = null
    }

    companion object {
        fun newInstance(): SingleVehicleFragment = SingleVehicleFragment()
    }
}
