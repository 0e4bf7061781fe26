package com.ixlevio.common.base

/**
 * A screen that names itself for analytics, so fragments inside it can report where they are.
 */
interface ScreenNameProvider {
    /** The screen's class name unless the screen says otherwise. */
    val screenName: String?
        get() = javaClass.simpleName
}
