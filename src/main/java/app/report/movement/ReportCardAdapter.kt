/*
 * Shows a list of report cards for one vehicle and opens the matching report when a card is
 * tapped. Each view holder turns a ReportCardData into heading, value, footer and optional hint
 * text chosen by its card type, taking its strings from the adapter's context. A tap logs an
 * analytics pair event grouped by titleFor, stamps the adapter's current vehicleId onto the bound
 * card, and posts an OpenVehicleReportEvent on the default EventBus.
 */
package app.report.movement

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import analytics2.AnalyticsLogger
import analytics3.AnalyticsEvents
import app.databinding.ItemReportCardBinding
import events.OpenVehicleReportEvent
import app.extensions.ViewUtils
import app.recycler.BaseViewHolder
import app.util.NumberUtils
import com.ixlevio.R
import com.ixlevio.common.adapter.ConfigRecyclerAdapter
import com.ixlevio.reports.model.ReportCardData
import org.greenrobot.eventbus.EventBus

class ReportCardAdapter(
    private val context: Context,
    reportCardDataList: MutableList<ReportCardData>,
    var vehicleId: Long
) : ConfigRecyclerAdapter<ReportCardAdapter.ReportCardViewHolder, ReportCardData>() {

    // Analytics group of the card: movement cards (0-3) or sensor cards (4-10)
    private fun titleFor(data: ReportCardData?): String? {
        // Null data and any type not listed here, such as OBD_FUEL_REPORT, give a null group
        // title, which is still passed to the analytics logger.
        return when (data?.cardType) {
            ReportCardData.SPEED_DISTANCE_REPORT, ReportCardData.HOURLY_REPORT,
            ReportCardData.STOPPAGE_REPORT, ReportCardData.TRIP_REPORT -> {
                AnalyticsEvents.movementReportsEvent()
            }

            ReportCardData.FUEL_REPORT, ReportCardData.TEMPERATURE_REPORT,
            ReportCardData.COMPRESSOR_REPORT, ReportCardData.IGNITION_REPORT,
            ReportCardData.AC_REPORT, ReportCardData.DOOR_REPORT, ReportCardData.DRUM_REPORT -> {
                AnalyticsEvents.sensorReportsEvent()
            }

            else -> {
                null
            }
        }
    }

    init {
        // The list passed in becomes the adapter's backing list; getItemCount and onBindViewHolder
        // both read mConfigList.
        mConfigList = reportCardDataList
    }

    override fun onBindViewHolder(holder: ReportCardViewHolder, position: Int) {
        val articleData = mConfigList[position]
        holder.setData(articleData)
    }

    override fun getItemCount(): Int {
        return mConfigList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportCardViewHolder {
        val itemBinding = ItemReportCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Inflated with attachToRoot set to false, since the RecyclerView attaches item views
        // itself.
        return ReportCardViewHolder(itemBinding)
    }

    inner class ReportCardViewHolder(private val itemBinding: ItemReportCardBinding) :
        BaseViewHolder<ReportCardData>(itemBinding.root) {

        /**
         * Null until the first setData call; a tap before binding logs a null group and posts the
         * event with null data.
         */
        private var data: ReportCardData? = null

        init {
            // The listener is set once per holder and reads data only when clicked, so after the
            // holder is rebound to another position it reports the newly bound card.
            setClickListener()
        }

        private fun setClickListener() {
            itemBinding.container.setOnClickListener {
                // Logging happens before the event is posted, and it uses the heading text
                // currently shown on screen as the second value.
                AnalyticsLogger.PairEvents.logPairEvent(
                    titleFor(data),
                    itemBinding.heading.text.toString()
                )
                // Reads the adapter's vehicleId at click time, so a later change to that var
                // reaches cards already on screen. This writes into the bound ReportCardData
                // object itself.
                data?.vehicleId = vehicleId
                EventBus.getDefault()
                    .post(OpenVehicleReportEvent("open_vehicle_report_activity", data))
            }
        }

        override fun setListeners() {

        }

        /**
         * Builds the texts in locals and writes heading, value and footer on every bind, so no
         * text from a previously bound card survives.
         */
        override fun setData(articleData: ReportCardData) {
            data = articleData
            // Empty defaults mean an unmatched card type shows a blank heading, value and footer.
            var headingText = ""
            var valueText = ""
            var footerText = ""
            val dataText: String?
            var wellNessText: String? = null
            when (articleData.cardType) {
                ReportCardData.SPEED_DISTANCE_REPORT -> {
                    headingText = ViewUtils.toCaps(context.getString(R.string.avg_speed))
                    // A missing inner data object or a missing average speed falls back to the
                    // no-data string rather than to zero.
                    valueText =
                        articleData.reportCardInnerData?.avgSpeedWithUnit?.valueUptoOneDecimalWithUnit
                            ?: context.getString(R.string.hyphen_no_data)
                    footerText = context.getString(R.string.in_last_thirty)
                }
                ReportCardData.HOURLY_REPORT -> {
                    headingText = context.getString(R.string.hourly_caps)
                    valueText =
                        articleData.reportCardInnerData?.distanceWithUnit?.valueUptoOneDecimalWithUnit
                            ?: context.getString(R.string.hyphen_no_data)
                    // Fills the max_speed_running format string with the formatted maximum speed,
                    // or with the no-data string when that value is missing.
                    wellNessText = String.format(
                        context.getString(R.string.max_speed_running),
                        articleData.reportCardInnerData?.maxSpeedWithUnit?.valueUptoOneDecimalWithUnit
                            ?: context.getString(R.string.hyphen_no_data)
                    )
                    footerText = context.getString(R.string.in_last_one)
                }

                ReportCardData.STOPPAGE_REPORT -> {
                    headingText = context.getString(R.string.stoppage_caps)
                    // A missing stoppage value is shown as zero hours, not as no data: null
                    // becomes 0.0, which is formatted and followed by a space and the hours
                    // string.
                    valueText = "${
                        NumberUtils.formatDecimal(articleData.reportCardInnerData?.stoppages ?: 0.0)
                    } ${context.getString(R.string.hours)}"
                    footerText = context.getString(R.string.in_last_24)
                }

                ReportCardData.TRIP_REPORT -> {
                    headingText = ViewUtils.toCaps(context.getString(R.string.passbook_movements))
                    // Trips is a whole count widened to Double so the same formatDecimal can be
                    // used; null becomes 0.
                    valueText = NumberUtils.formatDecimal(
                        (articleData.reportCardInnerData?.trips ?: 0).toDouble()
                    )
                    footerText = context.getString(R.string.in_last_7)
                }

                ReportCardData.FUEL_REPORT -> {
                    headingText = ViewUtils.toCaps(context.getString(R.string.fuel_text))
                    // As with the hours cards, a missing fuel value shows as a formatted 0.0, here
                    // followed by a space and the percent sign.
                    valueText =
                        "${
                            NumberUtils.formatDecimal(articleData.reportCardInnerData?.fuel
                                ?: 0.0)
                        } %"
                    footerText = context.getString(R.string.today)
                }

                ReportCardData.COMPRESSOR_REPORT -> {
                    headingText = ViewUtils.toCaps(context.getString(R.string.compr_text))
                    valueText =
                        "${
                            NumberUtils.formatDecimal(articleData.reportCardInnerData?.compressor
                                ?: 0.0)
                        } ${context.getString(R.string.hours)}"
                    footerText = context.getString(R.string.in_last_7)
                }
                ReportCardData.TEMPERATURE_REPORT -> {
                    headingText = ViewUtils.toCaps(context.getString(R.string.temp_text))
                    // The degree sign follows the number with no space, and a missing temperature
                    // shows as a formatted 0.0.
                    valueText =
                        "${
                            NumberUtils.formatDecimal(articleData.reportCardInnerData?.temperature
                                ?: 0.0)
                        }\u00B0C"
                    footerText = context.getString(R.string.today)
                }
                ReportCardData.IGNITION_REPORT -> {
                    headingText = ViewUtils.toCaps(context.getString(R.string.ignition))
                    valueText =
                        "${
                            NumberUtils.formatDecimal(articleData.reportCardInnerData?.ignition
                                ?: 0.0)
                        } ${context.getString(R.string.hours)}"
                    footerText = context.getString(R.string.in_last_7)
                }
                ReportCardData.AC_REPORT -> {
                    headingText = context.getString(R.string.ac_caps)
                    valueText =
                        "${
                            NumberUtils.formatDecimal(articleData.reportCardInnerData?.ac
                                ?: 0.0)
                        } ${context.getString(R.string.hours)}"
                    footerText = context.getString(R.string.in_last_7)
                }
                ReportCardData.DOOR_REPORT -> {
                    headingText = ViewUtils.toCaps(context.getString(R.string.door_text))
                    valueText =
                        "${
                            NumberUtils.formatDecimal(articleData.reportCardInnerData?.door
                                ?: 0.0)
                        } ${context.getString(R.string.hours)}"
                    footerText = context.getString(R.string.in_last_7)
                }
                ReportCardData.DRUM_REPORT -> {
                    headingText = ViewUtils.toCaps(context.getString(R.string.drum_text))
                    valueText =
                        "${
                            NumberUtils.formatDecimal(articleData.reportCardInnerData?.drum
                                ?: 0.0)
                        } ${context.getString(R.string.hours)}"
                    footerText = context.getString(R.string.in_last_7)
                }
                ReportCardData.OBD_FUEL_REPORT -> {
                    headingText = ViewUtils.toCaps(context.getString(R.string.obd_fuel_logs))
                    valueText =
                        articleData.reportCardInnerData?.obdFuelValueWithUnit.takeIf { !it.isNullOrEmpty() }
                            ?: context.getString(R.string.hyphen_no_data)
                    footerText = context.getString(R.string.current_fuel_level)
                }
                else -> {
                    // An unknown type gets an empty hint rather than a null one, so the hint view
                    // is still shown, just blank.
                    wellNessText = ""
                }
            }
            with(itemBinding) {
                heading.text = headingText
                value.text = valueText
                // The hint is shown when there is hint text and hidden otherwise, so a recycled
                // holder does not keep the visibility it had before.
                if (null != wellNessText) {
                    dataText = wellNessText
                    hintValue.text = dataText
                    ViewUtils.show(hintValue)
                } else {
                    ViewUtils.hide(hintValue)
                }
                footer.text = footerText
            }
        }
    }
}
