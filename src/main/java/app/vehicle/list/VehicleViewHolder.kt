/*
 * Binds one Vehicle into a list row, including its sensors, last toll, expiry, state, movement,
 * speed, location and fault count. setData calls one helper per area in a fixed order. Each helper
 * first resets or hides its views so that a recycled row keeps nothing from its previous vehicle.
 * Click handlers read bindingAdapterPosition when the click happens and fetch the vehicle through
 * getVehicleCallback, rather than holding the bound Vehicle. The two injected fields are filled in
 * the constructor, so they are ready before any bind or click.
 */
package app.vehicle.list

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.fragment.app.FragmentManager
import com.google.android.flexbox.FlexboxLayout
import com.ixlevio.R
import com.ixlevio.common.manager.data.VehicleStateDataManager
import com.ixlevio.taltazo.bindLastTollInfo
import com.ixlevio.taltazo.model.TaltazoTransactionDetail
import com.ixlevio.landing.vehiclefragment.model.Location
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import com.ixlevio.sensor.model.SensorData
import com.ixlevio.user.data.model.UnitModel
import app.databinding.MoreSensorsBinding
import app.databinding.SensorItemBinding
import app.databinding.VehicleListItemBinding
import app.recycler.BaseViewHolder
import app.ui.AppConfig
import app.ui.TimeUtils
import app.user.UserSession
import app.ui.isNumeric
import app.di.AppComponentHolder
import app.navigation2.AppNavigator
import callbacks.VehicleCallback
import events.TaltazoDialogEvent
import sensor.SensorRepository
import app.vehicle.status.VehicleStatusHelper
import app.vehicle.expired.getMovementStatusLabel
import app.extensions.getStatusColor
import app.extensions.getString
import app.extensions.hide
import app.extensions.setVisible
import app.extensions.show
import app.dashboard.feature.FeatureGatingManager
import app.renewal.RenewalFragment
import app.fuel.SensorUtil
import analytics.sensors.SensorAnalytics
import analytics3.AnalyticsEvents2
import analytics3.EventProperties
import analytics3.ReportStrings
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class VehicleViewHolder(
    private val vehicleListItemBinding: VehicleListItemBinding,
    private val fragmentManager: FragmentManager,
    private val getVehicleCallback: VehicleCallback<Vehicle, Int>,
) : BaseViewHolder<Vehicle>(vehicleListItemBinding.root) {

    @Inject
    lateinit var sensorsRepository: SensorRepository

    @Inject
    lateinit var activityNavigator: AppNavigator

    init {
        // Injection runs during construction, so the lateinit fields are set before setData or any
        // listener uses them.
        AppComponentHolder.getInstance().appComponent.inject(this)
    }

    private fun updateVehicleNumber(number: String) {
        with(vehicleListItemBinding) {
            // The colour is set on every bind because this row's views are reused.
            vehicleNumberTv.setTextColor(
                ContextCompat.getColor(
                    root.context,
                    R.color.listprimary_black
                )
            )
            vehicleNumberTv.text = number
        }
    }

    private fun updateSensors(
        sensorData: List<SensorData>?,
        vehicleId: String,
        movementStatus: String,
    ) {
        // The old chips are cleared and the loader is shown first. When sensorData is null the
        // loader stays visible and the chips stay hidden.
        vehicleListItemBinding.sensorFlexboxLayout.hide()
        vehicleListItemBinding.sensorFlexboxLayout.removeAllViews()
        vehicleListItemBinding.sensorLoader.show()
        vehicleListItemBinding.lineView.hide()
        if (sensorData != null) {
            vehicleListItemBinding.sensorLoader.hide()
            vehicleListItemBinding.lineView.show()
            vehicleListItemBinding.sensorFlexboxLayout.show()
            val sensorCount = sensorData.size
            // With 8 sensors, indices 0 to 4 add chips and index 5 adds the "more" chip and stops,
            // giving 6 chips. With 5 sensors there are 5 chips and no "more" chip.
            for (index in 0 until sensorCount) {
                //Show only five sensor item + more sensor item on recycler view list.
                if (index == 5) {
                    addMoreSensorsRow(movementStatus, vehicleId)
                    break
                }
                // toLong throws NumberFormatException if uniqueId is not numeric.
                addSensorItem(sensorData, index, vehicleId.toLong())
            }
        }
    }

    private fun addSensorItem(sensorData: List<SensorData>, index: Int, vehicleId: Long) {
        val data = sensorData[index]
        val sensorItemBinding = SensorItemBinding.inflate(LayoutInflater.from(vehicleListItemBinding.root.context))
        vehicleListItemBinding.sensorFlexboxLayout.addView(sensorItemBinding.root)
        sensorItemBinding.sensorName.text = data.sensorName
        sensorItemBinding.sensorValueTv.text = SensorUtil.getFuelDisplayText(data)
        // Only a sensor whose id is "fuel" gets the caution icon and a click handler.
        sensorItemBinding.sensorCautionIconIv.setVisible(data.sensorId == "fuel")
        if (data.sensorId == "fuel") {
            sensorItemBinding.sensorCautionIconIv.setImageDrawable(SensorUtil.getFuelIcon(data))
            sensorItemBinding.sensorRow.setOnClickListener(
                SensorUtil.getFuelClickListener(
                    itemView.context,
                    data,
                    vehicleId,
                    fragmentManager,
                    sensorsRepository,
                    activityNavigator
                )
            )

        }
        // A third of the usable screen width per sensor item
        val screenWidth = AppConfig.getScreenWidth()
        // Example: a 1080 px screen minus a 75 px margin gives 1005, and 1005 / 3 gives a minimum
        // width of 335 px.
        val getWidth = screenWidth - AppConfig.dpToPx(25f, vehicleListItemBinding.root.context)
        val minWidth = getWidth.toInt() / 3
        // The child at this index is the chip just added, because the layout was cleared and chips
        // are appended in order. If the params are not flexbox params, no minimum width is set.
        val params = vehicleListItemBinding.sensorFlexboxLayout[index].layoutParams as? FlexboxLayout.LayoutParams
        params?.setMinWidth(minWidth)
    }

    private fun addMoreSensorsRow(movementStatus: String, vehicleId: String) {
        val moreSensorsBinding = MoreSensorsBinding.inflate(
            LayoutInflater.from(vehicleListItemBinding.root.context)
        )
        vehicleListItemBinding.sensorFlexboxLayout.addView(moreSensorsBinding.root)
        // Opens the sensor screen and logs the movement label as the event's "from" value.
        moreSensorsBinding.moreSensorsRow.setOnClickListener {
            if (vehicleId != null) {
                activityNavigator.openSensorInfo(vehicleListItemBinding.root.context, vehicleId.toLong())
                SensorAnalytics.logSensorEvent(
                    ReportStrings.vehicleSensorCard,
                    EventProperties().putString(ReportStrings.from, movementStatus)
                )
            }
        }
    }

    private fun updateMovementStatus(text: String?, color: Int) {
        with(vehicleListItemBinding) {
            // Empty text hides both the status row and the last-updated time.
            if (TextUtils.isEmpty(text)) {
                movementStatusLayout.hide()
                lastUpdatedTv.hide()
            } else {
                // The status row is shown to a signed-in user whenever there is text.
                movementStatusLayout.setVisible(UserSession.PREFS.isLoggedIn)
                movementStatusTv.text = text
                movementStatusTv.setTextColor(color)
            }
        }
    }

    private fun updateTaltazo(lastTaltazoTransaction: TaltazoTransactionDetail?) {
        val lastTollLayoutBinding = vehicleListItemBinding.lastTollLayout
        // The last-toll card is shown only when a taltazo id is present and converts to an Int.
        val id = lastTaltazoTransaction?.taltazoId?.toInt()
        if (
            lastTaltazoTransaction != null
            && id != null) {
            // The card's contents are bound only after it is shown. Otherwise it is hidden, so a
            // recycled row drops the previous toll.
            lastTollLayoutBinding.root.show()
            lastTollLayoutBinding.bindLastTollInfo(lastTaltazoTransaction)
        } else
            lastTollLayoutBinding.root.hide()
    }

    private fun updateExpiry(vehicle: Vehicle) {
        val binding = vehicleListItemBinding
        // Hidden first so that a row which is not expiring keeps no stale label.
        binding.requestRaisedTv.hide()
        // For an expiring vehicle with a renewal status and the feature flag on, status 0 shows
        // the request-raised label and hides the renew button, and any other status does the
        // reverse. With the flag off, both are hidden. A null renewal status hides the whole
        // strip.
        if (vehicle.isExpiring) {
            binding.expireLayout.expireCl.show()
            // The position is read when the click happens, so the click opens the vehicle the row
            // shows at that moment.
            binding.expireLayout.renewNowTv.setOnClickListener { openRenewalDialog(bindingAdapterPosition) }
            vehicle.getRenewal_status()?.let { renewal ->
                binding.requestRaisedTv.setVisible(
                    FeatureGatingManager.get()
                        .isFeatureEnabled("general_vehicle_renewal") && renewal.toInt() == 0
                )
                binding.expireLayout.renewNowTv.setVisible(
                    FeatureGatingManager.get()
                        .isFeatureEnabled("general_vehicle_renewal") && renewal.toInt() != 0
                )
                binding.expireLayout.expiryStatusTv.text = VehicleStatusHelper.getExpiryStatusText(
                    vehicle,
                    itemView.context.resources
                )
            } ?: binding.expireLayout.expireCl.hide()
        } else {
            binding.expireLayout.expireCl.hide()
        }
    }

    private fun updateFaultCount(dtcFaultCount: Int) {
        val faultCountTextView = vehicleListItemBinding.faultLayout.faultCountTv
        // A count of 0 hides the label. A count of 3 uses the plural form for 3, with 3 filled
        // into it.
        if (dtcFaultCount == 0) {
            faultCountTextView.hide()
        } else {
            faultCountTextView.show()
            faultCountTextView.text = itemView.context.resources.getQuantityString(
                R.plurals.fault_count,
                dtcFaultCount,
                dtcFaultCount
            )
            faultCountTextView.setOnClickListener { openVehicleDetail(bindingAdapterPosition) }
        }
    }

    private fun openVehicleDetail(adapterPosition: Int) {
        // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) when the row is unbound, so the
        // click is ignored.
        if (adapterPosition < 0) return
        val item = getVehicleCallback.onResponse(adapterPosition)
        AppNavigator.openVehicleFaults(itemView.context, item.uniqueId.toLong())
    }

    private fun updateLastUpdated(movementStatus: Int?, statusLastUpdated: Long?) {
        // Awaiting data or device offline: no last-updated time
        if (movementStatus == Vehicle.AWAITING_DATA || movementStatus == Vehicle.DEVICE_OFFLINE) {
            vehicleListItemBinding.lastUpdatedTv.hide()
        } else {
            vehicleListItemBinding.lastUpdatedTv.show()
            vehicleListItemBinding.lastUpdatedTv.text = VehicleStatusHelper.getLastCheckedText(
                itemView.context.resources,
                statusLastUpdated
            )
        }
    }

    private fun updateLocation(
        location: Location?,
        movementStatus: Int?,
        statusLastUpdated: Long?,
    ) {
        // A null location shows the loader and always hides the last-updated time.
        if (location != null) {
            vehicleListItemBinding.locationTv.text = location.address
            vehicleListItemBinding.locationTv.show()
            vehicleListItemBinding.locationLoader.root.hide()
            updateLastUpdated(movementStatus, statusLastUpdated)
        } else {
            vehicleListItemBinding.locationTv.hide()
            vehicleListItemBinding.locationLoader.root.show()
            vehicleListItemBinding.lastUpdatedTv.hide()
        }
    }

    private fun updateMovement(movementSince: String?, movementStatus: Int?, speed: UnitModel?) {
        val movementText = getMovementText(movementStatus)
        updateUnitValue(movementStatus, speed)
        // The duration is set only when movementSince is a non-empty numeric string. Otherwise the
        // text falls back to the three-dot format with only the movement label.
        val duration = if (movementSince.isNullOrEmpty() || !movementSince.isNumeric()) "" else
            TimeUtils.formatDate(movementSince.toLong(), vehicleListItemBinding.root.context)
        val fullText = if (duration.isNotEmpty())
            String.format(getString(com.ixlevio.R.string.last_movement_text), movementText, duration)
        else
            String.format(getString(com.ixlevio.R.string.str_three_dot), movementText)
        // fullText always comes from a format string, so this call takes the branch that sets the
        // text.
        updateMovementStatus(fullText, getStatusColor(movementStatus))
    }

    private fun updateUnitValue(movementStatus: Int?, speed: UnitModel?) {
        val textView = vehicleListItemBinding.unitValueTv
        // Hidden up front so that a non-running or zero-speed row shows no stale speed.
        textView.hide()
        // Speed is only shown while running
        if (movementStatus == Vehicle.RUNNING) {
            if (speed != null) {
                // The elvis operator binds tighter than >, so a missing value counts as 0. Any
                // value whose toInt is 0 or less keeps the speed hidden, as does a signed-out
                // user.
                val unitValue = if (
                    speed.value?.toInt() ?: 0 > 0 && UserSession.PREFS.isLoggedIn
                )
                    speed else null
                if (unitValue != null) {
                    textView.text = unitValue.valueUptoOneDecimalWithUnit
                    textView.show()
                }
            }
        } else
            textView.hide()
    }

    private fun getMovementText(movementStatus: Int?): String {
        // An unknown or null status maps to -1, which gives an empty label.
        val stringResId = when (movementStatus) {
            Vehicle.RUNNING -> R.string.running_text
            Vehicle.IDLE -> R.string.idle
            Vehicle.HALT -> R.string.stopped_text
            Vehicle.INTERMITTENT -> R.string.interm_text
            Vehicle.AWAITING_DATA -> R.string.awaiting_data_text
            Vehicle.DEVICE_OFFLINE -> R.string.device_offline_text
            else -> -1
        }
        return if (stringResId != -1) getString(stringResId) else ""
    }

    private fun updateState(state: Int?) {
        with(vehicleListItemBinding) {
            // The state label appears only for a known truck state id and a signed-in user.
            if (state != null && VehicleStateDataManager.getInstance()
                    .getVehicleStateByTruckId(state) != null && UserSession.PREFS.isLoggedIn
            ) {
                stateTv.show()
                stateTv.text =
                    VehicleStateDataManager.getInstance().getVehicleStateByTruckId(state)?.name
            } else stateTv.hide()
        }
    }

    private fun openRenewalDialog(adapterPosition: Int) {
        if (adapterPosition < 0) return
        // The dialog receives the id of the vehicle at the clicked position under VEH_ID, plus the
        // single-vehicle renewal mode.
        val fragment = RenewalFragment.newInstance(Bundle().apply {
            getVehicleCallback.onResponse(adapterPosition).uniqueId.toLong()
                .also { putLong("VEH_ID", it) }
            putString("FRAGMENT", "RENEWAL_SINGLE_VEH")
        })
        fragment.show(fragmentManager, "RENEWAL_DIALOG")
        // The renewal-start event is logged after the dialog is shown.
        AnalyticsEvents2.logEventWithProperties(
            ReportStrings.EVENT_RENEWAL_START,
            EventProperties().putString(ReportStrings.INTENT, ReportStrings.RENEWAL_PAGE)
        )
    }

    // setting data on UI
    override fun setData(vehicle: Vehicle) {
        val vehicleNumber = vehicle.vehicleNumber
        // The helpers run in this order. updateLocation comes after updateMovement, so it has the
        // last word on whether the last-updated time is visible.
        updateVehicleNumber(vehicleNumber)
        updateSensors(
            vehicle.sensorDataList,
            vehicle.uniqueId,
            vehicle.getMovementStatusLabel()
        )
        updateTaltazo(vehicle.lastTaltazoTransaction)
        updateExpiry(vehicle)
        updateState(vehicle.state)
        updateMovement(vehicle.movementSince, vehicle.movementStatus, vehicle.speed)
        // The location helper decides the last-updated time only when a location is present.
        // Otherwise it hides it.
        updateLocation(vehicle.location, vehicle.movementStatus, vehicle.statusLastUpdated)
        updateFaultCount(vehicle.dtcFaultCount)
    }

    override fun setListeners() {
        itemView.setOnClickListener {
            if (bindingAdapterPosition < 0) return@setOnClickListener
            // Posts the vehicle's numeric id on the default EventBus, and any subscriber to
            // TaltazoDialogEvent receives it.
            EventBus.getDefault().post(
                TaltazoDialogEvent(
                    "open_vehicle_detail_fragment",
                    getVehicleCallback.onResponse(bindingAdapterPosition).uniqueId.toLong()
                )
            )
        }
    }
}
