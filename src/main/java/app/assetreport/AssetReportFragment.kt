/*
 * Shows the asset report for one vehicle. newInstance stores the vehicle id and report type as
 * arguments. onCreateView then injects this fragment from that vehicle's component and inflates
 * the binding. setupController builds an AssetReportController from the binding, the activity's
 * fragment manager and the same two arguments. The controller is registered on the bus in onResume
 * and unregistered in onPause.
 */
package app.assetreport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.AssetReportFragmentBinding
import app.di.AppComponentHolder
import app.report.asset.AssetReportController
import app.reports.ui.BaseReportsFragment
import com.ixlevio.R

class AssetReportFragment : BaseReportsFragment() {

    /**
     * Stays null until setupController runs, so the null-checked calls in onResume and onPause do
     * nothing before then.
     */
    private var controller: AssetReportController? = null
    /**
     * Assigned in onCreateView; getBindingRootView and setupController read it, so they only work
     * after that assignment.
     */
    lateinit var binding: AssetReportFragmentBinding

    companion object factory {

        /**
         * @param vehicleId id of the vehicle whose report is shown
         */
        @JvmStatic
        fun newInstance(vehicleId: Long, reportType: String?): AssetReportFragment {
            val reportsFragment = Bundle()
            val fragment = AssetReportFragment()
            reportsFragment.apply {
                putLong("vehicle_id", vehicleId)
                putString(
                    "report_type",
                    reportType
                )
                fragment.arguments = this
            }
            return fragment
        }
    }

    override fun getBindingRootView(): View {
        return binding.root
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstance: Bundle?
    ): View {
        // Injection needs the "vehicle_id" argument, so create this fragment through newInstance;
        // requireArguments throws when no arguments were set.
        AppComponentHolder.getInstance()
            .getVehicleComponent(requireArguments().getLong("vehicle_id")).inject(this)
        binding = AssetReportFragmentBinding.inflate(inflater)
        return setupUI(
            inflater,
            container,
            R.layout.fragment_asset_report,
        )
    }

    override fun getScreenName(): String? {
        return null
    }

    override fun onPause() {
        super.onPause()
        controller?.unregisterBus()
    }

    override fun onResume() {
        super.onResume()
        controller?.registerBus()
    }

    override fun setupController(view: View) {
        // The base class gets binding.root, not the view passed in.
        super.setupController(binding.root)
        controller =
            AssetReportController(
                reportKey = requireArguments().getString("report_type"),
                binding,
                requireActivity().supportFragmentManager,
                requireArguments().getLong("vehicle_id")
            )
    }
}
