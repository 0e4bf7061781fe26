/*
 * Base for view holders of one document field: addFieldValue stores an entered value in a caller's
 * map, and formatTitle builds the field's label.
 */
package app.documents

import android.view.View
import app.extensions.getStringResource
import app.recycler.BaseViewHolder
import com.ixlevio.R
import com.ixlevio.documents.models.DocumentDetailsFieldsWithValues
import com.ixlevio.documents.models.DocumentValueObject

abstract class DocumentFieldViewHolder(view: View) :
    BaseViewHolder<DocumentDetailsFieldsWithValues>(view) {
    fun addFieldValue(
        documentFieldValues: HashMap<Int, DocumentValueObject>,
        docDetailField: DocumentDetailsFieldsWithValues, value: String
    ) {
        // Fields without a type id are silently skipped, and a second value for the same id
        // replaces the first.
        docDetailField.documentFieldTypeId?.let { fieldTypeId ->
            documentFieldValues[fieldTypeId] =
                DocumentValueObject(
                    data = value,
                    valueId = docDetailField.valueId,
                    title = docDetailField.title,
                    mandatory = docDetailField.mandatory
                )
        }
    }

    override fun setListeners() {
    }

    fun formatTitle(t: DocumentDetailsFieldsWithValues): String {
        // A null mandatory flag counts as not mandatory, and the str_asterisk resource is used as
        // a format pattern around the title.
        return if (t.mandatory == true) {
            String.format(
                getStringResource(R.string.str_asterisk),
                t.title
            )
        } else {
            t.title
        }
    }
}
