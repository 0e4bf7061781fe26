/*
 * Packs reminder screen arguments into a Bundle under fixed string keys, which a receiver must
 * read back using the same keys.
 */
package app.reminder

import android.os.Bundle

object ReminderBundleFactory {

    fun buildBundle(
        entityValue: String?,
        entityHeading: String?,
        templateName: String?,
        documentId: String?,
        reminderId: String?,
        expiryDate: Long?,
        dueDate: Long?,
        isEdit: Boolean?
    ): Bundle =
        Bundle().apply {
            putString("entity_value", entityValue)
            putString("entity_heading", entityHeading)
            putString("template_name", templateName)
            putString("document_id", documentId)
            putString("reminder_id", reminderId)
            // A null primitive is simply not written, so a reader finds the key absent. The string
            // keys are always written, possibly with null values.
            expiryDate?.let { putLong("expiry_date", it) }
            dueDate?.let { putLong("due_date", it) }
            isEdit?.let { putBoolean("is_edit", it) }
        }
}
