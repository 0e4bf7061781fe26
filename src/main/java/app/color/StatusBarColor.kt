package app.color

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

/**
 * The status bar shade of a bar colour: the colour darkened by a fifth, as the status bar sits
 * above the toolbar.
 */
@ColorInt
fun @receiver:ColorInt Int.toStatusBarColor(): Int = ColorUtils.blendARGB(this, Color.BLACK, 0.2f)
