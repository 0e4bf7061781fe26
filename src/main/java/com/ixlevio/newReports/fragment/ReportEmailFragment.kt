/*
 * Collects recipient emails and an attachment format for a report, sends them through
 * ReportEmailViewModel and shows the outcome. The report name and token are read from the fragment
 * arguments. initViews2 sets the title, wires the buttons and starts observing emailResult.
 * Submitting shows the loader and calls sendReportEmail. A Success, ServerFailure or RandomFailure
 * from the LiveData hides the loader and shows either a result dialog or a toast. Closing the
 * dialog, by its button or by auto-dismiss while visible, leaves through navigateUpOrFinish.
 */
package com.ixlevio.newReports.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.ixlevio.R
import com.ixlevio.common.base.BaseNavigationFragment
import com.ixlevio.newReports.model.ReportEmailRequestModel
import com.ixlevio.newReports.model.ReportEmailResponseModel
import app.databinding.FragmentReportEmailBinding
import dialogs2.AutoDismissToastDialog
import dialogs2.PopUpDialogFragment
import app.extensions.ViewUtils
import app.network.Result
import reports.ReportFileHelper
import assetinput.ToastUtils
import app.report.viewmodel.ReportEmailViewModel

/**
 * Fragment for handling Email functionality in reports.
 *
 * Allows the user to input recipients, select attachment format (CSV, PDF, XLSX),
 * and submit the request to send a report via email.
 */
class ReportEmailFragment : BaseNavigationFragment(), PopUpDialogFragment.ButtonClickListener,
    AutoDismissToastDialog.AutoDismissListener {

    private var binding: FragmentReportEmailBinding? = null
    private val viewModel: ReportEmailViewModel by viewModels()
    /**
     * requireArguments throws IllegalStateException when the fragment has no arguments; a missing
     * key gives null.
     */
    private fun getReportName(): String? =
        requireArguments().getString("report_name")


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentReportEmailBinding.inflate(layoutInflater)
        // ADJUST_PAN pans the window so the focused field stays above the keyboard rather than
        // resizing the layout; it is set on the activity window, so it outlasts this fragment.
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the destroyed view tree; after this every binding access goes through ?. and does
        // nothing.
        binding = null
    }

    override fun setupComponents() {
    }

    /**
     * Observation starts last, so any result that emailResult replays meets a view whose title and
     * buttons are already set up.
     */
    override fun initViews2() {
        setToolbarTitle(getString(R.string.email_report_title))
        initViews()
        setupButtons()
        observeReportState()
    }

    override fun setViewId(): Int = R.layout.fragment_report_email

    override fun provideScreenName(): String = "Report Email Fragment"

    override fun onSecondaryButtonClicked() {
    }

    override fun onPositiveClicked() {
    }

    override fun onGotItClicked() {
        navigateUpOrFinish()
    }

    override fun onDismissed() {
        // Keeps a late auto-dismiss from navigating once this fragment is hidden or no longer
        // added.
        if (isVisible) {
            navigateUpOrFinish()
        }
    }


    private fun logEmailEvent(format:String?) {
        ReportFileHelper.logEvent(requireArguments().getString("report_name"), format, "App_Report_EmailReport")
    }

    /**
     * Gathers input and initiates report submission via email.
     */
    private fun submitReport() {
        val reportToken = requireArguments().getString("report_token")
        // Entries are joined with commas into one string; no entries give an empty string, which
        // blocks sending below.
        val emails = binding?.emailEditText?.getAllEmails()?.joinToString(",")

        val selectedFormatId = binding?.radioGroup?.checkedRadioButtonId
        // With no radio checked, checkedRadioButtonId is -1, which matches no button id, so the
        // format is null.
        val selectedFormat = when (selectedFormatId) {
            binding?.pdfRadio?.id -> "pdf"
            binding?.csvRadio?.id -> "csv"
            binding?.xlsxRadio?.id -> "xlsx"
            else -> null
        }

        // Nothing is sent and no message is shown unless recipients, format and report_token are
        // all non-empty.
        if (!emails.isNullOrEmpty() && !selectedFormat.isNullOrEmpty() && !reportToken.isNullOrEmpty() ) {
            logEmailEvent(selectedFormat)
            binding?.loader?.loaderLayout?.let { ViewUtils.show(it) }
            viewModel.sendReportEmail(
                ReportEmailRequestModel(
                    reportToken = reportToken,
                    emails = emails,
                    attachmentType = selectedFormat
                )
            )
        }
    }

    private fun observeReportState() {
        val emailResult: LiveData<Result<ReportEmailResponseModel>> = viewModel.emailResult
        val viewStateObserver = Observer<Result<ReportEmailResponseModel>> {
            handleReportState(it)
        }
        // Skips adding a second observer while one is already active on this LiveData.
        if (emailResult.hasActiveObservers().not()) {
            emailResult.observe(viewLifecycleOwner, viewStateObserver)
        }
        // A result pop-up kept over a turn is not shown again, so the one kept reports to this view.
        (supportFragmentManager.findFragmentByTag("Auto Dismiss Toast Dialog") as? AutoDismissToastDialog)?.let {
            it.setButtonClickListener(this)
            it.setAutoDismissDialogListener(this)
        }
    }

    private fun handleReportState(it: Result<ReportEmailResponseModel>?) {
        if (it is Result.Success) {
            // A Success whose scheduled is false or null is handled as a failure and gets the
            // failure dialog.
            if (it.value.scheduled == true) {
                showSuccess()
            } else
                showFailure()
        }

        // On server or random failure the loader is hidden and a toast is shown.
        if (it is Result.ServerFailure) {
            val errorMsg = (it).message
            val thr = (it).throwable
            binding?.loader?.loaderLayout?.let { loader -> ViewUtils.hide(loader) }
            // The server message is shown as text, while a RandomFailure message goes to
            // showToastResource and shows nothing when null.
            ToastUtils.showToast(errorMsg)
        }

        if (it is Result.RandomFailure) {
            val msg = (it).message
            binding?.loader?.loaderLayout?.let { loader -> ViewUtils.hide(loader) }
            msg?.let { errMsg -> ToastUtils.showToastResource(errMsg) }
        }
    }

    private fun setupButtons() {
        binding?.buttons?.apply {
            primaryButton.setOnClickListener { onSubmitClick(it) }
            secondaryButton.setOnClickListener { onCancelClick(it) }
        }
    }
    private fun onSubmitClick(view: View) {
        submitReport()
    }

    private fun onCancelClick(view: View) {
        navigateUpOrFinish()
    }


    /**
     * Listeners are set before show so both dialog callbacks reach this fragment;
     * observeReportState looks up the same tag to reattach them.
     */
    private fun showResultDialog(
        title: String, description: String,type:String
    ) {
        // newInstance takes type, description and title, the reverse of this method's parameter
        // order.
        val autoDismissToastDialog = AutoDismissToastDialog.newInstance(
            type,description ,title
        )
        autoDismissToastDialog.setButtonClickListener(this)
        autoDismissToastDialog.setAutoDismissDialogListener(this)
        autoDismissToastDialog.show(
            supportFragmentManager,
            "Auto Dismiss Toast Dialog"
        )
    }

    private fun showFailure() {
        binding?.loader?.loaderLayout?.let { ViewUtils.hide(it) }
        // The report name fills the format argument of both the title and description strings.
        val title = getString(R.string.email_request_failed, getReportName())
        val description = getString(R.string.email_request_failed_description, getReportName())
        showResultDialog(title, description,"failure")
    }

    private fun showSuccess() {
        binding?.loader?.loaderLayout?.let { ViewUtils.hide(it) }
        val title = getString(R.string.email_request_successful, getReportName())
        val description = getString(R.string.email_request_success_description, getReportName())
        showResultDialog(title, description,"success")

    }

    private fun initViews() {
        binding?.titleText?.text = getReportName()
    }
}
