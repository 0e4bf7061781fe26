/*
 * Shows the reminder conditions of the shared reminder as editable rows in two layouts, one for
 * reminders in advance and one for reminders after the due date, and lets the user add, remove and
 * edit their day intervals. When initViews2 runs, the reminder's condition list is replaced with
 * an empty one and rebuilt as each row is inflated, so the list and the rows stay in step. Every
 * text edit writes the row's value back into its condition, revalidates the rows of that layout,
 * and re-enables or disables the continue button. Continue asks the view model to finalise the
 * list, advances the parent stepper and navigates to recipient selection.
 */
package com.ixlevio.valraVex.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.reminder2.BaseReminderFragment
import com.ixlevio.R
import com.ixlevio.common.widget.LocoTextInputEditText
import com.ixlevio.common.widget.LocoTextInputLayout
import com.ixlevio.valraVex.models.ValraVexCondition
import com.ixlevio.valraVex.models.ValraVexConditionKindEnum
import app.databinding.FragmentValraVexSetScheduleBinding
import app.databinding.ScheduleItemAdvanceBinding
import app.extensions.isNotTrue
import app.extensions.setEnabledWithListener
import app.extensions.setVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.events.error.showInputError
import app.ui.DateFormatter
import app.valravex.ValraVexViewModel

class SetScheduleValraVexFragment : BaseReminderFragment() {

    // region --------------- Fields -------------------

    private var binding: FragmentValraVexSetScheduleBinding? = null

    /**
     * Lazy because findNavController only works once the fragment is attached; the graph's back
     * stack entry scopes the view model to the whole navigation graph, so other destinations in it
     * see the same reminder.
     */
    private val navBackStackEntry by lazy {
        findNavController().getBackStackEntry(R.id.nav_graph_document_reminder)
    }

    /**
     * The view model is resolved from that entry's store and factory on the first
     * getViewModelInstance call, not at construction.
     */
    private val viewModelLazy = createViewModelLazy(
        ValraVexViewModel::class,
        { navBackStackEntry.viewModelStore },
        { navBackStackEntry.defaultViewModelProviderFactory }
    )

    /**
     * Set by tryRegisterConditionInternal for the first saved row of each kind and reset in
     * setScheduleViews; they decide which rows show "add more" rather than "remove".
     */
    private var hasAdvanceCondition: Boolean = false
    private var hasAfterDueDateCondition: Boolean = false

    // endregion ----------- Fields -------------------

    // region --------------- Getter -------------------

    private fun getViewModelInstance() = viewModelLazy.value

    // endregion ----------- Getter -------------------

    //region ---- Lifecycle functions -----
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentValraVexSetScheduleBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Coroutines in lifecycleScope can outlive the view, and every binding access uses safe
        // calls, so clearing it here makes late work skip the UI.
        binding = null
    }

    override fun provideScreenName() = "Document Reminder Set Schedule Fragment"

    override fun initViews2() {
        val reminder = getViewModelInstance().reminder
        // The list passed here is the old list object; setScheduleViews swaps in a new one before
        // rebuilding, so iterating the old list is not disturbed by the adds made for each row.
        setScheduleViews(reminder?.reminderConditions)
        binding?.continueButton?.setOnClickListener(continueClickListener)
    }
    //endregion -----Lifecycle functions-----


    /** Function to try registering the specified condition internally.
     *  If a condition is added should return true else false
     ***/
    private fun tryRegisterConditionInternal(condition: ValraVexCondition?): Boolean {

        // Only the first call per kind since the last reset returns true. For three saved
        // IN_ADVANCE conditions the first row gets "add more" and the next two get "remove"; a
        // null or unknown kind always returns false.
        when {
            condition?.kind == ValraVexConditionKindEnum.IN_ADVANCE.enumValue -> {
                if (!hasAdvanceCondition) {
                    hasAdvanceCondition = true
                    return true
                }
            }
            condition?.kind == ValraVexConditionKindEnum.AFTER_DUE_DATE.enumValue -> {
                if (!hasAfterDueDateCondition) {
                    hasAfterDueDateCondition = true
                    return true

                }
            }
        }
        return false
    }

    //region ---------------ValidationHelpers------------------

    /** Function to validate if a particular condition is duplicate i.e there are more then one entry
     * of that particular time interval. Runs in the lifecycle scope and returns the result
     *  */
    private suspend fun isConditionDuplicate(
        charSequence: Editable?,
        condition: ValraVexCondition?
    ): Boolean {
        // The count includes the condition itself, because the watcher stores the typed value
        // before validating, so a result above 1 means another live row of the same kind holds the
        // same number. For values 3, 3 the count is 2, giving a duplicate; empty text counts
        // nothing and gives false.
        return lifecycleScope.async {
            val reminder = getViewModelInstance().reminder
            val numberOfConditionEntriesAtSameInterval =
                reminder?.reminderConditions?.count { conditionInstance ->
                    conditionInstance.kind == condition?.kind && !charSequence.isNullOrEmpty() &&
                            isNotMarkedForDestroy(conditionInstance.isDestroy) && conditionInstance.value == charSequence.toString()
                        .toInt()
                } ?: 0
            numberOfConditionEntriesAtSameInterval > 1
        }.await()
    }

    /*** Function to validate the if a particular interval is valid or not based on Due date ***/
    private fun isIntervalValid(charSequence: Editable?, dueDate: Long): Boolean {
        // Empty text is treated as valid. Otherwise the due date moved back by the typed number of
        // days through DateFormatter.addDays must not fall before
        // DateFormatter.getNextDayBeginningTime.
        var isIntervalValid = true
        if (!charSequence.isNullOrEmpty()) {
            val dueDateToValidateInterval = DateFormatter.addDays(
                dueDate,
                -charSequence.toString().toInt()
            )
            if (dueDateToValidateInterval < DateFormatter.getNextDayBeginningTime()) isIntervalValid =
                false
        }
        return isIntervalValid
    }

    /** Function to set the validity  for the recently added / updated condition */
    private fun setIsCurrentlyValidForDuplicateConditions(
        charSequence: Editable?,
        condition: ValraVexCondition?
    ) {
        // Copies the validity just computed to every live condition of the same kind holding the
        // same value, so each row of a duplicate pair carries the same flag that
        // validateAllConditions later reads.
        lifecycleScope.launch {
            val reminder = getViewModelInstance().reminder
            reminder?.reminderConditions?.forEach { conditionInstance ->
                if (conditionInstance.kind == condition?.kind && !charSequence.isNullOrEmpty() &&
                    isNotMarkedForDestroy(conditionInstance.isDestroy) && conditionInstance.value == charSequence.toString()
                        .toInt()
                ) {
                    conditionInstance.isCurrentlyValid = condition?.isCurrentlyValid
                }
            }
        }
    }

    /**
     * Validates one row's text for the given condition, stores the result in
     * condition.isCurrentlyValid and shows or clears the error on that row's input layout.
     */
    private suspend fun validateTextAndSetError(
        charSequence: Editable?,
        advanceTimeEt: LocoTextInputLayout?,
        condition: ValraVexCondition?
    ) {
        // A null condition, or an IN_ADVANCE one whose reminder has no due date, returns without
        // touching the validity flag or the error.
        condition ?: return
        if (condition.kind == ValraVexConditionKindEnum.IN_ADVANCE.enumValue) {
            val dueDate = getViewModelInstance().reminder?.dueDate ?: return
            val intervalValid = isIntervalValid(charSequence, dueDate)
            val durationDuplicate = isConditionDuplicate(charSequence, condition)
            condition.isCurrentlyValid = intervalValid && !durationDuplicate
            setIsCurrentlyValidForDuplicateConditions(charSequence, condition)
            // A duplicate takes priority over an out-of-range interval, so a value that is both
            // wrong shows only the duplicate message.
            when {
                intervalValid && !durationDuplicate -> advanceTimeEt?.isErrorEnabled = false
                durationDuplicate -> advanceTimeEt?.showInputError(getString(R.string.doc_reminder_duplicate_interval))
                else -> advanceTimeEt?.showInputError(getString(R.string.doc_reminder_invalid_interval))
            }
        } else if (condition.kind == ValraVexConditionKindEnum.AFTER_DUE_DATE.enumValue) {
            // After-due-date conditions have no range check; only duplicates make them invalid.
            val durationDuplicate = isConditionDuplicate(charSequence, condition)
            condition.isCurrentlyValid = !durationDuplicate
            setIsCurrentlyValidForDuplicateConditions(charSequence, condition)
            when {
                !durationDuplicate -> advanceTimeEt?.isErrorEnabled = false
                else -> advanceTimeEt?.showInputError(getString(R.string.doc_reminder_duplicate_interval))
            }
        }

    }

    // endregion ------------ValidationHelpers-------------------

    //region --------------- Listeners -----------------
    private val continueClickListener: View.OnClickListener = View.OnClickListener {
        onSelectRecipientsClicked(it)
    }

    /**
     * The list is finalised first so the next screen sees validated data. The stepper is advanced
     * only when this fragment sits in a NavHostFragment whose parent is a ValraVexFragment;
     * otherwise that step is skipped.
     */
    private fun onSelectRecipientsClicked(view: View) {
        getViewModelInstance().modifyConditionListWithValidatedData()
        (requireParentFragment() as? NavHostFragment)?.requireParentFragment()?.let { parentFragment ->
            (parentFragment as? ValraVexFragment)?.advanceStepperProgress()
        }
        val bundle = Bundle()
        // The editable flag is passed on only when reminderFlag is not null.
        getViewModelInstance().reminderFlag
            ?.let { isReminderEditable -> bundle.putBoolean("is_select_recipient_editable", isReminderEditable) }
        navigateTo(
            R.id.action_setScheduleValraVexFragment_to_addScheduleSelectRecipientsFragment,
            bundle
        )
    }

    /**
     * Must be called from a coroutine because validateAllConditions awaits its result.
     */
    private suspend fun enableOrDisableContinueButton() {
        binding?.continueButton?.setEnabledWithListener(
            validateAllConditions(),
            continueClickListener
        )
    }

    // endregion  -----------Listeners------------------------

    // region ------------ Helpers --------------------

    /** Common helper function to add and initialise schedule views and add them to layouts which can be dynamically added for different condition types **/
    private suspend fun addAndInitialiseScheduleViewInLayout(
        advanceLayout: LinearLayoutCompat?,
        isMarkedForDestroy: Boolean?,
        condition: ValraVexCondition? = ValraVexCondition()
    ) {
        // Runs on the main thread because it inflates and adds views. The condition joins the
        // reminder's list before the destroy check, so conditions flagged for destroy stay in the
        // list but get no row.
        withContext(Dispatchers.Main) {
            // add the conditions in kind
            updateConditionKindAndReminder(advanceLayout, condition)
            // if condition is marked For destroy don't add a view for this yet
            if (!isNotMarkedForDestroy(condition?.isDestroy)) return@withContext

            // A null argument, passed by addConditionToLayout, lets the first saved row of each
            // kind claim "add more"; setScheduleViews passes true for placeholder rows that show
            // "add more", and onAddMoreClicked passes false so new rows show "remove". Kotlin
            // evaluates the default condition on each call, so every placeholder gets its own new
            // condition.
            val shouldAddMoreButtonBeShown =
                isMarkedForDestroy ?: tryRegisterConditionInternal(condition)
            val scheduleItemView = ScheduleItemAdvanceBinding.inflate(layoutInflater)
            // Listeners go on before initialiseConditionDataInViews sets the text, so that setText
            // already runs the watcher, which stores the value and revalidates.
            setScheduleViewListeners(scheduleItemView, condition, advanceLayout)
            advanceLayout?.addView(scheduleItemView.root)
            initialiseConditionDataInViews(
                scheduleItemView,
                condition,
                shouldAddMoreButtonBeShown,
                advanceLayout
            )
        }
    }

    /** Common function to initialise condition data in views added from the  schedule layout */
    private suspend fun initialiseConditionDataInViews(
        scheduleItemViewAdvance: ScheduleItemAdvanceBinding,
        condition: ValraVexCondition?,
        shouldAddMoreButtonBeShown: Boolean,
        advanceLayout: LinearLayoutCompat?
    ) {
        scheduleItemViewAdvance.addMoreTv.setVisible(shouldAddMoreButtonBeShown)
        scheduleItemViewAdvance.removeTv.setVisible(!shouldAddMoreButtonBeShown)
        val value = condition?.value
        // A saved value is written into the field and the layout is revalidated; a row without a
        // value starts with empty text.
        if (condition != null && value != null) {
            scheduleItemViewAdvance.timeIntervalEt.setText(value.toString())
            validateAllViewsConditions(condition, advanceLayout)
        } else scheduleItemViewAdvance.timeIntervalEt.text?.clear()
    }

    /**
     * Conditions whose kind is neither value get no row and are not re-added to the rebuilt list.
     */
    private suspend fun addConditionToLayout(condition: ValraVexCondition?) {
        when {
            condition?.kind == ValraVexConditionKindEnum.IN_ADVANCE.enumValue -> {
                addAndInitialiseScheduleViewInLayout(
                    binding?.remindAdvanceLayout,
                    null,
                    condition
                )
            }
            condition?.kind == ValraVexConditionKindEnum.AFTER_DUE_DATE.enumValue -> {
                addAndInitialiseScheduleViewInLayout(
                    binding?.remindDueDateLayout,
                    null,
                    condition
                )
            }
        }
    }

    /** Update the condition kind and the reminder object based on the layout type **/
    private fun updateConditionKindAndReminder(
        advanceLayout: LinearLayoutCompat?,
        condition: ValraVexCondition?
    ) {
        // The kind follows the layout by identity, so any layout other than the advance one
        // produces AFTER_DUE_DATE.
        condition?.kind = if (advanceLayout == binding?.remindAdvanceLayout)
            ValraVexConditionKindEnum.IN_ADVANCE.enumValue else ValraVexConditionKindEnum.AFTER_DUE_DATE.enumValue
        val reminder = getViewModelInstance().reminder
        // While the reminder has no id the condition's id is cleared, so onRemoveClicked deletes
        // such a condition from the list instead of flagging it.
        if (reminder?.id == null && condition != null) condition.id = null
        condition?.let {
            // Placeholder rows add their empty condition too, with a null value.
            getViewModelInstance().reminder?.reminderConditions?.add(it)
        }
    }

    /** Returns true when the given flag does not mark the condition for destroy **/
    private fun isNotMarkedForDestroy(isMarkedForDestroy: Boolean?) =
        isMarkedForDestroy.isNotTrue()

    /** function to set listeners for dynamically generated Schedules **/
    private fun setScheduleViewListeners(
        scheduleView: ScheduleItemAdvanceBinding,
        condition: ValraVexCondition?,
        advanceLayout: LinearLayoutCompat?
    ) {
        scheduleView.addMoreTv.setOnClickListener {
            onAddMoreClicked(advanceLayout, it)
        }
        scheduleView.removeTv.setOnClickListener {
            onRemoveClicked(condition, advanceLayout, scheduleView, it)
        }
        // Empty text stores null as the value; any other text is parsed with toInt before the
        // layout is revalidated and the button updated.
        scheduleView.timeIntervalEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                Unit

            override fun afterTextChanged(s: Editable?) {
                condition?.value =
                    if (s != null && s.isNotEmpty()) s.toString().toInt() else null
                validateAllConditionsAndEnableDisableContinueButton(condition, advanceLayout)
            }

        })
    }

    private fun onAddMoreClicked(
        advanceLayout: LinearLayoutCompat?,
        it: View?
    ) {
        lifecycleScope.launch {
            // Passes no condition, so a new empty condition is created, added to the reminder and
            // shown with a "remove" button.
            addAndInitialiseScheduleViewInLayout(advanceLayout, false)
        }
    }

    private fun onRemoveClicked(
        condition: ValraVexCondition?,
        advanceLayout: LinearLayoutCompat?,
        scheduleView: ScheduleItemAdvanceBinding,
        it: View?
    ) {
        // A condition that has an id stays in the list flagged for destroy; one without an id is
        // removed outright. Both then drop out of duplicate counts and of validateAllConditions.
        if (condition?.id != null) {
            condition.isDestroy = true
        } else
            getViewModelInstance().reminder?.reminderConditions?.remove(condition)
        validateAllConditionsAndEnableDisableContinueButton(condition, advanceLayout)
        // The row is removed from the layout after validation has been started.
        advanceLayout?.removeView(scheduleView.root)
    }

    /**
     * Rebuilds rows from saved conditions and records whether each kind has at least one live
     * condition. For a list holding only an AFTER_DUE_DATE condition of 2, the due-date row is
     * built from it and an empty placeholder row is added to the advance layout.
     */
    private suspend fun addScheduleViewsFromConditionList(conditions: List<ValraVexCondition>) {
        var shouldAddAdvanceConditionView = false
        var shouldAddAfterDueDateView = false
        for (result in conditions) {
            // adding the value to the layout
            addConditionToLayout(result)
            //Creating a set of flags to to check what all kind of conditions are added ,
            val condition = result.kind
            if (condition == ValraVexConditionKindEnum.IN_ADVANCE.enumValue && !shouldAddAdvanceConditionView && isNotMarkedForDestroy(
                    result.isDestroy
                )
            )

                shouldAddAdvanceConditionView = true

            else if (condition == ValraVexConditionKindEnum.AFTER_DUE_DATE.enumValue && !shouldAddAfterDueDateView && isNotMarkedForDestroy(
                    result.isDestroy
                )
            )
                shouldAddAfterDueDateView = true
        }
        // Each layout always gets at least one row, even when all its saved conditions are flagged
        // for destroy.
        if (!shouldAddAdvanceConditionView) {
            addAndInitialiseScheduleViewInLayout(
                binding?.remindAdvanceLayout,
                true
            )
        }
        if (!shouldAddAfterDueDateView) {
            addAndInitialiseScheduleViewInLayout(
                binding?.remindDueDateLayout,
                true
            )
        }

    }

    /** Function to set the initial views for the given document reminder. One view each for particular type of conditions is mandatory.
     * While editing the document reminder , if for particular type of condition , no condition exists make sure to add that layer on UI*/
    private fun setScheduleViews(conditions: List<ValraVexCondition>?) {
        // Resetting the flags and the list before the rebuild keeps tryRegisterConditionInternal
        // and the re-added conditions consistent when the view is recreated.
        hasAdvanceCondition = false
        hasAfterDueDateCondition = false
        val reminder = getViewModelInstance().reminder
        reminder?.reminderConditions = arrayListOf()
        lifecycleScope.launch {
            when {
                // With no saved conditions both layouts get a placeholder row, and the continue
                // button is not updated on this path.
                conditions.isNullOrEmpty() -> {
                    addAndInitialiseScheduleViewInLayout(
                        binding?.remindAdvanceLayout,
                        true
                    )
                    addAndInitialiseScheduleViewInLayout(
                        binding?.remindDueDateLayout,
                        true
                    )
                }
                else -> {
                    addScheduleViewsFromConditionList(conditions)
                    enableOrDisableContinueButton()
                }
            }
        }
    }

    /**  Function to validate all the conditions in the view .
     * Return validation status of all conditions i.e true if all conditions are valid , else false
     **/
    private suspend fun validateAllConditions(): Boolean {
        // A condition counts as invalid only when it is not flagged for destroy and its validity
        // is exactly false, so a null validity passes; a missing reminder or list yields true.
        // Validities of true, null and a destroyed false give true.
        return lifecycleScope.async(Dispatchers.Default) {
            val reminder = getViewModelInstance().reminder
            reminder?.reminderConditions?.none {
                isNotMarkedForDestroy(it.isDestroy) && it.isCurrentlyValid == false
            } ?: true
        }.await()
    }

    /**
     * Launched so that text watchers and click handlers can start suspend work; the button is
     * updated only after the rows have been revalidated.
     */
    private fun validateAllConditionsAndEnableDisableContinueButton(
        condition: ValraVexCondition?,
        advanceLayout: LinearLayoutCompat?
    ) {
        lifecycleScope.launch {
            validateAllViewsConditions(condition, advanceLayout)
            enableOrDisableContinueButton()
        }
    }

    /** Function to validate the condition value entered in the particular field of the layout  */
    private suspend fun validateAllViewsConditions(
        condition: ValraVexCondition?,
        advanceLayout: LinearLayoutCompat?
    ) {
        // Each child is expected to be a ConstraintLayout whose first child is the input layout; a
        // child of any other shape gives null text, which validates as empty.
        val childCount = advanceLayout?.childCount ?: return
        var allRowsValid = true
        for (i in 0 until childCount) {
            val textInputLayout =
                (advanceLayout.getChildAt(i) as? ConstraintLayout)?.getChildAt(0) as? LocoTextInputLayout
            val charSequence = (textInputLayout?.editText as? LocoTextInputEditText)?.text
            // All rows are checked against the same condition, so its flag is overwritten on each
            // pass. For rows 3, 3, 5 the first row sets false and the 5 row sets true again, so
            // allRowsValid forces false at the end.
            validateTextAndSetError(charSequence, textInputLayout, condition)
            if (condition?.isCurrentlyValid == false) allRowsValid = false
        }
        if (!allRowsValid) condition?.isCurrentlyValid = false
    }

    // endregion  ---------- Helpers --------------------

}
