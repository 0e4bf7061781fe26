package com.ixlevio.reports

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.recentreports.RecentReportsFragment
import app.recentreports.ReportListFragment
import app.reports.sheet.ReportDetailsBottomSheet
import com.google.android.material.tabs.TabLayout
import com.ixlevio.R
import com.ixlevio.newReports.ReportNavigationActivity
import com.ixlevio.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Reports tab jobs R1 (report list, description sheet, generated reports), R2 (generate a report from the list, and its
 * error path: no vehicle), R3 (download, report-generated dialog, view, its menu closed by back, and export as CSV), reached from the landing's More tab.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReportsLandingTest {

    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    /** Logs in, opens More and its Reports entry; returns the landing once the report list shows its rows. */
    private fun openReportsTab(): FragmentActivity {
        driver = AppDriver()
        val landing = driver.loginAsSeededUser()
        driver.runUntil(60) { all(it.window.decorView).any { v -> v is TabLayout && v.tabCount > 0 } }
        val tabs = all(landing.window.decorView).filterIsInstance<TabLayout>().first()
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.tag == "more_tab" }.select()
        driver.runUntil(60) { textView(it, "Reports") != null }
        click(textView(landing, "Reports")!!)
        driver.runUntil(60) { reportRows(it).isNotEmpty() }
        return landing
    }

    /** R1: the report list, a report's description sheet, the generated tab. */
    private fun checkReportList(landing: FragmentActivity) {
        // R1: the report types of the stand-in, one row each with its description and a generate button
        val rows = reportRows(landing)
        assertEquals(listOf("Distance report", "Stoppage report", "Fuel report", "Temperature report"),
            rows.map { it.findViewById<TextView>(R.id.title_tv).text.toString() })
        assertEquals("Distance travelled by each vehicle in the chosen period", rows[0].findViewById<TextView>(R.id.date_Tv).text.toString())
        driver.screenshot(File("target/screenshots/r1-report-list.png"))

        // R1: a row opens its description sheet with the report's columns
        rows[2].performClick()
        driver.runUntil(60) { sheet(landing)?.dialog?.findViewById<TextView>(R.id.title_text)?.text?.toString() == "Fuel report" }
        val sheet = sheet(landing)!!
        // the sheet's title, description and Generate button each in its own place, once its columns are loaded
        driver.runUntil(60) { (sheet.dialog!!.findViewById<RecyclerView>(R.id.labels_recycler_view).adapter?.itemCount ?: 0) > 0 }
        driver.assertNoOverlap()
        assertEquals("Fuel report", sheet.dialog!!.findViewById<TextView>(R.id.title_text).text.toString())
        sheet.dismiss()
    }

    /** From the list's Generate button to the generate screen, its filters loaded (a field's choices load after it shows: "All" once loaded). */
    private fun openGenerate(landing: FragmentActivity, row: Int): android.app.Activity {
        reportRows(landing)[row].findViewById<View>(R.id.generate_btn).performClick()
        return driver.runUntil(60) { it is ReportNavigationActivity && it.window.decorView.findViewWithTag<View>("truck_number") != null &&
            listOf("sub_user_name", "vehicle_group_name").all { tag -> it.window.decorView.findViewWithTag<View>(tag)?.let { f -> textView(f, it.getString(R.string.all_text)) } != null } }
    }

    private fun pickVehicle(screen: android.app.Activity, number: String) {
        // the field offers its choices once they are loaded: tapped until it does
        driver.runUntil(60) { if (selection(screen) == null) screen.window.decorView.findViewWithTag<View>("truck_number").performClick()
            selection(screen)?.dialog?.window?.decorView?.let { d -> textView(d, number) } != null }
        click(textView(selection(screen)!!.dialog!!.window!!.decorView, number)!!)
        driver.runUntil(60) { selection(screen) == null }
    }

    private fun selection(screen: android.app.Activity, tag: String = "truck_number") = listFragment(screen)
        .filterIsInstance<androidx.fragment.app.DialogFragment>().firstOrNull { it.tag == tag && it.dialog?.isShowing == true }

    /** One login for the whole path (R1 -> R2 -> R3), as a user goes through it. */
    @Test
    fun r1ReportsLanding_r2Generate_r3DownloadDialogAndExport() {
        val landing = openReportsTab()
        checkReportList(landing)
        // R1: before any report the Generated tab says it has none; back to the report list
        click(textView(landing, landing.getString(R.string.report_tab_generated_reports))!!)
        driver.runUntil(60) { recentFragment(it)?.view?.findViewById<View>(R.id.last_30_days_tv)?.isShown == true }
        // R1: its info icon opens the description sheet: the text and the close icon each in place; the icon closes it
        recentFragment(landing)!!.view!!.findViewById<View>(R.id.out_of_order_iv).performClick()
        fun shownSheet() = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.description_tv)?.isShown == true }
        driver.runUntil(60) { shownSheet() != null }
        driver.assertNoOverlap()
        shownSheet()!!.findViewById<View>(R.id.close_btn).performClick()
        driver.runUntil(60) { shownSheet() == null }
        click(textView(landing, landing.getString(R.string.report_tab_all_reports))!!)
        driver.runUntil(60) { reportRows(it).isNotEmpty() }
        // R2: Generate on the fuel report row opens the generate screen; the date range is preset, a vehicle is picked
        var screen = openGenerate(landing, 2)
        // R2: the vehicle choices, open while the screen turns, close with the turn instead of failing to be rebuilt
        driver.runUntil(60) { if (selection(screen) == null) screen.window.decorView.findViewWithTag<View>("truck_number").performClick(); selection(screen) != null }
        val turned = screen.also { it.recreate() }
        screen = driver.runUntil(60) { it !== turned && it.window.decorView.findViewWithTag<View>("truck_number") != null && listFragment(it).none { f -> f is selection.SelectionBottomSheetFragment } }
        assertTrue(driver.shownTexts().toString(), driver.shownTexts().contains("New Fuel report"))
        // R2: a vehicle picked before the sub-user is chosen is cleared with it (the vehicles follow the sub-user)
        pickVehicle(screen, "KA01AB1234")
        screen.window.decorView.findViewWithTag<View>("sub_user_name").performClick()
        driver.runUntil(60) { selection(screen, "sub_user_name")?.dialog?.window?.decorView?.let { d -> textView(d, "Ravi Kumar") } != null }
        click(textView(selection(screen, "sub_user_name")!!.dialog!!.window!!.decorView, "Ravi Kumar")!!)
        driver.runUntil(60) { selection(screen, "sub_user_name") == null && textView(screen, "Ravi Kumar") != null }
        // R2 error path: without a vehicle the app keeps the screen and asks the stand-in for nothing
        screen.findViewById<com.ixlevio.common.newWidgets.LocoDualHorizontalButtons>(R.id.bottom_button_bar).primaryButton.performClick()
        driver.runUntil(60) { textView(it, it.getString(R.string.filter_required_validation, "Vehicles")) != null }
        assertEquals(0, driver.backend.state.getAsJsonArray("rpt_runs").size())
        assertTrue(driver.top is ReportNavigationActivity)
        // R2: the vehicle-group and sub-user choices are the user's groups and sub-users in the stand-in, after "All"
        screen.window.decorView.findViewWithTag<View>("vehicle_group_name").performClick()
        fun groups() = selection(screen, "vehicle_group_name")?.dialog?.window?.decorView?.let { d -> listOf("South fleet", screen.getString(R.string.all_text)).map { textView(d, it) } }
        driver.runUntil(60) { groups()?.all { it != null } == true }
        assertTrue(driver.shownTexts().toString(), groups()?.all { it != null } == true)
        selection(screen, "vehicle_group_name")!!.dismiss()
        pickVehicle(screen, "KA01AB1234")
        driver.screenshot(File("target/screenshots/r2-generate.png"))
        screen.findViewById<com.ixlevio.common.newWidgets.LocoDualHorizontalButtons>(R.id.bottom_button_bar).primaryButton.performClick()
        driver.runUntil(60) { driver.backend.state.getAsJsonArray("rpt_runs").size() == 1 }
        val run = driver.backend.state.getAsJsonArray("rpt_runs")[0].asJsonObject
        assertEquals("Fuel report", run["report_name"].asString)
        val rows = run["rows"].asJsonArray
        assertEquals(1, rows.size())
        assertEquals("KA01AB1234", rows[0].asJsonArray[0].asString)

        // R3: the download service the app starts saves the stand-in's file and tells the report is ready
        val app = org.robolectric.Shadows.shadowOf(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>())
        driver.runUntil(60) { app.peekNextStartedService() != null }
        val started = app.nextStartedService
        assertEquals(com.ixlevio.newReports.service.ReportDownloadService::class.java.name, started.component!!.className)
        org.robolectric.Robolectric.buildService(com.ixlevio.newReports.service.ReportDownloadService::class.java, started).create().startCommand(0, 1)
        val dialog = driver.runUntil(60) { it is com.ixlevio.newReports.reportDialog.ReportGeneratedDialogActivity }
        val popup = (dialog as FragmentActivity).supportFragmentManager.findFragmentByTag("report_generated_dialog") as androidx.fragment.app.DialogFragment
        val popupTexts = all(popup.dialog?.window?.decorView ?: popup.requireView()).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(popupTexts.toString(), popupTexts.contains("Report generated successfully"))
        driver.assertNoOverlap(popup.dialog!!.window!!.decorView)
        val saved = File(File(landing.filesDir, "reports"), reports.ReportFileHelper.getFileName(run["token"].asString, landing))
        assertTrue(String(saved.readBytes(), Charsets.ISO_8859_1).startsWith("%PDF"))
        driver.screenshot(File("target/screenshots/r3-report-generated.png"))

        // R1/R3: the pop-up's "View report" opens the landing on the reports tab's generated reports, which list the new report
        click(textView(popup.dialog!!.window!!.decorView, dialog.getString(R.string.view_report))!!)
        val reports = driver.runUntil(60) { it is com.ixlevio.newNavigation.landing.V3LandingNavigationActivity && it !== landing && recentRows(it).isNotEmpty() }
        driver.screenshot(File("target/screenshots/r1-recent-reports.png"))
        val row = recentRows(reports)[0]
        assertEquals("Fuel report", row.findViewById<TextView>(R.id.report_name_tv).text.toString())
        // R1: the first landing's Generated tab, shown empty before the report, lists it after a tab switch
        click(textView(landing, landing.getString(R.string.report_tab_generated_reports))!!)
        driver.runUntil(60) { recentRows(landing).isNotEmpty() }

        // R3 export: the row opens the saved report; the toolbar's More options offers Download, whose sheet exports the
        // report as CSV: the app downloads the stand-in's CSV file of that report
        row.performClick()
        val viewer = driver.runUntil(60) { it is ReportNavigationActivity && it.findViewById<View>(R.id.pdf_view) != null }
        // R3: the PDF fills the screen below the orientation card (the orientation icon at its end)
        val pdf = viewer.findViewById<View>(R.id.pdf_view)
        driver.runUntil(60) { pdf.isLaidOut && pdf.height > 0 }
        driver.assertNoOverlap(viewer.window.decorView)
        assertTrue(pdf.top >= viewer.findViewById<View>(R.id.orientation_view).bottom && pdf.height > (pdf.parent as View).height / 2)
        driver.screenshot(File("target/screenshots/r3-view-report.png"))
        // R3: back closes the More options menu and its dimmed background with it
        fun windows() = Class.forName("android.view.WindowManagerGlobal").let { c -> c.getDeclaredField("mViews").apply { isAccessible = true }.get(c.getMethod("getInstance").invoke(null)) as List<*> }.size
        val before = windows()
        org.robolectric.Shadows.shadowOf(viewer).clickMenuItem(R.id.action_three_dots)
        driver.runUntil(10) { windows() > before }
        listOf(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP).forEach { app.latestPopupWindow!!.contentView.rootView.dispatchKeyEvent(android.view.KeyEvent(it, android.view.KeyEvent.KEYCODE_BACK)) }
        driver.runUntil(10) { windows() == before }
        assertEquals(before, windows())
        org.robolectric.Shadows.shadowOf(viewer).clickMenuItem(R.id.action_three_dots)
        val menu = app.latestPopupWindow!!.contentView.let { all(it) }.filterIsInstance<android.widget.ListView>().first()
        menu.performItemClick(null, 0, 0)
        driver.runUntil(60) { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.csv_button)?.isShown == true }
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.csv_button).performClick()
        sheet.findViewById<View>(R.id.buttons).findViewById<View>(R.id.primary_button).performClick()
        driver.runUntil(60) { app.peekNextStartedService() != null }
        org.robolectric.Robolectric.buildService(com.ixlevio.newReports.service.ReportDownloadService::class.java, app.nextStartedService).create().startCommand(0, 2)
        val downloads = org.robolectric.Shadows.shadowOf(landing.getSystemService(android.app.DownloadManager::class.java))
        driver.runUntil(60) { downloads.requestCount > 0 }
        val request = org.robolectric.Shadows.shadowOf((0L..9L).mapNotNull { downloads.getRequest(it) }.last())
        assertEquals("${run["token"].asString}.csv", request.uri.lastPathSegment)
        assertEquals("Fuel report.csv", request.title.toString())
    }

    // ---- view helpers

    private fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    private fun textView(activity: android.app.Activity, text: String): TextView? = textView(activity.window.decorView, text)

    private fun textView(root: View, text: String): TextView? =
        all(root).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }

    /** A tap on [view]: on the nearest view that takes clicks. */
    private fun click(view: View) {
        var target: View = view
        while (!target.hasOnClickListeners() && target.parent is View) target = target.parent as View
        target.performClick()
    }

    private fun listFragment(activity: android.app.Activity) = (activity as FragmentActivity).supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }.flatMap { it.childFragmentManager.fragments + it }
        .flatMap { it.childFragmentManager.fragments + it }

    private fun reportRows(activity: android.app.Activity): List<View> =
        listFragment(activity).filterIsInstance<ReportListFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recycler_view)
            ?.takeIf { it.isShown }?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } } ?: emptyList()

    private fun recentFragment(activity: android.app.Activity) = listFragment(activity).filterIsInstance<RecentReportsFragment>().firstOrNull()

    private fun recentRows(activity: android.app.Activity): List<View> =
        recentFragment(activity)?.view?.findViewById<RecyclerView>(R.id.recent_reports_rv)
            ?.takeIf { it.isShown }?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } } ?: emptyList()

    private fun sheet(activity: android.app.Activity): ReportDetailsBottomSheet? =
        listFragment(activity).filterIsInstance<ReportListFragment>().firstOrNull()?.childFragmentManager
            ?.findFragmentByTag("REPORT_DETAILS_BOTTOM_SHEET") as? ReportDetailsBottomSheet
}
