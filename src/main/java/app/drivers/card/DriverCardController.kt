/*
 * Fills a driver details layout from a DriverModel and turns taps on its controls into actions.
 * The constructor injects the navigator and attaches listeners once. bindDriver then stores the
 * driver and refreshes the text fields, the document badge and the vehicle row. Calling, selecting
 * a vehicle and editing are posted as EventBusException events on the default EventBus with a
 * string key and the driver or one of its fields, while tapping documents opens navigation
 * directly. PermissionsManager results decide which controls are enabled and whether a tap
 * proceeds or shows a no-permission toast.
 */
package app.drivers.card

import javax.inject.Inject

import android.os.Bundle
import android.view.View
import app.dashboard.feature.FeatureGatingManager
import app.databinding.DriverDetailsBinding
import app.di.AppComponentHolder
import app.documents.DocumentDataManager
import org.greenrobot.eventbus.EventBus
import app.eventbus.EventBusException
import app.extensions.ViewUtils
import utils.FeatureFlags
import app.navigation2.AppNavigator
import assetinput.ToastUtils
import app.vehicle.manager.VehicleFragmentDataManager
import com.ixlevio.R
import com.ixlevio.drivers.model.base.DriverModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import permissions.PermissionsManager

class DriverCardController constructor(val binding: DriverDetailsBinding) {

    /**
     * Taken from the bound view, and used for strings, toasts and navigation.
     */
    private val context = binding.root.context
    @Inject
    lateinit var activityNavigator: AppNavigator
    /**
     * Null until bindDriver is called, so a tap before binding sends null fields in the posted
     * events or the navigation bundle.
     */
    private var driver: DriverModel? = null
    /**
     * Lazy so bindListeners and the unassigned branch of bindVehicle share one listener instance
     * instead of each building its own.
     */
    private val assignClickListener = lazy { View.OnClickListener { onAssignVehicleClicked() } }


    init {
        // Injection happens before listeners are attached, so activityNavigator is set before any
        // documents tap can use it.
        AppComponentHolder.getInstance().appComponent.inject(this)
        bindListeners()
    }

    private fun onAssignVehicleClicked() {
        openSelectVehicle()
    }

    private fun openSelectVehicle() {
        // A null permissions object counts as not writable, because only an exact true passes this
        // check.
        if (PermissionsManager.getDriversPermissions()?.isWritable == true)
            // vehicleId may be null here, for example when no driver is bound or the driver has no
            // vehicle.
            EventBus.getDefault().post(EventBusException("open_select_vehicle", driver?.vehicleId))
        else
            ToastUtils.showToast(context.resources.getString(R.string.you_do_not_have_permission))
    }

    private fun bindListeners() {
        binding.callDriverButton.setOnClickListener { onCallClicked(it) }
        binding.assignVehicleTv.setOnClickListener(assignClickListener.value)
        // The edit control stays enabled only with write permission, and onAddDriverClicked checks
        // the same permission again on tap.
        ViewUtils.setEnabledState(binding.editDetailIv, PermissionsManager.getDriversPermissions()?.isWritable ?: false)
        binding.editDetailIv.setOnClickListener { onAddDriverClicked(it) }
        // Elvis binds tighter than &&, so this enables the control only when documents are
        // readable (null permissions count as false) and the "manage_documents_v2" feature is on.
        ViewUtils.setEnabledState(binding.showDocumentFl, PermissionsManager.getDocumentsPermissions()?.isReadable ?: false && FeatureGatingManager.getInstance().isFeatureEnabled("manage_documents_v2"))
        binding.showDocumentsIv.setOnClickListener { onDocumentsClicked(it) }

    }

    private fun onCallClicked(view: View) {
        dialPhone()
    }

    private fun onAddDriverClicked(view: View) {
        if (PermissionsManager.getDriversPermissions()?.isWritable == true)
            EventBus.getDefault().post(EventBusException("open_add_driver", driver))
        else
            ToastUtils.showToast(context.resources.getString(R.string.you_do_not_have_permission))
    }

    private fun onDocumentsClicked(view: View) {
        // This stores 1 under the flag before refreshing the badge, because loadDocumentCount
        // chooses between the dot and the count by that flag.
        FeatureFlags.getInstance().updateValue("MANAGE_DRIVER_DOCUMENT_ICON", 1)
        loadDocumentCount()
        // The bundle names the entity the document screens work on: a driver, keyed by uniqueId,
        // labelled by name, opened from the profile.
        activityNavigator.openDocumentNavigation(context, Bundle().apply {
            putString("category", context.getString(R.string.driver_document))
            putString("entity_type", "driver")
            putString("entity_id", driver?.uniqueId)
            putString("entity_heading", context.getString(R.string.driver_name))
            putString("entity_value", driver?.name)
            putString("entry_source", "driver_profile")
            putInt("nav_graph_res", R.navigation.nav_graph_document_templates)
        })

    }

    private fun dialPhone() {
        // A null phone number is posted if no driver is bound.
        EventBus.getDefault().post(EventBusException("make_a_call", driver?.phoneNumber))
    }

    private fun bindVehicle(driverModel: DriverModel?) {
        if (driverModel?.vehicleId != null) {
            val vehicle = VehicleFragmentDataManager.getInstance().getVehicleByLongId(driverModel.vehicleId)
            // For an assigned driver, the assign control's enabled state follows isAssignable, and
            // its label reads "change vehicle" whether or not the vehicle lookup succeeds.
            ViewUtils.setEnabledState(binding.assignVehicleTv, PermissionsManager.getDriversPermissions()?.isAssignable
                    ?: false)
            if (vehicle != null) {
                binding.driverVehicleNoTv.text = vehicle.vehicleNumber
                binding.assignVehicleTv.text = context.getString(R.string.change_vehicle)
            } else {
                // The driver has a vehicleId, but no vehicle with that id is found, so the row
                // shows "no vehicle".
                binding.driverVehicleNoTv.text = context.getString(R.string.no_vehicle)
                binding.assignVehicleTv.text = context.getString(R.string.change_vehicle)
            }
        } else {
            // This sets the enabled state and the shared listener together, so an unassigned row
            // can assign only when isAssignable is true.
            ViewUtils.setEnabledWithClick(binding.assignVehicleTv, PermissionsManager.getDriversPermissions()?.isAssignable
                    ?: false, assignClickListener.value)
            binding.driverVehicleNoTv.text = context.getString(R.string.unassigned)
            binding.assignVehicleTv.text = if (PermissionsManager.getDriversPermissions()?.isAssignable
                            ?: false) {
                context.getString(R.string.assign_vehicle)
            } else {
                // Without assign permission the control is still shown, now carrying the
                // no_driver_assigned text instead of an action label.
                ViewUtils.showView(binding.assignVehicleTv)
                context.getString(R.string.no_driver_assigned)
            }

        }
    }

    fun bindDriver(driverModel: DriverModel?) {
        driver = driverModel
        // Every call overwrites the whole card, so passing null clears the text fields and leaves
        // the vehicle row as unassigned.
        bindDriverDetails()
    }

    private fun bindDriverDetails() {
        binding.driverNameTv.text = driver?.name
        binding.driverPhoneTv.text = driver?.phoneNumber
        binding.driverLicenseTv.text = driver?.licenseNumber
        binding.guarantorNameLayout.setDownText(driver?.guarantorName)
        binding.guarantorNumberLayout.setDownText(driver?.guarantorPhoneNumebr)
        // The badge refreshes before the vehicle row, but it updates later because its coroutine
        // runs on its own.
        loadDocumentCount()
        bindVehicle(driver)
    }

    // Shows either the discovery dot or the number of the driver's documents
    private fun loadDocumentCount() {
        // uniqueId is a string that must parse as an Int. A non-numeric value throws
        // NumberFormatException here.
        val entityID = driver?.uniqueId?.toInt()
        // With no driver or no id, the badge views keep whatever state they had before.
        if (entityID != null) {
            // Launched on the Main dispatcher, so the view changes below run on the UI thread.
            CoroutineScope(Dispatchers.Main).launch {
                val documents = DocumentDataManager.getInstance().getDocumentsFromEntityId(entityID)

                // The flag outranks the data. With the flag on, the dot shows and the count hides.
                // With it off, 3 documents show "3", and a null or empty list hides both views.
                if (FeatureFlags.getInstance().isEnabled("MANAGE_DRIVER_DOCUMENT_ICON")) {
                    ViewUtils.showView(binding.documentsDotTv)
                    ViewUtils.hideView(binding.documentsCountTv)
                } else {
                    if (documents.isNullOrEmpty()) {
                        ViewUtils.hideView(binding.documentsCountTv)
                        ViewUtils.hideView(binding.documentsDotTv)
                    } else {
                        ViewUtils.hideView(binding.documentsDotTv)
                        ViewUtils.showView(binding.documentsCountTv)
                        binding.documentsCountTv.text = documents.size.toString()
                    }
                }
            }
        }
    }


}
