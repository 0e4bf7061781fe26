/*
 * Two-value enum naming an overflow mode: EDIT or THREE_DOT.
 */
package com.ixlevio.common

enum class OverflowMode { EDIT, THREE_DOT }
