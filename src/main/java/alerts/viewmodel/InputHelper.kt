/*
 * Checks numeric text against optional bounds and switches an EditText between number and text
 * input according to a type string.
 */
package alerts.viewmodel

import alerts.InputType
import android.widget.EditText

object InputHelper {
    /**
     * Empty input passes and non-numeric input fails. E.g. "12" with bounds 10 and 20 passes and
     * "25" fails. With only inputNum set to 10, "5" fails. An endNum given without inputNum is
     * ignored.
     */
    fun isValidNumber(input: String?, inputNum: Int?, endNum: Int?): Boolean {
        if (input.isNullOrEmpty()) return true
        val number = input.toFloatOrNull()?: return false
        return if (endNum != null && inputNum != null) {
            number >= inputNum && number <= endNum
        }else{
            inputNum == null || number >= inputNum
        }
    }

    fun EditText.applyInputType(type: String?) {
        if (type.equals(InputType.NUMBER.value)) {
            inputType = android.text.InputType.TYPE_CLASS_NUMBER
            return
        }
        inputType = android.text.InputType.TYPE_CLASS_TEXT
    }
}
