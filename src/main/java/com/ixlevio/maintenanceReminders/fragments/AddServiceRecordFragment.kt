/*
 * Drives one screen that shows, adds, edits, marks complete or deletes a single service record.
 * Its state lives in ServiceRecordActivityViewModel, which is scoped to the host activity. The
 * record, attachments, screen mode, edit flag and view-more flag therefore outlive this fragment's
 * view, including trips to the search screen. initViews2 runs a fixed order: argument handling
 * picks what to fetch and the screen mode, then listeners are set, fields are filled, and
 * observers apply the mode. Inputs are copied back to the record when a field loses focus and
 * again on submit, and submitting or deleting posts list-refresh events and finishes the activity.
 * Attachments go through a child FileSelectorFragment, and removed ones are queued in
 * dropAttachments.
 */
package com.ixlevio.maintenanceReminders.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.createViewModelLazy
import attachment.Attachment2
import attachment.AttachmentUtils
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.ixlevio.R
import com.ixlevio.common.base.BaseFragmentActivity
import com.ixlevio.common.base.BaseNavigationFragment
import com.ixlevio.common.widget.imageSelector.FileSelectorFragment
import com.ixlevio.documents.models.DeleteDocumentEventModel
import com.ixlevio.maintenanceReminders.ChipGroupController
import com.ixlevio.maintenanceReminders.models.MaintenanceReminderEvent
import com.ixlevio.maintenanceReminders.models.ServiceRecordModel
import com.ixlevio.maintenanceReminders.models.ServiceRecordScreenMode
import com.ixlevio.maintenanceReminders.models.ServiceReminder
import com.ixlevio.maintenanceReminders.viewModel.ServiceRecordActivityViewModel
import app.databinding.AddServiceRecordBinding
import app.dateformat.DateFormats
import app.di.AppComponentHolder
import dialogs.ConfirmDialog
import dialogs.ConfirmationListener
import app.documents.DocumentEvent
import org.greenrobot.eventbus.EventBus
import app.extensions.capitalizeFirst
import app.extensions.fromServerTimestamp
import app.extensions.hide
import app.extensions.registerEventBus
import app.extensions.setEditable
import app.extensions.setVisible
import app.extensions.show
import app.extensions.toServerTimestamp
import app.extensions.unregisterEventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import maintenance.MaintenanceReminderDataManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permissions.PermissionsManager
import app.prefs.PreferenceStore
import assetinput.DatePickerHelper
import assetinput.ToastUtils.showToast
import app.vehicle.manager.VehicleFragmentDataManager
import java.util.Calendar
import java.util.Date

class AddServiceRecordFragment : BaseNavigationFragment() {
    /**
     * Set in onCreateView; touching it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: AddServiceRecordBinding

    /**
     * Rebuilt on each initViews; addChipGroupView uses a safe call, so no chips are set while it
     * is null.
     */
    private var chipGroupController: ChipGroupController? = null

    /**
     * Store and factory both come from the host activity, so every fragment in that activity gets
     * the same instance and its data survives this view being destroyed.
     */
    private val viewModel: ServiceRecordActivityViewModel by createViewModelLazy(
        ServiceRecordActivityViewModel::class,
        ViewModelStoreSupplier(this),
        ViewModelFactorySupplier(this)
    )
    /**
     * Replaced by the selector's list on each upload click and handed to the activity's picker
     * with the current edit flag.
     */
    var recordAttachments: ArrayList<Attachment2> = arrayListOf()

    init {
        // Runs at construction, before any lifecycle callback.
        AppComponentHolder.getInstance().getAppComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AddServiceRecordBinding.inflate(layoutInflater)
        // Paired with unregisterEventBus in onDestroyView, so document events arrive only while a
        // view exists.
        this.registerEventBus()
        return binding.root
    }

    /**
     * Order matters: handleArguments must set the record and screen mode before setDataInViews and
     * observeScreenMode. LiveData hands an observer its current value as soon as the observer is
     * attached, so a mode set earlier takes effect here.
     */
    override fun initViews2() {
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called for this
        // fragment.
        setHasOptionsMenu(true)
        initViews()
        setDataInViews()
        observeLoader()
        observeScreenMode()
        setupBackPress()
    }

    fun initViews() {
        handleArguments()
        chipGroupController = ChipGroupController(binding.layoutTasksChips).apply {
            setupViews()
        }

        // Setup file selector callbacks
        fileSelectorFragment()?.setUploadListener { _, _, clickedIndex ->
            recordAttachments =
                fileSelectorFragment()?.attachments as ArrayList<Attachment2>
            (requireActivity() as BaseFragmentActivity).pickAttachments(
                recordAttachments, viewModel.editMode, clickedIndex ?: 0
            )
        }
        // A removed attachment is matched to record attachments whose url is contained in its uri.
        // Each match with both an id and a url queues id-to-url in dropAttachments, keyed by the
        // id as an Int string, so id 42 becomes "42". Nothing is queued while dropAttachments is
        // null.
        fileSelectorFragment()?.setAttachmentRemovedListener { attachment ->
            viewModel.serviceRecord?.attachments?.forEach { recordAttachment ->
                if (recordAttachment.url?.let { attachment.uri?.contains(it) } == true) {
                    recordAttachment.id?.let { id ->
                        recordAttachment.url?.let { url ->
                            viewModel.dropAttachments?.put(id.toInt().toString(), url)
                        }
                    }
                }
            }
            updateAttachmentsCount()
        }
        // Additions only need the heading count and view-more link refreshed.
        fileSelectorFragment()?.setAttachmentAddedListener {
            updateAttachmentsCount()
        }
        binding.attachmentViewMoreTv.setOnClickListener {
            // Alternates between a visible count of 5 with the view-all label and 50 with the
            // view-less label, flipping firstLoad after each click; refreshAttachments reads the
            // same flag.
            if (viewModel.firstLoad) {
                updateViewMoreText(5, getString(R.string.view_all))
            } else {
                updateViewMoreText(50, getString(R.string.view_less))
            }
            viewModel.firstLoad = !viewModel.firstLoad
        }

        // Setup service task selection
        binding.etServiceTask.setOnClickListener {
            // The current task ids go along as the pre-selected list; a null list is passed as
            // null.
            navigateTo(
                R.id.action_addServiceRecordFragment_to_maintenanceSearchFragment,
                Bundle().apply {
                    putString("category", getString(R.string.service_tasks))
                    putString("entry_source", "SOURCE_SELECT_SERVICE_TASK")
                    putIntegerArrayList(
                        "MULTIPLE_SELECTED_ITEM_LIST",
                        viewModel.serviceRecord?.taskIds
                    )
                }
            )
        }
        binding.etVendor.setOnClickListener {
            navigateTo(
                R.id.action_addServiceRecordFragment_to_maintenanceSearchFragment,
                Bundle().apply {
                    putString("category", requireContext().getString(R.string.title_vendor))
                    putString("entity_type", "SELECT_VENDOR")
                    putString("entry_source", "SOURCE_SELECT_SERVICE_VENDOR")
                }
            )
        }

        // Setup date picker
        binding.etServiceDate.setOnClickListener {
            showDatePicker()
        }
        // The unit is stored as JSON; any parse exception leaves null, which is then formatted
        // into the odometer hint.
        val distancePrefs = viewModel.sharedPref.get() as PreferenceStore
        val distanceUnit = distancePrefs.getStringDefault("distance_unit", "")
        val distanceUnitValue: Any? =
            try {
                distancePrefs.gson.fromJson(distanceUnit, Any::class.java)
            } catch (e: Exception) {
                null
            }
        binding.inputOdometerReading.hint =
            getString(R.string.odometer_reading_in_kms_optional, distanceUnitValue)

        // Same JSON read as the distance unit, for the expense hint's currency.
        val currencyPrefs = viewModel.sharedPref.get() as PreferenceStore
        val userCurrency = currencyPrefs.getStringDefault("user_currency", "")
        val userCurrencyValue: Any? =
            try {
                currencyPrefs.gson.fromJson(userCurrency, Any::class.java)
            } catch (e: Exception) {
                null
            }
        binding.inputServiceExpense.hint =
            getString(R.string.expenses_in_currency_optional, userCurrencyValue)

        // Setup save button
        binding.submitButton.setOnClickListener {
            createServiceRecord()
        }

        observeVehicle()

    }


    private fun handleArguments() {
        // A missing entry_source returns here, so KEY_ACTION is then never read and no screen mode
        // is set.
        if (requireArguments().getString("entry_source") == null) return
        when (requireArguments().getString("entry_source")) {
            "SOURCE_DASHBOARD_SERVICE_REMINDER_ITEM" -> {
                // With a reminder id, the reminder is fetched to prefill a new record. Otherwise a
                // record id is read, and Bundle.getInt gives 0 when KEY_SERVICE_RECORD is absent.
                if (requireArguments().containsKey("key_service_reminder_id")) {
                    val id =
                        requireArguments().getInt("key_service_reminder_id")
                    // A record already being filled is kept when the view is made again.
                    if (viewModel.serviceRecord?.reminderId == null) fetchServiceReminder(id)
                } else {
                    val data = requireArguments().getInt(KEY_SERVICE_RECORD)
                    // A record already loaded is kept when the view is made again.
                    if (viewModel.serviceRecord?.id == null) fetchServiceRecord(data)
                }

            }
        }
        // Keeps a mode already held by the view model, such as RECORD_EDIT chosen from the menu,
        // when the view is rebuilt.
        if (viewModel.screenModeLiveData.value != null) return
        // An unknown action leaves the mode null, so none of the observeScreenMode branches run.
        requireArguments().getString("KEY_ACTION")?.let { action ->
            when (action) {
                "ACTION_VIEW_DETAILS" -> viewModel.screenModeLiveData.value =
                    ServiceRecordScreenMode.RECORD_DETAILS

                "ACTION_EDIT" -> viewModel.screenModeLiveData.value =
                    ServiceRecordScreenMode.RECORD_EDIT

                "ACTION_ADD_RECORD" -> viewModel.screenModeLiveData.value =
                    ServiceRecordScreenMode.ADD_NEW_RECORD


                "ACTION_SERVICE_REMINDER_DETAILS" -> viewModel.screenModeLiveData.value =
                    ServiceRecordScreenMode.RECORD_MARK_AS_COMPLETE


            }
        }
    }

    private fun setupBackPress() {
        // In mark-as-complete mode back asks for confirmation; in every other mode it finishes the
        // whole activity. Tied to viewLifecycleOwner, so it is removed with the view and added
        // again with the next one.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewModel.screenModeLiveData.value == ServiceRecordScreenMode.RECORD_MARK_AS_COMPLETE) {
                    showConfirmDialog(TAG_MARK_AS_COMPLETE)
                } else {
                    requireActivity().finish()
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )
    }


    private fun updateViewMoreText(value: Int, text: String) {
        fileSelectorFragment()?.setVisibleCount(value)
        binding.attachmentViewMoreTv.text = text
    }

    private fun updateAttachmentsCount() {
        fileSelectorFragment()?.attachments?.let {
            // The link is hidden when the list is empty and shown only above 5 items. The heading
            // fills the item count into str_braces: 3 items gives the attachments label with 3.
            if (it.isEmpty()) binding.attachmentViewMoreTv.hide()
            else binding.attachmentViewMoreTv.setVisible(it.size > 5)
            binding.attachmentHeadingTv.text =
                if (it.isEmpty()) getString(R.string.attachments)
                else String.format(
                    getString(R.string.str_braces), getString(R.string.attachments), it.size
                )
        }

    }

    /**
     * Checks run in order, and the first failure shows its toast and returns false.
     */
    private fun validateInputs(): Boolean {
        if (binding.etServiceTitle.text.isNullOrEmpty()) {
            showToast(getString(R.string.please_enter_service_title))
            return false
        }
        // Compares the shown text to the placeholder that setDataInViews writes when no vehicle is
        // found.
        if (binding.layoutEditableVehicle.vehicleName.text == getString(R.string.select_vehicle)) {
            showToast(getString(R.string.please_select_a_vehicle))
            return false
        }
        if (binding.etServiceDate.text?.isEmpty() == true) {
            showToast(getString(R.string.please_select_service_date))
            return false
        }
        // Counts chips on screen rather than the record's taskIds.
        if (binding.layoutTasksChips.chipsGroup.childCount == 0) {
            showToast(getString(R.string.please_select_service_task))
            return false
        }
        return true
    }

    private fun createServiceRecord() {
        // Blank optional fields clear the model's earlier values, and text that does not
        // parse becomes null.
        if (!validateInputs()) return

        CoroutineScope(Dispatchers.Main).launch {
            // Skipped when serviceRecord is null; createReminderRecord then works with whatever
            // the view model holds.
            viewModel.serviceRecord?.apply {
                title = binding.etServiceTitle.text.toString()
                odometerReading = binding.etOdometerReading.text?.toString()?.toIntOrNull()
                daysTaken = binding.etServiceTimeTaken.text?.toString()?.toIntOrNull()
                totalCost = binding.etServiceExpense.text?.toString()?.toFloatOrNull()
                remarks = binding.etServiceRemarks.text?.toString() ?: ""
            }

            // A null LiveData means nothing is observed and the loader is left as is.
            viewModel.createReminderRecord()?.observe(this@AddServiceRecordFragment) { result ->
                viewModel.showLoaderLiveData.value = false

                // On error the screen stays open with the message.
                result.error?.let {
                    showToast(it.message)
                    return@observe
                }

                // Only ADD_NEW_RECORD gets the added message; edit and mark-as-complete both get
                // the update message.
                if (viewModel.screenModeLiveData.value == ServiceRecordScreenMode.ADD_NEW_RECORD) {
                    showToast(getString(R.string.added_message, result.value?.title))
                } else {
                    showToast(getString(R.string.update_message, result.value?.title))
                }
                postUpdateEvents()
                requireActivity().finish()
            }
        }
    }

    private fun setDataInViews() {
        // Filled inside a main-thread coroutine, while the focus listeners below are attached at
        // once. Runs from initViews2 and again after a reminder or record is fetched, so fields
        // refill and listeners are set again.
        CoroutineScope(Dispatchers.Main).launch {
            val serviceRecord = viewModel.serviceRecord
            updateToolbarTitle()
            // Set vehicle details
            val vehicleDetails =
                VehicleFragmentDataManager.getInstance()
                    .getVehicleByLongId(serviceRecord?.truckId)
            // This placeholder is what validateInputs rejects as no vehicle.
            val vehicleNumber = vehicleDetails?.vehicleNumber ?: getString(R.string.select_vehicle)
            binding.layoutEditableVehicle.vehicleName.text = vehicleNumber

            binding.layoutNonEditableVehicle.etSelectedVehicle.setText(vehicleNumber)
            binding.layoutNonEditableVehicle.etSelectedVehicle.setEditable(false, null)
            addChipGroupView()
            // Service Details
            serviceRecord?.servicedOn?.let {
                setDateText(fromServerTimestamp(it))
            }
            serviceRecord?.vendorId?.let { id ->
                val vendor = MaintenanceReminderDataManager.getInstance().getVendorName(vendorId = id)
                binding.etVendor.setText(vendor)
            }
            serviceRecord?.title?.let {
                binding.etServiceTitle.setText(it)
            }
            serviceRecord?.odometerReading?.let {
                binding.etOdometerReading.setText(it.toString())
            }
            serviceRecord?.daysTaken?.let {
                binding.etServiceTimeTaken.setText(it.toString())
            }
            serviceRecord?.totalCost?.let {
                binding.etServiceExpense.setText(it.toString())
            }
            serviceRecord?.remarks?.let {
                binding.etServiceRemarks.setText(it)
            }
            refreshAttachments()
        }
        // Each listener copies text into the model on focus loss only when it is non-empty, so
        // clearing a field changes the model only at submit.
        binding.etServiceTitle.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus && !binding.etServiceTitle.text.isNullOrEmpty()) {
                viewModel.serviceRecord?.title =
                    binding.etServiceTitle.text.toString()
            }
        }
        binding.etOdometerReading.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus && !binding.etOdometerReading.text.isNullOrEmpty()) {
                // toIntOrNull gives null for a value that overflows an Int, as at save time.
                viewModel.serviceRecord?.odometerReading =
                    binding.etOdometerReading.text.toString().toIntOrNull()
            }
        }
        binding.etServiceTimeTaken.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus && !binding.etServiceTimeTaken.text.isNullOrEmpty()) {
                viewModel.serviceRecord?.daysTaken =
                    binding.etServiceTimeTaken.text.toString().toIntOrNull()
            }
        }
        binding.etServiceExpense.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus && !binding.etServiceExpense.text.isNullOrEmpty()) {
                viewModel.serviceRecord?.totalCost =
                    binding.etServiceExpense.text.toString().toFloatOrNull()
            }
        }
        binding.etServiceRemarks.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus && !binding.etServiceRemarks.text.isNullOrEmpty()) {
                viewModel.serviceRecord?.remarks =
                    binding.etServiceRemarks.text.toString()
            }
        }
    }

    private fun showDatePicker() {
        // Opens at the current time and limits picks to dates before it through
        // DateValidatorPointBackward.
        val todayDate = Calendar.getInstance()
        val manager = (binding.root.context as BaseFragmentActivity).supportFragmentManager

        DatePickerHelper.show(
            manager,
            todayDate.timeInMillis,
            listOf<CalendarConstraints.DateValidator>(
                DateValidatorPointBackward.before(todayDate.timeInMillis)
            )
        ) {
            // The picked millis are shown in the display format and stored as a server timestamp.
            setDateText(it)
            viewModel.serviceRecord?.servicedOn = toServerTimestamp(it)
        }
    }

    private fun setRecordFromReminder(model: ServiceReminder) {
        // The task ids are copied into a new list, so the record and the reminder do not share
        // one.
        val taskIds = arrayListOf<Int>()
        model.serviceTaskIds?.let { taskIds.addAll(it) }
        // The record has a null id, so it reads as new: the toolbar shows the new-record title and
        // the delete item is removed.
        viewModel.serviceRecord = ServiceRecordModel(
            null,
            model.title,
            model.truckId,
            model.id?.toLong(),
            null,
            null,
            model.originalServiceDate,
            taskIds
        )
        setDataInViews()
    }

    private fun setDateText(millis: Long) {
        binding.etServiceDate.setText(DateFormats.displayFormat().format(Date(millis)))
    }

    private fun updateToolbarTitle() {
        val record = viewModel.serviceRecord
        // Decided only by whether the record has an id.
        val title = when (record?.id) {
            null -> getString(R.string.new_service_record)
            else -> getString(R.string.service_record)
        }
        setToolbarTitle(title)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Without writable document permission the menu stays empty, so edit and delete are never
        // offered.
        menu.clear()
        if (PermissionsManager.getDocumentsPermissions()?.isWritable == true) {
            inflater.inflate(R.menu.menu_document_detail, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true for every item, handled or not.
        when (item.itemId) {
            R.id.delete -> {
                showConfirmDialog(TAG_DELETE)
            }

            R.id.edit -> {
                setFieldsEditable(true)
                // Setting the mode also triggers the RECORD_EDIT branch of observeScreenMode.
                viewModel.screenModeLiveData.value = ServiceRecordScreenMode.RECORD_EDIT
            }
        }
        return true
    }

    private fun setFieldsEditable(editable: Boolean) {
        // Makes onPrepareOptionsMenu run again with the new editMode. The same flag is later
        // handed to the attachment picker and refreshAttachments.
        requireActivity().invalidateOptionsMenu()
        viewModel.editMode = editable
        binding.etServiceTitle.isEnabled = editable
        binding.etServiceDate.isEnabled = editable
        // The date-picker icon is shown only while editable.
        binding.etServiceDate.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            if (editable) R.drawable.ic_datepicker_grey else 0, 0
        )
        binding.etOdometerReading.isEnabled = editable
        binding.etServiceTask.isEnabled = editable
        binding.etVendor.isEnabled = editable
        binding.etServiceTimeTaken.isEnabled = editable
        binding.etServiceExpense.isEnabled = editable
        binding.etServiceRemarks.isEnabled = editable
        fileSelectorFragment()?.setEditable(editable)
        binding.attachmentHeadingTv.setVisible(editable)
    }


    private fun observeVehicle() {
        // Observed with the fragment, not its view, as owner; a vehicle chosen in search updates
        // both the editable and the read-only vehicle views.
        viewModel.vehicleLiveData.observe(this) { vehicle ->
            binding.layoutEditableVehicle.vehicleName.text = vehicle.vehicleNumber
            binding.layoutNonEditableVehicle.etSelectedVehicle.setText(vehicle.vehicleNumber)
        }
    }

    private fun observeScreenMode() {
        viewModel.screenModeLiveData.observe(viewLifecycleOwner) { screenMode ->

            when (screenMode) {
                ServiceRecordScreenMode.RECORD_DETAILS -> {
                    binding.submitButton.hide()
                    binding.layoutEditableVehicle.root.hide()
                    setFieldsEditable(false)
                }

                ServiceRecordScreenMode.RECORD_EDIT -> {
                    binding.layoutEditableVehicle.root.hide()
                    binding.layoutNonEditableVehicle.root.show()
                    binding.submitButton.text =
                        getString(R.string.save_caps).capitalizeFirst()
                    binding.submitButton.show()
                    setFieldsEditable(true)
                }

                ServiceRecordScreenMode.ADD_NEW_RECORD -> {
                    // Only this mode gets the vehicle search listener.
                    addAddServicerRecordListeners()
                    binding.layoutEditableVehicle.root.show()
                    binding.layoutNonEditableVehicle.root.hide()
                    binding.submitButton.show()
                    setFieldsEditable(true)
                }

                ServiceRecordScreenMode.RECORD_MARK_AS_COMPLETE -> {
                    binding.submitButton.show()
                    binding.layoutEditableVehicle.root.hide()
                    binding.submitButton.text = getString(R.string.done).capitalizeFirst()
                    setFieldsEditable(true)
                }
            }
        }

    }

    private fun addAddServicerRecordListeners() {
        // The vehicle search listener is set only for the new record case
        binding.layoutEditableVehicle.vehicleSearch.setOnClickListener {
            navigateTo(
                R.id.action_addServiceRecordFragment_to_maintenanceSearchFragment,
                Bundle().apply {
                    putString("category", requireContext().getString(R.string.select_vehicle))
                    putString("entity_type", "vehicle")
                    putString("entry_source", "SOURCE_SERVICE_RECORD_VEHICLE")
                }
            )
        }

    }

    private fun postUpdateEvents() {
        // The same message goes to two sources, so the maintenance list and the schedule details
        // both refresh.
        EventBus.getDefault().post(
            MaintenanceReminderEvent(
                "update_reminder_list",
                null,
                MaintenanceReminderEvent.ReminderSource.MAINTENANCE_FRAGMENT
            )
        )
        EventBus.getDefault().post(
            MaintenanceReminderEvent(
                "update_reminder_list",
                null,
                MaintenanceReminderEvent.ReminderSource.SCHEDULE_DETAILS
            )
        )
    }

    private fun observeLoader() {
        viewModel.showLoaderLiveData.observe(viewLifecycleOwner) { isShow ->
            binding.progressView.root.setVisible(isShow)
        }
    }

    private suspend fun addChipGroupView() {
        // Returns early with no record or no task ids. Ids with no title are dropped by
        // mapNotNull, so ids [3, 7] with only 3 known give one chip.
        val record = viewModel.serviceRecord ?: return
        val taskIds = record.taskIds ?: return

        val taskNames: List<String> = taskIds.mapNotNull { taskId ->
            MaintenanceReminderDataManager.getInstance().getServiceTaskTitle(taskId)
        }

        chipGroupController?.setChips(ArrayList(taskNames))
    }

    /**
     * Only a record with an id can be deleted. The hasObservers check keeps a returned LiveData
     * that is already observed from gaining a second observer. Success posts the refresh events
     * and finishes; an error shows a toast.
     */
    private fun deleteServiceRecord() {
        viewModel.serviceRecord?.let {
            it.id?.let { it1 ->
                val liveData = viewModel.deleteServiceRecord(serviceRecordId = it1.toInt())
                if (!liveData.hasObservers()) {
                    liveData.observe(this@AddServiceRecordFragment) { resultHolder ->
                        viewModel.showLoaderLiveData.value = false
                        resultHolder.value?.let {
                            postUpdateEvents()
                            requireActivity().finish()
                        }
                        resultHolder.error?.let {
                            showToast(it.message)
                        }
                    }
                }
            }
        }
    }


    /**
     * Runs on the main thread, and only "document_delete_position" is handled. The attachment's
     * own position is queued in dropAttachments with a null value. The event's separate position
     * picks which item the selector removes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedDocumentEvent(documentEvent: DocumentEvent) {
        when (documentEvent.message) {

            "document_delete_position" -> {
                val deleteDocumentEventModel =
                    documentEvent.`object` as? DeleteDocumentEventModel
                deleteDocumentEventModel?.attachment?.position?.let {
                    viewModel.dropAttachments?.put(it.toString(), null)
                }
                deleteDocumentEventModel?.position?.let { it1 ->
                    fileSelectorFragment()?.removeAttachment(
                        it1
                    )
                }
                updateAttachmentsCount()
            }
        }

    }


    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Edit is removed in edit, complete and new modes or while editMode is set; delete is
        // removed whenever the record has no id.
        when (viewModel.screenModeLiveData.value) {
            ServiceRecordScreenMode.RECORD_EDIT, ServiceRecordScreenMode.RECORD_MARK_AS_COMPLETE, ServiceRecordScreenMode.ADD_NEW_RECORD -> {
                menu.removeItem(R.id.edit)
            }
            else -> {}
        }
        if (viewModel.editMode) {
            menu.removeItem(R.id.edit)
        }
        if (viewModel.serviceRecord?.id == null) {
            menu.removeItem(R.id.delete)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.unregisterEventBus()
    }

    override fun onPause() {
        super.onPause()
        // Saves the selector's live list so refreshAttachments can restore it when the view is
        // rebuilt.
        viewModel.attachments = fileSelectorFragment()?.attachments
    }

    override fun provideScreenName(): String {
        return "Maintenance Fragment"
    }

    private fun refreshAttachments() {
        // The stored list is pushed only when the selector is missing or empty, so a live list is
        // never overwritten. The heading is hidden only for an empty list in read-only mode. The
        // count refresh below always runs.
        viewModel.attachments?.let {
            val fragment = fileSelectorFragment()
            if (!(fragment != null && fragment.attachments
                    ?.isNotEmpty() == true)
            ) {
                fileSelectorFragment()?.setAttachments(it)
                binding.attachmentHeadingTv.setVisible(!(!viewModel.editMode && it.isEmpty()))
                fileSelectorFragment()?.setEditable(viewModel.editMode)
                if (viewModel.firstLoad) updateViewMoreText(
                    5, getString(R.string.view_all)
                ) else updateViewMoreText(50, getString(R.string.view_less))
            }
        }
        updateAttachmentsCount()
    }


    private fun fileSelectorFragment(): FileSelectorFragment? {
        // Looked up by tag in the child fragment manager through the activity. Callers use safe
        // calls, so a missing selector skips their work.
        return (requireActivity() as BaseFragmentActivity).findFileSelectorFragment(
            fm = childFragmentManager, tag = getString(R.string.add_service_record_tag)
        )
    }

    private fun fetchServiceReminder(id: Int) {
        // Hides the loader and, on success, refreshes the menu and builds a new record from the
        // reminder; an error shows a toast.
        viewModel.fetchServiceReminder(id).observe(viewLifecycleOwner) {
            viewModel.showLoaderLiveData.value = false
            it.value?.let { reminder ->
                requireActivity().invalidateOptionsMenu()
                setRecordFromReminder(reminder)
            }
            it.error?.let { exp -> showToast(exp.message) }
        }
    }

    private fun fetchServiceRecord(id: Int) {
        // Stores the fetched model, then converts its attachments in a separate coroutine before
        // refilling the views.
        viewModel.fetchServiceRecord(id)?.observe(viewLifecycleOwner) {
            viewModel.showLoaderLiveData.value = false
            it.value?.let { model ->
                requireActivity().invalidateOptionsMenu()
                viewModel.serviceRecord = model
                model.attachments?.let { attachments ->
                    CoroutineScope(Dispatchers.Main).launch {
                        val result = arrayListOf<Attachment2>()
                        attachments.forEach { a ->
                            val type =
                                if (AttachmentUtils.isPdf(a.url)) {
                                    "pdf"
                                } else {
                                    "jpg"
                                }
                            // A url that AttachmentUtils.isPdf accepts gets type "pdf"; every
                            // other url gets "jpg". The id is narrowed to Int.
                            result.add(Attachment2(a.url, type,a.id?.toInt()))
                        }
                        viewModel.attachments=(result)
                    }
                }
                setDataInViews()
            }
            it.error?.let { exp -> showToast(exp.message) }
        }
    }

    private fun showConfirmDialog(tag: String) {
        val title: String
        val okText: String
        val cancelText: String
        val listener: ConfirmationListener

        // Any tag other than TAG_MARK_AS_COMPLETE gets the delete dialog. Cancel does nothing in
        // both. Confirming mark-as-complete finishes without saving.
        when (tag) {
            TAG_MARK_AS_COMPLETE -> {
                title = getString(R.string.mark_as_complete_confirmation_text)
                okText = getString(R.string.yes_iam_ok)
                cancelText = getString(R.string.cancel_text)
                listener = object : ConfirmationListener {
                    override fun onConfirm() {
                        requireActivity().finish()
                    }

                    override fun onCancel() {
                    }
                }
            }

            else -> {
                title = getString(R.string.delete_service_record_title)
                okText = getString(R.string.delete)
                cancelText = getString(R.string.cancel_text)
                listener = object : ConfirmationListener {
                    override fun onConfirm() {
                        deleteServiceRecord()
                    }

                    override fun onCancel() {
                    }
                }
            }
        }

        ConfirmDialog(
            requireContext(),
            "",
            title,
            okText,
            cancelText,
            listener
        )
    }

    companion object {
        /**
         * The two tags choose which confirm dialog showConfirmDialog builds.
         */
        private const val KEY_SERVICE_RECORD = "KEY_SERVICE_RECORD"
        const val TAG_MARK_AS_COMPLETE = "mark as complete dialog"
        const val TAG_DELETE = "delete dialog"
    }
}
