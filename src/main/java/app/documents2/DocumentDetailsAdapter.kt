/*
 * Shows a list of document fields as editable rows and collects what the user enters. Each field's
 * inputType picks one of three holders: a text box (plain or numeric), a spinner of options, or a
 * box that opens a date picker and, for date-time fields, a time picker after it. Every edit is
 * written into the field object in fieldsList and, through addFieldValue, into fieldValues, which
 * getValueMap returns. The expiry_date row also shows a reminder line whose taps go to
 * navigationListener. Assigning reminder redraws that row through reminderPosition, which is known
 * only after the row has been bound with a value.
 */
package app.documents2

import android.annotation.SuppressLint
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.SpinnerFieldBinding
import app.databinding.TextFieldBinding
import app.documents.DocumentDataManager
import app.documents.DocumentFieldViewHolder
import app.extensions.ViewUtils
import app.listeners.DocumentNavigationListener
import assetinput.DatePickerHelper
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.ixlevio.R
import com.ixlevio.common.adapter.ConfigRecyclerAdapter
import com.ixlevio.common.base.BaseFragmentActivity as GalleryCameraActivity
import com.ixlevio.valraVex.models.ValraVex
import com.ixlevio.valraVex.models.ValraVexListItem
import com.ixlevio.documents.models.DocumentDetailsFieldsWithValues
import com.ixlevio.documents.models.DocumentValueObject
import com.ixlevio.documents.models.FieldTypes
import app.dateformat.DateFormats
import java.util.Calendar
import java.util.Date

/**
 * Every holder finds its field in fieldsList by adapter position, so this list must stay in step
 * with the rows on screen. If it is replaced without notifying the adapter, edits land on the
 * wrong fields.
 */
class DocumentDetailsAdapter(
    var fieldsList: List<DocumentDetailsFieldsWithValues>,
    val documentId: String?,
     val navigationListener: DocumentNavigationListener
) : ConfigRecyclerAdapter<DocumentFieldViewHolder, DocumentDetailsFieldsWithValues>() {
    /**
     * Collected entries, keyed by Int. They are added only through addFieldValue from the holders'
     * listeners. getValueMap returns this same instance, so later edits also show up in a map that
     * was already handed out.
     */
    var fieldValues: HashMap<Int, DocumentValueObject> = hashMapOf()
    /**
     * Each holder's setData reads this flag, so changing it has no visible effect until rows are
     * rebound. When false, text boxes and the spinner are disabled and date rows lose their click
     * listener.
     */
    var enabled: Boolean = false
    /**
     * DateTimeViewHolder.setData sets this when it binds an expiry_date field that has a value.
     * Until then it is null, so assigning reminder redraws nothing.
     */
    var reminderPosition: Int? = null
    /**
     * This local reminder is used when documentId is null or empty. Assigning it rebinds the
     * expiry row so its reminder line refreshes.
     */
    var reminder: ValraVex? = null
        set(value) {
            field = value
            reminderPosition?.let { notifyItemChanged(it) }
        }

    /**
     * A field with no inputType gives -1, and onCreateViewHolder sends that, like any other
     * unknown type, to a plain text holder.
     */
    override fun getItemViewType(position: Int): Int {
        val type = fieldsList[position]
        return (type.inputType) ?: -1
    }

    override fun getItemCount(): Int {
        return fieldsList.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DocumentFieldViewHolder {
        // TEXT and INTEGER share one holder and differ only in keyboard type, chosen in setData
        // from the viewType passed here. DATE and DATETIME share one holder, which decides whether
        // a time picker follows the date picker.
        return when (viewType) {
            FieldTypes.TEXT.value, FieldTypes.INTEGER.value -> EditTextViewHolder(
                TextFieldBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ),viewType
            )
            FieldTypes.DROPDOWN.value -> SpinnerViewHolder(
                SpinnerFieldBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            FieldTypes.DATETIME.value, FieldTypes.DATE.value -> DateTimeViewHolder(
                TextFieldBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ),viewType

            )
            else -> EditTextViewHolder(
                TextFieldBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ),viewType
            )
        }

    }

    override fun onBindViewHolder(
        holder: DocumentFieldViewHolder,
        position: Int
    ) {
        holder.setData(fieldsList[position])
    }

    fun getValueMap(): Map<Int, DocumentValueObject> {
        return fieldValues
    }

    inner class EditTextViewHolder(
        private val binding: TextFieldBinding,
        private val fieldType : Int
    ) : DocumentFieldViewHolder(binding.root) {
        /**
         * The watcher is attached once per holder and survives rebinds. That is why it looks up
         * the current row through absoluteAdapterPosition each time instead of keeping a field
         * reference.
         */
        init {
            binding.inputEt.apply {
                addTextChangedListener(object :TextWatcher{
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {}

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {}

                    override fun afterTextChanged(s: Editable?) {
                        s?.let {
                            // Only edits made while the box has focus are recorded. setText in
                            // setData also fires this watcher on an unfocused box, and this check
                            // keeps that bound value from being written back as an edit.
                            if(binding.inputEt.hasFocus()) {
                                fieldsList[absoluteAdapterPosition].value = s.toString()
                                addFieldValue(fieldValues, fieldsList[absoluteAdapterPosition], s.toString())
                            }
                        }
                    }
                })
            }
        }

        @SuppressLint("SetTextI18n")
        override fun setData(t: DocumentDetailsFieldsWithValues) {
            // Example: a holder created with viewType INTEGER gets the number keyboard, while one
            // created for -1 or any other type gets plain text.
            binding.inputEt.inputType = if (fieldType == FieldTypes.INTEGER.value){
                InputType.TYPE_CLASS_NUMBER
            }
            else{
                InputType.TYPE_CLASS_TEXT
            }
            binding.inputLayout.hint = formatTitle(t)
            t.helpText?.let {
                binding.helpTextTv.text = it
            } ?: ViewUtils.hide(binding.helpTextTv)
            binding.inputEt.isEnabled = enabled
            // A null value clears the box so a recycled holder does not keep the previous field's
            // text.
            t.value?.let {
                binding.inputEt.apply {
                    setText(it)
                }
            } ?: run { binding.inputEt.text?.clear() }
        }
    }

    inner class DateTimeViewHolder(
        private val binding: TextFieldBinding,
        private val fieldType : Int
    ) : DocumentFieldViewHolder(binding.root) {
        /**
         * Holds the millis last picked or bound for the expiry_date field and stays 0 for any
         * other key. It is sent to navigationListener when the reminder link is tapped.
         */
        private var selectedMillis: Long = 0
        private var fieldKey: String? = null

        private val clickListener by lazy {
            View.OnClickListener {
                ViewUtils.hideKeyboard(binding.root)
                openDatePicker()
            }
        }

        /**
         * With touch focus off, the soft keyboard does not open and a tap reaches clickListener,
         * which hides any open keyboard and shows the date picker.
         */
        init {
            binding.inputEt.apply {
                isFocusableInTouchMode = false
                setOnClickListener(clickListener)
            }
        }

        private fun showDatePicker() {
            val calendar = Calendar.getInstance()

            // The picker opens on the current moment. The context is cast to the activity type to
            // reach its fragment manager, so this holder only works inside that activity.
            DatePickerHelper.show(
                (binding.root.context as GalleryCameraActivity).supportFragmentManager,
                calendar.timeInMillis
            ) { millis ->
                    if (fieldType == FieldTypes.DATETIME.value) {
                        showTimePicker(millis)
                    } else {
                        // For a DATE field, the box and fieldsList get the picked millis as they
                        // are, while the value map gets them after ViewUtils.toStartOfDay.
                        val dateToShow = DateFormats.dateFormat().format(Date(millis))
                        binding.inputEt.setText(dateToShow)
                        if (fieldKey == "expiry_date") selectedMillis = millis
                        fieldsList[absoluteAdapterPosition].value = millis.toString()
                        addFieldValue(fieldValues, fieldsList[absoluteAdapterPosition], ViewUtils.toStartOfDay(millis).toString())
                    }
                }
        }


        /**
         * The picker starts at the current hour and minute, read before calendar moves to the
         * picked date. On confirm only hour and minute are replaced, so the result is the picked
         * day at the chosen time. Example: a picked date followed by 14:30 gives that day at
         * 14:30, with seconds kept from the date picker's value.
         */
        private fun showTimePicker(millis: Long) {
            val calendar = Calendar.getInstance()
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            val minute = calendar.get(Calendar.MINUTE)
            calendar.timeInMillis = millis
            val timePicker =
                MaterialTimePicker.Builder()
                    .setTimeFormat(TimeFormat.CLOCK_12H)
                    .setHour(hour)
                    .setMinute(minute).build()

            timePicker.addOnPositiveButtonClickListener {
                calendar.set(Calendar.HOUR_OF_DAY, timePicker.hour)
                calendar.set(Calendar.MINUTE, timePicker.minute)

                val selectedTime = calendar.timeInMillis
                val dateToShowWithTime = DateFormats.dateTimeFormat().format(Date(selectedTime))
                binding.inputEt.setText(dateToShowWithTime)
                if (fieldKey == "expiry_date") selectedMillis = selectedTime
                fieldsList[absoluteAdapterPosition].value = selectedTime.toString()

                // A date-time field's value map receives the picked date with the chosen time, as
                // the field value and the displayed text do.
                addFieldValue(fieldValues, fieldsList[absoluteAdapterPosition], selectedTime.toString())
            }
            timePicker.show(
                (binding.root.context as GalleryCameraActivity).supportFragmentManager,
                timePicker.toString()
            )
        }

        private fun openDatePicker() {
            showDatePicker()
        }

        /**
         * Shows the reminder date and an edit link, with the link's start edge against
         * anchorView's end. A tap passes the reminder id, its date and true to navigationListener.
         */
        @SuppressLint("SetTextI18n")
        private fun bindReminderDate(docId: String?, reminderDate: Long, id: String) {
            binding.run {
                ViewUtils.show(reminderValueTv)
                ViewUtils.show(setReminderTv)
                (setReminderTv.layoutParams as ConstraintLayout.LayoutParams).apply {
                    startToEnd = anchorView.id
                    endToStart = ConstraintLayout.LayoutParams.UNSET
                }

                reminderValueTv.text = String.format(
                    ViewUtils.getString(this@DateTimeViewHolder, R.string.reminder_date_value),
                    DateFormats.dateFormat().format(Date(reminderDate))
                )
                setReminderTv.text = ViewUtils.getString(this@DateTimeViewHolder, R.string.edit_reminder)
                setReminderTv.setOnClickListener {
                    navigationListener.onEventRecorded(docId, id,selectedMillis,  reminderDate, true)
                }
            }
        }

        /**
         * With no reminder, the date line is hidden and the link's end edge is placed against
         * anchorView's start. A tap reports a null id, a null date and false.
         */
        private fun bindNoReminder(docId: String?) {
            binding.run {
                ViewUtils.hide(reminderValueTv)
                ViewUtils.show(setReminderTv)
                (setReminderTv.layoutParams as ConstraintLayout.LayoutParams).apply {
                    endToStart = anchorView.id
                    startToEnd = ConstraintLayout.LayoutParams.UNSET
                }
                setReminderTv.text = ViewUtils.getString(this@DateTimeViewHolder, R.string.set_reminder)
                setReminderTv.setOnClickListener {
                    navigationListener.onEventRecorded(docId, null,selectedMillis,  null, false)
                }
            }
        }

        override fun setData(t: DocumentDetailsFieldsWithValues) {
            binding.inputLayout.hint = formatTitle(t)
            this.fieldKey = t.key
            binding.inputEt.isEnabled = enabled
            // The click listener is set or cleared on every bind, so a rebind after enabled
            // changes also changes whether tapping opens the picker.
            if(enabled) {
                binding.inputEt.setOnClickListener(clickListener)
            }
            else {
                binding.inputEt.setOnClickListener(null)
            }
            // The stored value must be a millisecond count as text, because it is parsed with
            // toLong. DATETIME rows show it with date and time, and DATE rows show the date only.
            t.value?.let {
                // Binding an expiry_date row that has a value records its position, so a later
                // reminder assignment can refresh it.
                if (fieldKey == "expiry_date") {
                    selectedMillis = it.toLong()
                    reminderPosition = absoluteAdapterPosition
                }
                binding.inputEt.setText(
                    if (fieldType == FieldTypes.DATETIME.value) {
                        DateFormats.dateTimeFormat().format(Date(it.toLong()))
                    } else {
                        DateFormats.dateFormat().format(Date(it.toLong()))
                    }
                )
            } ?: run {
                binding.inputEt.text?.clear()
            }

            t.helpText?.let {
                binding.helpTextTv.text = it
            } ?: ViewUtils.hide(binding.helpTextTv)
            // With a document id the reminder comes from the stored document, otherwise from the locally set reminder
            val reminder = if(!documentId.isNullOrEmpty()) DocumentDataManager.getInstance().getDocumentById(documentId)?.reminder else ValraVexListItem(this@DocumentDetailsAdapter.reminder?.id,this@DocumentDetailsAdapter.reminder?.dueDate)
            // Only the expiry_date row shows reminder controls, and a reminder without overDueDate
            // is shown as no reminder. Other rows hide both views because holders are reused
            // across keys.
            if (t.key == "expiry_date") {
                reminder?.overDueDate?.let {
                    bindReminderDate(documentId, it, reminder.id.toString())
                } ?: bindNoReminder(documentId)
            }
            else {
                ViewUtils.hide(binding.reminderValueTv)
                ViewUtils.hide(binding.setReminderTv)
            }
        }
    }

    inner class SpinnerViewHolder(
        private val spinnerBinding: SpinnerFieldBinding
    ) : DocumentFieldViewHolder(spinnerBinding.root) {


        /**
         * Each selection writes the chosen option's text into the field and into the value map.
         */
        private val selectionListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                spinnerBinding.spinner.setSelection(position)
                fieldsList[absoluteAdapterPosition].value = spinnerBinding.spinner.adapter.getItem(position) as String
                addFieldValue(fieldValues,fieldsList[absoluteAdapterPosition],spinnerBinding.spinner.adapter.getItem(position) as String)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        init {
            spinnerBinding.spinner.onItemSelectedListener = selectionListener
        }

        /**
         * Returns 0 when there are no options or no value. Otherwise it uses indexOf, which gives
         * -1 if the value is not among the options. Example: options ["A", "B"] with value "B"
         * gives 1.
         */
        private fun List<String>?.indexOfOption(s: String?): Int {
            val l = this?.takeUnless { it.isEmpty() }
            return if (l == null || s == null) {
                0
            } else {
                l.indexOf(s)
            }
        }

        override fun setData(t: DocumentDetailsFieldsWithValues) {
            spinnerBinding.titleTv.text = formatTitle(t)
            // When a field has no options, the spinner keeps whatever adapter it already had.
            t.options?.let {
                spinnerBinding.spinner.adapter = ArrayAdapter(
                    spinnerBinding.root.context, R.layout.spinner_view,
                    it
                )
            }
            spinnerBinding.spinner.setSelection(t.options.indexOfOption(t.value))
            spinnerBinding.spinner.isEnabled = enabled
            // While disabled no listener is attached, so selection changes on that row are not
            // recorded.
            if(enabled) {
                spinnerBinding.spinner.onItemSelectedListener = selectionListener
            }
            else {
                spinnerBinding.spinner.onItemSelectedListener = null
            }

        }
    }


}
