/*
 * Shows the list of available reports, lets the user search it, open a details sheet for a report,
 * and start generating a report through navigation. onViewCreated first subscribes
 * ReportListCollector to the view model's list flow, then refreshData shows the loader and calls
 * viewModel.reset. Each emitted Result either builds a fresh adapter and search controller, or
 * shows the empty view, or shows an error toast. After every emission the loader is hidden and the
 * parent is notified. Report generation reuses the result launcher owned by the parent
 * ReportsLandingFragment, and the view binding exists only between onCreateView and onDestroyView.
 */
package app.recentreports

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentReportListBinding
import app.extensions.hide
import app.extensions.setHighlight
import app.extensions.show
import app.navigation2.AppNavigator
import app.network.Result
import app.report.viewmodel.ReportListViewModel
import reports.ReportFileHelper
import app.reports.sheet.ReportDetailsBottomSheet
import assetinput.ToastUtils
import com.ixlevio.R
import com.ixlevio.common.base.BaseFragment2
import com.ixlevio.common.controller.SearchController
import com.ixlevio.newReports.model.ReportData
import com.ixlevio.newReports.model.ReportListModel
import generatedreports.ReportListAdapter
import kotlinx.coroutines.flow.FlowCollector
import listmodel.SortOptionSeventh
import landing.common.fragment.LandingBaseFragment

class ReportListFragment : BaseFragment2(), ReportListAdapter.ReportListener {

    /**
     * Scoped to this fragment, so it outlives view recreation while binding does not.
     */
    private val viewModel: ReportListViewModel by viewModels()

    /**
     * Non-null only between onCreateView and onDestroyView, which is why every use goes through ?.
     * and does nothing once the view is gone.
     */
    private var binding: FragmentReportListBinding? = null

    override fun setViewId(): Int {
        return R.layout.fragment_report_list
    }

    override fun setupComponents() {}

    private fun setupSearchController(adapter: ReportListAdapter) {
        // Only non-null filter text reaches the adapter; a null text leaves the adapter's search
        // state as it was.
        with(SearchController<SortOptionSeventh> { filterText ->
            filterText?.let {
                adapter.setSearchActive(true)
                adapter.filter(it)
            }
        }) {
            bindSearchView(binding?.searchView)
            setSearchHint(resources.getString(R.string.type_to_search))
            // A controller is built for each adapter, so one is created per successful emission,
            // each tied to the view lifecycle.
            viewLifecycleOwner.lifecycle.addObserver(this)
        }
    }

    private fun createReportAdapter(reportList: ArrayList<ReportData>): ReportListAdapter {
        // The trailing lambda sends a row straight to generation, while the listener argument
        // routes other row events to this fragment's ReportListener methods.
        return ReportListAdapter(reportList, this) {
            openReportGeneration(it)
        }
    }

    private fun resetViews() {
        // The loader stays up and the list stays hidden until ReportListCollector handles the next
        // emission.
        binding?.loaderLayout?.show()
        binding?.recyclerView?.hide()
        viewModel.reset()
    }

    private fun getResultLauncher(): ActivityResultLauncher<Intent>? {
        // Null when the parent is not a ReportsLandingFragment or has not registered its launcher
        // yet; navigation then gets a null launcher.
        return (parentFragment as? ReportsLandingFragment)?.getResultLauncher()
    }

    private fun observeReportList() {
        // Collection is bound to the view lifecycle: it pauses below STARTED and is cancelled when
        // the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.getReportListFlow().collect(ReportListCollector())
        }
    }

    /**
     * selectedItem may be null, in which case a null id and title are forwarded; the analytics
     * event is always logged before navigating.
     */
    private fun openReportGeneration(selectedItem: ReportData?) {
        trackGenerateReport(selectedItem?.title)
        AppNavigator.openReportNavigation(
            requireContext(),
            selectedItem?.id,
            selectedItem?.title,
            "generate_report_destination",
            activityResultLauncher = getResultLauncher()
        )
    }

    private fun trackGenerateReport(title: String?) {
        ReportFileHelper.logEvent(
                title,
                null,
                "Report_GenerateReport",
                true
            )
    }

    private fun showReportDetails(reportData: ReportData) {
        with(
            ReportDetailsBottomSheet().apply {
                setReportData(reportData)
                // The sheet's generate action goes through the same openReportGeneration as a
                // direct row tap, so both paths log and navigate alike.
                setOnGenerateReportListener {
                    openReportGeneration(it)
                }
            },
        ) {
            show(this@ReportListFragment.childFragmentManager, "REPORT_DETAILS_BOTTOM_SHEET")
        }
    }

    fun refreshData() {
        // Uses the fragment's lifecycle scope rather than the view's; it is called from
        // onViewCreated and from the parent's swipe refresh.
        lifecycleScope.launchWhenStarted {
            resetViews()
        }
    }

    override fun getScreenName(): String? {
        return null
    }

    override fun onSearchToggled(isToggled: Boolean) {
        lifecycleScope.launchWhenStarted {
            // Deferred until STARTED; the empty view's highlight follows the search toggle state.
            binding?.noDataView?.setHighlight(isToggled)
        }
    }

    override fun onReportClicked(reportData: ReportData) {
        showReportDetails(reportData)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        this.binding = FragmentReportListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list flow keeps no result, so the collector is subscribed before the fetch is sent
        observeReportList()
        refreshData()
    }

    private inner class ReportListCollector : FlowCollector<Result<ReportListModel>> {
        /**
         * The three checks are independent, so a result of any other type only hides the loader
         * and notifies the parent.
         */
        override suspend fun emit(value: Result<ReportListModel>) {
            if (value is Result.Success) {
                val reportList = value.value

                // Example: success == true with three items builds a new adapter and layout
                // manager; success null or false, or an empty list, shows the empty view instead.
                if (reportList.success == true && !reportList.data.isNullOrEmpty()) {
                    binding?.recyclerView?.let { recyclerView ->
                        val reportListAdapter = createReportAdapter(reportList.data)
                        recyclerView.layoutManager =
                        LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                        recyclerView.adapter = reportListAdapter
                        setupSearchController(reportListAdapter)
                    }

                    binding?.noDataView?.hide()
                    binding?.recyclerView?.show()
                } else {
                    binding?.noDataView?.show()
                    binding?.recyclerView?.hide()
                }
            }

            if (value is Result.ServerFailure) {
                val message = value.message
                val throwable = value.throwable
                ToastUtils.showErrorMessage(message)
            }

            if (value is Result.RandomFailure) {
                value.message?.let {
                    ToastUtils.showErrorResource(it)
                }
            }

            // Runs for every emission, success or failure, so the loader never outlives a
            // response.
            binding?.loaderLayout?.hide()
            (parentFragment as? LandingBaseFragment)?.onPrimaryAction()
        }
    }

    companion object {
        fun create(): ReportListFragment {
            return ReportListFragment()
        }
    }
}
