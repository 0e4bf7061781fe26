/*
 * Shows one vehicle's OBD fuel report as a list and fetches it again when the interval spinner, a
 * date picker event or a swipe refresh changes the query. The fragment passes these inputs to the
 * view model and observes its LiveData. A non-null result list goes to the adapter, while a null
 * one shows the no-data layout with error text. showLoading swaps the swipe container for a
 * progress bar, and the result observer's stopLoading swaps them back. The event bus is registered
 * only between onResume and onPause, so date picks are received only while the fragment is
 * resumed.
 */
package obd.fuel.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.ResultHolder
import app.databinding.ObdFuelReportBinding
import app.extensions.ViewUtils
import app.reports.ui.BaseReportsFragment
import app.vehicle.factory.VehicleViewModelFactory
import com.ixlevio.R
import com.ixlevio.common.widget.date_time_picker.DatePickerFragment
import com.ixlevio.reports.obd_fuel.model.OBDReportResponse
import com.ixlevio.reports.obd_fuel.viewmodel.OBDFuelReportViewModel
import datefilter.DatePickerEvent
import spinner.IntervalSpinnerAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import daterange.DateRange

class OBDFuelReportFragment : BaseReportsFragment() {

  lateinit var binding: ObdFuelReportBinding

  /**
   * The factory reads the vehicle id from the arguments and falls back to 0L when newInstance
   * stored no key.
   */
  private val viewModel: OBDFuelReportViewModel by viewModels { VehicleViewModelFactory(requireArguments().getLong(ARG_VEHICLE_ID, 0L)) }

  /**
   * Built lazily once, so both places that attach an observer to the result LiveData pass the same
   * instance.
   */
  private val resultObserver: Observer<ResultHolder<List<OBDReportResponse>>> by lazy {
    Observer<ResultHolder<List<OBDReportResponse>>> { resultHolder ->
      stopLoading()
      // Only a null value counts as failure; an empty list still shows the recycler, with no rows.
      val data = resultHolder.value
      if (data != null) {
        ViewUtils.hide(binding.listDataView.noDataLayout.noDataLayout)
        ViewUtils.show(binding.listDataView.obdReportReyclerview)
        updateAdapter(data)
      } else {
        showErrorState()
        ViewUtils.hide(binding.listDataView.obdReportReyclerview)
        ViewUtils.show(binding.listDataView.noDataLayout.noDataLayout)
      }
    }
  }

  companion object Factory {
    private const val ARG_VEHICLE_ID = "vehicle_id"

    fun newInstance(vehicleId: Long?): OBDFuelReportFragment {
      return OBDFuelReportFragment().apply {
        arguments = Bundle().apply {
          // A null id leaves the bundle without the key, so the view model factory gets 0L.
          vehicleId?.let {
            putLong(ARG_VEHICLE_ID, it)
          }
        }
      }
    }

  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = ObdFuelReportBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onPause() {
    super.onPause()
    ViewUtils.unregisterEventBus(this)
  }

  override fun onResume() {
    super.onResume()
    ViewUtils.registerEventBus(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val fragment = childFragmentManager.findFragmentById(R.id.date_time_picker) as DatePickerFragment
    fragment.setReportType(DatePickerFragment.ReportType.HOURLY_REPORTS)
    observeInitRequest()
    binding.filterView.spinner.adapter = IntervalSpinnerAdapter(requireContext(), viewModel.intervalList)
    // Index 3 of intervalList is the starting interval, so the list needs at least four entries.
    binding.filterView.spinner.setSelection(3)

    binding.filterView.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

      override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
        showLoading()
        // The chosen entry's secondParam is the value sent to the view model as the new interval.
        viewModel.updateInterval(viewModel.intervalList[position].secondParam)
      }

      override fun onNothingSelected(p0: AdapterView<*>?) {
      }

    }
    binding.listDataView.swipeContainer.setOnRefreshListener { viewModel.onRefresh() }

    // initRequestData may return null, and then nothing is observed until initRequestLiveData
    // fires. The hasObservers check keeps resultObserver from being attached again when the same
    // LiveData comes back.
    viewModel.initRequestData()?.let { data ->
      if (!data.hasObservers()) {
        data.observe(viewLifecycleOwner, resultObserver)
      }
    }
  }

  fun updateAdapter(response: List<OBDReportResponse>) {
    // The adapter and layout manager are created on the first result for each view; later results
    // replace the data in place.
    if (adapter != null && binding.listDataView.obdReportReyclerview.adapter === adapter) {
      adapter?.setData(response)
    } else {
      adapter = OBDReportAdapter(response)
      binding.listDataView.obdReportReyclerview.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
      binding.listDataView.obdReportReyclerview.adapter = adapter
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun getSpinnerSelectedItem(datePickerBus: DatePickerEvent) {
    // A null payload is ignored, and a payload that is not a DateRange makes the cast throw.
    val selectedTime = datePickerBus.`object` as DateRange<Long, Long>?
    if (selectedTime != null) {
      selectedTime.let { selectedTime ->
        val startTs = selectedTime.firstParam
        val endTs = selectedTime.secondParam
        showLoading()
        viewModel.updateStartEndTime(startTs, endTs)
      }
    }
  }

  /**
   * Each signal from initRequestLiveData fetches the result LiveData again and attaches
   * resultObserver if nothing observes it yet. The outer check keeps a recreated view from adding
   * a second signal observer.
   */
  private fun observeInitRequest() {
    val initRequestLiveData = viewModel.initRequestLiveData
    if (!initRequestLiveData.hasObservers()) {
      initRequestLiveData.observe(viewLifecycleOwner, Observer<Boolean> {
        viewModel.initRequestData()?.let { data ->
          if (!data.hasObservers()) {
            data.observe(viewLifecycleOwner, resultObserver)
          }
        }
      })
    }
  }

  private fun showErrorState() {
    binding.listDataView.noDataLayout.apply {
      // The no-data layout gets the same three error strings whatever caused the null result.
      noDataHeadingTv.text = requireContext().getString(R.string.some_err_occ)
      noDataSubHeadingTv.text = requireContext().getString(R.string.obd_report_display)
      pullToRefreshText.text = requireContext().getString(R.string.pull_to_refresh)
    }
  }

  /**
   * The adapter outlives the view. updateAdapter compares it with the recycler's current adapter,
   * so a recreated view gets a new adapter and layout manager.
   */
  private var adapter: OBDReportAdapter? = null

  fun showLoading() {
    binding.listDataView.apply {
      ViewUtils.show(progressBar)
      ViewUtils.hide(swipeContainer)
    }
  }

  fun stopLoading() {
    binding.listDataView.apply {
      ViewUtils.show(swipeContainer)
      // Clears the pull-to-refresh indicator that the swipe listener's refresh turned on.
      swipeContainer.isRefreshing = false
      ViewUtils.hide(progressBar)
    }
  }

  override fun getScreenName(): String? {
    return "reports_obd_fuel_report"
  }
}
