/*
 * Creates a new PhoneNumberUtil from the application instance on each call; PhoneNumberController
 * invokes it once, lazily.
 */
package com.ixlevio.common.controller

import com.ixlevio.common.application.LocoApplication
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

object PhoneNumberUtilProvider : () -> PhoneNumberUtil {
    override fun invoke(): PhoneNumberUtil = PhoneNumberUtil.createInstance(LocoApplication.getInstance())
}
