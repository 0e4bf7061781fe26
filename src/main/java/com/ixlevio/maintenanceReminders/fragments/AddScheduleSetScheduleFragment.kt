/*
 * Runs the schedule step of a service-schedule flow, where the user picks either a recurring
 * schedule with a start date or a custom list of conditions. Both are edited through one
 * ConditionsFormView and written into the ServiceSchedule held by the activity-scoped
 * ServiceScheduleViewModel. initViews2 disables continue, then bindSchedule builds the editor,
 * picks the mode from the stored recurring flag and loads the conditions. The editor reports
 * validity through enableObserver, which toggles the continue button. Continue and back both copy
 * the editor's values into the schedule's conditions before navigating forward to recipients or
 * back to service selection.
 */
package com.ixlevio.maintenanceReminders.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import com.google.android.material.datepicker.DateValidatorPointForward
import com.ixlevio.R
import com.ixlevio.common.base.BaseActivity
import com.ixlevio.maintenanceReminders.activities.AddServiceScheduleNavigationActivity
import com.ixlevio.maintenanceReminders.models.ReminderConditionKindEnum
import app.databinding.FragmentAddScheduleSetScheduleBinding
import app.extensions.hide
import app.extensions.setButtonEnabled
import app.extensions.setVisible
import app.extensions.show
import app.extensions.toMillis
import app.extensions.toSeconds
import app.maintenance.ServiceScheduleViewModel
import app.reminders.conditions.ConditionsFormView
import assetinput.DatePickerHelper
import dialogs.InfoDialogFragment
import maintenance2.ScheduleBaseFragment
import app.callbacks.ResultCallback
import app.dateformat.DateFormats
import java.util.Calendar
import java.util.Date

class AddScheduleSetScheduleFragment() : ScheduleBaseFragment() {
    /**
     * Assigned in onCreateView; reading it before then throws, so every other method relies on the
     * view already existing.
     */
    public lateinit var binding: FragmentAddScheduleSetScheduleBinding

    /**
     * Stays null until bindSchedule runs, and every call on it uses a safe call, so earlier clicks
     * or callbacks do nothing.
     */
    var scheduleEditor: ConditionsFormView? = null
        private set
    /**
     * Scoped to the activity, so the schedule being built survives moving between the steps of the
     * flow.
     */
    private val viewModel: ServiceScheduleViewModel by activityViewModels()

    private val continueClickListener = View.OnClickListener { view: View ->
        onContinueClicked(
            view
        )
    }

    private val editTypeClickListener = View.OnClickListener { view: View ->
        onEditTypeClicked(
            view
        )
    }

    private val recurringClickListener = View.OnClickListener { view: View -> onRecurringClicked(view) }

    /**
     * Handed to the editor so it can report whether the current conditions allow continuing. The
     * button gets its listener only when enabled.
     */
    private val enableObserver = ResultCallback { enable: Boolean -> onEnableChanged(enable) }

    private fun onConditionKindSelected(kind: ReminderConditionKindEnum) {
        showConditionInfoDialog(kind)
    }

    private fun onContinueClicked(view: View) {
        goToSelectRecipients()
    }

    private fun onEditTypeClicked(view: View) {
        selectCustomSchedule()
    }

    /**
     * Saves the edited conditions before leaving, so the next step sees them. needsRefresh is
     * passed on as the recipients screen's editable flag.
     */
    private fun goToSelectRecipients() {
        val activity = requireActivity()
        if (activity is AddServiceScheduleNavigationActivity) activity.showStepper()
        viewModel.serviceSchedule?.conditions = scheduleEditor?.getValuesFromViews()
        val bundle = Bundle()
        bundle.putString("entry_source", "SOURCE_SERVICE_SCHEDULE_SET_SCHEDULE")
        bundle.putBoolean("is_select_recipient_editable", viewModel.needsRefresh)
        navigateTo(R.id.action_addScheduleSetScheduleFragment_to_reminderSelectRecipientsFragment, bundle)
    }

    /**
     * DateValidatorPointForward.now() blocks dates before today. The picked value is a millisecond
     * time: it is shown formatted and stored in seconds on the schedule.
     */
    private fun showStartDatePicker() {
        val calendar = Calendar.getInstance()
        val context = binding.root.context as BaseActivity
        DatePickerHelper.show(
            fm = context.supportFragmentManager,
            currentDate = calendar.timeInMillis,
            listOf(DateValidatorPointForward.now())
        ) { date ->
            val dateString = DateFormats.dateFormat().format(Date(date))
            binding.layoutRecurringSchedule.startDateEt.setText(dateString)
            viewModel.serviceSchedule?.startDate = date.toSeconds()
        }
    }

    private fun onEnableChanged(enable: Boolean) {
        binding.continueBtn.setButtonEnabled(enable, continueClickListener)
    }

    /**
     * Switches to recurring mode. If the recurring container has no condition rows yet, it adds
     * one, so the user starts with a blank row instead of an empty list.
     */
    private fun onRecurringClicked(view: View) {
        selectRecurringSchedule()
        val emptyRecurring = scheduleEditor?.getRecurringViews()?.isEmpty() == true
        if (emptyRecurring) scheduleEditor?.addConditionView(binding.layoutRecurringSchedule.conditionLl)
    }

    /**
     * Points the editor at the custom container and marks the schedule non-recurring. Continue is
     * enabled only when that container has rows, so zero rows gives a disabled button.
     */
    private fun selectCustomSchedule() {
        scheduleEditor?.setConditionsContainer(binding.layoutCustomSchedule.conditionLl)
        viewModel.serviceSchedule?.recurring = false
        scheduleEditor?.setRecurring(false)
        binding.recurringScheduleOption.isSelected = false
        binding.customScheduleOption.isSelected = true
        binding.layoutCustomSchedule.root.show()
        binding.layoutRecurringSchedule.root.hide()
        val enable = binding.layoutCustomSchedule.conditionLl.childCount > 0
        enableObserver.onResponse(enable)
    }

    /**
     * needsRefresh hides the editable controls and shows only a label naming the mode. The editor
     * must exist before either select method runs, because both call into it. loadSchedule is
     * called only after the mode's container has been set.
     */
    private fun bindSchedule() {
        binding.editableGroup.setVisible(!viewModel.needsRefresh)
        binding.nonEditableTv.setVisible(viewModel.needsRefresh)
        if (viewModel.serviceSchedule?.recurring == true) {
            binding.nonEditableTv.text = getString(R.string.recurring_schedule)
        } else {
            binding.nonEditableTv.text = getString(R.string.custom_schedule)
        }
        scheduleEditor =
            ConditionsFormView(viewModel.customerDistanceUnit, layoutInflater, enableObserver) { onConditionKindSelected(it) }
        scheduleEditor?.setSchedule(viewModel.serviceSchedule)
        scheduleEditor?.setDeleteEnabled(viewModel.needsRefresh)

        // Only an explicit false selects custom mode. A null schedule or null recurring flag falls
        // through to recurring.
        if (viewModel.serviceSchedule?.recurring == false) {
            selectCustomSchedule()
        } else {
            selectRecurringSchedule()

        }
        scheduleEditor?.loadSchedule()
        binding.recurringScheduleOption.setOnClickListener(recurringClickListener)
        binding.recurringScheduleTv.setOnClickListener(recurringClickListener)
        binding.customScheduleOption.setOnClickListener(editTypeClickListener)
        binding.customScheduleTv.setOnClickListener(editTypeClickListener)
        binding.layoutCustomSchedule.addConditionBtn.setOnClickListener { view: View -> onAddCustomConditionClicked(view) }
    }

    private fun onAddCustomConditionClicked(view: View) {
        scheduleEditor?.addConditionView(binding.layoutCustomSchedule.conditionLl)
    }

    private fun selectRecurringSchedule() {
        scheduleEditor?.setConditionsContainer(binding.layoutRecurringSchedule.conditionLl)
        viewModel.serviceSchedule?.recurring = true
        scheduleEditor?.setRecurring(true)
        binding.recurringScheduleOption.isSelected = true
        binding.customScheduleOption.isSelected = false
        binding.layoutCustomSchedule.root.hide()
        binding.layoutRecurringSchedule.root.show()

        // Falls back to the current time when no start date is stored, and writes the value back.
        // Opening recurring mode therefore always leaves the schedule with a start date.
        val startDate = viewModel.serviceSchedule?.startDate?.toMillis() ?: run {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis
        }
        val startDateString = DateFormats.dateFormat().format(Date(startDate))
        binding.layoutRecurringSchedule.startDateEt.setText(startDateString)
        viewModel.serviceSchedule?.startDate = startDate.toSeconds()
        binding.layoutRecurringSchedule.startDateTil.hint = getString(R.string.start_date)
        // Re-run on every switch to recurring; setOnClickListener replaces the earlier listener
        // rather than adding another.
        binding.layoutRecurringSchedule.startDateEt.setOnClickListener { showStartDatePicker() }
    }

    /**
     * Kinds outside the three handled ones leave name and description empty, and the dialog is
     * still shown.
     */
    private fun showConditionInfoDialog(kind: ReminderConditionKindEnum) {
        var name = ""
        var description = ""
        when (kind) {
            ReminderConditionKindEnum.BY_TIME -> {
                name = getString(R.string.by_time)
                description = getString(R.string.by_time_des)
            }
            ReminderConditionKindEnum.BY_MILEAGE -> {
                name = getString(R.string.by_mileage)
                description = getString(R.string.by_mileage_des)
            }
            ReminderConditionKindEnum.BY_ENGINE_RUNNING -> {
                name = getString(R.string.by_engine_hours)
                description = getString(R.string.by_engine_hour_des)
            }
            else -> {}
        }
        val infoDialogFragment = InfoDialogFragment.newInstance(name, description)
        infoDialogFragment.show(supportFragmentManager, "Service Schedule info dialog")
    }

    override fun getScreenName(): String {
        return "Add Schedule Schedule fragment"
    }

    /**
     * Continue starts disabled and is enabled only once the editor reports through enableObserver
     * during bindSchedule.
     */
    override fun initViews2() {
        updateTitle(viewModel.needsRefresh)
        enableObserver.onResponse(false)
        bindSchedule()
        viewModel.isEnabledLiveData.value = true
        // The callback is tied to viewLifecycleOwner, so it is dropped when this view is
        // destroyed. It saves conditions, hides the stepper and navigates explicitly to service
        // selection instead of simply popping the back stack.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.serviceSchedule?.conditions = scheduleEditor?.getValuesFromViews()
                    val activity = requireActivity()
                    if (activity is AddServiceScheduleNavigationActivity) activity.hideStepper()
                    navigateTo(R.id.action_addScheduleSetScheduleFragment_to_addScheduleSelectServiceFragment)
                }
            })
    }

    /**
     * Creates the binding that all other methods read. It is inflated without attaching to the
     * container, and the fragment manager adds the root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAddScheduleSetScheduleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun provideScreenName(): String {
        return "Add Schedule set Schedule fragment"
    }

    companion object
}
