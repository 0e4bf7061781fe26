/*
 * Hosts the hourly report screen. It reads the vehicle id from its arguments, injects itself from
 * that vehicle's component and inflates the binding. In setupController it builds a
 * WelvoTixPresenter that handles loading and display. The presenter is registered on the event bus
 * only between onResume and onPause, and time spent between onStart and onStop is logged as a
 * screen-time analytics event.
 */
package app.welvotix

import analytics3.AnalyticsEvents
import analytics3.AnalyticsEvents2
import analytics3.AnalyticsTracker
import analytics3.EventProperties
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.WelvoTixBinding
import app.di.AppComponentHolder
import app.reports.ui.BaseReportsFragment
import com.ixlevio.R
import com.ixlevio.common.widget.date_time_picker.DatePickerFragment

/**
 * Hourly Report Fragment
 */
class WelvoTixFragment : BaseReportsFragment() {

    private var screenOpenedAt: Long = 0L

    companion object {
        /**
         * The id is stored under vehicle_id. onCreateView and setupController read it back with
         * requireArguments, which throws if the fragment has no arguments.
         */
        fun newInstance(vehicleId: Long): WelvoTixFragment {
            val fragment = WelvoTixFragment()
            val args = Bundle()
            args.putLong("vehicle_id", vehicleId)
            fragment.arguments = args
            return fragment
        }
    }

    lateinit var binding: WelvoTixBinding

    private var presenter: WelvoTixPresenter? = null

    private fun trackScreenTime() {
        // Elapsed time is measured from the last onStart. For example, a start at 1,000 ms and a
        // stop at 61,000 ms logs 60,000.
        val totalScreenTime = System.currentTimeMillis() - screenOpenedAt
        AnalyticsEvents2.logEventWithSuperProperties(
            AnalyticsEvents.reportScreenTimeEvent(),
            AnalyticsTracker.sessionId,
            EventProperties()
                .putLong(
                    AnalyticsEvents.timeSpentKey(),
                    totalScreenTime
                )
        )
        // The session id is replaced only after the event has been logged with the previous one.
        AnalyticsTracker.sessionId = "Hourly Report"
    }

    override fun getBindingRootView(): View {
        return binding.root
    }

    override fun onDestroy() {
        presenter = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        presenter?.unregisterBus()
    }

    override fun onResume() {
        super.onResume()
        presenter?.registerBus()
    }

    override fun onStart() {
        super.onStart()
        screenOpenedAt = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        trackScreenTime()
    }

    override fun getScreenName(): String = "Reports_Hourly_report"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(binding.root, savedInstanceState)
        // The nullable cast means a missing picker child is skipped rather than failing.
        val fragment =
            childFragmentManager.findFragmentById(R.id.date_time_picker) as DatePickerFragment?
        fragment?.setPickerHost(DatePickerFragment.Host.HOURLY_REPORTS)
    }

    override fun setupController(view: View) {
        super.setupController(binding.root)
        presenter = WelvoTixPresenter(
            binding,
            childFragmentManager,
            requireArguments().getLong(
                "vehicle_id"
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AppComponentHolder.getInstance()
            .getVehicleComponent(requireArguments().getLong("vehicle_id"))
            .inject(this)
        // binding must be assigned before anything reads getBindingRootView or setupController,
        // because reading an uninitialized lateinit throws.
        binding = WelvoTixBinding.inflate(inflater)
        return setupUI(
            inflater, container, R.layout.fragment_hourly_report
        )
    }
}
