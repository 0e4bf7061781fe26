/*
 * Shows a report PDF loaded from a file path passed in the arguments, with a toolbar menu for
 * download, email and share actions and a button that switches the screen between portrait and
 * landscape. The arguments "report_name", "report_token" and "report_pdf_path" drive the title,
 * the export, share and email actions, and the viewer. The orientation flag and the activity's
 * original requested orientation are kept in fields and saved to instance state, so they survive
 * recreation after a rotation. onDestroy restores that original orientation once the screen is
 * really leaving rather than rotating.
 */
package com.ixlevio.newReports.fragment

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import attachment.AttachmentUtils
import com.github.barteksc.pdfviewer.PDFView
import com.ixlevio.R
import com.ixlevio.common.base.BaseNavigationFragment
import com.ixlevio.common.customviews.powermenu.CustomPowerMenu
import com.ixlevio.common.customviews.powermenu.PowerMenuPosition
import app.databinding.FragmentViewReportBinding
import menu.MenuItemModel
import menu.PowerMenuItemRenderer
import menu.ActionEventSource
import app.reports.sheet.ReportExportBottomSheet
import reports.ReportFileHelper
import app.ui.AppConfig
import app.ui.PermissionHelper
import java.io.File

class ViewReportFragment : BaseNavigationFragment() {
    private var binding: FragmentViewReportBinding? = null
    /**
     * Orientation this screen last requested; it is saved under "orientation" and read back
     * through updateOrientationIcon when the view is recreated.
     */
    private var isPortrait: Boolean = true
    /**
     * The activity's requested orientation from before this screen changed it. It stays null until
     * the first onCreateView, and onDestroy puts it back on the activity.
     */
    private var initialOrientation: Int? = null
    /**
     * Built lazily so requireContext runs only once the fragment is attached. The popup is half
     * the screen width, and because auto-dismiss is off the click listener has to dismiss it
     * itself.
     */
    private val powerMenu by lazy {
        CustomPowerMenu.PowerMenuBuilder(
            requireContext(),
            PowerMenuItemRenderer(),
        )
            .addItem(downloadItem)
            .addItem(emailItem)
            .addItem(shareItem)
            .setWidth(AppConfig.getScreenWidth(requireContext()).toInt() / 2)
            .setAutoDismiss(false)
            .setAnimation(PowerMenuPosition.SHOWUP_TOP_RIGHT)
            .setMenuRadius(10f)
            .setMenuShadow(10f)
            .build()
    }
    private val downloadItem by lazy { MenuItemModel(null, getString(R.string.download_button_text)) }
    private val emailItem by lazy { MenuItemModel(null, getString(R.string.email_title)) }
    private val shareItem by lazy { MenuItemModel(null, getString(R.string.share)) }

    /**
     * Routes a tapped item by comparing its title with the same string resources the items were
     * built from; the first matching branch wins.
     */
    private val menuListener =
        ActionEventSource<MenuItemModel> { _, item ->
            with(powerMenu) {
                // Needed because the menu was built with setAutoDismiss(false).
                dismiss()
                when (item.title) {
                    getString(R.string.download_button_text) -> {
                        downloadReport()
                    }

                    getString(R.string.email_title) -> {
                        openEmailScreen()
                    }

                    getString(R.string.share) -> {
                        shareReport()
                    }
                }
            }
        }

    /**
     * Without the saved "initial_orientation", a rotation caused by the toggle would recreate the
     * view, and onCreateView would then record the toggled landscape request as the original
     * orientation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("orientation", isPortrait)
        initialOrientation?.let { outState.putInt("initial_orientation", it) }
    }

    override fun provideScreenName(): String = "View Report Fragment"

    /**
     * If "report_pdf_path" is missing, nothing is loaded; if binding is still null, the safe calls
     * skip both the toggle listener and the PDF.
     */
    override fun initViews2() {
        setToolbarTitle(requireArguments().getString("report_name", ""))
        bindOrientationToggle()
        setHasOptionsMenu(true)
        loadPdfFromPath(requireArguments().getString("report_pdf_path"))
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater,
    ) {
        // Removes any items already in the menu so only landing_menu's items appear.
        menu.clear()
        inflater.inflate(R.menu.landing_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentViewReportBinding.inflate(inflater, container, false)
        // Set only once per instance. After recreation the saved value takes precedence over
        // requestedOrientation, which by then may hold this screen's own request.
        if (initialOrientation == null) {
            initialOrientation =
                savedInstanceState?.takeIf { it.containsKey("initial_orientation") }?.getInt("initial_orientation")
                    ?: requireActivity().requestedOrientation
        }
        // Touching powerMenu here also triggers its lazy construction.
        powerMenu.setOnMenuItemClickListener(menuListener)
        // On first creation the argument is null, so the landscape icon is shown and isPortrait
        // keeps its current value.
        updateOrientationIcon(savedInstanceState?.getBoolean("orientation"))
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // isChangingConfigurations is true during a rotation recreate. Skipping the restore then
        // keeps the toggled orientation, while a real exit restores the original one.
        activity?.takeIf { !it.isChangingConfigurations }?.let { host ->
            initialOrientation?.let { host.requestedOrientation = it }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_three_dots -> {
                // Anchors the popup to the toolbar view with the same id; the base result is
                // returned whether or not this branch ran.
                powerMenu.showAsDropDown(requireActivity().findViewById(R.id.action_three_dots))
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun bindOrientationToggle() {
        // Changes only isPortrait and the activity's requested orientation; the icon is set in
        // updateOrientationIcon from the saved flag.
        binding?.orientationView?.setOnClickListener {
            if (isPortrait) {
                setLandscape()
            } else {
                setPortrait()
            }
        }
    }

    /**
     * The icon shows the orientation the toggle will switch to. For example, a saved false shows
     * the portrait icon and sets isPortrait to false, while null shows the landscape icon and
     * leaves isPortrait unchanged.
     */
    private fun updateOrientationIcon(isPortraitValue: Boolean?) {
        binding?.orientationIcon?.apply {
            setImageDrawable(
                if (isPortraitValue == true || isPortraitValue == null) {
                    ContextCompat
                        .getDrawable(
                            requireContext(),
                            R.drawable.ic_change_orientation_landscape,
                        )
                } else {
                    ContextCompat
                        .getDrawable(
                            requireContext(),
                            R.drawable.ic_change_orientation_portrait,
                        )
                },
            )
        }
        isPortrait = isPortraitValue ?: isPortrait
    }

    private fun setLandscape() {
        isPortrait = false
        requireActivity().requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE
    }

    private fun setPortrait() {
        isPortrait = true
        requireActivity().requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Asks for storage permission when it is missing and opens the export sheet in the same call.
     */
    private fun downloadReport() {
        requestStoragePermission()
        showDownloadDialog()
    }

    private fun requestStoragePermission() {
        if (!PermissionHelper.hasStoragePermission(requireContext())) {
            PermissionHelper.askStoragePermission(
                requireActivity(),
                1003,
            )
        }
    }

    private fun showDownloadDialog() {
        // reportToken is null when the "report_token" argument is absent, and the name defaults to
        // empty.
        val exportBottomSheet =
            ReportExportBottomSheet.newInstance(
                reportToken = requireArguments().getString(
                    "report_token",
                ),
                reportName = requireArguments().getString("report_name", ""),
            )
        // Using childFragmentManager ties the sheet's lifetime to this fragment.
        exportBottomSheet.show(childFragmentManager, null)
    }

    private fun shareReport() {
        ReportFileHelper.shareFile(
            requireArguments().getString("report_token"),
            requireContext(),
            requireArguments().getString("report_name", ""),
        )
    }

    private fun openEmailScreen() {
        // Forces portrait and updates isPortrait before leaving for the email screen, which
        // receives the same name and token arguments.
        setPortrait()
        findNavController().navigate(
            R.id.action_viewReportFragment_to_reportEmailFragment,
            bundleOf(
                "report_name" to
                    requireArguments()
                        .getString(
                            "report_name",
                            "",
                        ),
                "report_token" to requireArguments().getString("report_token"),
            ),
        )
    }

    /**
     * Nothing happens when the path is null or binding is already gone.
     */
    private fun loadPdfFromPath(pdfPath: String?) {
        pdfPath?.let {
            binding?.pdfView?.fromFile(File(it))
                ?.let { pdfBuilder ->
                    configureAndLoadPdf(pdfBuilder)
                }
        }
    }

    private fun configureAndLoadPdf(pdfBuilder: PDFView.Configurator) {
        // Starts from AttachmentUtils' shared configuration of the builder, then adds the render
        // callback.
        with(AttachmentUtils) { pdfBuilder.getPdfConfigurator() }
            .apply {
                // Each render callback calls loadPages on the view; binding may already be null if the
                // view was destroyed, and then nothing happens.
                onRender { _, _, _ -> binding?.pdfView?.loadPages() }
                // Must come after the callbacks are set, since the configurator applies its
                // settings when load() runs.
                load()
            }
    }
}
