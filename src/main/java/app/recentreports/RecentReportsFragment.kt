/*
 * Shows a paged list of recently generated reports and turns the view model's view, share, email
 * and export requests into PDF actions. When a report's PDF is not found on the device, the action
 * and report are recorded, a loader is shown and a download is started. A sticky main-thread
 * event-bus message then does one of two things. For a token in pendingTokens it refreshes the
 * list and scrolls to the newest report. For any other token it hides the loader and runs the
 * recorded action. The companion fields are shared by every instance, and the bus is registered in
 * onResume and unregistered in onPause.
 */
package app.recentreports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixlevio.R
import com.ixlevio.common.base.BaseFragment2
import com.ixlevio.common.base.PaginatedResponse
import com.ixlevio.common.eventbus.MessageEvent
import com.ixlevio.newReports.model.RecentGeneratedReportModel
import app.databinding.RecentGeneratedReportsBinding
import app.extensions.hide
import app.extensions.registerEventBus
import app.extensions.setVisible
import app.extensions.show
import app.extensions.unregisterEventBus
import app.navigation2.AppNavigator
import app.report.viewmodel.RecentGeneratedReportsViewModel
import app.ui.PermissionHelper
import dialog.DescriptionBottomSheet
import landing.common.fragment.LandingBaseFragment
import reports.ReportFileHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RecentReportsFragment : BaseFragment2() {

    /**
     * Names the action, "action_share_pdf" or "action_view_pdf", to rerun once a started download
     * succeeds; dispatchPendingAction ignores null and any other value.
     */
    private var pendingAction: String? = null
    companion object {
        fun create(): RecentReportsFragment = RecentReportsFragment()

        /**
         * Set true on resume and when shown, false on pause and when hidden; being in the
         * companion, it is shared by all instances.
         */
        var fragmentVisible = false
        /**
         * Tokens whose download result should refresh the list rather than run a deferred action;
         * remove drops only the first match, so a token listed twice is consumed once per event.
         */
        var pendingTokens: ArrayList<String> = ArrayList()

        fun newInstance(): RecentReportsFragment {
            return RecentReportsFragment()
        }
    }

    // Read from the fragment's current store: a tab switch removes the fragment, which clears the
    // view model it had (and stops its report collectors), and adds it again with a new store.
    private val viewModel: RecentGeneratedReportsViewModel
        get() = ViewModelProvider(this)[RecentGeneratedReportsViewModel::class.java]
    /**
     * Set in onCreateView; every use goes through a safe call, so UI updates are skipped while it
     * is null.
     */
    private var binding: RecentGeneratedReportsBinding? = null
    /**
     * Report that pendingAction applies to; cleared only when a manual download fails.
     */
    private var pendingReport: RecentGeneratedReportModel? = null
    /**
     * Set by a success event for an expected token; the next list update reads it and always
     * clears it, so only that one response can trigger the scroll.
     */
    private var awaitingAutoDownload = false

    override fun getScreenName(): String {
        return "Recent Generated Report Fragment"
    }

    override fun setViewId(): Int {
        // The layout is inflated through view binding in onCreateView
        return 0
    }

    override fun setupComponents() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RecentGeneratedReportsBinding.inflate(inflater)
        return binding?.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A hidden fragment stays resumed, so hide and show must update the flag as well as pause
        // and resume.
        fragmentVisible = !hidden
    }

    override fun onPause() {
        super.onPause()
        // The result subscriber is sticky, so a sticky result posted while paused is delivered
        // when onResume registers again.
        unregisterEventBus()
        fragmentVisible = false
    }

    override fun onResume() {
        super.onResume()
        registerEventBus()
        fragmentVisible = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observers are attached before setupRecyclerView calls refresh, so the first response
        // already has a receiver.
        observeViewModel()
        setupRecyclerView()
        setupInfoButton()
    }

    private fun dispatchPendingAction() {
        // With no else branch, a null or unknown action does nothing.
        when (pendingAction) {
            "action_share_pdf" -> {
                sharePdf(pendingReport)
            }
            "action_view_pdf" -> {
                viewPdf(pendingReport)
            }
        }
    }

    private fun setupRecyclerView() {
        resetReportList()

        val layoutManager = LinearLayoutManager(requireContext())
        binding?.apply {
            recentReportsList.layoutManager = layoutManager
            recentReportsList.adapter = viewModel.adapter
            // The view model builds the paging listener around this layout manager; each new view
            // gets its own listener.
            recentReportsList.addOnScrollListener(viewModel.createScrollListener(layoutManager))
        }
    }

    private fun resetReportList() {
        // The loader is hidden again by the dataLoaded observer, and the list or empty text is
        // restored by the empty observer.
        binding?.apply {
            last30DaysText.hide()
            recentReportsList.hide()
            llLoader.show()
        }
        viewModel.refresh()
    }

    private fun shareReportByEmail(report: RecentGeneratedReportModel?) {
        // Any null field of the report is passed on as null.
        AppNavigator.openReportNavigation(
            requireContext(),
            report?.reportID,
            report?.reportName,
            "report_email_destination",
            report?.token
        )
    }

    // region PDF Handling
    private fun sharePdf(model: RecentGeneratedReportModel?) {
        // Without permission it requests it and returns before recording any action, so nothing is
        // deferred.
        if (!ensureStoragePermission()) return

        val fileName = ReportFileHelper.getFileName(model?.token, requireContext())
        // A non-null result means the PDF is already on the device and is shared directly;
        // otherwise sharing waits for a download.
        val filePath = ReportFileHelper.findFile(fileName, requireContext())

        if (filePath != null) {
            ReportFileHelper.shareFile(model?.token, requireContext(), model?.reportName)
        } else {
            startPdfDownload(model, "action_share_pdf")
        }
    }

    private fun viewPdf(model: RecentGeneratedReportModel?) {
        if (!ensureStoragePermission()) return

        val fileName = ReportFileHelper.getFileName(model?.token, requireContext())
        val filePath = ReportFileHelper.findFile(fileName, requireContext())

        if (filePath != null) {
            // The found file's absolute path is passed so the viewer opens the local copy.
            AppNavigator.openReportNavigation(
                requireContext(),
                model?.id,
                model?.reportName,
                "view_report_destination",
                model?.token,
                filePath.absolutePath
            )
        } else {
            startPdfDownload(model, "action_view_pdf")
        }
    }
    private fun startPdfDownload(report: RecentGeneratedReportModel?, action: String) {
        // Both are recorded before the download starts so the result event can find them; a second
        // call before that event overwrites both, and only the latest action runs.
        pendingAction = action
        pendingReport = report

        // Show loader while generating/downloading
        binding?.reportLoader?.root?.show()

        // Kick off report download
        AppNavigator.startReportDownload(
            requireContext(),
            report?.token,
            "pdf",
            true,
            null
        )
    }

    private fun ensureStoragePermission(): Boolean {
        return if (!PermissionHelper.isGranted(requireContext())) {
            // Request code 1003 is used; callers treat false as "do nothing now".
            PermissionHelper.requestPermission(requireActivity(), 1003)
            false
        } else true
    }

    private fun setupInfoButton() {
        binding?.outOfOrderImage?.setOnClickListener { onInfoClicked(it) }
    }

    private fun onInfoClicked(view: View) {
        showOutOfOrderDialog()
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they are dropped when the view is destroyed.
     */
    private fun observeViewModel() {
        // Only attach an observer when the source is not already observed
        viewModel.pagedReports.run { if (!hasObservers()) observe(viewLifecycleOwner) { onReportsUpdated(it) } }
        viewModel.loadingMore.run { if (!hasObservers()) observe(viewLifecycleOwner) { updateProgress(it) } }
        viewModel.dataLoaded.run { if (!hasObservers()) observe(viewLifecycleOwner) { hideEmptyView(it) } }
        viewModel.empty.run { if (!hasObservers()) observe(viewLifecycleOwner) { updateEmptyState(it) } }
        // Added without the guard because dataLoaded already has the observer above; each
        // dataLoaded change both hides the loader and calls the parent's onPrimaryAction.
        viewModel.dataLoaded.observe(viewLifecycleOwner) { notifyParentFragment(it) }
        viewModel.selectedReportLive.run { if (!hasObservers()) observe(viewLifecycleOwner) { onViewPdfRequested(it) } }
        viewModel.sharedReportLive.run { if (!hasObservers()) observe(viewLifecycleOwner) { onSharePdfRequested(it) } }
        viewModel.downloadedReportLive.run { if (!hasObservers()) observe(viewLifecycleOwner) { onEmailRequested(it) } }
        viewModel.exportFormatLive.run { if (!hasObservers()) observe(viewLifecycleOwner) { onShareRequested(it) } }
    }

    private fun onReportsUpdated(response: PaginatedResponse<RecentGeneratedReportModel>) {
        // isFirstCall is nullable, so null or false appends: a first page of 20 clears and shows
        // 20, and the next page adds after them.
        if (response.isFirstCall == true) {
            viewModel.adapter.clearItems()
        }
        viewModel.submitData(response.responseList)

        val list = response.responseList
        if (list.isNotEmpty()) {
            // Only the newest item is checked; with pendingTokens [A, A], a first item A and a
            // refresh requested, it becomes [A] and the list scrolls to the top.
            val newReportToken = list.first().token
            if (pendingTokens.contains(newReportToken) && awaitingAutoDownload) {
                // Consume exactly one expectation
                pendingTokens.remove(newReportToken)
                binding?.recentReportsList?.scrollToPosition(0)
            }
        }
        // Cleared on every update, matched or not.
        awaitingAutoDownload = false
    }

    private fun updateProgress(isLoading: Boolean) {
        binding?.loadMoreProgressBar?.setVisible(isLoading)
    }

    private fun hideEmptyView(hide: Boolean?) {
        // The value is ignored; any emission, including false or null, hides the loader.
        binding?.llLoader?.hide()
    }

    private fun updateEmptyState(show: Boolean) {
        // true shows the empty text and hides the list; false does the reverse.
        binding?.last30DaysText?.setVisible(show)
        binding?.recentReportsList?.setVisible(!show)
    }

    private fun notifyParentFragment(notify: Boolean?) {
        (parentFragment as? LandingBaseFragment)?.onPrimaryAction()
    }

    private fun onViewPdfRequested(model: RecentGeneratedReportModel?) {
        viewPdf(model)
    }

    private fun onSharePdfRequested(model: RecentGeneratedReportModel?) {
        sharePdf(model)
    }

    private fun onEmailRequested(model: RecentGeneratedReportModel?) {
        shareReportByEmail(model)
    }

    private fun onShareRequested(pair: Pair<String, RecentGeneratedReportModel>) {
        // pair.first is passed as the email address; the token and name come from pair.second.
        sharePdfFile(pair.second.token, pair.second.reportName, pair.first)
    }


    private fun showOutOfOrderDialog() {
        DescriptionBottomSheet.newInstance(
            R.string.out_of_order_recent_reports
        ).show(childFragmentManager, "Out of order dialog tag")
    }
    private fun sharePdfFile(
        reportToken: String?,
        reportName: String?,
        email: String?
    ) {
        if (!ensureStoragePermission()) return

        ReportFileHelper.sendReportByEmail(
            reportToken,
            email,
            requireContext(),
            reportName,
            childFragmentManager
        )
    }

    fun refreshData() {
        // Reset the list from within the lifecycle scope
        lifecycleScope.launch {
            resetReportList()
        }
    }

    /**
     * Sticky delivery means a matching event posted before registration still arrives when
     * onResume registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun reportGenerationResult(locoDownloadEventBus: MessageEvent) {
        if (locoDownloadEventBus.message == "event_auto_report_download") {
            // A non-String payload gives null, which pendingTokens does not contain, so it is
            // handled as a manual download.
            val token = locoDownloadEventBus.`object` as? String

            // If this is an auto-download we expect to see in the list, wait for refresh first
            if (pendingTokens.contains(token)) {
                // Token removal and the scroll happen in onReportsUpdated once the refreshed first
                // page arrives.
                awaitingAutoDownload = true
                // refresh the list so the new report appears and is scrolled to
                viewModel.refresh()
            } else {
                binding?.reportLoader?.root?.hide()
                // Rerunning sharePdf or viewPdf now finds the downloaded file and acts on it; if
                // it is still missing, another download starts.
                dispatchPendingAction()
            }
            // Removing the sticky event stops the next registration in onResume from delivering it
            // again.
            org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(locoDownloadEventBus)
        } else if(locoDownloadEventBus.message == "event_auto_report_download_failure") {
            val token = locoDownloadEventBus.`object` as? String
            if(pendingTokens.contains(token)) {
                // An expected auto-download failed: one occurrence is dropped and the loader is
                // left as it is.
                pendingTokens.remove(token)
            } else {
                // A manual download has failed, so the loader is hidden and the deferred action
                // is dropped.
                binding?.reportLoader?.root?.hide()
                pendingAction = null
                pendingReport = null
            }
            // Both failure cases refresh the list.
            viewModel.refresh()
        }
    }
}
