/*
 * Lets the user choose a due date for a document reminder that is kept in a view model scoped to
 * the reminder navigation graph, so other destinations in that graph see the same reminder.
 * initViews2 picks where the reminder comes from: one already held, one fetched by document and
 * reminder id, one taken from the activity-scoped view model, or a new ValraVex. bindDueDate then
 * shows its saved date or falls back to dates passed in the arguments. Every date change goes
 * through applyDueDate, which also prunes the reminder's conditions. The continue button starts
 * disabled and gets its listener only once a due date is shown; clicking it advances the parent
 * stepper and moves on to the schedule step.
 */
package com.ixlevio.valraVex.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navGraphViewModels
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.ixlevio.R
import com.ixlevio.valraVex.models.ValraVex
import com.ixlevio.valraVex.models.ValraVexCondition
import app.databinding.ValraVexDueDateBinding
import app.valravex.ValraVexViewModel
import app.documents.viewmodels.ValraVexViewModel as DocumentViewModel
import app.extensions.hide
import app.extensions.setEnabledWithClick
import app.extensions.setVisible
import app.extensions.show
import app.dateformat.DateFormats
import app.reminder2.BaseReminderFragment
import assetinput.DatePickerHelper
import app.ui.TimeUtils
import java.util.Calendar
import java.util.Date

class SelectDueDateValraVexFragment : BaseReminderFragment() {

    private var binding: ValraVexDueDateBinding? = null
    private val valraVexViewModel: DocumentViewModel by activityViewModels()
    /**
     * Scoped to the reminder graph, so this instance outlives this screen and is shared with the
     * other destinations of that graph.
     */
    private val reminderViewModel:
            ValraVexViewModel by navGraphViewModels(R.id.nav_graph_document_reminder)

    /**
     * Goes up two levels, from the NavHostFragment to its parent; if either cast fails the stepper
     * is not advanced but navigation still runs.
     */
    private fun onContinueClick() {
        (
                (((requireParentFragment() as? NavHostFragment)
                    ?.requireParentFragment()) as? ValraVexFragment)
            )?.advanceStepperProgress()
        navigateTo(
            R.id.action_selectDueDateValraVexFragment_to_setScheduleValraVexFragment
        )
    }

    /**
     * A single instance, so every place that enables the button installs the same listener.
     */
    private val continueClickListener = View.OnClickListener { onContinueClick() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = ValraVexDueDateBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // All later binding uses are null-safe, so work done after the view is gone leaves the UI
        // untouched.
        binding = null
    }

    private fun bindDueDate() {
        // The value is the result of the block's last safe call, so it is null when there is no
        // saved due date and also when binding or its button is null.
        val boundSavedDueDate = reminderViewModel.reminder?.dueDate?.let {
            binding?.dueDateEditText?.setText(
                DateFormats.getDateFormat().format(
                    Date(it)
                )
            )
            binding?.continueButton?.setEnabledWithClick(true, continueClickListener)
        }
        // Without a bound saved due date, fall back to the due or expiry date from the arguments
        if (boundSavedDueDate == null) {
            var shouldUpdateContinueButton = false
            // A value of 0 counts as absent. The expiry date is only tried when due_date is 0, so
            // a past due_date leaves the field empty even if expiry_date lies in the future.
            if (requireArguments().getLong("due_date") != 0.toLong()) {
                if (Calendar.getInstance().timeInMillis <= requireArguments().getLong(
                        "due_date"
                    )
                ) {
                    applyDueDate(requireArguments().getLong("due_date"))
                    shouldUpdateContinueButton = true
                }
            } else if (requireArguments().getLong("expiry_date") != 0.toLong()) {
                if (Calendar.getInstance().timeInMillis <= requireArguments().getLong(
                        "expiry_date"
                    )
                ) {
                    applyDueDate(requireArguments().getLong("expiry_date"))
                    // The expiry note appears only when creating a reminder, not when editing one.
                    binding?.expiryNoteTv?.setVisible(!requireArguments().getBoolean("is_edit"))
                    shouldUpdateContinueButton = true
                }
            }
            if (shouldUpdateContinueButton) {
                binding?.continueButton?.setEnabledWithClick(true, continueClickListener)
            }
        }
    }

    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        // Preselects now plus one day; the validator rejects every day before the start of
        // tomorrow.
        DatePickerHelper.show(
            supportFragmentManager, TimeUtils.addDays(
                calendar.timeInMillis,
                1
            ),
            listOf<CalendarConstraints.DateValidator>(
                DateValidatorPointForward.from(TimeUtils.getNextDayBeginningTime())
            )
        ) {
            applyDueDate(it)
            binding?.continueButton?.setEnabledWithClick(true, continueClickListener)
        }
    }

    private fun applyDueDate(timestamp: Long) {
        // A changed due date drops unsaved conditions and marks saved ones for deletion
        if (reminderViewModel.reminder?.dueDate != timestamp) {
            val conditions = ArrayList<ValraVexCondition>()
            reminderViewModel.reminder?.reminderConditions?.forEach {
                if (it.id != null) {
                    it.destroy = true
                    conditions.add(it)
                }
            }
            reminderViewModel.reminder?.reminderConditions = conditions
        }
        binding?.dueDateEditText?.setText(DateFormats.getDateFormat().format(Date(timestamp)))
        // Written after the comparison above, so that comparison still sees the old date.
        reminderViewModel.reminder?.dueDate = timestamp
    }

    override fun initViews2() {
        binding?.continueButton?.setEnabledWithClick(false, null)
        // The flag is set before any branch runs, whichever source the reminder comes from.
        reminderViewModel.reminderFlag = requireArguments().getBoolean("is_edit")
        val reminder = reminderViewModel.reminder
        val dueDate = reminder?.dueDate
        if (reminder != null && dueDate != null) {
            bindDueDate()
        } else if (requireArguments().getBoolean("is_edit")) {
            if (requireArguments().getString("document_id") != null) {
                val documentId = requireArguments().getString("document_id")
                val reminderId = requireArguments().getString("reminder_id")
                if (documentId != null && reminderId != null) {
                    binding?.loaderBinding?.root?.show()
                    // toInt throws NumberFormatException if either id is not numeric.
                    val reminderData = reminderViewModel.fetchReminder(
                        documentId.toInt(),
                        reminderId.toInt()
                    )
                    val owner = viewLifecycleOwner
                    // When the returned LiveData already has observers, none is added and the
                    // loader stays visible.
                    if (!reminderData.hasObservers()) {
                        reminderData.observe(owner) {
                            binding?.loaderBinding?.root?.hide()
                            // The loader is hidden on every emission, but the reminder is replaced
                            // and bound only when the emission carries a non-null value.
                            it.value?.let { res ->
                                reminderViewModel.reminder = res
                                bindDueDate()
                            }
                        }
                    }
                }
            } else {
                // If the activity-scoped view model holds no reminder, nothing is bound and
                // continue stays disabled.
                valraVexViewModel.reminder?.let {
                    reminderViewModel.reminder = it
                    bindDueDate()
                }
            }
        } else {
            // The fresh reminder is handed to bindDueDate, which uses the argument dates when no
            // due date is saved.
            reminderViewModel.reminder = ValraVex()
            bindDueDate()
        }
        binding?.entityHeadingTv?.let {
            it.text =
                if (requireArguments().getString("entity_heading").isNullOrEmpty()) {
                    getString(R.string.other_document)
                } else {
                    requireArguments().getString("entity_heading")
                }
        }
        if (requireArguments().getString("entity_value").isNullOrEmpty()) {
            binding?.entityValueTv?.hide()
        } else {
            binding?.entityValueTv?.show()
            binding?.entityValueTv?.text = requireArguments().getString("entity_value")
        }
        binding?.documentTypeTv?.text = requireArguments().getString("template_name")
        // Here too an expiry date of 0 means the document has none.
        if (requireArguments().getLong("expiry_date") != 0.toLong()) {
            binding?.expiryDateTv?.also {
                it.text = String.format(
                    getString(R.string.expiry_date_value), DateFormats.getDateFormat().format(
                        Date(requireArguments().getLong("expiry_date"))
                    )
                )
            }
        } else {
            binding?.expiryDateTv?.text =
                getString(R.string.document_no_expiry_date)
        }
        // The date can only be set through this picker, which is opened by a click on the field.
        binding?.dueDateEditText?.setOnClickListener {
            showDatePicker()
        }
    }

    override fun provideScreenName(): String = "Document Reminder Select Due Date Fragment"
}
