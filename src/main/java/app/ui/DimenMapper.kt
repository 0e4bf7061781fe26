/*
 * Picks the dimension resource for a text style's extra line spacing by matching the style id
 * against fixed lists. The caller resolves the returned id.
 */
package app.ui

import com.ixlevio.R

/**
 * Maps a text style to the dimension of its extra line spacing (the last "Nsp" of the style's name
 * when it has two sizes). A style it does not cover gives 0, which names no dimension.
 */
object DimenMapper {

    /**
     * A style in neither list gets 0, so a new style needs a branch here.
     */
    fun resolveDimen(styleResId: Int): Int = when (styleResId) {
        R.style.v3SmallTextRegular12sp4sp,
        R.style.v3SmallTextSemiBold12sp4sp -> R.dimen.dimen_04_dp
        R.style.V2Normal16sp,
        R.style.V3Normal16sp,
        R.style.v2SubHeaderBold20sp,
        R.style.v2SubtitleRegular14sp,
        R.style.v3BodySemiBold16sp,
        R.style.v3SubHeaderBold20sp,
        R.style.v3SubtextRegular14sp -> R.dimen.dimen_00_dp
        else -> 0
    }
}
