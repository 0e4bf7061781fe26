/*
 * With two abstract methods it cannot be a fun interface, so Kotlin callers implement both in an
 * object.
 */
package listeners

/**
 * A tap on a drop-down field's right icon: the clear icon while the field has text, the drop-down
 * arrow while it is empty.
 */
interface OnRightIconClickListener {
    fun onClickWithText()

    fun onClickWithoutText()
}
