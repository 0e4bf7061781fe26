/*
 * Small view helpers for the KYC form: putInputText copies text into a field map only while the
 * layout is enabled, and showInputError enables the layout before setting its error.
 */
package app.events.error

import android.widget.TextView
import app.extensions.ViewUtils
import com.ixlevio.common.widget.LocoTextInputEditText
import com.ixlevio.common.widget.LocoTextInputLayout

fun LocoTextInputLayout.putInputText(
    fieldMap: HashMap<String, String?>,
    fieldName: String,
    testInputView: LocoTextInputEditText
) {
    if (isEnabled) {
        fieldMap[fieldName] = testInputView.text.toString()
    }
}

fun TextView.setTextOrHide(s: String?) {
    ViewUtils.show(this)
    text = s
}

fun LocoTextInputLayout.showInputError(s: String?) {
    isEnabled = true
    error = s
}
