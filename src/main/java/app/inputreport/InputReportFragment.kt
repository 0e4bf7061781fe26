/*
 * Shows the input report screen for one vehicle. newInstance packs a vehicle id and a type string
 * into the fragment arguments. onCreateView inflates the binding and returns the view the base
 * class builds from the layout id. onViewCreated tells an embedded date picker which host it
 * serves, and setupController reads the arguments back to build a controller that observes the
 * view lifecycle. The binding is lateinit and set only in onCreateView, so getBindingRootView and
 * setupController throw if they run before it.
 */
package app.inputreport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixlevio.R
import com.ixlevio.common.widget.date_time_picker.DatePickerFragment
import com.ixlevio.reports.input.InputReportFragmentController
import app.databinding.InputReportBinding
import app.reports.ui.BaseReportsFragment

class InputReportFragment : BaseReportsFragment() {

    lateinit var binding: InputReportBinding

    override fun getBindingRootView(): View {
        return binding.root
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = InputReportBinding.inflate(inflater)
        // The returned view is the one setupUI builds from the layout id, not binding.root.
        return setupUI(inflater, container, R.layout.fragment_input_report)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val datePickerFragment =
            (childFragmentManager.findFragmentById(R.id.date_time_picker) as? DatePickerFragment)
        // The safe cast and safe call do nothing when no DatePickerFragment sits at that id.
        datePickerFragment?.setHost(DatePickerFragment.Host.INPUT_REPORTS)
    }

    override fun setupController(view: View) {
        // The base class gets binding.root rather than the view passed in.
        super.setupController(binding.root)
        // A missing "type" argument becomes an empty string. A missing "vehicle_id" below reads as
        // 0, Bundle's default for getLong.
        val type = requireArguments().getString("type") ?: ""
        // The controller is tied to this fragment's view lifecycle, so it receives lifecycle callbacks
        // without being stored in a field.
        viewLifecycleOwner.lifecycle.addObserver(
            InputReportFragmentController(
                type,
                binding,
                requireActivity().layoutInflater,
                requireArguments().getLong("vehicle_id")
            )
        )
    }

    override fun getScreenName() = "Detail_Reports_Input_report"

    companion object factory {

        /**
         * The keys "vehicle_id" and "type" must match the ones setupController reads back.
         */
        fun newInstance(
            type: String,
            vehicleId: Long,
        ): InputReportFragment {
            val inputReportFragment = InputReportFragment()
            val args = Bundle()
            args.putLong("vehicle_id", vehicleId)
            args.putString("type", type)
            inputReportFragment.arguments = args
            return inputReportFragment
        }

    }
}
