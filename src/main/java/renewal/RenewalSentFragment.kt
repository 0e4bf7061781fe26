/*
 * Confirmation screen shown after a renewal request, driven entirely by values and setters on the
 * parent RenewalView. It shows the parent's error message when there is one. In RENEW_SINGLE mode
 * it reads the vehicle counts and either keeps a single button or offers yes/no buttons to raise a
 * further request.
 */
package renewal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.FragmentRenewalSentBinding
import app.extensions.hide
import app.extensions.show
import app.vehicle.status.VehicleStatusHelper
import com.ixlevio.R
import views.RenewalView

class RenewalSentFragment : Fragment() {

    private var binding: FragmentRenewalSentBinding? = null

    /**
     * The cast runs on first use, so a parent lacking RenewalView only fails then.
     */
    private val parentInterface by lazy {
        parentFragment as RenewalView
    }

    private fun showErrorMessage() {
        // A null message leaves tvError as the layout defines it, and a blank one hides it.
        parentInterface.errorMessage?.let {
            if (it.isNotBlank()) {
                binding?.tvError?.show()
                binding?.tvError?.text = it
            } else {
                binding?.tvError?.hide()
            }
        }
    }

    private fun showRaiseRequestOption() {
        parentInterface.getVehicleCounts()?.let {
            // Both counts at zero or below, e.g. (0, 0), keep one button and hide the details. Any
            // positive count, e.g. (2, 0), switches to yes/no buttons with text from
            // getRenewalText. A null pair changes nothing.
            if (it.first <= 0 && it.second <= 0) {
                binding?.tvDetails?.hide()
                parentInterface.setSingleButtonMode(true)
            } else {
                parentInterface.setSingleButtonMode(false)
                parentInterface.setSecondaryText(getString(R.string.no_text))
                parentInterface.setPrimaryButtonText(getString(R.string.yes_raise_request))
                binding?.tvDetails?.text = getString(
                    R.string.raise_a_request,
                    VehicleStatusHelper.getRenewalText(
                        it.first,
                        it.second,
                        resources
                    )
                )
                binding?.tvDetails?.show()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Single-button mode is set first as the default; showRaiseRequestOption may switch it to
        // two buttons afterwards.
        parentInterface.setSingleButtonMode(true)
        parentInterface.setTitle(getString(R.string.renewal_request_sent))
        showErrorMessage()
        // Only the RENEW_SINGLE mode offers raising another request.
        if (parentInterface.getRenewalMode() == "RENEW_SINGLE") {
            showRaiseRequestOption()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRenewalSentBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not held past its lifecycle.
        binding = null
    }

    companion object Factory {
        fun newInstance(): RenewalSentFragment {
            return RenewalSentFragment()
        }
    }

}
