/*
 * Two reminder condition kinds, each tied to an integer code, 0 and 1.
 */
package com.ixlevio.valraVex.models

/** When a reminder condition fires: some days before the due date, or some days after it. */
enum class ValraVexConditionKindEnum(val enumValue: Int) {
    IN_ADVANCE(0),
    AFTER_DUE_DATE(1)
}
