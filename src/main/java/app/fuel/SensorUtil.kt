/*
 * Decides how a fuel sensor entry behaves and looks, and parses sensor JSON into SensorData. The
 * click listener and the icon use the same two predicates. A summarized sensor with no pending
 * configuration opens fuel statistics. A sensor with configuration entries starts the capacity
 * flow. In that flow, showAddCapacityDialog opens FuelCapacityDialog, and its submit opens a
 * confirmation dialog. Confirming sends the request through SensorRepository.addFuelCapacity,
 * while cancelling reopens the entry dialog with the same arguments and callback.
 */
package app.fuel

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.sensor.model.FuelCapacityRequest
import com.ixlevio.sensor.model.FuelCapacityResponse
import com.ixlevio.sensor.model.SensorData
import app.extensions.capitalizeFirst
import app.extensions.getString
import app.navigation2.AppNavigator
import assetinput.ToastUtils
import dialogs.ConfirmDialog
import dialogs.ConfirmationListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import sensor.SensorRepository

object SensorUtil {
    private fun onNavigateClick(
        activityNavigator: AppNavigator,
        context: Context,
        lastUpdated: Long?,
        data: SensorData,
        view: View
    ) {
        activityNavigator.openFuelStatistics(context, lastUpdated, data.uuid)
    }

    private fun onFuelClick(
        data: SensorData,
        deviceId: Long?,
        context: Context,
        fragmentManager: FragmentManager?,
        sensorsRepository: SensorRepository,
        view: View
    ) {
        // Road-type fuel configuration cannot be set up from the app
        val requiresContactSupport = data.configurationRequired.orEmpty()
            .any { it.type == DetectionMode.FUEL_ROAD.value }
        // If any configuration entry has the FUEL_ROAD type, only a support toast is shown and no
        // capacity dialog opens, even when other entries could be set up.
        if (requiresContactSupport) {
            val msg = String.format(getString(R.string.please_contact_support_team))
            ToastUtils.showToast(msg)
            return
        }
        // A null deviceId skips the dialog, so the click does nothing.
        deviceId?.let {
            showAddCapacityDialog(
                context = context,
                data = data,
                deviceId = it,
                fragmentManager = fragmentManager,
                sensorsRepository = sensorsRepository,
                source = "source_obd_sensors",
                capacityCallback = { isSuccess: Boolean, message: String?, _: FuelCapacityResponse? ->
                    CoroutineScope(Dispatchers.Main).launch {
                        // The result is handled in a coroutine on Dispatchers.Main, so the toast
                        // is shown on the main thread whatever thread the repository calls back
                        // on. On failure the repository's message is shown as is.
                        if (isSuccess) {
                            ToastUtils.showToast(String.format(getString(R.string.fuel_capacity_success_message)))
                        } else {
                            ToastUtils.showToast(message)
                        }
                    }
                }
            )
        }
    }

    /**
     * Needs isSummarized to be exactly true, so null counts as false, and no configuration
     * entries. Because of that second condition, this predicate and isConfigRequired can never
     * both hold for the same sensor.
     */
    private val isSummarizedRequirement = { sensorData: SensorData ->
        sensorData.isSummarized == true && sensorData.configurationRequired.isNullOrEmpty()
    }
    /**
     * True only for a non-null, non-empty configuration list.
     */
    private val isConfigRequired = { sensorData: SensorData ->
        sensorData.configurationRequired.isNullOrEmpty().not()
    }

    private fun showCapacityConfirmDialog(
        context: Context,
        deviceId: Long,
        data: SensorData?,
        request: FuelCapacityRequest,
        source: String,
        sensorsRepository: SensorRepository,
        fragmentManager: FragmentManager?,
        callback: (Boolean, String?, FuelCapacityResponse?) -> Unit
    ) {
        ConfirmDialog(
            context = context,
            title = "",
            subTitle = context.getString(R.string.fuel_capacity_confirm),
            confirmLabel = context.getString(R.string.yes_text),
            cancelLabel = context.getString(R.string.cancel_text).capitalizeFirst(),
            confirmationListener = object : ConfirmationListener {
                override fun onConfirm() {
                    // With null data, confirming does nothing: no request is sent and the callback
                    // is never invoked.
                    data?.let { sensorData ->
                        sensorsRepository.addFuelCapacity(
                            fuelSensorData = sensorData,
                            fuelCapacityRequest = request,
                            source = source,
                            addCapacityCallback = callback
                        )
                    }
                }

                // Going back reopens the capacity entry dialog
                override fun onCancel() {
                    // Each cancel shows a new entry dialog, so the user can move back and forth
                    // between the two dialogs until they confirm or leave the entry dialog.
                    showAddCapacityDialog(
                        context = context,
                        data = data,
                        deviceId = deviceId,
                        fragmentManager = fragmentManager,
                        sensorsRepository = sensorsRepository,
                        source = source,
                        capacityCallback = callback
                    )
                }
            }
        )
    }

    fun getFuelClickListener(
        context: Context,
        data: SensorData?,
        lastUpdated: Long?,
        fragmentManager: FragmentManager?,
        sensorsRepository: SensorRepository,
        activityNavigator: AppNavigator
    ): View.OnClickListener? {
        // A sensor that matches neither predicate gets null, like a null sensor, so callers must
        // handle a missing listener. The icon choice in getFuelIcon follows the same order.
        return when {
            data == null -> null
            isSummarizedRequirement(data) -> View.OnClickListener {
                onNavigateClick(
                    activityNavigator = activityNavigator,
                    context = context,
                    lastUpdated = lastUpdated,
                    data = data,
                    view = it
                )
            }
            isConfigRequired(data) -> View.OnClickListener {
                onFuelClick(
                    data = data,
                    deviceId = lastUpdated,
                    context = context,
                    fragmentManager = fragmentManager,
                    sensorsRepository = sensorsRepository,
                    view = it
                )
            }
            else -> null
        }
    }

    fun getFuelIcon(data: SensorData?): Drawable? {
        return when {
            data == null -> null
            // Drawables load through the application context from LocoApplication, not from a
            // caller's context.
            isSummarizedRequirement(data) -> ContextCompat.getDrawable(
                LocoApplication.getInstance().applicationContext,
                R.drawable.ic_fuel_statistics
            )
            isConfigRequired(data) -> ContextCompat.getDrawable(
                LocoApplication.getInstance().applicationContext,
                R.drawable.ic_caution_red
            )
            else -> null
        }
    }

    fun getFuelDisplayText(data: SensorData?): String? {
        return when {
            data == null -> null
            // For the sensor keyed "fuel", a value of 40 with a percentage of 60 uses the full
            // format. A value of 40 with no percentage uses value and unit only. No value with a
            // percentage of 60 falls through to null.
            data.sensorId == "fuel" -> {
                if (data.value != null && data.valuePercentage != null) {
                    String.format(
                        getString(R.string.fuel_sensor_value_format),
                        data.value,
                        data.unit,
                        data.valuePercentage
                    )
                } else if (data.valuePercentage == null) {
                    // This branch is also reached when both value and percentage are null, so
                    // value is passed in as null.
                    String.format(
                        getString(R.string.str_s_str),
                        data.value,
                        data.unit
                    )
                } else null
            }
            else -> {
                // Other sensors are always formatted from value and unit, even when either of them
                // is null.
                String.format(
                    getString(R.string.str_s_str),
                    data.value,
                    data.unit
                )
            }
        }
    }

    fun parseSensors(jsonObj: JSONObject): List<SensorData> {
        val list = mutableListOf<SensorData>()
        // A new Gson instance is built on each call.
        val gson = Gson()
        // Each top-level key names one sensor, and its JSON value is turned back into text before
        // Gson parses it.
        jsonObj.keys().forEach { key ->
            val sensorData = gson.fromJson(
                jsonObj.get(key).toString(),
                SensorData::class.java
            )
            // Gson can return null, for example for a JSON null value, and such entries are
            // skipped.
            sensorData?.let { data ->
                data.sensorId = key
                // Entries with a blank or missing description or sensorName are dropped, so the
                // result can be shorter than the key count, or empty.
                if (
                    !data.description.isNullOrBlank() &&
                    !data.sensorName.isNullOrBlank()
                ) {
                    list.add(data)
                }
            }
        }
        return list
    }

    fun showAddCapacityDialog(
        context: Context,
        deviceId: Long,
        data: SensorData?,
        fragmentManager: FragmentManager?,
        sensorsRepository: SensorRepository,
        source: String,
        capacityCallback: (Boolean, String?, FuelCapacityResponse?) -> Unit
    ) {
        // Without a FragmentManager nothing is shown and the callback never runs.
        fragmentManager?.let {
            // The confirm step uses the id that the dialog reports, not deviceId directly. It
            // wraps that id with the entered capacities in a FuelCapacityRequest, and the same
            // capacityCallback is passed on through every reopen.
            FuelCapacityDialog(
                vehicleId = deviceId,
                sensorData = data,
                openConfirmDialogListener = { id, capacities ->
                    val request = FuelCapacityRequest(fuelCapacities = capacities, deviceId = id)
                    showCapacityConfirmDialog(
                        context = context,
                        deviceId = id,
                        data = data,
                        request = request,
                        source = source,
                        sensorsRepository = sensorsRepository,
                        fragmentManager = fragmentManager,
                        callback = capacityCallback
                    )
                }
            ).show(
                it, "add_fuel_capacity_dialog_tag"
            )
        }
    }
}
