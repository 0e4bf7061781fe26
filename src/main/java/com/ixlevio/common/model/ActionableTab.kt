/*
 * A mutable holder with a no-argument constructor: callers set fields after creating it, and any
 * field left unset keeps its zero, empty or null default.
 */
package com.ixlevio.common.model

/**
 * A tab of a tab bar with a count or subtitle under its name; [type] picks how the bar draws it
 * and [color] is a colour resource (0 for the default).
 */
class ActionableTab {
    var id: Int = 0
    var name: String = ""
    var type: Byte = 0
    var subTitle: String? = null
    var color: Int = 0
    // Number of entries a header tab stands for (the vehicle-state header).
    var size: Int = 0
    // Drawable resource before the name (0 for none).
    var leftDrawable: Int = 0
}
