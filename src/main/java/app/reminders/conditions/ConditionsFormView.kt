/*
 * Builds and reads back the condition editor of a maintenance reminder schedule. Each row holds a
 * time or date condition, a mileage condition and an engine-hour condition. Each row is paired by
 * position with a ScheduleConditionsGroup in one of two parallel list pairs, and the recurring
 * flag picks the pair. The setters must run before loadSchedule or addConditionView, because row
 * binding reads recurring, schedule and the container. Text watchers, checkboxes and spinners call
 * validateCondition, which shows in-advance errors and reports validity through validityCallback.
 * getValuesFromViews then copies the inputs into the groups, and removeConditionGroup keeps rows
 * and groups paired when a row is deleted.
 */
package app.reminders.conditions

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.callbacks.ResultCallback
import app.databinding.ConditionBinding
import app.databinding.LayoutScheduleConditionsBinding
import app.dateformat.DateFormats
import app.events.error.showInputError
import app.extensions.ViewUtils
import app.extensions.capitalizeFirst
import app.ui.AppConfig
import assetinput.DatePickerHelper
import app.ui.TimeUtils
import app.vehicle.manager.VehicleFragmentDataManager
import com.google.android.material.datepicker.DateValidatorPointForward
import com.ixlevio.R
import com.ixlevio.common.base.BaseActivity
import com.ixlevio.common.widget.LocoSpinner
import com.ixlevio.maintenanceReminders.models.ReminderConditionKindEnum
import com.ixlevio.maintenanceReminders.models.ReminderConditionUnitEnum
import com.ixlevio.maintenanceReminders.models.ReminderStatus
import com.ixlevio.maintenanceReminders.models.ScheduleCondition
import com.ixlevio.maintenanceReminders.models.ScheduleConditionsGroup
import com.ixlevio.maintenanceReminders.models.ServiceSchedule
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Builds the reminder condition rows (time or date, mileage, engine hours)
 * inside a container and reads them back into [ScheduleConditionsGroup] lists
 * via [getValuesFromViews].
 */
class ConditionsFormView(
    private val distanceUnit: ReminderConditionUnitEnum,
    private val layoutInflater: LayoutInflater,
    private val validityCallback: ResultCallback<Boolean>?,
    private val showInfoDialog: (ReminderConditionKindEnum) -> Unit,
) {
    /**
     * When true, unchecked mileage and engine-hour conditions are marked as
     * destroyed instead of being removed from their group.
     */
    private var deleteEnabled = false

    /**
     * Target of loadSchedule and removeConditionGroup. While it is null, loadSchedule adds no
     * rows, and removing a row neither detaches it nor updates the groups.
     */
    private var conditionsContainer: LinearLayout? = null
    /**
     * Supplies the recurring flag, the stored condition groups and the truck id used for the GPS
     * lookup in updateGpsState.
     */
    private var schedule: ServiceSchedule? = null
    /**
     * Selects the labels, the bindings and the list pair that new rows join. loadSchedule
     * overwrites it when the schedule carries a value. Changing it after rows exist makes
     * getValuesFromViews read the other pair.
     */
    private var recurring = true

    /**
     * Groups of non-recurring rows. The first nonRecurringViews.size entries match those rows by
     * index, and the groups of removed rows follow them, marked destroyed.
     */
    private var conditionGroups: ArrayList<ScheduleConditionsGroup> = arrayListOf()
    /**
     * Groups of recurring rows, appended in the same order as recurringViews so both lists share
     * indexes.
     */
    private var recurringGroups: ArrayList<ScheduleConditionsGroup> = arrayListOf()
    /**
     * Bindings of the non-recurring rows still shown; their indexes address conditionGroups.
     */
    private var nonRecurringViews: ArrayList<LayoutScheduleConditionsBinding> = arrayListOf()
    private var recurringViews: ArrayList<LayoutScheduleConditionsBinding> = arrayListOf()

    /**
     * Checkboxes of conditions last validated as checked with a filled main input. When a
     * condition is unchecked, overall validity is reported as whether this set is non-empty.
     */
    private val checkedBindings: HashSet<AppCompatCheckBox> = HashSet()

    /**
     * Must be set before loadSchedule, which adds rows to it, and before rows are removed, since
     * removeConditionGroup works only through it.
     */
    fun setConditionsContainer(container: LinearLayout?) {
        conditionsContainer = container
    }

    /**
     * Read only in getValuesFromViews. There it decides whether an unchecked mileage or
     * engine-hour condition is flagged destroyed or dropped from the group's values.
     */
    fun setDeleteEnabled(value: Boolean) {
        deleteEnabled = value
    }

    /**
     * Read both while rows are bound and while values are read back, so it should not change in
     * between; loadSchedule may override it.
     */
    fun setRecurring(value: Boolean) {
        recurring = value
    }

    fun setSchedule(value: ServiceSchedule?) {
        schedule = value
    }

    /**
     * Returns the live list, not a copy, so changes made by callers affect the rows that
     * getValuesFromViews reads.
     */
    fun getRecurringViews(): ArrayList<LayoutScheduleConditionsBinding> = recurringViews

    /**
     * Adds one row to conditionsLayout, showing the stored values when conditions is given. status
     * is used only for non-recurring rows and can lock the row as completed or overdue.
     */
    fun addConditionView(
        conditionsLayout: LinearLayout,
        conditions: List<ScheduleCondition>? = null,
        status: Int? = null,
    ) {
        val binding = LayoutScheduleConditionsBinding.inflate(layoutInflater)
        val params = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Non-recurring rows are separate cards with a 15 dp top gap; recurring rows stack without
        // one.
        if (!recurring) {
            params.setMargins(0, AppConfig.dpToPx(15F, binding.root.context).toInt(), 0, 0)
        }
        // The binding is filled and its group registered here, before the row is attached to the
        // layout.
        val view = addConditionRow(binding, conditions, status)
        conditionsLayout.addView(view, params)
    }

    private fun addConditionRow(
        binding: LayoutScheduleConditionsBinding,
        conditions: List<ScheduleCondition>?,
        status: Int?,
    ): View {
        // Each kind starts as an empty condition, so the group always holds three entries in time,
        // mileage, engine-hour order, even when conditions lacks a kind. getValuesFromViews
        // depends on that order when a mileage error ends a group early.
        var conditionDate: ScheduleCondition? =
            ScheduleCondition(kind = ReminderConditionKindEnum.BY_TIME.enumValue)
        var conditionMileage: ScheduleCondition? =
            ScheduleCondition(kind = ReminderConditionKindEnum.BY_MILEAGE.enumValue)
        var conditionEngineHours: ScheduleCondition? =
            ScheduleCondition(kind = ReminderConditionKindEnum.BY_ENGINE_RUNNING.enumValue)
        val tempList: ArrayList<ScheduleCondition> = arrayListOf()
        // The bind calls install listeners before bindCondition sets checkbox and text values, so
        // loading stored values already runs validateCondition and opens the checked inputs.
        if (recurring) {
            ViewUtils.showView(binding.conditionByEngineHours.bottomLineView)
            ViewUtils.hideView(binding.removeConditionLayout)
            bindTimeCondition(binding)
            bindMileageCondition(binding)
            bindEngineHoursCondition(binding)
            // When conditions holds several entries of one kind, the last one is shown and kept in
            // the group.
            conditions?.forEach {
                when (it.kind) {
                    ReminderConditionKindEnum.BY_TIME.enumValue -> {
                        conditionDate = it
                        bindCondition(binding.conditionByTime, it)
                    }
                    ReminderConditionKindEnum.BY_MILEAGE.enumValue -> {
                        conditionMileage = it
                        bindCondition(binding.conditionByMileage, it)
                    }
                    ReminderConditionKindEnum.BY_ENGINE_RUNNING.enumValue -> {
                        conditionEngineHours = it
                        bindCondition(binding.conditionByEngineHours, it)
                    }
                }
            }
            tempList.add(conditionDate!!)
            tempList.add(conditionMileage!!)
            tempList.add(conditionEngineHours!!)
            // Recurring groups carry no status. sequence counts from 1 in row order, so the third
            // recurring row gets sequence 3.
            recurringGroups.add(
                ScheduleConditionsGroup(
                    status = null,
                    values = tempList,
                    sequence = recurringGroups.size + 1
                )
            )
            // Runs after the stored values are bound, so a vehicle without GPS, or with expired
            // GPS, unchecks even stored mileage and engine-hour conditions.
            updateGpsState(binding)
            recurringViews.add(binding)
        } else {
            bindDateCondition(binding)
            bindMileageCondition(binding)
            bindEngineHoursCondition(binding)
            conditions?.forEach {
                when (it.kind) {
                    ReminderConditionKindEnum.BY_TIME.enumValue -> {
                        conditionDate = it
                        bindCondition(binding.conditionByTime, it)
                    }
                    ReminderConditionKindEnum.BY_MILEAGE.enumValue -> {
                        conditionMileage = it
                        bindCondition(binding.conditionByMileage, it)
                    }
                    ReminderConditionKindEnum.BY_ENGINE_RUNNING.enumValue -> {
                        conditionEngineHours = it
                        bindCondition(binding.conditionByEngineHours, it)
                    }
                }
            }

            // Non-recurring rows get card styling and a remove control, and the divider under the
            // last condition is hidden inside the card.
            ViewUtils.hideView(binding.conditionByEngineHours.bottomLineView)
            binding.root.background = ContextCompat.getDrawable(
                binding.root.context, R.drawable.round_corner_graybg_4dp
            )
            ViewUtils.showView(binding.removeConditionLayout)
            binding.removeConditionLayout.setOnClickListener {
                removeConditionGroup(binding)
            }
            // sequence also counts the groups of removed rows. With one remaining row and one
            // removed group, a new row is inserted at index 1 but gets sequence 3.
            tempList.add(conditionDate!!)
            tempList.add(conditionMileage!!)
            tempList.add(conditionEngineHours!!)
            // A new row's group goes before the groups of removed rows, so it keeps the row's
            // position in nonRecurringViews.
            conditionGroups.add(
                nonRecurringViews.size,
                ScheduleConditionsGroup(
                    status = status,
                    values = tempList,
                    sequence = conditionGroups.size + 1
                )
            )

            // Status is bound after the GPS update. For a completed or overdue status, all three
            // conditions are disabled and removal is turned off.
            updateGpsState(binding)
            status?.let {
                bindStatus(binding, it)
            }
            // Added only after its group was inserted at index nonRecurringViews.size, so the row
            // and group indexes match.
            nonRecurringViews.add(binding)
        }
        return binding.root
    }

    /**
     * Acts only when the vehicle manager finds the schedule's truck; otherwise the row keeps its
     * enabled conditions and its hidden notice. The time or date condition is never touched here.
     */
    private fun updateGpsState(binding: LayoutScheduleConditionsBinding) {
        VehicleFragmentDataManager.getInstance()
            .getVehicleById(schedule?.truckId.toString())?.let {
                var timeEnable = true
                var enable = true
                // Both flags are always equal here. For the notice text, a missing GPS device
                // takes precedence over expiry.
                if (!it.isGpsInstalled || it.isExpired) {
                    timeEnable = false
                    enable = false
                }
                setConditionEnabled(binding.conditionByMileage, enable)
                setConditionEnabled(binding.conditionByEngineHours, enable)
                // Unchecking fires the checkbox listeners, which hide the inputs and revalidate.
                if (!timeEnable) {
                    binding.conditionByMileage.checkBox.isChecked = false
                    binding.conditionByEngineHours.checkBox.isChecked = false
                }
                ViewUtils.setVisible(binding.noGpsText, !timeEnable)
                if (!it.isGpsInstalled) {
                    binding.noGpsText.text = binding.root.context.getString(R.string.no_gps_device_text)
                } else if (it.isExpired) {
                    binding.noGpsText.text = binding.root.context.getString(R.string.gps_expire_text)
                }
            }
    }

    /**
     * Sets up the mileage condition for both modes. The label reads every when recurring and from
     * now otherwise, the unit label comes from distanceUnit, and both unit spinners are hidden
     * with the guideline moved to 0.2.
     */
    private fun bindMileageCondition(binding: LayoutScheduleConditionsBinding) {
        binding.conditionByMileage.title.text = binding.root.context.getString(R.string.by_mileage)
        binding.conditionByMileage.layoutCondition.label.text = if (recurring) {
            binding.root.context.getString(R.string.every)
        } else {
            binding.root.context.getString(R.string.from_now)
        }
        binding.conditionByMileage.layoutCondition.inputCondition.hint = binding.root.context.getString(
            R.string.interval, ReminderFormatter.unitLabel(distanceUnit.enumValue)
        )
        ViewUtils.hideView(binding.conditionByMileage.layoutCondition.conditionSpinnerCv)
        ViewUtils.setGuidelinePercent(
            binding.conditionByMileage.layoutCondition.itemConditionCl, R.id.condition_guideline, 0.2F
        )
        binding.conditionByMileage.layoutInAdvCondition.label.text =
            binding.root.context.getString(R.string.remind_in_advance_optional)
        binding.conditionByMileage.layoutInAdvCondition.inputCondition.hint =
            binding.root.context.getString(
                R.string.interval,
                ReminderFormatter.unitLabel(distanceUnit.enumValue)
            )
        binding.conditionByMileage.title.setOnClickListener {
            showInfoDialog(ReminderConditionKindEnum.BY_MILEAGE)
        }
        ViewUtils.hideView(binding.conditionByMileage.layoutInAdvCondition.conditionSpinnerCv)
        ViewUtils.setGuidelinePercent(
            binding.conditionByMileage.layoutInAdvCondition.itemConditionCl, R.id.condition_guideline, 0.2F
        )
        // A change in either input revalidates the whole mileage condition, because the in-advance
        // check compares both values.
        binding.conditionByMileage.layoutCondition.etCondition.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                validateCondition(binding.conditionByMileage, ReminderConditionKindEnum.BY_MILEAGE)
            }
        })

        binding.conditionByMileage.layoutInAdvCondition.etCondition.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                validateCondition(binding.conditionByMileage, ReminderConditionKindEnum.BY_MILEAGE)
            }
        })
        // The inputs start hidden; checking the box reveals them, and bindCondition checks it for
        // stored conditions.
        setConditionVisible(binding.conditionByMileage, false)
        binding.conditionByMileage.checkBox.setOnCheckedChangeListener { _, isChecked ->
            setConditionVisible(binding.conditionByMileage, isChecked)
            validateCondition(binding.conditionByMileage, ReminderConditionKindEnum.BY_MILEAGE)
        }
    }

    /**
     * Same layout as mileage, but hours is the fixed unit, the label reads from now in both modes,
     * and the condition's root is shown explicitly.
     */
    private fun bindEngineHoursCondition(binding: LayoutScheduleConditionsBinding) {
        ViewUtils.showView(binding.conditionByEngineHours.root)
        binding.conditionByEngineHours.title.text = binding.root.context.getString(R.string.by_engine_hours)
        binding.conditionByEngineHours.layoutCondition.label.text =
            binding.root.context.getString(R.string.from_now)
        binding.conditionByEngineHours.layoutCondition.inputCondition.hint =
            binding.root.context.getString(
                R.string.interval,
                binding.root.context.getString(R.string.hours).trim().capitalizeFirst()
            )
        ViewUtils.hideView(binding.conditionByEngineHours.layoutCondition.conditionSpinnerCv)
        ViewUtils.setGuidelinePercent(
            binding.conditionByEngineHours.layoutCondition.itemConditionCl, R.id.condition_guideline, 0.2F
        )

        binding.conditionByEngineHours.layoutInAdvCondition.label.text =
            binding.root.context.getString(R.string.remind_in_advance_optional)
        binding.conditionByEngineHours.layoutInAdvCondition.inputCondition.hint =
            binding.root.context.getString(
                R.string.interval,
                binding.root.context.getString(R.string.hours).capitalizeFirst()
            )
        binding.conditionByEngineHours.title.setOnClickListener {
            showInfoDialog(ReminderConditionKindEnum.BY_ENGINE_RUNNING)
        }
        ViewUtils.hideView(binding.conditionByEngineHours.layoutInAdvCondition.conditionSpinnerCv)
        ViewUtils.setGuidelinePercent(
            binding.conditionByEngineHours.layoutInAdvCondition.itemConditionCl,
            R.id.condition_guideline,
            0.2F
        )

        binding.conditionByEngineHours.layoutCondition.etCondition.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                validateCondition(binding.conditionByEngineHours, ReminderConditionKindEnum.BY_ENGINE_RUNNING)
            }
        })

        binding.conditionByEngineHours.layoutInAdvCondition.etCondition.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                validateCondition(binding.conditionByEngineHours, ReminderConditionKindEnum.BY_ENGINE_RUNNING)
            }
        })
        setConditionVisible(binding.conditionByEngineHours, false)

        binding.conditionByEngineHours.checkBox.setOnCheckedChangeListener { _, isChecked ->
            setConditionVisible(binding.conditionByEngineHours, isChecked)
            validateCondition(binding.conditionByEngineHours, ReminderConditionKindEnum.BY_ENGINE_RUNNING)
        }
    }

    /**
     * Non-recurring variant of the time condition. The main input holds a picked date instead of
     * an interval and keeps the picked day in its tag, while the in-advance input still takes an
     * interval with a unit spinner.
     */
    private fun bindDateCondition(binding: LayoutScheduleConditionsBinding) {
        binding.conditionByTime.title.text = binding.root.context.getString(R.string.by_date)
        binding.conditionByTime.layoutCondition.label.text = binding.root.context.getString(R.string.on_text)
        binding.conditionByTime.layoutCondition.inputCondition.hint =
            binding.root.context.getString(R.string.date_text)
        binding.conditionByTime.title.setOnClickListener {
            showInfoDialog(ReminderConditionKindEnum.BY_TIME)
        }
        val calendarIcon = ContextCompat.getDrawable(
            binding.root.context,
            R.drawable.ic_datepicker_grey
        )
        binding.conditionByTime.layoutCondition.etCondition
            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null, calendarIcon, null
            )
        ViewUtils.setGuidelinePercent(
            binding.conditionByTime.layoutCondition.itemConditionCl, R.id.condition_guideline, 0.8F
        )
        ViewUtils.hideView(binding.conditionByTime.layoutCondition.conditionSpinnerCv)
        // Not focusable, so the keyboard never opens and a tap opens the date picker instead.
        binding.conditionByTime.layoutCondition.etCondition.isFocusable = false
        binding.conditionByTime.layoutCondition.etCondition.setOnClickListener {
            val calendar = Calendar.getInstance()
            // The row's context must be a BaseActivity to provide the fragment manager for the
            // picker.
            val supportFragmentManager =
                (binding.root.context as BaseActivity).supportFragmentManager
            // The picker opens one day ahead and only allows days from the start of the next day,
            // so today and past days cannot be chosen.
            DatePickerHelper.show(
                supportFragmentManager,
                TimeUtils.addDays(calendar.timeInMillis, 1),
                listOf(
                    DateValidatorPointForward.from(
                        TimeUtils.getNextDayBeginningTime()
                    )
                )
            ) { selectedDate ->
                setDateText(binding.conditionByTime.layoutCondition.etCondition, selectedDate)
                // The tag, not the formatted text, is what validateCondition and
                // getValuesFromViews read for a date condition.
                binding.conditionByTime.layoutCondition.etCondition.tag = ViewUtils.startOfDay(selectedDate)
                validateCondition(binding.conditionByTime, ReminderConditionKindEnum.BY_TIME)
            }
        }
        binding.conditionByTime.layoutInAdvCondition.label.text =
            binding.root.context.getString(R.string.remind_in_advance_optional)
        binding.conditionByTime.layoutInAdvCondition.inputCondition.hint =
            binding.root.context.getString(R.string.time_interval)
        // Only the in-advance input has a unit spinner here; the main input's spinner is hidden.
        setupSpinner(
            binding.conditionByTime.layoutInAdvCondition.spinnerTimeInterval,
            binding.conditionByTime
        )
        binding.conditionByTime.layoutInAdvCondition.etCondition.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                validateCondition(binding.conditionByTime, ReminderConditionKindEnum.BY_TIME)
            }
        })
        setConditionVisible(binding.conditionByTime, false)
        // Here validation runs before the visibility change, the reverse of the order in the other
        // conditions' listeners.
        binding.conditionByTime.checkBox.setOnCheckedChangeListener { _, isChecked ->
            validateCondition(binding.conditionByTime, ReminderConditionKindEnum.BY_TIME)
            setConditionVisible(binding.conditionByTime, isChecked)
        }
    }

    /**
     * Recurring variant. Both the interval and the in-advance input take a number plus a unit from
     * their own spinner, and a change in either field or either spinner revalidates.
     */
    private fun bindTimeCondition(binding: LayoutScheduleConditionsBinding) {
        binding.conditionByTime.title.text = binding.root.context.getString(R.string.by_time)
        binding.conditionByTime.layoutCondition.label.text = binding.root.context.getString(R.string.every)
        binding.conditionByTime.layoutCondition.inputCondition.hint =
            binding.root.context.getString(R.string.time_interval)
        // Picking a unit revalidates through SpinnerSelectionListener, because switching, for
        // example, from days to months changes the compared day counts.
        setupSpinner(binding.conditionByTime.layoutCondition.spinnerTimeInterval, binding.conditionByTime)
        binding.conditionByTime.layoutInAdvCondition.label.text =
            binding.root.context.getString(R.string.remind_in_advance_optional)
        binding.conditionByTime.layoutInAdvCondition.inputCondition.hint =
            binding.root.context.getString(R.string.time_interval)
        binding.conditionByTime.title.setOnClickListener {
            showInfoDialog(ReminderConditionKindEnum.BY_TIME)
        }
        setupSpinner(
            binding.conditionByTime.layoutInAdvCondition.spinnerTimeInterval,
            binding.conditionByTime
        )
        binding.conditionByTime.layoutCondition.etCondition.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                validateCondition(binding.conditionByTime, ReminderConditionKindEnum.BY_TIME)
            }
        })
        binding.conditionByTime.layoutInAdvCondition.etCondition.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                validateCondition(binding.conditionByTime, ReminderConditionKindEnum.BY_TIME)
            }
        })
        setConditionVisible(binding.conditionByTime, false)
        binding.conditionByTime.checkBox.setOnCheckedChangeListener { _, isChecked ->
            setConditionVisible(binding.conditionByTime, isChecked)
            validateCondition(binding.conditionByTime, ReminderConditionKindEnum.BY_TIME)
        }
    }

    /**
     * Call after setSchedule and setConditionsContainer; each stored group becomes one row
     * carrying its status. Groups with null values, and in non-recurring mode groups with every
     * condition destroyed, get no row and no group entry, so getValuesFromViews does not return
     * them.
     */
    fun loadSchedule() {
        schedule?.let {
            it.recurring?.let {
                recurring = it
            }
        }
        // An empty but non-null list counts as present, so it adds no default row below.
        val conditionsGroups = schedule?.conditions
        conditionsGroups?.forEach { group ->
            group.values?.let { values ->
                if (!isAllDestroyed(values)) {
                    conditionsContainer?.let {
                        addConditionView(it, values, status = group.status)
                    }
                }
            }
        }
        // A recurring schedule without conditions starts with one empty row.
        if (conditionsGroups == null && recurring) {
            conditionsContainer?.let {
                addConditionView(it)
            }
        }
    }

    /**
     * Recurring groups always count as live. Otherwise a group counts as destroyed unless some
     * condition has isDestroy equal to false, so an empty list also counts as all destroyed.
     */
    private fun isAllDestroyed(value: ArrayList<ScheduleCondition>): Boolean {
        if (recurring) {
            return false
        }
        value.forEach {
            if (it.isDestroy == false) {
                return false
            }
        }
        return true
    }

    /**
     * Writes the values entered in the rows back into the condition groups and
     * returns them. Unchecked conditions are marked as destroyed or removed
     * from their group.
     */
    fun getValuesFromViews(): ArrayList<ScheduleConditionsGroup> {
        // Reads the pair chosen by the current recurring flag; rows of the other mode are ignored.
        val viewsToUse = if (recurring) recurringViews else nonRecurringViews
        val groups = if (recurring) recurringGroups else conditionGroups
        var index = 0
        for (binding in viewsToUse) {
            // Groups and views are matched by position. The group of a row that removeConditionGroup
            // drops from nonRecurringViews is moved behind the groups of the remaining rows, so it is
            // returned as destroyed without being paired with a row.
            val conditionsGroup = groups[index++]
            // An invalid mileage row stops processing of this group only.
            run group@{
                // Dropped conditions are collected and removed after the loop, because removing
                // from values while forEach walks it would break the iteration.
                val removedConditions = ArrayList<ScheduleCondition>()
                conditionsGroup.values?.forEach {
                    when (it.kind) {
                        ReminderConditionKindEnum.BY_TIME.enumValue -> {
                            val value = it
                            // An unchecked time condition is always flagged destroyed, whatever
                            // deleteEnabled says.
                            if (!binding.conditionByTime.checkBox.isChecked) {
                                value.isDestroy = true
                            } else {
                                value.isDestroy = false
                                value.kind = ReminderConditionKindEnum.BY_TIME.enumValue
                                binding.conditionByTime.layoutCondition.etCondition.text?.let { et ->
                                    if (recurring) {
                                        if (et.isNotEmpty()) {
                                            value.value = et.toString().toLong()
                                            value.unit = binding.conditionByTime.layoutCondition
                                                .spinnerTimeInterval.selectedItemPosition + 1
                                        }
                                    } else {
                                        // For a date, the value is the tag set by the picker or by
                                        // bindCondition, or null if no date was picked, and the
                                        // unit is cleared.
                                        value.value = binding.conditionByTime.layoutCondition
                                            .etCondition.tag?.toString()?.toLong()
                                        value.unit = null
                                    }
                                }
                                // An empty in-advance field clears both remind fields, so a
                                // reminder the user deleted is not kept.
                                binding.conditionByTime.layoutInAdvCondition.etCondition.text?.let { et ->
                                    if (et.isNotEmpty()) {
                                        value.remindUnit =
                                            binding.conditionByTime.layoutInAdvCondition.spinnerTimeInterval.selectedItemPosition + 1
                                        value.remindValue = et.toString().toLong()
                                    } else {
                                        value.remindUnit = null
                                        value.remindValue = null
                                    }
                                }
                            }
                        }
                        ReminderConditionKindEnum.BY_ENGINE_RUNNING.enumValue -> {
                            val value = it
                            if (!binding.conditionByEngineHours.checkBox.isChecked) {
                                // With deleteEnabled, the condition stays in the group flagged
                                // destroyed; without it, the condition is dropped from the
                                // returned values.
                                if (deleteEnabled) {
                                    value.isDestroy = true
                                } else {
                                    removedConditions.add(value)
                                }
                            } else {
                                value.isDestroy = false
                                value.kind = ReminderConditionKindEnum.BY_ENGINE_RUNNING.enumValue
                                // Engine hours always use the hours unit for both the value and
                                // the reminder.
                                value.unit = ReminderConditionUnitEnum.HOURS.enumValue
                                value.remindUnit = ReminderConditionUnitEnum.HOURS.enumValue
                                // An empty main input keeps the previous value, while an empty
                                // in-advance input clears the reminder.
                                binding.conditionByEngineHours.layoutCondition.etCondition.text?.let { et ->
                                    if (et.toString().isNotEmpty()) {
                                        value.value = et.toString().toLong()
                                    }
                                }
                                binding.conditionByEngineHours.layoutInAdvCondition.etCondition.text?.let { et ->
                                    if (et.toString().isNotEmpty()) {
                                        value.remindValue = et.toString().toLong()
                                    } else {
                                        value.remindValue = null
                                    }
                                }
                            }
                        }
                        ReminderConditionKindEnum.BY_MILEAGE.enumValue -> {
                            val value = it
                            if (!binding.conditionByMileage.checkBox.isChecked) {
                                if (deleteEnabled) {
                                    value.isDestroy = true
                                } else {
                                    removedConditions.add(value)
                                }
                            } else {
                                value.isDestroy = false
                                val mileageValue =
                                    binding.conditionByMileage.layoutCondition.etCondition.text?.toString()
                                        ?.toLongOrNull()
                                val alertValue =
                                    binding.conditionByMileage.layoutInAdvCondition.etCondition.text?.toString()
                                        ?.toLongOrNull()
                                // Only a reminder larger than the interval stops here; equal
                                // values pass, unlike in validateCondition. Example: interval 5000
                                // with reminder 6000 shows the error. The rest of the group,
                                // including the engine-hour condition that follows and the removal
                                // of unchecked conditions, is then left unprocessed, but the group
                                // is still returned.
                                if (mileageValue != null && alertValue != null) {
                                    if (alertValue > mileageValue) {
                                        binding.conditionByMileage.layoutInAdvCondition.inputCondition.showInputError(
                                            binding.root.context.getString(R.string.remind_in_adv_value_is_greater)
                                        )
                                        return@group
                                    }
                                }

                                value.kind = ReminderConditionKindEnum.BY_MILEAGE.enumValue
                                value.unit = distanceUnit.enumValue
                                binding.conditionByMileage.layoutCondition.etCondition.text?.let { et ->
                                    if (et.isNotEmpty()) {
                                        value.value = et.toString().toLong()
                                    }
                                }
                                binding.conditionByMileage.layoutInAdvCondition.etCondition.text?.let { et ->
                                    if (et.isNotEmpty()) {
                                        value.remindValue = et.toString().toLong()
                                        value.remindUnit = distanceUnit.enumValue
                                    } else {
                                        value.remindUnit = null
                                        value.remindValue = null
                                    }
                                }
                            }
                        }
                    }
                }
                // Runs only when no mileage error ended the group early.
                conditionsGroup.values?.removeAll(removedConditions)
            }
        }
        // Returns the field list itself, including the groups of removed rows at its end.
        return groups
    }

    /**
     * Each spinner gets the four unit labels; its position plus one is the unit code that is
     * stored and compared in toDays.
     */
    private fun setupSpinner(spinner: LocoSpinner, conditionBinding: ConditionBinding) {
        val items = getUnitLabels(spinner.context)
        val adapter = ArrayAdapter(spinner.context, R.layout.spinner_view, items)
        spinner.adapter = adapter
        spinner.onItemSelectedListener = SpinnerSelectionListener(conditionBinding)
    }

    /**
     * Validate the condition row: toggle error display when the remind-in-advance
     * value is out of range, and report through [validityCallback] whether at
     * least one checked condition has a value.
     */
    private fun validateCondition(binding: ConditionBinding, conditionKind: ReminderConditionKindEnum) {
        // Date rows keep the picked day in the tag instead of the text.
        val value = if (!recurring && conditionKind == ReminderConditionKindEnum.BY_TIME) {
            // The tag is read as seconds, and its distance from the start of the next day is
            // truncated to whole days; a difference of 172800 gives 2 days.
            binding.layoutCondition.etCondition.tag?.toString()?.toLongOrNull()
                ?.let {
                    TimeUnit.SECONDS.toDays(
                        (it - ViewUtils.startOfDay(TimeUtils.getNextDayBeginningTime()))
                    )
                }
        } else {
            binding.layoutCondition.etCondition.text?.toString()?.toLongOrNull()
        }
        // Empty or unparsable inputs count as null, skip the range check and clear any shown
        // error.
        val alertValue = binding.layoutInAdvCondition.etCondition.text?.toString()?.toLongOrNull()
        if (value == null || alertValue == null) {
            binding.layoutInAdvCondition.inputCondition.isErrorEnabled = false
        } else {
            var lastValue = value
            var lastAlertValue = alertValue
            // Time values are compared in days. The main unit comes from the main spinner, which
            // for a date row is hidden and keeps its initial position.
            if (conditionKind == ReminderConditionKindEnum.BY_TIME) {
                lastValue =
                    toDays(value, binding.layoutCondition.spinnerTimeInterval.selectedItemPosition + 1)
                lastAlertValue = toDays(
                    alertValue,
                    binding.layoutInAdvCondition.spinnerTimeInterval.selectedItemPosition + 1
                )
            }
            // A recurring reminder must be strictly earlier than the interval. Every 2 weeks is 14
            // days, so a 14-day reminder fails and a 10-day one passes. With months, 1 month
            // counts as 31 days, so a 4-week (28-day) reminder passes.
            if (recurring) {
                if (lastAlertValue >= lastValue) {
                    binding.layoutInAdvCondition.inputCondition.showInputError(
                        binding.root.context.getString(R.string.remind_in_adv_value_is_greater)
                    )
                    // An error returns before checkedBindings is updated, so the set keeps its
                    // previous state for this checkbox.
                    validityCallback?.onResponse(false)
                    return
                } else {
                    binding.layoutInAdvCondition.inputCondition.isErrorEnabled = false
                }
            } else {
                // Non-recurring rows reject a larger reminder. Equal values are rejected too,
                // except for dates, where a reminder equal to the day count is allowed.
                if (lastAlertValue > lastValue) {
                    binding.layoutInAdvCondition.inputCondition.showInputError(
                        binding.root.context.getString(R.string.remind_in_adv_value_is_greater)
                    )
                    validityCallback?.onResponse(false)
                    return
                } else if (lastAlertValue == lastValue && conditionKind != ReminderConditionKindEnum.BY_TIME) {
                    binding.layoutInAdvCondition.inputCondition.showInputError(
                        binding.root.context.getString(R.string.remind_in_adv_value_is_greater)
                    )
                    validityCallback?.onResponse(false)
                    return
                } else {
                    binding.layoutInAdvCondition.inputCondition.isErrorEnabled = false
                }
            }
        }
        // A checked condition reports validity from its own main input alone; only unchecking
        // reports across all conditions through checkedBindings.
        if (binding.checkBox.isChecked) {
            if (binding.layoutCondition.etCondition.text?.isNotEmpty() == true) {
                validityCallback?.onResponse(true)
                checkedBindings.add(binding.checkBox)
            } else {
                validityCallback?.onResponse(false)
                checkedBindings.remove(binding.checkBox)
            }
        } else {
            if (checkedBindings.contains(binding.checkBox)) {
                checkedBindings.remove(binding.checkBox)
            }
            validityCallback?.onResponse(checkedBindings.isNotEmpty())
        }
    }

    /**
     * Counts weeks as 7 days, months as 31 and years as 365, so 3 months gives 93 days. Any other
     * code, including days, returns the value unchanged.
     */
    private fun toDays(value: Long, unit: Int): Long =
        when (unit) {
            ReminderConditionUnitEnum.WEEKS.enumValue -> value * 7
            ReminderConditionUnitEnum.MONTHS.enumValue -> value * 31
            ReminderConditionUnitEnum.YEARS.enumValue -> value * 365
            else -> value
        }

    /**
     * The order matters: index plus one is the unit code, so reordering these labels changes the
     * units that are stored.
     */
    private fun getUnitLabels(context: Context): List<String> =
        listOf(
            context.getString(R.string.days).trim().capitalizeFirst(),
            context.getString(R.string.weeks).trim().capitalizeFirst(),
            context.getString(R.string.months).trim().capitalizeFirst(),
            context.getString(R.string.years).trim().capitalizeFirst(),
        )

    /**
     * Formats a millisecond timestamp with the shared date format.
     */
    private fun setDateText(editText: EditText, timeInMillis: Long) {
        editText.setText(DateFormats.dateFormat().format(Date(timeInMillis)))
    }

    /**
     * Runs after the listeners are set, so setting the checkbox and text fires validation and
     * visibility updates. A condition is checked only when it has a value and isDestroy is false.
     */
    private fun bindCondition(binding: ConditionBinding, condition: ScheduleCondition?) {
        binding.checkBox.isChecked = condition?.value != null && condition.isDestroy == false
        if (recurring || condition == null || condition.kind != ReminderConditionKindEnum.BY_TIME.enumValue) {
            condition?.value?.let {
                binding.layoutCondition.etCondition.setText(
                    "${condition.value}"
                )
            }
            // Stored units are 1-based spinner positions, so unit 2 selects the second label.
            condition?.unit?.let { binding.layoutCondition.spinnerTimeInterval.setSelection(it - 1) }
        } else {
            // Date branch: the stored value is shown as a date through daysToMillis and kept raw
            // in the tag. getValuesFromViews sends that tag back unchanged if no new date is
            // picked.
            condition.value?.let {
                setDateText(binding.layoutCondition.etCondition, ViewUtils.daysToMillis(it))
                binding.layoutCondition.etCondition.tag = it
            }
            condition.remindUnit?.let { binding.layoutInAdvCondition.spinnerTimeInterval.setSelection(it - 1) }
        }
        condition?.remindValue?.let { binding.layoutInAdvCondition.etCondition.setText("${condition.remindValue}") }
        // The in-advance unit is applied to every kind, including mileage and engine hours, whose
        // spinners are hidden.
        condition?.remindUnit?.let { binding.layoutInAdvCondition.spinnerTimeInterval.setSelection(it - 1) }
    }

    /**
     * Shows the value inputs of a condition when it is checked and the bottom
     * line when it is not.
     */
    private fun setConditionVisible(binding: ConditionBinding, visible: Boolean) {
        ViewUtils.setVisible(binding.addConditionLayout, visible)
        ViewUtils.setVisible(binding.bottomLineView, !visible)
    }

    /**
     * Only completed and overdue give a color; any other status leaves the row editable and
     * removable.
     */
    private fun bindStatus(binding: LayoutScheduleConditionsBinding, status: Int) {
        val color = when (status) {
            ReminderStatus.COMPLETED.value -> {
                binding.conditionStatusTv.text =
                    binding.root.context.getString(R.string.already_completed)
                ContextCompat.getColor(binding.root.context, R.color.running_color)
            }
            ReminderStatus.OVERDUE.value -> {
                binding.conditionStatusTv.text =
                    binding.root.context.getString(R.string.already_overdue)
                ContextCompat.getColor(binding.root.context, R.color.stopped_color)
            }
            else -> null
        }
        // Requires the status label's background to be a GradientDrawable. The outline is dashed,
        // 2 px wide, with 15 px dashes and 5 px gaps.
        color?.let {
            (binding.conditionStatusTv.background as GradientDrawable).setStroke(
                2,
                it,
                15F,
                5F
            )
            binding.conditionStatusTv.setTextColor(it)
            // Clears any in-advance error on the time condition and freezes its unit spinner.
            binding.conditionByTime.layoutInAdvCondition.inputCondition.isErrorEnabled = false
            binding.conditionByTime.layoutInAdvCondition.spinnerTimeInterval.isEnabled = false
        }
        // A locked row disables all three conditions. For an unlocked row, setConditionEnabled
        // skips any condition whose root is already disabled, so nothing is re-enabled here.
        setConditionEnabled(binding.conditionByTime, color == null)
        setConditionEnabled(binding.conditionByMileage, color == null)
        setConditionEnabled(binding.conditionByEngineHours, color == null)
        ViewUtils.setVisible(binding.conditionStatusTv, color != null)
        if (color == null) {
            ViewUtils.setOptionalClick(binding.removeConditionLayout, true) {
                removeConditionGroup(binding)
            }
        } else {
            ViewUtils.setOptionalClick(binding.removeConditionLayout, false, null)
        }
    }

    /**
     * Example: with rows A, B and C, removing B leaves nonRecurringViews as A, C and
     * conditionGroups as A, C, B with B destroyed. getValuesFromViews then pairs A and C with
     * their rows and still returns B.
     */
    private fun removeConditionGroup(binding: LayoutScheduleConditionsBinding) {
        conditionsContainer?.let {
            // The view is detached even when the row is not in nonRecurringViews; in that case the
            // groups stay unchanged.
            it.removeView(binding.root)
            if (nonRecurringViews.contains(binding)) {
                // The group is looked up by the row's index in nonRecurringViews, and that row is
                // only then removed from the list. The group moves to the end of conditionGroups
                // with every condition marked destroyed, so it is still sent.
                val group = conditionGroups.removeAt(nonRecurringViews.indexOf(binding))
                conditionGroups.add(group)
                group.values?.forEach { condition ->
                    condition.remindValue = null
                    condition.isDestroy = true
                }
                nonRecurringViews.remove(binding)
            }
            // Validity here reflects only whether any row remains in the container, not whether a
            // checked condition has a value.
            validityCallback?.onResponse(it.childCount > 0)
        }
    }

    /**
     * Once a condition's root reports disabled, every later call returns early, including one that
     * would enable it.
     */
    private fun setConditionEnabled(binding: ConditionBinding, enable: Boolean) {
        if (!binding.root.isEnabled) {
            return
        }
        ViewUtils.setOptionalClick(binding.root, enable, null)
        ViewUtils.setViewEnabled(binding.root, enable)
        ViewUtils.setViewEnabled(binding.layoutCondition.root, enable)
        ViewUtils.setViewEnabled(binding.layoutInAdvCondition.root, enable)
    }

    /**
     * Revalidates the time condition of an enabled row when a unit is picked.
     */
    private inner class SpinnerSelectionListener(
        private val binding: ConditionBinding,
    ) : AdapterView.OnItemSelectedListener {
        /**
         * Only time conditions get these listeners through setupSpinner, hence the fixed BY_TIME
         * kind. Selections on a disabled condition, such as one in a locked status row, do not
         * revalidate.
         */
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long,
        ) {
            if (binding.root.isEnabled) {
                validateCondition(binding, ReminderConditionKindEnum.BY_TIME)
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }
}
