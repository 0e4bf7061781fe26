/*
 * Shows one vehicle's icon picker and device details, and lets the user change the vehicle icon
 * (for this vehicle or for all of them) and edit the display number, then returns the resulting
 * icon kind and display name to the caller. onCreate binds the layout and seeds the view model
 * from the intent, and init then wires up the views and requests, or waits for VehicleIconManager
 * to initialise and runs again when an IconEvent reports it. Picking an icon arrives as an
 * AlertEvent carrying a list position, which opens a checkbox dialog. Its positive callback sends
 * the change request, and the response flows through iconChangeData into vehicleDetails.iconKind.
 * The position fields and selectedIcon/pendingIcon carry state between these callbacks, and
 * event-bus delivery is only registered between onStart and onStop.
 */
package com.ixlevio.vehicle1.activity

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.VehicleIconAdapter
import analytics3.AnalyticsEvents
import app.common.event.AlertEvent
import app.databinding.VehicleDetailsBinding
import app.databinding.VehicleDetailsLayoutBinding
import app.databinding.VehicleIconDetailsBinding
import app.di.AppComponentHolder
import app.extensions.hide
import app.extensions.registerEventBus
import app.extensions.setVisible
import app.extensions.show
import app.extensions.tintWithPrimary
import app.extensions.toDisplayText
import app.extensions.unregisterEventBus
import app.ui.ColorUtils
import app.ui.KeyboardHelper
import app.ui.Logger
import assetinput.ToastUtils
import app.vehicle.factory.VehicleViewModelFactory
import com.ixlevio.R
import com.ixlevio.common.base.LocoBaseActivity
import com.ixlevio.vehicle1.icon.model.VehicleIconDetail
import com.ixlevio.vehicle1.model.DeviceDetails
import com.ixlevio.vehicle1.model.VehicleDetails
import com.ixlevio.vehicle1.viewModels.VehicleIconDetailsActivityViewModel
import app.dateformat.DateFormats as DateFormatterConstants
import dialogs.CheckboxDialogFragment
import dialogs.CheckboxDialogListener
import dialogs.ConfirmDialog
import dialogs.ConfirmationListener
import events.IconEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permissions.PermissionType
import permissions.PermissionsManager
import sensor.SensorRepository
import tracking.VehicleDetailTracker
import vehicle.icon.VehicleIconManager
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class VehicleIconDetailActivity : LocoBaseActivity(), CheckboxDialogListener {

    @Inject
    lateinit var sensorRepository: SensorRepository
    /**
     * Set in onStart and passed to fireScreenEvent in onStop, so each start/stop span is reported
     * on its own.
     */
    private var startTimeMillis: Long = 0
    /**
     * Icon at the position from the last icon_selected_event, and the one the dialog's positive
     * button applies.
     */
    private var selectedIcon: VehicleIconDetail? = null
    /**
     * Icon whose change request is in flight; observeIconChange copies it into
     * currentCustomIconData once a response carries an icon kind.
     */
    private var pendingIcon: VehicleIconDetail? = null
    /**
     * Position of the last committed icon; onNegativeClicked scrolls and reselects back to it.
     */
    private var currentIconPosition = 0
    /**
     * Position of the icon offered in the dialog; it becomes currentIconPosition only when the
     * dialog is confirmed.
     */
    private var selectedIconPosition = 0
    private val viewModel: VehicleIconDetailsActivityViewModel by viewModels {
        // A missing vehicle_id extra yields 0, which is handed to the factory unchanged.
        VehicleViewModelFactory(intent.getLongExtra("vehicle_id", 0))
    }

    init {
        // Runs at construction, before any lifecycle callback, so sensorRepository is injected by
        // the time onCreate runs.
        AppComponentHolder.getInstance().component.inject(this)
    }

    /**
     * Used as the log message in most response observers.
     */
    private val TAG = VehicleIconDetailActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The three bindings must be assigned before init, because those lateinit fields are read
        // throughout setup and reading one unassigned throws.
        activityBinding = DataBindingUtil.setContentView(this, R.layout.activity_vehicle_icon_detail)
        activityBinding.lifecycleOwner = this
        activityBinding.viewModel = viewModel
        vehicleIconsBinding = activityBinding.header
        vehicleDetailsBinding = activityBinding.footer

        // The as? cast gives null when the extra is absent or of another type, and then neither
        // the view model nor the title is seeded.
        val vehicleIconData =
            intent.getParcelableExtra<Parcelable>("vehicle_icon_details") as? VehicleDetails

        Logger.log("vehicleIcon ${vehicleIconData}")
        vehicleIconData?.let { viewModel.vehicleDetails = it }

        // The initial title comes from the passed details; fetchDeviceDetails later replaces it
        // through setDisplayName.
        vehicleIconData?.displayNumber?.let { displayNumber ->
            val vehicleNameDisplay = getString(
                R.string.details_vehicle_display_name,
                displayNumber
            )
            setToolbarTitle(vehicleNameDisplay, true)
        }
        init()
    }

    /**
     * The request may be null, in which case nothing is observed and the loader is left unchanged.
     */
    private fun changeVehicleIcon(selectedIcon: VehicleIconDetail) {
        viewModel.changeVehicleIconById(selectedIcon)?.observe(this) { res ->
            Logger.log("changeVehicleIcon: $selectedIcon")
            // The loader is hidden on every response, whether or not it carries a value;
            // observeIconChange then handles the result.
            viewModel.showLoader.value = false
            viewModel.iconChangeData.value = res
        }
    }

    private fun changeAllVehicleIcons(selectedIcon: VehicleIconDetail) {
        viewModel.changeAllVehicleIcon(selectedIcon).observe(this) { res ->
            Logger.log(TAG)
            viewModel.showLoader.value = false
            viewModel.iconChangeData.value = res
        }
    }

    /**
     * Shared by the single-vehicle and all-vehicles requests. Only a response with a non-null
     * value updates the vehicle's icon kind and the current custom icon.
     */
    private fun observeIconChange() {
        viewModel.iconChangeData.observe(this) { res ->
            Logger.log(TAG)
            res?.value?.let { iconKind ->
                Logger.log("vehicleIcon iconKind $iconKind")
                viewModel.vehicleDetails?.iconKind = iconKind
                // Recording the applied icon here lets a later selection of the same service URL
                // skip the confirmation dialog.
                viewModel.currentCustomIconData = pendingIcon
            }
        }
    }

    private fun observeLoader() {
        viewModel.showLoader.observe(this) { show ->
            showProgress(show)
        }
    }

    /**
     * Either extra may be null if the details never loaded or the response carried no value.
     */
    private fun finishWithResult() {
        setResult(
            RESULT_OK, Intent().putExtra(
                VehicleDetailActivity.iconKindKey,
                viewModel.vehicleDetails?.iconKind
            ).putExtra(VehicleDetailActivity.displayNameKey, viewModel.deviceDetails?.displayNumber)
        )
        finish()
    }

    private fun fetchVehicleDetails() {
        viewModel.fetchVehicleDetailsData()?.let { data ->
            if (!data.hasObservers()) {
                data.observe(this) { res ->
                    Logger.log(TAG)
                    viewModel.showLoader.value = false
                    // On error a toast is shown and the existing details and icon list stay as
                    // they were.
                    if (res.error != null) {
                        ToastUtils.showErrorToast()
                        return@observe
                    }
                    res.value?.let {
                        viewModel.vehicleDetails = it
                        // The list is rearranged for the newly loaded details before the adapter
                        // is given it, so the adapter must already exist from setupIconList.
                        viewModel.arrangeIconList()
                        viewModel.selectIconAdapter?.setData(viewModel.iconList)
                    }
                }
            }
        }
    }

    /**
     * Fills the footer and updates the title from the loaded device. An error shows a toast and
     * leaves both untouched.
     */
    private fun fetchDeviceDetails() {
        viewModel.fetchDeviceDetailsData()?.let { data ->
            data.observe(this) { res ->
                Logger.log(TAG)
                viewModel.showLoader.value = false
                if (res.error != null) {
                    ToastUtils.showErrorToast()
                    return@observe
                }
                res.value?.let {
                    viewModel.deviceDetails = it
                    it.displayNumber?.let { displayName -> setDisplayName(displayName) }
                    bindDeviceDetails(it)
                }
            }
        }
    }

    /**
     * Null gives an empty string, 0 gives the no_value text, and any other value is formatted with
     * the date-and-time pattern.
     */
    private fun formatInstalledTs(ts: Long?) =
        ts?.let {
            if (it == 0L) getString(R.string.no_value)
            else DateFormatterConstants.dateTimeFormat()
                .format(
                    Date(
                        TimeUnit.MILLISECONDS.toMicros(it)
                    )
                )
        } ?: ""


    /**
     * Same rules as formatInstalledTs but with the date-only pattern, for example 0 showing the
     * no_value text.
     */
    private fun formatTimestamp(ts: Long?) =
        ts?.let {
            if (it == 0L) getString(R.string.no_value)
            else DateFormatterConstants.dateFormat()
                .format(
                    Date(
                        TimeUnit.MILLISECONDS.toMicros(it)
                    )
                )
        } ?: ""


    private fun setupClickListeners() {
        // When the vehicle or its permissions are null, the edit icon keeps its layout visibility
        // and gets no click listener.
        viewModel.vehicle?.vehiclePermissions?.toLong()?.let { permissions ->
            vehicleDetailsBinding.editDisplayNumberIv.setVisible(
                PermissionsManager.hasPermission(PermissionType.UPDATE_PERMISSION, permissions)
            )
            vehicleDetailsBinding.editDisplayNumberIv.setOnClickListener {

                // Rechecks the same captured permission value at click time. Editing mode means
                // the field is enabled, the edit icon hidden and the save button shown, which is
                // what hasPendingChanges tests.
                if (PermissionsManager.hasPermission(PermissionType.UPDATE_PERMISSION, permissions)) {
                    vehicleDetailsBinding.feedbackInput.isEnabled = true
                    KeyboardHelper.showKeyboard(this, vehicleDetailsBinding.feedbackInput)
                    vehicleDetailsBinding.feedbackInput.requestFocus()
                    vehicleDetailsBinding.feedbackInput.setSelection(vehicleDetailsBinding.feedbackInput.length())
                    vehicleDetailsBinding.divider.setBackgroundColor(ColorUtils.primaryColor())
                    vehicleDetailsBinding.editDisplayNumberIv.hide()
                    vehicleDetailsBinding.saveButton.show()
                    VehicleDetailTracker.trackVehicleDetailEvent(AnalyticsEvents.editDisplayNumberEvent())
                }

            }

        }

        // Returns the footer to read mode before the rename request is sent, so a failed request
        // still leaves the field disabled with the typed text.
        vehicleDetailsBinding.saveButton.setOnClickListener {
            KeyboardHelper.hideKeyboard(vehicleDetailsBinding.feedbackInput, this)
            vehicleDetailsBinding.feedbackInput.isEnabled = false
            vehicleDetailsBinding.editDisplayNumberIv.show()
            vehicleDetailsBinding.divider.background =
                ContextCompat.getDrawable(this, R.color.border)
            vehicleDetailsBinding.saveButton.hide()
            changeDisplayNumber(vehicleDetailsBinding.feedbackInput.text.toString())
            VehicleDetailTracker.trackVehicleDetailEvent(AnalyticsEvents.saveDisplayNumberEvent())
        }
    }

    /**
     * The field, the stored display number and the toolbar title are only updated when the
     * response carries a name. A null request observes nothing.
     */
    private fun changeDisplayNumber(vehicleName: String) {

        viewModel.changeVehicleDisplayNumber(vehicleName)?.observe(this) { res ->
            Logger.log(TAG)
            viewModel.showLoader.value = false
            res?.value?.let { name ->
                viewModel.deviceDetails?.displayNumber = name
                vehicleDetailsBinding.feedbackInput.setText(Editable.Factory.getInstance().newEditable(name))
                setDisplayName(name)
            }
        }
    }

    private fun setDisplayName(displayName:String){
        val title = getString(
            R.string.details_vehicle_display_name,
           displayName
        )
        // Without an action bar the toolbar is set up with the title first, so it is still shown.
        supportActionBar?.let { setToolbarTitle(title) } ?: run { setToolbarTitle(title, true) }
    }

    /**
     * Must run before fetchVehicleDetails delivers data, since that callback calls setData on the
     * adapter created here.
     */
    private fun setupIconList() {
        viewModel.iconList = VehicleIconManager.getInstance().getAllIcons()
        viewModel.arrangeIconList()
        // The adapter starts with position 0 selected, matching the first highlighted dot from
        // addDots.
        viewModel.selectIconAdapter = VehicleIconAdapter(
            viewModel.iconList,
            0,
            VehicleIconDetailsActivityViewModel.ViewType.VEHICLE_ICON
        )
        val manager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        vehicleIconsBinding.vehicleDetailsRecyclerview.layoutManager = manager
        vehicleIconsBinding.vehicleDetailsRecyclerview.adapter = viewModel.selectIconAdapter

        vehicleIconsBinding.vehicleDetailsRecyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
            // Runs on each scroll-state change. While the list can still scroll left it highlights
            // the dot one before the last visible item (last visible 4 gives dot 3), and at the
            // start it highlights dot 0.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                "canScrollHorizontally${recyclerView.canScrollHorizontally(-1)}"
                "findLastVisibleItemPosition()${manager.findLastVisibleItemPosition()}"
                if (recyclerView.canScrollHorizontally(-1)) {
                    // Highlight the dot just before the last visible position
                    highlightDot(manager.findLastVisibleItemPosition() - 1)
                } else {
                    // Highlight the first dot if user scrolled back to the beginning
                    highlightDot(0)
                }
            }
        })

        addDots()
    }

    private fun addDots() {
        val totalChildViews = VehicleIconManager.getInstance().getAllIcons().size
        // Adds one dot for each index from 1 up to the icon count, so 5 icons give 4 dots at child
        // indexes 0 to 3.
        for (i in 1 until totalChildViews) {
            val container = layoutInflater.inflate(
                R.layout.layout_vehicle_icon_dots, RelativeLayout(this), false
            )
            container.findViewById<ImageView>(R.id.vehicle_icon_dots_iv)
                .setImageResource(R.drawable.bg_shape_dot_gray)
            vehicleIconsBinding.containerLayout.addView(container)
        }
        highlightDot(0)
    }

    /**
     * Resets every dot to gray and then paints the dot at pos teal and tints it. An index outside
     * the children makes getChildAt return null, so no dot is highlighted.
     */
    private fun highlightDot(pos: Int) {
        val childCount: Int = vehicleIconsBinding.containerLayout.childCount
        for (i in 0 until childCount) {
            val container: View = vehicleIconsBinding.containerLayout.getChildAt(i)
            container.findViewById<ImageView>(R.id.vehicle_icon_dots_iv)
                .setImageResource(R.drawable.bg_shape_dot_gray)
        }
        val container2: View? = vehicleIconsBinding.containerLayout.getChildAt(pos)
        container2?.findViewById<ImageView>(R.id.vehicle_icon_dots_iv)
            ?.setImageResource(R.drawable.bg_shape_dot_teal)
        container2?.findViewById<ImageView>(R.id.vehicle_icon_dots_iv)?.drawable?.let {
            it.tintWithPrimary()
        }
    }

    /**
     * Label, title and hint keep their previous text when the matching device field is null. The
     * timestamp lines go through the formatters, so they show empty or no_value text instead.
     */
    private fun bindDeviceDetails(device: DeviceDetails) {
        vehicleDetailsBinding.feedbackInput.setText(
            Editable.Factory.getInstance().newEditable(
                device.displayNumber
            )
        )

        vehicleDetailsBinding.odometerText.text = device.odometerReading.toString()

        device.number?.let {
            vehicleDetailsBinding.labelText.text = it
        }
        device.deviceType?.let {
            vehicleDetailsBinding.titleText.text = it
        }
        device.serialNumber?.let {
            vehicleDetailsBinding.hintText.text = it
        }
        vehicleDetailsBinding.secondaryText.text =
            formatInstalledTs(device.installatedTS)

        vehicleDetailsBinding.captionText.text =
            formatTimestamp(device.subscriptionStartingTs)

        vehicleDetailsBinding.footerText.text =
            formatTimestamp(device.subscriptionExpiresTs)
    }


    /**
     * Hides the keyboard first. An unsaved rename asks for confirmation, and otherwise the screen
     * finishes straight away with the result.
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        KeyboardHelper.hideKeyboard(activityBinding.rootLayout, this)
        if (hasPendingChanges()) {
            showDiscardDialog()
        } else {
            finishWithResult()
        }
    }

    /**
     * True only between tapping the edit icon and tapping save, since only those two listeners
     * change this state.
     */
    private fun hasPendingChanges(): Boolean {
        return vehicleDetailsBinding.feedbackInput.isEnabled &&
                (vehicleDetailsBinding.saveButton.visibility == View.VISIBLE)
    }


    private fun showDiscardDialog() {
        ConfirmDialog(
            this@VehicleIconDetailActivity,
            "",
            getString(R.string.discard_vehicle_name_change),
            getString(R.string.yes_text),
            getString(R.string.no_text),
            object : ConfirmationListener {
                // "Yes" (discard) finishes with the result, while "No" only logs and keeps the
                // screen open.
                override fun onConfirm() {
                    finishWithResult()
                }

                override fun onCancel() {
                    Logger.log(TAG)
                }
            }, false
        )
    }

    /**
     * The dialog's buttons come back through onPositiveClicked and onNegativeClicked, with the
     * checkbox state as applyToAll.
     */
    private fun showIconChangeDialog() {
        CheckboxDialogFragment.newInstance(
            title = getString(R.string.sure_change_the_vehicle_icon),
            checkBoxMessage = getString(R.string.apply_to_all_vehicles),
            positiveButton = getString(R.string.yes_text),
            negativeButton = getString(R.string.cancel_text).toDisplayText()
        ).show(supportFragmentManager, "vehicle_icon_change_dialog")
    }

    /**
     * Commits the offered position and stores the icon as pending before choosing the all-vehicles
     * or single-vehicle request. With no selected icon nothing is sent, though the position is
     * still committed.
     */
    override fun onPositiveClicked(applyToAll: Boolean) {
        currentIconPosition = selectedIconPosition
        selectedIcon?.let {
            pendingIcon = it
            if (applyToAll) {
                changeAllVehicleIcons(it)
            } else {
                changeVehicleIcon(it)
            }
        }
    }

    /**
     * Cancelling undoes the visual selection by scrolling to and reselecting the last committed
     * position, then re-setting the same list on the adapter.
     */
    override fun onNegativeClicked() {
        viewModel.selectIconAdapter?.apply {
            vehicleIconsBinding.vehicleDetailsRecyclerview.scrollToPosition(currentIconPosition)
            selectPosition(currentIconPosition) // Reset to previous icon
            setData(viewModel.iconList)
        }
    }


    lateinit var activityBinding: VehicleIconDetailsBinding
    lateinit var vehicleIconsBinding: VehicleDetailsBinding
    lateinit var vehicleDetailsBinding: VehicleDetailsLayoutBinding

    /**
     * The loader is a view inside the layout whose visibility follows the flag. It is not a
     * dialog.
     */
    private fun showProgress(show: Boolean) {
        activityBinding.content.root.setVisible(show)
    }

    /**
     * The order matters: the adapter is created before fetchVehicleDetails can call setData on it,
     * and the observers are attached before any request responds.
     */
    private fun init() {
        if (VehicleIconManager.getInstance().isInitialised) {
            setupClickListeners()
            setupIconList()
            observeLoader()
            observeIconChange()
            fetchDeviceDetails()
            fetchVehicleDetails()
        } else {
            // Shows the loader and starts manager initialisation; the IconEvent handler calls init
            // again once the manager reports it is ready.
            showProgress(true)
            VehicleIconManager.getInstance().softInit()
        }
    }

    override fun onViewHolderReady(view: View) {}

    override fun onDestroy() {
        super.onDestroy()
        // Clears the app's components after the activity itself is destroyed.
        AppComponentHolder.getInstance().clearComponents()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBackgroundThread(iconEvent: IconEvent) {
        // Only this exact message re-runs init; any other IconEvent is ignored.
        if (iconEvent.message == "vehicle_icon_manager_initialised")
            init()
    }

    override fun onStart() {
        super.onStart()
        startTimeMillis = System.currentTimeMillis()
        // Registering here, and unregistering in onStop, limits event delivery to while the
        // activity is started.
        registerEventBus()
    }

    override fun onStop() {
        super.onStop()
        viewModel.fireScreenEvent(startTimeMillis)
        unregisterEventBus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBackgroundThread(selectIconEventBus: AlertEvent) {
        if (selectIconEventBus.message == "icon_selected_event") {
            // The event object must be an Int within iconList's range. Any other type fails the
            // cast, and an out-of-range position throws on the list lookup.
            val position = selectIconEventBus.`object` as Int
            selectedIcon = viewModel.iconList[position]
            vehicleIconsBinding.vehicleDetailsRecyclerview.scrollToPosition(position)
            VehicleDetailTracker.trackVehicleDetailEventWithProperty(
                AnalyticsEvents.iconSelectedEvent(),
                AnalyticsEvents.iconKindProperty(), selectedIcon?.iconKind
            )
            // An icon with no service URL is tracked and scrolled to, but it updates no position
            // and opens no dialog.
            selectedIcon?.serviceUrl?.let { serviceUrl ->
                selectedIconPosition = position
                // override current custom icon if not same
                if (viewModel.currentCustomIconData?.serviceUrl != serviceUrl) {
                    showIconChangeDialog()
                }
            }
        }
    }

    companion object
}
