package app.ui

/**
 * True when the text is a whole number made of digits only (an epoch time, an id), e.g. "1700000000".
 */
fun String.isNumeric(): Boolean = isNotEmpty() && all { it.isDigit() }
