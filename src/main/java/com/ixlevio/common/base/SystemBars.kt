package com.ixlevio.common.base

import android.app.Activity
import app.extensions.setupStatusBar

/**
 * Colours the system status bar for the current theme (new UI: the theme colour with dark icons).
 */
fun Activity.setupSystemBars() = setupStatusBar(this)
