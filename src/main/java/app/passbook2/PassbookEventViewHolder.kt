/*
 * Binds one PassbookEvent to a single list row, picking the title, times, addresses and a coloured
 * marker from the event's type string. setData chooses that string and branches on it. Most types
 * go through bindEvent, which shows one time and address. The rest use bindEventWithDetails, which
 * also shows a second time and address, the dotted line and the start icon. Both helpers reset the
 * title colour and restore the dot through setDotColor, while DtcAlert edits the views itself,
 * swapping the dot for a status icon and recolouring the title. Every branch of the when sets the
 * visibility of all six optional views, so whatever an earlier bind left on the same views is
 * overwritten.
 */
package app.passbook2

import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.databinding.ItemPassbookBinding
import app.extensions.ViewUtils
import passbook.PassbookEvent
import app.recycler.BaseViewHolder
import app.ui.DateFormatter
import app.dateformat.DateFormats
import com.google.gson.Gson
import com.ixlevio.R
import com.ixlevio.vehicle1.history.geofencehistorymodel.Alert
import com.ixlevio.vehicle1.history.geofencehistorymodel.Polygon
import com.ixlevio.vehicle1.history.timelineresponsemodel.Timeline
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Holds no per-event state besides the binding and the captured title colours. Everything one
 * setData call changes must be set again by the next, because the same views are reused for any
 * event type.
 */
class PassbookEventViewHolder(itemView: View) : BaseViewHolder<PassbookEvent>(itemView) {

    /**
     * View binding over the already-inflated itemView. bind looks up each view by id, so itemView
     * must come from the item_passbook layout or bind fails.
     */
    private val binding: ItemPassbookBinding = ItemPassbookBinding.bind(itemView)

    /**
     * Captured once at construction, before any bind, so it holds the layout's own title
     * ColorStateList. bindEvent and bindEventWithDetails restore it after a DtcAlert bind has set
     * the title to red or black.
     */
    private val defaultTitleColors = binding.passbookEventTitleTv.textColors

    /**
     * Single-moment layout: hides the title icon and the whole start group (start time, start
     * details, dotted line, start icon), then fills the main title, time and details. details is
     * nullable, and a TextView shows null text as empty.
     */
    private fun bindEvent(title: String, time: String, details: String?, dotColor: DotColor) {
        ViewUtils.gone(binding.passbookTitleIv)
        ViewUtils.gone(binding.passbookEventStartTimeTv)
        ViewUtils.gone(binding.passbookEventStartDetailsTv)
        ViewUtils.gone(binding.passbookDottedLine)
        ViewUtils.gone(binding.passbookEventStartIconIv)

        binding.passbookEventTitleTv.text = title
        binding.passbookEventTimeTv.text = time
        binding.passbookEventDetailsTv.text = details
        // Needed because this row may last have shown a DtcAlert, which sets a fixed title colour.
        binding.passbookEventTitleTv.setTextColor(defaultTitleColors)
        // setDotColor also makes the dot visible again, undoing the DtcAlert branch, which hides
        // it.
        setDotColor(dotColor)

    }

    /**
     * Uses the plain getString when no arguments are given, otherwise the formatting overload. A
     * call with a single null argument, such as resolveString(id, null), still has one element in
     * formatArgs and takes the formatting path.
     */
    private fun resolveString(@StringRes resId: Int, vararg formatArgs: Any?): String =
        if (formatArgs.isEmpty()) itemView.context.getString(resId)
        else itemView.context.getString(resId, *formatArgs)

    /**
     * A null timestamp yields an empty string, so the time argument of a label is blank rather
     * than the call failing. A non-null value goes through TimeUnit.MILLISECONDS.toMicros, which
     * multiplies by 1000 (2 becomes 2000) and saturates at Long.MAX_VALUE instead of overflowing.
     * The result is then wrapped in Date and formatted with the time-day-date pattern.
     */
    private fun formatTime(time: Long?): String {
        return time?.let {
            DateFormats.getTimeDayDate().format(
                Date(
                    TimeUnit.MILLISECONDS.toMicros(
                        it
                    )
                )
            )
        } ?: ""
    }

    /**
     * Returns an empty string only when both ends are null. If just one is null, both values still
     * go to DateFormatter.timeDifference along with the context's resources.
     */
    private fun formatDuration(start: Long?, end: Long?): String {
        return if (start == null && end == null) ""
        else DateFormatter.timeDifference(start, end, itemView.context.resources)
    }

    /**
     * Two-moment layout: shows the dotted line, the start icon and the start time and details
     * views. time1 and details1 go into the passbookEventStart views, and time2 and details2 into
     * the main time and details views. Every caller passes the closing moment (finished, unlocked,
     * ended, turned off, exited, closed) as time1 and the opening moment as time2.
     */
    private fun bindEventWithDetails(
        title: String, time1: String, details1: String, time2: String, details2: String,
        dotColor: DotColor
    ) {
        ViewUtils.gone(binding.passbookTitleIv)
        ViewUtils.visible(binding.passbookEventStartTimeTv)
        ViewUtils.visible(binding.passbookEventStartDetailsTv)
        ViewUtils.visible(binding.passbookDottedLine)
        ViewUtils.visible(binding.passbookEventStartIconIv)


        binding.passbookEventTitleTv.text = title
        binding.passbookEventStartTimeTv.text = time1
        binding.passbookEventStartDetailsTv.text = details1
        binding.passbookEventTimeTv.text = time2
        binding.passbookEventDetailsTv.text = details2
        binding.passbookEventTitleTv.setTextColor(defaultTitleColors)
        setDotColor(dotColor)
    }

    /**
     * Always makes the dot visible, then picks its drawable. TEAL and IDLE have their own shapes,
     * and every other value, RED included, falls to the red shape.
     */
    private fun setDotColor(dotColor: DotColor) {
        ViewUtils.visible(binding.passbookEventCircularDotIv)
        binding.passbookEventCircularDotIv.setImageDrawable(
            ContextCompat.getDrawable(
                itemView.context, when (dotColor) {
                    DotColor.TEAL -> R.drawable.bg_shape_dot_teal
                    DotColor.IDLE -> R.drawable.bg_shape_dot_dark_red
                    else -> R.drawable.bg_shape_dot_red
                }
            )

        )
    }

    /**
     * Maps each known type string to a layout. Matching is exact and case-sensitive, and any
     * string not listed ends in bindGenericAlert.
     */
    override fun setData(data: PassbookEvent) {
        // The type is timeline.movementStatus when a timeline exists, otherwise alert.eventType,
        // otherwise an empty string, so a timeline wins even when an alert is also present. If the
        // chosen field is null, also never runs and no view changes, so the row keeps its previous
        // content. An empty string reaches the else branch.
        with(data) {
            (if (timeline != null) timeline.movementStatus else if (alert != null) alert.eventType else "")?.also { type ->

                when (type) {
                    "Immobilization" -> {
                        // No alert, or an alert without endedTS, counts as still locked: only the
                        // lock time and start address are shown. With alert null, formatTime
                        // receives null and returns an empty string.
                        if (alert == null || alert.endedTS == null) {
                            bindEvent(
                                resolveString(R.string.vehicle_lock_alert),
                                resolveString(R.string.locked_at, formatTime(alert?.startedTS)),
                                alert?.startLocation?.geofenceHistoryaddress.toString(),
                                DotColor.TEAL
                            )
                        } else {
                            // A finished lock puts the unlock time and end address in the start
                            // views and the lock time and start address in the main views.
                            bindEventWithDetails(
                                resolveString(R.string.vehicle_lock_alert),
                                resolveString(R.string.unlocked_at, formatTime(alert.endedTS)),
                                alert.endLocation?.geofenceHistoryaddress.toString(),
                                resolveString(R.string.locked_at, formatTime(alert.startedTS)),
                                alert.startLocation?.geofenceHistoryaddress.toString(),
                                DotColor.TEAL
                            )
                        }
                    }
                    "Moving" -> {
                        // The title gets the distance value, its unit and the trip duration. The
                        // value is interpolated into a string, so that argument is always a String
                        // even when distance is null. Both timestamps go through toLong before
                        // they are used for the duration and the two times.
                        bindEventWithDetails(
                            resolveString(
                                R.string.passbook_moving_event_title,
                                "${timeline?.distance?.value}",
                                timeline?.distance?.unit,
                                formatDuration(
                                    timeline?.startedTs?.toLong(),
                                    timeline?.endedTs?.toLong()
                                )
                            ),
                            resolveString(
                                R.string.finished_at,
                                formatTime(timeline?.endedTs?.toLong())
                            ),
                            timeline?.endAddress.toString(),
                            resolveString(
                                R.string.started_at,
                                formatTime(timeline?.startedTs?.toLong())
                            ),
                            timeline?.startAddress.toString(),
                            DotColor.TEAL
                        )
                    }
                    "Stopped" -> {
                        // Stoppage row: the duration goes in the title, the start time is the
                        // single time, and the timeline's endAddress is the location, with a red
                        // dot.
                        bindEvent(
                            resolveString(
                                R.string.stoppage, formatDuration(
                                    timeline?.startedTs?.toLong(),
                                    timeline?.endedTs?.toLong()
                                )
                            ),
                            resolveString(
                                R.string.at,
                                formatTime(timeline?.startedTs?.toLong())
                            ),
                            timeline?.endAddress.toString(),
                            DotColor.RED

                        )
                    }
                    "SosAlert" -> {
                        // Most alert branches from here on share this shape: a fixed title, then
                        // the alert's start time and start address. They differ only in the string
                        // resource and the dot colour.
                        bindEvent(
                            resolveString(R.string.sos_alert),
                            resolveString(R.string.at, formatTime(alert?.startedTS)),
                            alert?.startLocation?.geofenceHistoryaddress.toString(),
                            DotColor.RED
                        )
                    }
                    "Offline" -> {
                        // Of the timeline branches, only this one replaces a missing address with
                        // the no_location string; the others pass the address as it is or through
                        // toString.
                        bindEventWithDetails(
                            resolveString(
                                R.string.in_no_network_area,
                                formatDuration(
                                    timeline?.startedTs?.toLong(),
                                    timeline?.endedTs?.toLong()
                                )
                            ),
                            resolveString(
                                R.string.ended_at,
                                formatTime(timeline?.endedTs?.toLong())
                            ),
                            timeline?.endAddress ?: resolveString(R.string.no_location),
                            resolveString(
                                R.string.started_at,
                                formatTime(timeline?.startedTs?.toLong())
                            ),
                            timeline?.startAddress ?: resolveString(R.string.no_location),
                            DotColor.TEAL
                        )
                    }
                    "StoppageAlert" -> {
                        // The duration runs from the alert's startedTS to endedTS, but the
                        // displayed time is endedTS, not the startedTS used by most other alert
                        // rows.
                        bindEvent(
                            resolveString(
                                R.string.stoppage_alert, formatDuration(
                                    alert?.startedTS,
                                    alert?.endedTS
                                )
                            ),
                            resolveString(R.string.at, formatTime(alert?.endedTS)),
                            alert?.startLocation?.geofenceHistoryaddress.toString(),
                            DotColor.RED
                        )
                    }
                    "OverspeedAlert" -> {
                        // The formatted speed from valueWithUnit is the title argument; with no
                        // alert that argument is null.
                        bindEvent(
                            resolveString(
                                R.string.overspeed_alert,
                                alert?.valueWithUnit?.valueUptoOneDecimalWithUnit
                            ),
                            resolveString(R.string.at, formatTime(alert?.startedTS)),
                            alert?.startLocation?.geofenceHistoryaddress.toString(),
                            DotColor.RED
                        )
                    }
                    "SuddenBrakingAlert" -> {
                        bindEvent(
                            resolveString(R.string.sudden_break_alert),
                            resolveString(R.string.at, formatTime(alert?.startedTS)),
                            alert?.startLocation?.geofenceHistoryaddress.toString(),
                            DotColor.RED
                        )
                    }
                    "SuddenAccelerationAlert" -> {
                        bindEvent(
                            resolveString(R.string.sudden_acceleration_alert),
                            resolveString(R.string.at, formatTime(alert?.startedTS)),
                            alert?.startLocation?.geofenceHistoryaddress.toString(),
                            DotColor.RED
                        )
                    }
                    "SharpTurnAlert" -> {
                        bindEvent(
                            resolveString(R.string.sharp_turn_alert),
                            resolveString(R.string.at, formatTime(alert?.startedTS)),
                            alert?.startLocation?.geofenceHistoryaddress.toString(),
                            DotColor.RED
                        )
                    }
                    "RefuelingAlert" -> {
                        // Litres come from refueledInLiters through string interpolation, and the
                        // dot is teal, unlike the red fuel-theft row below.
                        bindEvent(
                            resolveString(
                                R.string.refuel_alert,
                                "${alert?.refueledInLiters}"
                            ),
                            resolveString(R.string.at, formatTime(alert?.startedTS)),
                            alert?.startLocation?.geofenceHistoryaddress.toString(),
                            DotColor.TEAL

                        )
                    }
                    "PossibleFuelTheftAlert" -> {
                        // Same shape as refuelling, using possibleFuelTheftInLiters and a red dot.
                        bindEvent(
                            resolveString(
                                R.string.possible_fuel_theft_alert,
                                "${alert?.possibleFuelTheftInLiters}"
                            ),
                            resolveString(R.string.at, formatTime(alert?.startedTS)),
                            alert?.startLocation?.geofenceHistoryaddress.toString(),
                            DotColor.RED
                        )
                    }
                    "PowerOnAlert" -> {
                        // Power on is teal, while the power-off and power-cut rows that follow are
                        // red.
                        bindEvent(
                            resolveString(R.string.device_power_on_alert),
                            resolveString(R.string.at, formatTime(alert?.startedTS)),
                            alert?.startLocation?.geofenceHistoryaddress.toString(),
                            DotColor.TEAL
                        )
                    }
                    "PowerOffAlert" -> {
                        bindEvent(
                            resolveString(R.string.device_power_off_alert),
                            resolveString(R.string.at, formatTime(alert?.startedTS)),
                            alert?.startLocation?.geofenceHistoryaddress.toString(),
                            DotColor.RED
                        )
                    }
                    "PowerCutAlert" -> {
                        bindEvent(
                            resolveString(R.string.power_cut_alert),
                            resolveString(R.string.at, formatTime(alert?.startedTS)),
                            alert?.startLocation?.geofenceHistoryaddress.toString(),
                            DotColor.RED
                        )
                    }
                    "IgnitionAlert" -> {
                        // Same open/closed split as Immobilization: without endedTS only the
                        // turn-on moment is shown, with a teal dot.
                        if (alert == null || alert.endedTS == null) {
                            bindEvent(
                                resolveString(R.string.ignition_alert),
                                resolveString(
                                    R.string.turned_on_at,
                                    formatTime(alert?.startedTS)
                                ),
                                alert?.startLocation?.geofenceHistoryaddress.toString(),
                                DotColor.TEAL
                            )
                        } else {
                            // A closed ignition alert puts the on-duration in the title, the
                            // turn-off moment in the start views and the turn-on moment in the
                            // main views.
                            bindEventWithDetails(
                                resolveString(
                                    R.string.ignition_alert_with_time,
                                    formatDuration(alert.startedTS, alert.endedTS)
                                ),
                                resolveString(R.string.turned_off_at, formatTime(alert.endedTS)),
                                alert.endLocation?.geofenceHistoryaddress.toString(),
                                resolveString(
                                    R.string.turned_on_at,
                                    formatTime(alert.startedTS)
                                ),
                                alert.startLocation?.geofenceHistoryaddress.toString(),
                                DotColor.TEAL
                            )
                        }
                    }
                    "Idling" -> {
                        // The only branch that uses DotColor.IDLE. endAddress is passed without
                        // conversion, so it may be null, and the details view then shows empty.
                        bindEvent(
                            resolveString(
                                R.string.idle_for, formatDuration(
                                    timeline?.startedTs?.toLong(),
                                    timeline?.endedTs?.toLong()
                                )
                            ),
                            resolveString(
                                R.string.at,
                                formatTime(timeline?.startedTs?.toLong())
                            ),
                            timeline?.endAddress,
                            DotColor.IDLE
                        )
                    }
                    "LowBatteryVoltageAlert" -> {
                        // Gives this type a localized title, where the else branch would pass the
                        // raw type string to bindGenericAlert.
                        bindGenericAlert(
                            alert,
                            resolveString(R.string.low_battery_voltage_alert),
                            timeline
                        )
                    }
                    "Geofence" -> {
                        val gson = Gson()
                        // alert.value holds the geofence as JSON and is parsed into Polygon only
                        // to read its name. A null value gives a null polygon, which makes the
                        // name argument null. Input that Gson cannot parse as a Polygon makes it
                        // throw, and nothing in setData catches that.
                        val polygon: Polygon? = gson.fromJson(alert?.value, Polygon::class.java)
                        // Without endedTS the vehicle is treated as still inside, so only the
                        // entry time and start address are shown.
                        if (alert == null || alert.endedTS == null) {
                            bindEvent(
                                resolveString(
                                    R.string.geofence,
                                    polygon?.geofenceHistoryname
                                ),
                                resolveString(
                                    R.string.entered_at,
                                    formatTime(alert?.startedTS)
                                ),
                                alert?.startLocation?.geofenceHistoryaddress.toString(),
                                DotColor.TEAL
                            )
                        } else {
                            // After an exit, the title carries the geofence name and the time
                            // spent inside. The exit moment goes in the start views and the entry
                            // moment in the main views.
                            bindEventWithDetails(
                                resolveString(
                                    R.string.geofence_alert,
                                    polygon?.geofenceHistoryname,
                                    formatDuration(alert.startedTS, alert.endedTS)
                                ),
                                resolveString(R.string.exited_at, formatTime(alert.endedTS)),
                                alert.endLocation?.geofenceHistoryaddress.toString(),
                                resolveString(
                                    R.string.entered_at,
                                    formatTime(alert.startedTS)
                                ),
                                alert.startLocation?.geofenceHistoryaddress.toString(),
                                DotColor.TEAL
                            )
                        }
                    }
                    "DtcAlert" -> {
                        // Dtc rows replace the coloured dot with the title icon and hide the start
                        // half. Every other branch goes through bindEvent or bindEventWithDetails,
                        // and those hide passbookTitleIv and make the dot visible again.
                        ViewUtils.visible(binding.passbookTitleIv)
                        ViewUtils.gone(binding.passbookEventStartTimeTv)
                        ViewUtils.gone(binding.passbookEventStartDetailsTv)
                        ViewUtils.gone(binding.passbookDottedLine)
                        ViewUtils.gone(binding.passbookEventStartIconIv)
                        ViewUtils.gone(binding.passbookEventCircularDotIv)

                        // Code and description come straight from the alert. With no alert, both
                        // texts are set to null and show empty.
                        binding.passbookEventTitleTv.text = alert?.dtcAlertCode
                        binding.passbookEventDetailsTv.text = alert?.dtcDescription

                        // An open DTC shows the red alert icon, the start time and a red title. A
                        // closed one shows the green tick, the end time and a black title. No
                        // branch ever hides the time view, so it needs no visibility change here.
                        if (alert == null || alert.endedTS == null) {
                            binding.passbookTitleIv.setImageResource(R.drawable.ic_alert_red)
                            binding.passbookEventTimeTv.text = formatTime(alert?.startedTS)
                            binding.passbookEventTitleTv.setTextColor(
                                ContextCompat.getColor(
                                    itemView.context,
                                    R.color.red_01
                                )
                            )
                        } else {
                            binding.passbookTitleIv.setImageResource(R.drawable.ic_success_tick_green)
                            binding.passbookEventTimeTv.text = formatTime(alert.endedTS)
                            binding.passbookEventTitleTv.setTextColor(
                                ContextCompat.getColor(
                                    itemView.context,
                                    R.color.black
                                )
                            )
                        }
                    }
                    "MovementAlert" -> {
                        // Uses the started_at wording rather than the plain at used by most alert
                        // rows.
                        bindEvent(
                            resolveString(R.string.passbook_moving_alert_event_title),
                            resolveString(R.string.started_at, formatTime(alert?.startedTS)),
                            alert?.startLocation?.geofenceHistoryaddress.toString(),
                            DotColor.TEAL
                        )
                    }
                    "DisassembleAlert" -> {
                        bindEvent(
                            resolveString(R.string.device_disassembled_alert),
                            resolveString(R.string.at, formatTime(alert?.startedTS)),
                            alert?.startLocation?.geofenceHistoryaddress.toString(),
                            DotColor.RED
                        )
                    }
                    "DeviceRemovalAlert" -> {
                        bindEvent(
                            resolveString(R.string.device_removal_alert),
                            resolveString(R.string.at, formatTime(alert?.startedTS)),
                            alert?.startLocation?.geofenceHistoryaddress.toString(),
                            DotColor.RED
                        )
                    }
                    "ShutdownAlert" -> {
                        bindEvent(
                            resolveString(R.string.shutdown_alert),
                            resolveString(R.string.at, formatTime(alert?.startedTS)),
                            alert?.startLocation?.geofenceHistoryaddress.toString(),
                            DotColor.RED
                        )
                    }
                    "DistanceCoveredAlert" -> {
                        // The distance is formatted like the overspeed value, through
                        // valueUptoOneDecimalWithUnit, with a teal dot.
                        bindEvent(
                            resolveString(
                                R.string.distance_covered_alert,
                                alert?.valueWithUnit?.valueUptoOneDecimalWithUnit
                            ),
                            resolveString(R.string.at, formatTime(alert?.startedTS)),
                            alert?.startLocation?.geofenceHistoryaddress.toString(),
                            DotColor.TEAL
                        )
                    }
                    "DoorAlert" -> {
                        // Door keeps the open/closed split. It is the only alert branch that
                        // replaces a missing address with hyphen_no_data instead of converting it
                        // with toString.
                        if (alert == null || alert.endedTS == null) {
                            bindEvent(
                                resolveString(R.string.door_alert),
                                resolveString(
                                    R.string.opened_at,
                                    formatTime(alert?.startedTS)
                                ),
                                alert?.startLocation?.geofenceHistoryaddress
                                    ?: resolveString(R.string.hyphen_no_data),
                                DotColor.TEAL
                            )
                        } else {
                            // A closed door puts the open duration in the title, the closing
                            // moment in the start views and the opening moment in the main views,
                            // each address falling back to hyphen_no_data.
                            bindEventWithDetails(
                                resolveString(
                                    R.string.door_alert_with_time,
                                    formatDuration(alert.startedTS, alert.endedTS)
                                ),
                                resolveString(R.string.closed_at, formatTime(alert.endedTS)),
                                alert.endLocation?.geofenceHistoryaddress
                                    ?: resolveString(R.string.hyphen_no_data),
                                resolveString(
                                    R.string.opened_at,
                                    formatTime(alert.startedTS)
                                ),
                                alert.startLocation?.geofenceHistoryaddress
                                    ?: resolveString(R.string.hyphen_no_data),
                                DotColor.TEAL
                            )
                        }
                    }
                    else -> {
                        // Unknown types, the empty string included, become a red row titled with
                        // the raw type string.
                        bindGenericAlert(alert, type, timeline)

                    }
                }

            }
        }
    }

    /**
     * Uses the alert when there is one, taking the time and address from its start. Otherwise it
     * uses the timeline's start time and start address. The dot is always red.
     */
    private fun bindGenericAlert(
        alert: Alert?,
        eventType: String,
        timeline: Timeline?
    ) {
        if (alert != null) {
            bindEvent(
                eventType,
                resolveString(R.string.at, formatTime(alert.startedTS)),
                alert.startLocation?.geofenceHistoryaddress.toString(),
                DotColor.RED
            )
        } else {
            bindEvent(
                eventType,
                resolveString(R.string.at, formatTime(timeline?.startedTs?.toLong())),
                timeline?.startAddress.toString(),
                DotColor.RED
            )

        }
    }

    override fun setListeners() {
    }
}
