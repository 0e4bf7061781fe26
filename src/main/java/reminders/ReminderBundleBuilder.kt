/*
 * Packs the arguments of the reminder screens into a Bundle under fixed keys that the receiving
 * screens must read with the same names.
 */
package reminders

import android.os.Bundle

/**
 * The arguments of the document reminder screens: which document, its entity and template, its
 * expiry and current due date, and whether an existing reminder is edited.
 */
object ReminderBundleBuilder {
    fun build(
        entityValue: String?,
        entityHeading: String?,
        templateName: String?,
        documentId: String?,
        reminderId: String?,
        expiryDate: Long?,
        dueDate: Long?,
        isEdit: Boolean?
    ): Bundle = Bundle().apply {
        putString("entity_value", entityValue)
        putString("entity_heading", entityHeading)
        putString("template_name", templateName)
        putString("document_id", documentId)
        putString("reminder_id", reminderId)
        // A null date leaves its key out, so the reader's getLong default applies instead (0
        // unless the reader gives one).
        expiryDate?.let { putLong("expiry_date", it) }
        dueDate?.let { putLong("due_date", it) }
        // A null isEdit is stored as false.
        putBoolean("is_edit", isEdit == true)
    }
}
