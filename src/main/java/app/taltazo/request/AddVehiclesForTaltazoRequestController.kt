/*
 * Collects vehicle numbers as removable chips and sends them together as one bulk request, with
 * the outcome arriving over EventBus. Text from the add button or the keyboard Done action is
 * trimmed and checked for length, then becomes a chip, and its formatted form is appended to
 * vehicleNames. Removing a chip drops that name again, and the placeholder and Done button follow
 * the chip count. A successful bulk response stores its success messages, clears
 * isNavigationBlocked and reloads data; the main-thread refresh event then opens the
 * added-vehicles screen and asks for the fragment to close. registerSelf must be called before any
 * of these events are delivered, and unregisterSelf stops them.
 */
package app.taltazo.request

import android.content.Context
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.databinding.AddVehicleBinding
import app.di.AppComponentHolder
import app.extensions.ViewUtils
import app.navigation2.AppNavigator
import assetinput.ToastUtils
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.chip.ChipGroup
import com.ixlevio.R
import com.ixlevio.common.manager.TaltazoDataRefreshEvent
import com.ixlevio.common.manager.data.TaltaZoDataManager
import com.ixlevio.taltazo.AttachTaltazoDialogFragment
import com.ixlevio.taltazo.TaltazoHttpApiService
import com.ixlevio.taltazo.model.TaltazoBulkResponse
import com.ixlevio.initlializer.notify.TaltazoManagerNotifier
import app.vehicle.manager.VehicleFragmentDataManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddVehiclesForTaltazoRequestController(val binding: AddVehicleBinding, private val fragmentManager: FragmentManager, val context: Context) {

    /**
     * Formatted vehicle numbers in the order they were added; each entry matches a chip's tag, and
     * this list is what sendBulkRequest receives.
     */
    private val vehicleNames: ArrayList<String> = arrayListOf()
    /**
     * Holds the values of the success map from the latest successful bulk response, passed on to
     * the added-vehicles screen.
     */
    private val successMessages: ArrayList<String> = arrayListOf()
    @Inject
    lateinit var httpApiService: TaltazoHttpApiService

    @Inject
    lateinit var activityNavigator: AppNavigator

    // Stays true until a successful bulk request should lead to navigation once data is refreshed
    private var isNavigationBlocked = true
    private val editorActionListener = TextView.OnEditorActionListener { view, actionId, event ->
        onEditorAction(view, actionId, event)
    }
    /**
     * One shared instance, installed in setupViews and re-applied every time updateDoneButton
     * runs.
     */
    private val doneClickListener = View.OnClickListener { it ->
        onDoneClicked(it)
    }

    init {
        // Fills httpApiService and activityNavigator before setupViews installs listeners whose
        // handlers use them.
        AppComponentHolder.instance.component.inject(this)
        setupViews()

    }

    /**
     * The result is not returned here; onBulkRequestEvents handles the success and failure
     * messages.
     */
    private fun onDoneClicked(view: View?) {
        showProgressBar()
        httpApiService.sendBulkRequest(vehicleNames)
    }

    /**
     * Enabled only while at least one chip is in the group, so an empty request can't be sent.
     */
    private fun updateDoneButton() {
        ViewUtils.setEnabledWithClick(
                binding.doneButton,
                binding.chipGroup.childCount != 0,
                doneClickListener
        )
    }

    private fun createVehicleChip(group: ChipGroup, vehicleNumber: String): Chip {
        val controllerContext = context
        return Chip(controllerContext).apply {
            setChipDrawable(ChipDrawable.createFromResource(controllerContext, R.xml.item_truck_name_chip))
            // Converts 8dp to pixels for the start and end padding; at a display density of 2.0
            // this gives 16 px.
            val padding = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    8f,
                    controllerContext.resources.displayMetrics
            ).toInt()
            setPaddingRelative(padding, 0, padding, 0)
            text = ViewUtils.formatVehicleNumber(vehicleNumber)
            // The tag must equal the string stored in vehicleNames so that onChipCloseClicked can
            // find and remove it.
            tag = ViewUtils.formatVehicleNumber(vehicleNumber)
            setOnCloseIconClickListener {
                onChipCloseClicked(group, this)
            }
        }
    }

    private fun onChipCloseClicked(entryChipGroup: ChipGroup, chip: Chip) {
        entryChipGroup.removeView(chip)
        // remove drops only the first equal entry, so if a number was added twice, closing one
        // chip leaves the other copy in the list.
        vehicleNames.remove(chip.tag as String)
        updatePlaceholderVisibility()
        updateDoneButton()

    }

    private fun initVehicleNameAdapter() {
        // If the vehicle data manager is not initialised yet, the launch returns early and the
        // field gets no suggestion adapter.
        CoroutineScope(Dispatchers.Main).launch {
            if (!VehicleFragmentDataManager.getInstance().isInitialised()) return@launch
            val entryIdAdapter =
                    ArrayAdapter(
                            context,
                            R.layout.spinner_view,
                            TaltaZoDataManager.getInstance().allVehiclesWithNoPendingTaltazoRequest()
                    )
            binding.vehicleNumberField.setAdapter(entryIdAdapter)


        }
    }

    private fun isValidVehicleNumber(vehicleNumber: String): Boolean {
        // Checks only the length of the trimmed, unformatted input: 8 characters passes, 7 or 29
        // fails.
        return vehicleNumber.length in 8..28
    }

    private fun hideProgressBar() {
        ViewUtils.hide(binding.progressBar)
    }

    private fun showProgressBar() {
        ViewUtils.show(binding.progressBar)
    }

    private fun updatePlaceholderVisibility() {
        ViewUtils.setVisible(
                binding.placeholderLayout,
                binding.chipGroup.childCount == 0
        )
    }

    private fun setupViews() {
        with(binding.chipGroup) {
            setChipSpacingVerticalResource(R.dimen.vertical_chip_spacing)
        }
        binding.addVehicleButton.setOnClickListener {
            onAddButtonClicked(it)
        }
        initVehicleNameAdapter()
        binding.vehicleNumberField.setOnEditorActionListener(editorActionListener)
        binding.doneButton.setOnClickListener(doneClickListener)
    }

    private fun onAddButtonClicked(view: View?) {
        addVehicleFromInput()
    }

    private fun addVehicleFromInput() {
        // Trimming before validation keeps surrounding spaces from counting toward the length.
        val vehicleNumber = binding.vehicleNumberField.text.toString().trim()
        if (isValidVehicleNumber(vehicleNumber)) {
            val chipGroup = binding.chipGroup
            val chip = createVehicleChip(chipGroup, vehicleNumber)
            chipGroup.addView(chip)
            binding.vehicleNumberField.setText("")
            updatePlaceholderVisibility()
            updateDoneButton()
            // Stores the formatted form, the same string used as the chip's tag.
            vehicleNames.add(ViewUtils.formatVehicleNumber(vehicleNumber))
        } else ToastUtils.showToast(R.string.please_enter_valid_vehicle_number)
    }

    private fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        // Returns true for every action, so the editor event is consumed even when it is not
        // IME_ACTION_DONE.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            addVehicleFromInput()
        }
        return true
    }

    /**
     * Delivered on a background thread, so view changes are posted to the root view instead of
     * being made directly.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onBulkRequestEvents(notifier: TaltazoManagerNotifier) {
        when (notifier.message) {
            "send_bulk_request" -> {
                binding.root.post {
                    showProgressBar()
                }
                httpApiService.sendBulkRequest(vehicleNames)
            }
            "bulk_request_successful" -> {
                successMessages.clear()
                // Clearing first stops a repeated success from appending to the previous messages;
                // the event's object is cast to TaltazoBulkResponse.
                successMessages.addAll((notifier.`object` as TaltazoBulkResponse).message.success.values)
                // Unblocks navigation; hardInit() reloads the data, and onTaltazoDataRefresh
                // navigates when the reload reports it is done.
                isNavigationBlocked = false
                TaltaZoDataManager.getInstance().hardInit()
            }
            "bulk_request_unsuccessful" -> {
                binding.root.post {
                    hideProgressBar()
                }
                // Data is reloaded on failure too, but isNavigationBlocked stays true, so the
                // following refresh event does not navigate.
                TaltaZoDataManager.getInstance().hardInit()
                EventBus.getDefault().post(TaltazoManagerNotifier("close_bulk_request_fragment"))
            }
        }

    }

    /**
     * Runs on the main thread; it navigates only when a successful bulk request has unblocked it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaltazoDataRefresh(notifier: TaltazoDataRefreshEvent) {
        when (notifier.message) {
            "taltazo_manager_initialised" -> {
                if (!isNavigationBlocked) {
                    ViewUtils.hide(binding.progressBar)
                    activityNavigator.openAddedVehiclesForTaltazo(
                            context,
                            successMessages
                    )
                    // Blocks navigation again so that later data refreshes don't reopen the
                    // screen.
                    isNavigationBlocked = true
                    EventBus.getDefault().post(TaltazoManagerNotifier("close_bulk_request_fragment"))
                }

            }
        }
    }

    fun registerSelf() {
        ViewUtils.registerEventBus(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showDialogOrCloseBulkReqFragment(notifier: TaltazoManagerNotifier) {
        // On an attempt to close, a confirmation dialog appears if any names are pending;
        // otherwise the fragment is asked to close at once.
        when (notifier.message) {
            "about_to close_bulk_request" -> {
                if (vehicleNames.size > 0) {
                    AttachTaltazoDialogFragment.newInstance().show(fragmentManager, "confirm_vehicle_dialog")
                } else {
                    EventBus.getDefault().post(TaltazoManagerNotifier("close_bulk_request_fragment"))
                }
            }
        }
    }

    fun unregisterSelf() {
        ViewUtils.unregisterEventBus(this)
    }
}
