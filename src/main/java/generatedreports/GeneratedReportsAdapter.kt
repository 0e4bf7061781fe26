/*
 * Binds a paginated list of recent report records to one of three card layouts, chosen by each
 * record's generation-type value: generated, failed or in progress, with any unrecognised value
 * falling back to the generated card. Generated cards show the date range and generation date, a
 * tick highlight for ids held in a shared companion set, and buttons that pass open, share and
 * delete to the navigation listener. Tapping a card's menu icon stores that row's record as the
 * selected report and shows one shared drop-down with PDF, CSV and XLSX entries, whose clicks go
 * to the menu listener. selectItem and unselectItem edit the shared set and ask for the row to be
 * rebound.
 */
package generatedreports

import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import app.databinding.GeneratedReportBinding
import app.databinding.OngoingReportBinding
import app.databinding.ReportFailedBinding
import app.extensions.capitalizeFirst
import app.extensions.getString
import app.extensions.hide
import app.extensions.show
import app.extensions.tintDrawableWithPrimary
import app.extensions.toLocalTime
import app.recycler.BaseViewHolder
import app.reports.recent.RecentReportActionListener
import utils.FeatureFlags
import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.common.base.BasePaginatedListAdapter
import com.ixlevio.common.customviews.powermenu.CustomPowerMenu
import com.ixlevio.common.customviews.powermenu.PowerMenuPosition
import com.ixlevio.newReports.model.GeneratedReportDateRange
import com.ixlevio.newReports.model.RecentGeneratedReportModel
import com.ixlevio.newReports.model.ReportGenerationType
import menu.ActionEventSource
import app.ui.AppConfig
import app.dateformat.DateFormats
import menu.MenuItemModel
import menu.PowerMenuItemRenderer
import java.util.Date

/**
 * The menu listener receives the chosen format entry, while the navigation listener receives whole
 * records for open, share and delete.
 */
class GeneratedReportsAdapter constructor(
    private val onIconMenuItemClickListener: ActionEventSource<MenuItemModel>,
    private val generatedReportsNavigationListener: RecentReportActionListener,
) : BasePaginatedListAdapter<RecentGeneratedReportModel>() {
    /**
     * Record whose menu icon was tapped most recently; null until the first tap, and it stays set
     * after the popup closes until another tap replaces it.
     */
    private var selectedReport: RecentGeneratedReportModel? = null

    /**
     * Because the set lives in the companion, every adapter instance reads and writes the same
     * ids, and they outlive any single adapter.
     */
    companion object {
        // Ids of reports whose cards are highlighted with a tick until they are opened
        private var selectedIds: HashSet<Int> = HashSet()
        /**
         * Returns the live set rather than a copy, so a caller that changes it changes what every
         * adapter shows on its next bind.
         */
        fun getSelectedIds(): HashSet<Int> {
            return selectedIds
        }
    }

    /**
     * The entries are built lazily, so getString runs only when the menu is first filled; each
     * carries its own fixed tag, REPORT_PDF, REPORT_CSV or REPORT_XLSX.
     */
    private val actionMenuPdf by lazy {
        MenuItemModel(
            null,
            getString(R.string.pdf),
            "REPORT_PDF",
        )
    }

    private val actionMenuCsv by lazy {
        MenuItemModel(
            null,
            getString(R.string.csv),
            "REPORT_CSV",
        )
    }

    private val actionMenuXlsx by lazy {
        MenuItemModel(
            null,
            getString(R.string.xlsx),
            "REPORT_XLSX",
        )
    }

    /**
     * One popup is shared by all rows and built on the first menu tap from the application
     * instance: half the screen width, no icons, SHOWUP_TOP_RIGHT placement, with clicks going
     * straight to the menu listener.
     */
    private val powerMenu by lazy {
        CustomPowerMenu.PowerMenuBuilder(
            LocoApplication.getInstance(),
            PowerMenuItemRenderer()
        ).setWidth(AppConfig.getScreenWidth(LocoApplication.getInstance()).toInt() / 2)
            .setShowIcon(false)
            .setPosition(PowerMenuPosition.SHOWUP_TOP_RIGHT)
            .setOnMenuItemClickListener(onIconMenuItemClickListener)
            .build()
    }

    /**
     * Inner, so it can reach the adapter's selectedReport, powerMenu, getItem and unselectItem.
     */
    inner class GeneratedReportViewHolder(private val itemBinding: GeneratedReportBinding) :
        BaseViewHolder<RecentGeneratedReportModel>(itemBinding.root) {

        /**
         * Runs on every bind before the selection check because showTickAnimation swaps the
         * background; without it a recycled view would keep the bordered highlight.
         */
        private fun updateBackground() {
            if (FeatureFlags.isEnabled()) {
                itemBinding.itemContainer.background =
                    ContextCompat.getDrawable(itemBinding.root.context, R.drawable.bg_white_rounded_16)
            } else {
                itemBinding.itemContainer.setBackgroundColor(
                    ContextCompat.getColor(
                        itemBinding.root.context,
                        R.color.white
                    )
                )
            }

        }

        /**
         * A null date leaves both views as they were; otherwise the value goes through toLocalTime
         * and is formatted as a date only.
         */
        private fun bindGeneratedDate(generatedDate: Long?) {
            generatedDate?.let {
                itemBinding.generatedOnTv.text = String.format(
                    getString(R.string.str_s_colon),
                    getString(R.string.generated_on)
                )
                itemBinding.generatedDateTv.text =
                    DateFormats.dateFormat().format(Date(generatedDate.toLocalTime()))
            }
        }

        /**
         * The tap reads the record at the holder's current binding position rather than the one
         * bound earlier. Because the popup is shared, its items are cleared and re-added on every
         * tap, and the content view is laid out again before the popup is anchored to the card
         * container.
         */
        private fun bindMenuClick() {
            itemBinding.menuIv.setOnClickListener {
                selectedReport = getItem(bindingAdapterPosition)
                powerMenu.apply {
                    clearItems()
                    addItems(listOf(actionMenuPdf, actionMenuCsv, actionMenuXlsx))
                    contentView.requestLayout()
                    showAsDropDown(itemBinding.itemContainer)
                }
            }
        }

        /**
         * Plays the wobble animation, puts in a bordered layered background whose border_item
         * layer is tinted with the primary color, and shows the tick; both drawables must be layer
         * lists for the cast to succeed.
         */
        private fun showTickAnimation() {
            itemBinding.itemContainer.startAnimation(
                AnimationUtils.loadAnimation(
                    itemBinding.root.context,
                    R.anim.wobble_animation
                )
            )
            itemBinding.itemContainer.background =
                (ContextCompat.getDrawable(
                    itemBinding.root.context,
                    if (FeatureFlags.isEnabled()) R.drawable.bg_white_border_color_primary_01_16dp else R.drawable.bg_white_border_color_primary_01
                ) as LayerDrawable).apply {
                    tintDrawableWithPrimary(
                        findDrawableByLayerId(
                            R.id.border_item
                        )
                    )
                }
            show(itemBinding.tickIv)
        }

        /**
         * With a range, all four views are shown, and start and end are formatted as date-time; a
         * null start or end sets that text to null, so it shows empty. With no range, all four are
         * hidden so a recycled card keeps no old values.
         */
        private fun bindDateRange(range: GeneratedReportDateRange?) {
            range?.let { dateRange ->
                show(itemBinding.dateRangeTitleTv)
                itemBinding.dateRangeTitleTv.text = String.format(
                    getString(R.string.str_s_colon),
                    getString(R.string.date_range)
                )
                show(itemBinding.startDateTv)
                show(itemBinding.dateRangeToTv)
                show(itemBinding.endDateTv)
                itemBinding.startDateTv.text =
                    dateRange.startDate?.toLocalTime()?.let { Date(it) }
                        ?.let { DateFormats.dateTimeFormat().format(it) }
                itemBinding.dateRangeToTv.text = getString(R.string.to_text).capitalizeFirst()
                itemBinding.endDateTv.text =
                    dateRange.endDate?.toLocalTime()?.let { Date(it) }
                        ?.let { DateFormats.dateTimeFormat().format(it) }
            } ?: run {
                hide(itemBinding.dateRangeTitleTv)
                hide(itemBinding.startDateTv)
                hide(itemBinding.dateRangeToTv)
                hide(itemBinding.endDateTv)
            }
        }

        /**
         * The order matters: the tick is hidden and the background reset before the selected
         * check, so only ids still in selectedIds get the highlight. Listeners are replaced on
         * each bind so that they capture the current record t.
         */
        override fun setData(t: RecentGeneratedReportModel) {
            itemBinding.reportNameTv.text = t.reportName
            bindDateRange(t.dateRange)
            hide(itemBinding.tickIv)
            bindGeneratedDate(t.generatedDate)
            updateBackground()
            bindMenuClick()
            if (getSelectedIds().contains(t.id)) {
                showTickAnimation()
            }
            itemBinding.root.setOnClickListener {
                // Only generated records open; the id is unselected first, so the highlight is
                // gone once the report opens.
                if (t.reportGenerationType == ReportGenerationType.ALREADY_GENERATED.value) {
                    unselectItem(bindingAdapterPosition)
                    generatedReportsNavigationListener.onOpen(t)
                }
            }
            itemBinding.downloadIv.setOnClickListener {
                generatedReportsNavigationListener.onShare(t)

            }
            itemBinding.deleteIv.setOnClickListener {
                generatedReportsNavigationListener.onDelete(t)
            }
        }

        override fun setListeners() {

        }
    }

    /**
     * A failed card shows the name, date range and requested date, and sets no click actions.
     */
    inner class FailedReportViewHolder(private val itemBinding: ReportFailedBinding) :
        BaseViewHolder<RecentGeneratedReportModel>(itemBinding.root) {

        /**
         * Mirrors the generated holder's range binding, but against the failed layout's views.
         */
        private fun bindDateRange(range: GeneratedReportDateRange?) {
            range?.let { dateRange ->
                show(itemBinding.dateRangeTitleTv)
                itemBinding.dateRangeTitleTv.text = String.format(
                    getString(R.string.str_s_colon),
                    getString(R.string.date_range)
                )
                show(itemBinding.startDateTv)
                show(itemBinding.dateRangeToTv)
                show(itemBinding.endDateTv)
                itemBinding.startDateTv.text =
                    dateRange.startDate?.toLocalTime()?.let { Date(it) }
                        ?.let { DateFormats.dateTimeFormat().format(it) }
                itemBinding.dateRangeToTv.text = getString(R.string.to_text).capitalizeFirst()
                itemBinding.endDateTv.text =
                    dateRange.endDate?.toLocalTime()?.let { Date(it) }
                        ?.let { DateFormats.dateTimeFormat().format(it) }
            } ?: run {
                hide(itemBinding.dateRangeTitleTv)
                hide(itemBinding.startDateTv)
                hide(itemBinding.dateRangeToTv)
                hide(itemBinding.endDateTv)
            }
        }

        override fun setData(t: RecentGeneratedReportModel) {
            itemBinding.reportTitleTv.text = t.reportName
            bindDateRange(t.dateRange)
            // A null requested date leaves the title and date views unchanged.
            t.requestedDate?.let {
                itemBinding.requestedTitleTv.text = String.format(
                    getString(R.string.str_s_colon),
                    getString(R.string.requested_on)
                )
                itemBinding.requestedDateTv.text =
                    DateFormats.dateFormat().format(Date(it.toLocalTime()))
            }
        }

        override fun setListeners() {
        }
    }

    /**
     * An in-progress card shows only the name and, when present, the requested date.
     */
    inner class InProgressReportViewHolder(private val itemBinding: OngoingReportBinding) :
        BaseViewHolder<RecentGeneratedReportModel>(itemBinding.root) {
        override fun setData(t: RecentGeneratedReportModel) {
            itemBinding.reportNameTv.text = t.reportName
            t.requestedDate?.let {
                itemBinding.requestedOnTv.text = String.format(
                    getString(R.string.str_s_colon),
                    getString(R.string.requested_on)
                )
                itemBinding.requestedDateTv.text =
                    DateFormats.dateFormat().format(Date(it.toLocalTime()))
            }

        }

        override fun setListeners() {
        }
    }

    /**
     * Switches on the value returned by getItemViewType; an unknown type gets the generated card,
     * which matches the fallback in getItemLayoutId.
     */
    override fun createItemViewHolder(
        type: Int,
        viewType: View,
        parent: ViewGroup,
    ): BaseViewHolder<RecentGeneratedReportModel> {
        return when (type) {
            ReportGenerationType.ALREADY_GENERATED.value -> {
                GeneratedReportViewHolder(
                    GeneratedReportBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            ReportGenerationType.GENERATION_FAILED.value -> {
                FailedReportViewHolder(
                    ReportFailedBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            ReportGenerationType.IN_PROGRESS.value -> {
                InProgressReportViewHolder(
                    OngoingReportBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            else -> {
                GeneratedReportViewHolder(
                    GeneratedReportBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    /**
     * The view type is the record's raw generation-type integer, so both switches below compare
     * against the same enum values.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).reportGenerationType
    }

    /**
     * Kept in step with createItemViewHolder so each type maps to the layout of the binding
     * inflated for it.
     */
    override fun getItemLayoutId(viewType: Int): Int {
        return when (viewType) {
            ReportGenerationType.ALREADY_GENERATED.value -> {
                R.layout.item_report_generated
            }

            ReportGenerationType.GENERATION_FAILED.value -> {
                R.layout.item_report_failed
            }

            ReportGenerationType.IN_PROGRESS.value -> {
                R.layout.item_report_ongoing_generation
            }

            else -> {
                R.layout.item_report_generated
            }
        }
    }

    /**
     * Rebinds only when the id was actually present; the rebind then runs setData, which hides the
     * tick and resets the background.
     */
    private fun unselectItem(position: Int) {
        if (selectedIds.contains(getItem(position).id)) {
            selectedIds.remove(getItem(position).id)
            notifyItemChanged(position)
        }
    }

    /**
     * Adding an id that is already present still rebinds the row, which replays the wobble
     * animation.
     */
    fun selectItem(position: Int) {
        selectedIds.add(getItem(position).id)
        notifyItemChanged(position)
    }

    /**
     * Accessing the lazy popup here builds it if no menu has been shown yet, then dismisses it.
     */
    fun dismissPowerMenu() {
        powerMenu.dismiss()
    }

    /**
     * Returns the record from the last menu-icon tap, or null if there has been none.
     */
    fun getSelectedReport(): RecentGeneratedReportModel? {
        return selectedReport
    }

    /**
     * Every holder type gets the full record at this position and picks the fields it shows.
     */
    override fun onBindViewHolder(
        holder: BaseViewHolder<RecentGeneratedReportModel>,
        position: Int,
    ) {
        holder.setData(getItem(position))
    }

}
