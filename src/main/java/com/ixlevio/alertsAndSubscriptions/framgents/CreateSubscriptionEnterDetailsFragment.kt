/*
 * Shows the details step of the create-subscription flow as a form built from subscription field
 * models, then hands off to recipient selection. Fields come from the alert's subscriptions on the
 * first visit, or are rebuilt from the nav-graph-scoped view model on later visits. Each field
 * becomes an options group, a clickable spinner that opens a filter search, or an edit text.
 * Watchers and validation keep mandatoryFieldKeys in sync, and the continue button is enabled only
 * when that set is empty. Because the view model is scoped to the navigation graph, entered values
 * survive the trip to the search screen and back.
 */
package com.ixlevio.alertsAndSubscriptions.framgents

import alerts.InputType
import alerts.viewmodel.CreateSubscriptionNavViewModel
import alerts.viewmodel.InputHelper
import alerts.viewmodel.SubscriptionDataViewModel
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navGraphViewModels
import app.databinding.CreateSubscriptionEnterDetailsBinding
import app.databinding.ItemEditTextBinding
import app.databinding.ItemOptionsGroupBinding
import app.databinding.ItemSpinnerCardBinding
import app.extensions.capitalizeFirst
import app.extensions.ViewUtils
import assetinput.ToastUtils
import app.user.UserSession
import com.google.android.material.timepicker.MaterialTimePicker
import com.ixlevio.R
import com.ixlevio.alertsAndSubscriptions.model.AlertFilterType
import com.ixlevio.alertsAndSubscriptions.model.SubscriptionFieldsModel
import com.ixlevio.common.base.BaseNavigationFragment
import app.dateformat.DateFormats
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CreateSubscriptionEnterDetailsFragment : BaseNavigationFragment() {

    private var binding: CreateSubscriptionEnterDetailsBinding? = null
    /**
     * Keys of fields that currently block continuing: mandatory fields that are empty, plus
     * numeric fields that fail their range check. It is null before initViews and after
     * onDestroyView, and while it is null every add and remove is skipped.
     */
    private var mandatoryFieldKeys: HashSet<String?>? = null
    private var continueClickListener: View.OnClickListener? = null
    private val createSubscriptionViewModel: CreateSubscriptionNavViewModel by navGraphViewModels(R.id.nav_graph_create_subscription)
    private val subscriptionDetailsViewModel: SubscriptionDataViewModel by viewModels()

    /**
     * Bound to one edit text. It writes the typed text into its model, and for an option inside a
     * group it also updates the group's value.
     */
    private class FieldTextChangeWatcher(
        private val model: SubscriptionFieldsModel,
        private val rootAdditionalModel: SubscriptionFieldsModel?,
        private val fragment: CreateSubscriptionEnterDetailsFragment,
        private val itemEditTextBinding: ItemEditTextBinding
    ) : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            model.fieldValue = editable.toString()
            // An optional option inside a mandatory group sets the group value to the first option
            // with a non-empty value. Example: options A="" and B="5" give the group "5"; if every
            // option is empty, the group gets the current text.
            if (model.isMandatory == null || model.isMandatory == false) {
                if (rootAdditionalModel?.isMandatory == true) {
                    rootAdditionalModel.fieldValue = rootAdditionalModel.options
                        ?.firstOrNull { !it.fieldValue?.toString().isNullOrEmpty() }
                        ?.fieldValue ?: editable.toString()
                }
            }
            // Runs after the model is updated, so the continue button reflects the latest text.
            fragment.validateFieldInput(itemEditTextBinding, model)
        }

        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) { }

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) { }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated with the fragment's own layoutInflater and is not attached to the
        // container.
        binding = CreateSubscriptionEnterDetailsBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Cleared with the view; initViews creates a fresh set for the next view, so stale keys
        // from old field views do not carry over.
        mandatoryFieldKeys = null
        continueClickListener = null
    }

    /**
     * Shows the stepper, prepares the continue state and then loads fields. The order matters:
     * field creation adds to mandatoryFieldKeys and re-enables the button with
     * continueClickListener, so both must exist first.
     */
    private fun initViews() {
        (requireParentFragment() as? NavHostFragment)
            ?.requireParentFragment()
            ?.let {
                (it as? CreateSubscriptionFragment)?.setStepperVisible(true)
            }
        mandatoryFieldKeys = HashSet()
        // Kept in a field so that updateContinueButtonState can reattach it whenever the button
        // becomes enabled.
        continueClickListener = View.OnClickListener {
            validateMandatoryFieldAndContinue()
        }
        binding?.alertName?.text = createSubscriptionViewModel.alertFilter?.alertName
        binding?.continueButton?.text = getString(R.string.continue_text).capitalizeFirst()
        loadSubscriptionFields()
    }

    override fun initViews2() {
        setToolbarTitle(
            ((requireParentFragment() as? NavHostFragment)
                ?.requireParentFragment() as? CreateSubscriptionFragment)?.getHeaderTitle()
        )
        // Registered before initViews so that a buttonEnabled emission triggered by the load below
        // is handled.
        observeReceivedState()
        initViews()
    }

    override fun provideScreenName(): String {
        return "Create subscription enter details"
    }


    /**
     * Takes one of two paths. On the first visit the view model has no fields and no recipient
     * list, so subscriptions are fetched. Otherwise the cached fields are rendered directly, for
     * example after returning from the filter search.
     */
    private fun loadSubscriptionFields() {
        (requireParentFragment() as? NavHostFragment)
            ?.requireParentFragment()
            ?.let {
                (it as? CreateSubscriptionFragment)?.setBindingLoading(true)
            }
        // selectedAlertId takes precedence over the alert filter's id. If both are null, the
        // method returns before the continue state is updated.
        val alertId = createSubscriptionViewModel.selectedAlertId
            ?: createSubscriptionViewModel.alertFilter?.alertId
        if (createSubscriptionViewModel.subscriptionFields
                .isEmpty() && createSubscriptionViewModel.recipientList == null
        ) {
            if (alertId == null) {
                return
            }
            val subscriptions = subscriptionDetailsViewModel.getSubscriptions(
                alertId.toInt(),
                createSubscriptionViewModel.alertActive
            )
            // Attach only when nothing observes this data yet.
            if (!subscriptions.hasObservers()) {
                subscriptions.observe(
                    viewLifecycleOwner
                ) { res ->
                    res.value?.let {
                        // The response resets the shared view model and stores the fields, then
                        // loads autocomplete lists on the IO dispatcher. Field views are not built
                        // here; initEntityFields runs when buttonEnabled emits true.
                        it.subscriptionData?.alertConfig?.let { fieldsModel ->
                            createSubscriptionViewModel.reset()
                            createSubscriptionViewModel.subscriptionFields.addAll(fieldsModel)
                            lifecycleScope.launch(Dispatchers.IO) {
                                val fields =
                                    createSubscriptionViewModel.subscriptionFields
                                createSubscriptionViewModel.getAllAutocompleteList(fields)
                            }
                        }
                        // Uses the response's notifications as recipients, or the view model's
                        // default recipients when there are none.
                        it.subscriptionData?.subscriptionNotification?.let { notifications ->
                            createSubscriptionViewModel.updateRecipientList(notifications)
                        } ?: createSubscriptionViewModel.updateRecipientList(
                            createSubscriptionViewModel.buildDefaultRecipients()
                        )

                    }
                }
            }
            if (UserSession.PREFS.isReseller) {
                createSubscriptionViewModel.getAlertNotificationSound()
            }
        } else {
            initEntityFields(createSubscriptionViewModel.subscriptionFields)
        }
        updateContinueButtonState()
    }

    /**
     * Rebuilds the whole container. It records each field as a dependent of the keys it depends
     * on, e.g. "city" dependentOn ["country"] adds "city" to dependentFieldMap["country"]. A field
     * with a null key is skipped for that entry.
     */
    private fun initEntityFields(entityList: List<SubscriptionFieldsModel>?) {
        binding?.fieldsContainer?.removeAllViews()
        entityList?.forEach { field ->
            field.dependentOn?.forEach {
                if (createSubscriptionViewModel.dependentFieldMap[it] == null) {
                    createSubscriptionViewModel.dependentFieldMap[it] = HashSet()
                }
                createSubscriptionViewModel.dependentFieldMap[it]?.add(field.fieldKey ?: return@forEach)
            }
            // Views are added only once the lifecycle is started. The loading flag below is
            // cleared synchronously, so it may be cleared before these views are attached.
            lifecycleScope.launchWhenStarted {
                addFieldView(field)
            }
        }
        (requireParentFragment() as? NavHostFragment)
            ?.requireParentFragment()
            ?.let {
                (it as? CreateSubscriptionFragment)?.setBindingLoading(false)
            }
    }

    private fun addFieldView(field: SubscriptionFieldsModel) {
        // An options list takes priority over the field type; anything that is neither a group nor
        // a spinner becomes an edit text.
        val itemView = when {
            !field.options.isNullOrEmpty() -> createOptionsGroupView(field)
            field.fieldType == InputType.CLICKABLE_SPINNER.value -> createClickableSpinnerView(field)
            else -> createEditTextFieldView(field, null)
        }
        val parent = binding?.fieldsContainer
        if (parent?.indexOfChild(itemView) != -1) {
            binding?.fieldsContainer?.removeView(itemView)
        }
        binding?.fieldsContainer?.addView(itemView)
    }

    private fun createOptionsGroupView(
        field: SubscriptionFieldsModel
    ): View {
        // The group's own value defaults to the first option value that is not null, since later
        // options only fill it while it is still null.
        val optionsMainView = ItemOptionsGroupBinding.inflate(layoutInflater)
        optionsMainView.title.text = field.displayName
        field.options?.forEach {
            if (field.fieldValue == null) {
                field.fieldValue = it.fieldValue
            }
            // Each option is bound to the group as its root field, which gives it a weighted
            // layout and lets its watcher update the group value.
            val editTextBinding = createEditTextFieldView(it, field)
            optionsMainView.optionsContainer.addView(editTextBinding)
        }
        return optionsMainView.root
    }

    private fun createClickableSpinnerView(field: SubscriptionFieldsModel): View {
        val spinnerView = ItemSpinnerCardBinding.inflate(layoutInflater)
        spinnerView.title.text = String.format(
            getString(R.string.select_entity),
            field.displayName
        )
        spinnerView.value.text =
            getFieldDisplayValue(field)
        spinnerView.root.setOnClickListener {
            // Puts the field's option values into the shared view model before navigating, so the
            // search screen can read them there.
            createSubscriptionViewModel.entityList = field.optionValues
            openAlertFilterSearch(field)
        }
        return spinnerView.root
    }

    private fun createEditTextFieldView(
        field: SubscriptionFieldsModel,
        rootField: SubscriptionFieldsModel?
    ): View {
        val fieldView = ItemEditTextBinding.inflate(layoutInflater)
        rootField?.let {
            // Width 0 with weight 1 splits a group's row equally among its options.
            fieldView.root.layoutParams = LinearLayoutCompat.LayoutParams(
                0,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                1f
            )
        }
        ViewUtils.resetErrorState(fieldView.inputLayoutTil)
        fieldView.inputLayoutTil.hint =
            field.displayName
        InputHelper.run { fieldView.inputEt.applyInputType(field.fieldType) }
        // Mandatory keys are added up front. If a value is already present, the validation below
        // can remove the key again.
        if (field.isMandatory == true) {
            mandatoryFieldKeys?.add(field.fieldKey)
        }
        field.fieldValue?.let {
            // The text is set before the watcher is attached, so this initial value does not fire
            // afterTextChanged.
            fieldView.inputEt.setText(it.toString())
            validateFieldInput(fieldView, field)
        }
        addTextWatcherToField(fieldView, field, rootField)
        if (field.fieldType == InputType.TIME.value) {
            fieldView.inputEt.setOnClickListener {
                showTimePicker(fieldView.inputEt)
            }
            // Time fields do not take focus on touch, so a tap opens the picker instead of the
            // keyboard.
            fieldView.inputEt.isFocusableInTouchMode = false
        }
        updateContinueButtonState()
        return fieldView.root
    }

    private fun addTextWatcherToField(
        itemEditTextBinding: ItemEditTextBinding,
        field: SubscriptionFieldsModel,
        rootField: SubscriptionFieldsModel?
    ) {
        itemEditTextBinding.inputEt.addTextChangedListener(
            FieldTextChangeWatcher(
                field,
                rootField,
                this,
                itemEditTextBinding
            )
        )
    }

    /**
     * Multi-select list values are summarised against the known filter options. A count equal to
     * the option count shows "all", one item shows its filter name, and several show the display
     * name with the count, e.g. 3 of 10 selected formats displayName and 3. Other values are
     * resolved as an option id.
     */
    private fun getFieldDisplayValue(field: SubscriptionFieldsModel): String {
        var result: String? = null
        field.fieldValue?.let { value ->
            result =
                if (field.multipleAllowed == true && value is List<*>) {
                    val fieldList =
                        createSubscriptionViewModel.filterOptionsMap[field.autoCompleteId]
                    if (fieldList == null || value.size != fieldList.size) {
                        when {
                            // An entity filter whose option list is missing or empty counts as
                            // "all" whatever is selected.
                            createSubscriptionViewModel.isEntityFilter(field.autoCompleteId) &&
                                createSubscriptionViewModel.filterOptionsMap[field.autoCompleteId].isNullOrEmpty() ->
                                getString(R.string.all_text)
                            value.size == 0 -> getString(R.string.please_select)
                            value.size == 1 -> createSubscriptionViewModel.getFilterName(
                                field.autoCompleteId ?: "",
                                value.first()
                            )
                            else -> String.format(
                                getString(R.string.str_braces),
                                field.displayName,
                                value.size
                            )
                        }
                    } else getString(R.string.all_text)
                } else {
                    createSubscriptionViewModel.getOptionNameById(
                        field.fieldKey ?: "",
                        value.toString().toLongOrNull()
                    )
                }
        }
        return result ?: getString(R.string.please_select)
    }

    private fun updateContinueButtonState() {
        val mandatoryFields = mandatoryFieldKeys
        binding?.continueButton?.let {
            // A null set also enables the button. When disabled, the listener is removed as well
            // as the enabled state.
            if (mandatoryFields.isNullOrEmpty()) {
                ViewUtils.setButtonEnabled(it, true, continueClickListener)
            } else {
                ViewUtils.setButtonEnabled(it, false, null)
            }
        }
    }

    private fun openAlertFilterSearch(
        field: SubscriptionFieldsModel?
    ) {
        // Navigation happens only when the parent fragment manager holds at least one fragment.
        if (parentFragmentManager.fragments.isNotEmpty()) {
            navigateTo(
                R.id.action_createSubscriptionEnterDetailsFragment_to_alertFilterSearchFragment,
                Bundle().apply {
                    putString("display_name", field?.displayName)
                    putString(
                        "autocomplete_id",
                        field?.autoCompleteId
                    )
                    putSerializable(
                        "filter_type",
                        AlertFilterType.ALERT_SUBSCRIPTION_ENTITY
                    )
                    putBoolean(
                        "is_multi_select",
                        field?.multipleAllowed ?: true
                    )
                    putString(
                        "filtering_id",
                        field?.fieldKey
                    )
                })
            (requireParentFragment() as? NavHostFragment)
                ?.requireParentFragment()
                ?.let {
                    (it as? CreateSubscriptionFragment)?.setStepperVisible(false)
                }
        }
    }

    private fun openSelectRecipients() {
        if (parentFragmentManager.fragments.isNotEmpty()) {
            (requireParentFragment() as? NavHostFragment)
                ?.requireParentFragment()
                ?.let {
                    (it as? CreateSubscriptionFragment)
                }?.resetStepper()
            (requireParentFragment() as? NavHostFragment)
                ?.requireParentFragment()
                ?.let {
                    (it as? CreateSubscriptionFragment)
                }?.setStepperVisible(true)

            // Resets and shows the stepper before moving to recipients, and passes alertActive as
            // the flag that makes recipient selection editable.
            navigateTo(
                R.id.action_createSubscriptionEnterDetailsFragment_to_createSubscriptionSelectRecipientsFragment,
                Bundle().apply {
                    putBoolean(
                        "is_select_recipient_editable",
                        createSubscriptionViewModel.alertActive
                    )
                })
        }
    }

    /**
     * Each true emission of buttonEnabled rebuilds every field view from the cached fields; a
     * false emission does nothing.
     */
    private fun observeReceivedState() {
        val buttonEnabled = createSubscriptionViewModel.buttonEnabled
        // Attach only when nothing observes this data yet.
        if (!buttonEnabled.hasObservers()) {
            buttonEnabled.observe(
                viewLifecycleOwner
            ) {
                if (it) {
                    initEntityFields(createSubscriptionViewModel.subscriptionFields)
                }
            }
        }
    }

    private fun validateFieldInput(
        itemEditTextBinding: ItemEditTextBinding,
        field: SubscriptionFieldsModel
    ) {
        // The range check applies only when the input type is exactly TYPE_CLASS_NUMBER. A type
        // with extra flags, such as decimal or signed, skips it.
        if (itemEditTextBinding.inputEt.inputType == android.text.InputType.TYPE_CLASS_NUMBER &&
            !InputHelper.isValidNumber(
                itemEditTextBinding.inputEt.text.toString(),
                field.minimumAllowedValue,
                field.maximumAllowedValue
            )
        ) {
            // A failing number blocks continuing even when the field is optional, because its key
            // is added regardless of isMandatory.
            itemEditTextBinding.inputLayoutTil.error = field.fieldError
            mandatoryFieldKeys?.add(field.fieldKey)
            updateContinueButtonState()
        } else {
            itemEditTextBinding.inputLayoutTil.error = null
            // An empty mandatory field keeps its key; any other state removes it, which may enable
            // the button.
            if (itemEditTextBinding.inputEt.text.toString().isEmpty() && field.isMandatory == true) {
                mandatoryFieldKeys?.add(field.fieldKey)
            } else {
                mandatoryFieldKeys?.remove(field.fieldKey)
            }
            updateContinueButtonState()
        }
    }

    private fun showTimePicker(text: EditText) {
        // The calendar starts at the current time, so only hour and minute come from the picker,
        // and the date and seconds stay as they were at creation.
        val calendar = Calendar.getInstance()
        val materialTimePicker =
            MaterialTimePicker.Builder()
                .build()
        materialTimePicker.addOnPositiveButtonClickListener {
            calendar[Calendar.HOUR_OF_DAY] = materialTimePicker.hour
            calendar[Calendar.MINUTE] = materialTimePicker.minute
            val time = calendar.timeInMillis
            // Setting the text fires the field's watcher, which stores the value and revalidates
            // it.
            text.setText(
                DateFormats.timeFormat().format(
                    Date(time)
                )
            )
        }
        materialTimePicker.show(childFragmentManager, materialTimePicker.toString())
    }

    private fun validateMandatoryFieldAndContinue() {
        lifecycleScope.launchWhenStarted {
            // The view model returns the missing required field, whose display name goes into the
            // toast, or null when all are present, in which case the flow moves on to recipient
            // selection.
            createSubscriptionViewModel.hasAllRequiredFields(Dispatchers.IO)?.let {
                ToastUtils.showToast(
                    java.lang.String.format(
                        getString(R.string.please_enter),
                        it.displayName
                    )
                )
            } ?: run {
                openSelectRecipients()
            }
        }
    }
}
