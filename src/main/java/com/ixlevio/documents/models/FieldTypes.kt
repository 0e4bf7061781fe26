/*
 * The numbers match the server's input_type values, so they must not change.
 */
package com.ixlevio.documents.models

/** The input types of a document field, as sent in its input_type. */
enum class FieldTypes(val value: Int) {
    TEXT(1),
    INTEGER(2),
    DROPDOWN(3),
    DATE(4),
    DATETIME(5)
}
