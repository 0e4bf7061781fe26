/*
 * A bottom sheet shows one report's title, description and label list, with a generate button that
 * hands the report back to a caller-supplied listener and then dismisses. The caller sets the
 * report data and listener before the view is created. onViewCreated then binds the header and
 * asks the view model for details, and labels arrive through a LiveData observer or a collected
 * Flow, which both fill the same RecyclerView. Once the dialog is shown, the sheet is sized to 90%
 * of screen height with a 60% peek, and the button's top margin is derived from that peek. A slide
 * callback then moves the button between its collapsed and expanded positions, using the shared
 * fields containerHeight, collapsedTop and peekHeight.
 */
package app.reports.sheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import ui.bottomsheet.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixlevio.R
import com.ixlevio.newReports.model.ReportData
import com.ixlevio.newReports.model.ReportDetailModel
import app.databinding.ReportDetailsBottomSheetBinding
import app.extensions.hideView
import generatedreports.TitleAdapter
import app.network.Result
import app.ui.AppConfig
import utils.FeatureFlags
import assetinput.ToastUtils
import app.report.viewmodel.ReportListViewModel

class ReportDetailsBottomSheet : BaseBottomSheetFragment() {

    private val viewModel: ReportListViewModel by viewModels()

    private var binding: ReportDetailsBottomSheetBinding? = null
    private var reportData: ReportData? = null
    private var generateReportClickListener: ((ReportData?) -> Unit)? = null
    /**
     * The generate button's own LayoutParams, shared by the positioning code and the slide
     * callback. They are changed in place and reassigned to the button to take effect, and they
     * stay null until setupBottomSheet runs.
     */
    private var containerParams: ConstraintLayout.LayoutParams? = null
    /**
     * Button height plus a constant chosen by FeatureFlags; it stays 0 until adjustSheetPosition
     * runs.
     */
    private var containerHeight = 0
    /**
     * Top margin that makes the button's block end exactly at the collapsed sheet's visible edge.
     */
    private var collapsedTop = 0
    /**
     * Holds the full 90% sheet height set in setupBottomSheet, not the behaviour's peek, and
     * onSlide uses it as the expanded bottom edge.
     */
    private var peekHeight = 0


    /**
     * Calculates and applies top margin to position the sheet correctly
     */

    private fun adjustSheetPosition(bottomSheetPeek: Int) {
        // If the binding is gone, containerHeight keeps its old value and only collapsedTop is
        // recomputed.
        binding?.generateButton?.let {
            containerHeight = it.height + if (FeatureFlags.isEnabled()) 120 else 123
        }
        // Example: a peek of 1200 and a containerHeight of 200 give collapsedTop 1000.
        collapsedTop = bottomSheetPeek - containerHeight
        containerParams?.topMargin = collapsedTop
        binding?.generateButton?.layoutParams = containerParams
    }

    /**
     * Builds the label adapter for the labels RecyclerView
     */
    private fun buildLabelAdapter(labels: List<String>?): TitleAdapter {
       val adapter = TitleAdapter()
        // A null label list leaves the adapter empty instead of failing.
        labels?.let { adapter.setData(it) }
        return adapter
    }

    /**
     * Subscribes to the LiveData and Flow from viewModel and populates the labels
     */
    private fun observeReportDetails() {

        // Observed with the fragment as owner, so the observation lasts until the fragment is
        // destroyed.
        viewModel.reportDetail.observe(this) { reportDetailModel ->
            bindReportDetails(reportDetailModel)
        }

        // Collects only while started, and the loader is hidden on every emission whatever its
        // outcome.
        lifecycleScope.launchWhenStarted {
            viewModel.getReportDetailFlow().collect { result ->

                binding?.loaderLayout?.hideView()

                when (result) {
                    is Result.Success -> {
                        result.value.let { model ->
                            if (model.success == true && model.data?.reportLabelList?.isNotEmpty() == true) {
                                binding?.labelsRecyclerView?.apply {
                                    layoutManager = LinearLayoutManager(context)
                                    adapter = buildLabelAdapter(model.data?.reportLabelList)
                                    setHasFixedSize(true)
                                    binding?.loaderLayout?.hideView()
                                }
                            }


                        }
                    }

                    is Result.ServerFailure -> {
                        ToastUtils.showToast(result.message)
                    }

                    is Result.RandomFailure -> {
                        // A failure without a message shows nothing.
                        result.message?.let {
                            ToastUtils.showToast(it)
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Unlike the Flow path, this path binds whatever list the model holds without checking
     * success.
     */
    private fun bindReportDetails(model: ReportDetailModel) {
        binding?.loaderLayout?.hideView()
        binding?.labelsRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = buildLabelAdapter(model.data?.reportLabelList)
            setHasFixedSize(true)
            binding?.loaderLayout?.hideView()
        }
    }

    /**
     * Called when dialog is shown - sets up bottom sheet behavior
     */
    private fun onDialogShown(dialog: DialogInterface) {
        // Other dialog types skip all sizing, so the button and margins stay as laid out.
        if (dialog is BottomSheetDialog) {
            setupBottomSheet(dialog)

        }
    }

    private fun bindReportHeader() {
        binding?.titleText  ?.text = reportData?.title
        binding?.descriptionText?.text = reportData?.itemDescription
    }

    /**
     * Adjusts the bottom margin of RecyclerView based on the container height
     */
    private fun adjustBottomMargin() {
        val rv = binding?.labelsRecyclerView
        val p = rv?.layoutParams as? ConstraintLayout.LayoutParams
        // The margin reduces to containerHeight minus 100. For example, with containerHeight 300
        // the factor is about 0.667 and the margin about 200.
        val factor = (containerHeight - 100) / containerHeight.toFloat()
        p?.bottomMargin = (containerHeight * factor).toInt()
        rv?.layoutParams = p
    }

    /**
     * Sets up the generate report button click listener
     */
    private fun setupGenerateClick() {
        binding?.generateButton?.setOnClickListener { onGenerateClicked(it) }
    }

    /**
     * Handles generate report button click
     */
    private fun onGenerateClicked(view: View) {
        // The listener receives reportData even if it is null, and the sheet dismisses whether or
        // not a listener was set.
        generateReportClickListener?.invoke(reportData)
        dismiss()
    }

    /**
     * Configures the bottom sheet behavior
     */
    private fun setupBottomSheet(dialog: BottomSheetDialog) {
        // Get the bottom sheet from the dialog
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            ?: return

        // Initialize container layout params
        containerParams = binding?.generateButton?.layoutParams as ConstraintLayout.LayoutParams

        // Configure bottom sheet behavior
        BottomSheetBehavior.from(bottomSheet).apply {
            state = BottomSheetBehavior.STATE_COLLAPSED
        }

        bottomSheet.layoutParams.apply {
            // Inside this apply, height belongs to the layout params while peekHeight is the
            // fragment field, so the field stores the 90% sheet height.
            height = AppConfig.percentOfScreenHeight(90)
            peekHeight = height
        }
        val collapsedPeekHeight = AppConfig.percentOfScreenHeight(60)

        // Reassigning the same params goes through setLayoutParams, which requests a new layout so
        // the height change applies.
        bottomSheet.layoutParams = bottomSheet.layoutParams

        // Configure main bottom sheet behavior
        BottomSheetBehavior.from(bottomSheet).apply {
            isHideable = false
            // The behaviour's peek is smaller than the stored sheet height, so the sheet can
            // expand from 60% toward 90% of the screen height.
            this.peekHeight = collapsedPeekHeight
            isFitToContents = true
        }

        // Adjust position based on peek height
        adjustSheetPosition(collapsedPeekHeight)

        // Must follow adjustSheetPosition, because it reads the containerHeight computed there.
        adjustBottomMargin()
    }

    /**
     * Must be set before the generate button is clicked; it is read only on click.
     */
    fun setOnGenerateReportListener(generateReportClickListener: (ReportData?) -> Unit) {
        this.generateReportClickListener = generateReportClickListener
    }

    /**
     * Must be called before onViewCreated for the header and the details request to use it.
     */
    fun setReportData(reportData: ReportData) {
        this.reportData = reportData
    }

    fun getCornerFlags(): Int = 0

    override fun getTheme(): Int = R.style.LocoBottomSheetDialogTheme


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = ReportDetailsBottomSheetBinding.inflate(inflater)
        setView(binding?.root)
        setupViews()
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindReportHeader()
        setupGenerateClick()
        observeReportDetails()
        // Details are requested only when report data with an id has been set before the view is
        // created.
        reportData?.id?.let { viewModel.loadReportDetails(it) }
    }

    /**
     * Creates and configures the BottomSheetDialog
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Sizing is deferred until the dialog is shown instead of running at creation.
            setOnShowListener { dialogInterface ->
                onDialogShown(dialogInterface)
            }
            if (this is BottomSheetDialog) {
                behavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) { /* no-op */
                    }

                    // Example: with peekHeight 1800, containerHeight 200 and collapsedTop 1000, an
                    // offset of 0.5 gives 1300 and an offset of 1 gives 1600, so the button's
                    // block ends at the sheet's bottom. Non-positive offsets pin the button at
                    // collapsedTop.
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        if (slideOffset > 0) {
                            val newTop =
                                ((peekHeight - containerHeight - collapsedTop) * slideOffset + collapsedTop).toInt()
                            containerParams?.topMargin  = newTop

                        } else {
                            containerParams?.topMargin = collapsedTop
                        }
                        binding?.generateButton?.layoutParams = containerParams
                    }
                })
            }
        }
    }
}
