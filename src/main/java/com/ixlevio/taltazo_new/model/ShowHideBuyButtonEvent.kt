package com.ixlevio.taltazo_new.model

import com.ixlevio.common.eventbus.BusEvent

/**
 * Bus event telling whether the buy taltazo button is shown.
 */
class ShowHideBuyButtonEvent(message: String, show: Boolean) : BusEvent(message, show)
