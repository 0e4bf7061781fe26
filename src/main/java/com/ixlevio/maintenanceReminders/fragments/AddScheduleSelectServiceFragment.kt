/*
 * Lets the user choose service tasks, a vehicle and a title for a maintenance schedule, keeping
 * the draft in an activity-scoped ServiceScheduleViewModel that the screens it opens share.
 * initViews2 runs initViews, which builds the chip group, fills the views and wires listeners, and
 * then loadScheduleForEdit, which in edit mode fetches the stored schedule by id and fills the
 * same views again. setDataInViews copies the vehicle number, task chips and title from
 * viewModel.serviceSchedule into the views, and updateContinueButton decides whether Continue is
 * enabled. The task and vehicle pickers open a search fragment tagged with an entry_source, and
 * Continue opens the set-schedule step.
 */
package com.ixlevio.maintenanceReminders.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import maintenance2.ScheduleBaseFragment
import app.callbacks.ResultCallback
import com.ixlevio.R
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import com.ixlevio.maintenanceReminders.ChipGroupController
import com.ixlevio.maintenanceReminders.activities.AddServiceScheduleNavigationActivity
import com.ixlevio.maintenanceReminders.models.ServiceSchedule
import app.common.ResultHolder
import app.databinding.SelectServiceBinding
import app.extensions.ViewUtils
import kotlinx.coroutines.launch
import maintenance.MaintenanceReminderDataManager
import app.vehicle.manager.VehicleFragmentDataManager
import app.maintenance.ServiceScheduleViewModel

class AddScheduleSelectServiceFragment : ScheduleBaseFragment() {

    /**
     * Assigned in onCreateView, and every helper reads it, so reading it before onCreateView
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SelectServiceBinding

    /**
     * Scoped to the activity, so serviceSchedule and the LiveData flags survive the trip to the
     * search fragment and back.
     */
    private val viewModel by activityViewModels<ServiceScheduleViewModel>()
    /**
     * Stays null until initViews creates it, and addChipGroupView's safe call skips setting chips
     * while it is null.
     */
    private var chipGroupController: ChipGroupController? = null





    private fun onContinueClicked(view: View) = navigateToSetSchedule()
    /**
     * Held as fields so the same listener and callback instances are reused on every enable check.
     */
    private val continueClickListener = View.OnClickListener(this::onContinueClicked)
    private val continueEnabledCallback = ResultCallback<Boolean>(this::onContinueEnabledChanged)

    override fun getScreenName() = "Add Schedule Schedule fragment"

    /**
     * Turns each task id into its title and shows the titles as chips. Ids with no title are
     * dropped, so ids [3, 7, 9] with no title for 7 give two chips. When there is no schedule or
     * taskIds is null it returns early, leaving the chips as they were. It is a suspend function
     * because the title lookups run inside setDataInViews' coroutine.
     */
    private suspend fun addChipGroupView(){
        val taskIds = viewModel.serviceSchedule?.taskIds ?: return
        val taskNames = ArrayList<String>()
        taskIds.forEach {
            val task = MaintenanceReminderDataManager.getInstance()
                .getServiceTaskTitle(it)
            if (task != null) {
                taskNames.add(task)
            }
        }
        chipGroupController?.setChips(taskNames)
    }



    override fun provideScreenName() = "Add Schedule select service fragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SelectServiceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews2() {
        initViews()
        loadScheduleForEdit()
    }


    private fun navigateToSetSchedule() {
        (requireActivity() as? AddServiceScheduleNavigationActivity)?.showStepper()
        val bundle = Bundle().apply {
            putString("category", getString(R.string.service_tasks))
            putString("entry_source", SOURCE_SERVICE_SCHEDULE_SET_SCHEDULE)
        }

        navigateTo(R.id.action_addScheduleSelectServiceFragment_to_addScheduleSetScheduleFragment, bundle)
    }

    private fun loadScheduleForEdit() {
        // Edit mode is chosen only by this entry_source; a missing schedule_id is read as 0.
        if (requireArguments().getString("entry_source") == SOURCE_SERVICE_SCHEDULE_EDIT_SCHEDULE) {
            viewModel.showLoaderLiveData.value = true
            val scheduleLiveData = viewModel.fetchServiceSchedule(requireArguments().getInt("schedule_id", 0))
            // Observe only when nobody is observing this schedule yet
            if (!scheduleLiveData.hasActiveObservers()) {
                scheduleLiveData.observe(viewLifecycleOwner) { result: ResultHolder<ServiceSchedule>? ->
                    val schedule = result?.getValue()
                    // A null result keeps the loader visible and changes nothing else.
                    if (schedule != null) {
                        viewModel.showLoaderLiveData.value = false
                        viewModel.serviceSchedule = schedule
                        // Setting needsRefresh makes updateVehicleViews show the read-only vehicle
                        // row and turns the options menu on below.
                        viewModel.needsRefresh = true
                        updateVehicleViews()
                        setDataInViews()
                        updateContinueButton()
                        setHasOptionsMenu(viewModel.needsRefresh)
                        requireActivity().invalidateOptionsMenu()
                    }
                }
            }
        }
    }

    private fun onSelectTasksClicked(view: View) {
        // Cleared before leaving the screen; initViews sets it back to true when this screen
        // builds its views again.
        viewModel.isEnabledLiveData.value = false
        navigateTo(
            R.id.action_addScheduleSelectServiceFragment_to_maintenanceSearchFragment,
            Bundle().apply {
                putString("category", getString(R.string.service_tasks))
                putString("entry_source", SOURCE_SERVICE_SCHEDULE_TASKS)
                // Passes the current task ids so the search screen can preselect them; this is
                // null when no schedule is loaded.
                putIntegerArrayList("MULTIPLE_SELECTED_ITEM_LIST", viewModel.serviceSchedule?.taskIds)
            }
        )
    }


    private fun onSelectVehicleClicked(view: View) {
        viewModel.isEnabledLiveData.value = false
        navigateTo(
            R.id.action_addScheduleSelectServiceFragment_to_maintenanceSearchFragment,
            Bundle().apply {
                putString("category", requireContext().getString(R.string.select_vehicle))
                putString("entity_type", "vehicle")
                putString("entry_source", SOURCE_SERVICE_SCHEDULE_VEHICLE)

            }
        )
    }

    private fun observeVehicle() {
        viewModel.vehicleData.observe(this) { vehicle ->
            onVehicleChanged(vehicle)
        }
    }

    /**
     * Writes the number into both vehicle fields, since updateVehicleViews decides which of them
     * is visible.
     */
    private fun onVehicleChanged(vehicle: Vehicle) {
        binding.editableVehicle.vehicleNumberInput.setText(vehicle.vehicleNumber)
        binding.nonEditableVehicle.etSelectedVehicle.setText(vehicle.vehicleNumber)
    }

    private fun onContinueEnabledChanged(enabled: Boolean) {
        ViewUtils.setEnabledWithListener(binding.continueButton, enabled, continueClickListener)
    }

    private fun setDataInViews() {
        lifecycleScope.launch {
            val schedule = viewModel.serviceSchedule
            // A missing vehicle or number falls back to the please_select text in both fields.
            val vehicle = VehicleFragmentDataManager.getInstance()
                .getVehicleByLongId(schedule?.truckId)
            val vehicleNumber = vehicle?.vehicleNumber
            val text =
                if (vehicleNumber == null) getString(R.string.please_select) else vehicleNumber
            binding.editableVehicle.vehicleNumberInput.setText(text)
            binding.nonEditableVehicle.etSelectedVehicle.setText(text)
            addChipGroupView()
            // Only a non-null title overwrites the field. Setting it fires the TextWatcher from
            // initViews, which runs updateContinueButton again.
            schedule?.title?.let { title ->
                binding.serviceTitle.setText(title)
            }
        }

        binding.serviceTitle.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus && !binding.serviceTitle.text.isNullOrEmpty()) {
                viewModel.serviceSchedule?.title = binding.serviceTitle.text.toString()
            }
        }
    }

    /**
     * needsRefresh false shows the editable vehicle row; true shows the read-only row. The
     * read-only field is disabled with no click listener in both cases.
     */
    private fun updateVehicleViews() {
        ViewUtils.setVisible(binding.editableVehicle.root, !viewModel.needsRefresh)
        ViewUtils.setVisible(binding.editableVehicle.serviceVehicleText, !viewModel.needsRefresh)
        ViewUtils.setVisible(binding.nonEditableVehicle.root, viewModel.needsRefresh)
        ViewUtils.setEnabledWithListener(binding.nonEditableVehicle.etSelectedVehicle, false, null)
    }

    /**
     * Checks run in order and the first failing one disables Continue; for example, an empty title
     * disables it however many chips exist. The result goes through continueEnabledCallback to
     * onContinueEnabledChanged.
     */
    private fun updateContinueButton() {
        if (binding.serviceTitle.text.isNullOrEmpty()) {
            continueEnabledCallback.onResponse(false)
            return
        }
        if (binding.editableVehicle.vehicleNumberInput.text == getString(R.string.please_select)) {
            continueEnabledCallback.onResponse(false)
            return
        }
        if(binding.tasksGroup.chipsGroup.childCount ==0){
            continueEnabledCallback.onResponse(false)
            return
        }
        continueEnabledCallback.onResponse(true)
    }

    private fun initViews() {
        requireActivity().invalidateOptionsMenu()
        // Created before setDataInViews so addChipGroupView has a target for the chips.
        chipGroupController = ChipGroupController(binding.tasksGroup)
        chipGroupController?.setupViews()
        updateVehicleViews()
        setDataInViews()
        updateContinueButton()
        observeVehicle()
        // Undoes the false value that the picker handlers set before navigating.
        viewModel.isEnabledLiveData.value = true
        binding.selectServiceTaskCard.setOnClickListener(this::onSelectTasksClicked)
        binding.editableVehicle.vehicleSelectLayout.setOnClickListener(this::onSelectVehicleClicked)
        binding.serviceTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = updateContinueButton()
        })
    }

    /**
     * EDIT_SCHEDULE is matched against incoming arguments, while the other three tags are sent to
     * the destinations this screen opens.
     */
    companion object {
        private const val SOURCE_SERVICE_SCHEDULE_SET_SCHEDULE = "SOURCE_SERVICE_SCHEDULE_SET_SCHEDULE"
        private const val SOURCE_SERVICE_SCHEDULE_EDIT_SCHEDULE = "SOURCE_SERVICE_SCHEDULE_EDIT_SCHEDULE"
        private const val SOURCE_SERVICE_SCHEDULE_TASKS = "SOURCE_SERVICE_SCHEDULE_TASKS"
        private const val SOURCE_SERVICE_SCHEDULE_VEHICLE = "SOURCE_SERVICE_SCHEDULE_VEHICLE"
    }
}
