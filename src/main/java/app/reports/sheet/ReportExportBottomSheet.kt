/*
 * A bottom sheet lets the user pick an export format for a report and passes the report token,
 * name and chosen format to ReportFileHelper.export. The Factory stores the token and name in the
 * fragment arguments, and the generate handler reads them back at click time. The sheet dismisses
 * after export or on cancel.
 */
package app.reports.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ui.bottomsheet.BaseBottomSheetFragment
import com.ixlevio.R
import app.databinding.ReportExportBottomSheetBinding
import reports.ReportFileHelper

class ReportExportBottomSheet : BaseBottomSheetFragment() {

    companion object Factory {
        /**
         * Values are kept in the arguments Bundle so they come back with the fragment; either may
         * be null.
         */
        fun newInstance(
            reportToken: String?,
            reportName: String?
        ): ReportExportBottomSheet {
            return ReportExportBottomSheet().apply {
                arguments = Bundle().apply {
                    putString("report_token", reportToken)
                    putString("report_name", reportName)
                }
            }
        }
    }

    fun getCornerFlags(): Int = 0

    override fun getTheme(): Int = R.style.LocoBottomSheetDialogTheme

    private var binding: ReportExportBottomSheetBinding? = null


    /**
     * Returns the format string based on which radio button is selected.
     */
    private fun selectedFormat(): String? {
        // When no radio button is checked, no branch matches and the result is null, which is
        // passed to export unchanged.
        return when (binding?.formatGroup?.checkedRadioButtonId) {
            binding?.pdfButton?.id -> "pdf"
            binding?.csvButton?.id -> "csv"
            binding?.xlsxButton?.id -> "xlsx"
            else -> null
        }
    }


    private fun bindClickListeners() {
        binding?.buttons?.let {

           it.primaryButton.setOnClickListener { onGenerateClicked(it) }
            it.secondaryButton.setOnClickListener { onCancelClicked(it) }
        }
    }

    /**
     * Exports the report in the selected format and dismisses the sheet.
     */
    private fun onGenerateClicked(view: View) {
        // requireArguments throws if the sheet was built without arguments, and a missing key
        // yields null.
        val reportToken =
            requireArguments().getString("report_token")
        val format = selectedFormat()
        val name = requireArguments().getString("report_name")

        ReportFileHelper.export(
            reportToken = reportToken,
            outputFormat = format,
            context = requireContext(),
            reportName = name,
            viewModel = null
        )
        // Dismisses right after the export call, whatever format was chosen.
        dismiss()

    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ReportExportBottomSheetBinding.inflate(inflater, container, false)
        setView(binding?.root)
        setupViews()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared with the view, so later binding lookups find null and do nothing.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
    }
}
