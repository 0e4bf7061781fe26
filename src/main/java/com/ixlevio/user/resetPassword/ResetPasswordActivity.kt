/*
 * Shows one password step, chosen by a string key from the intent, in the window's content view.
 * Each step is built from the intent extras, and every step receives the same source.
 */
package com.ixlevio.user.resetPassword

import android.os.Bundle
import app.password.ChangePasswordFragment
import app.password.ForgotPasswordFragment
import app.password.OtpVerifyFragment
import app.password.ResetPasswordFragment
import com.ixlevio.common.base.LocoBaseActivity
import navigation.FragmentSwitcher

/**
 * Hosts the password steps: change password, forgot password, the OTP check and setting a new
 * password. The extra "reset_password_fragments" names the step; the other extras are the step's
 * arguments.
 */
class ResetPasswordActivity : LocoBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation, the fragment manager restores the step on screen, so it is not added
        // again.
        if (savedInstanceState != null) return
        // An intent without extras falls back to an empty bundle, so every getString below returns
        // null instead of failing.
        val extras = intent.extras ?: Bundle()
        val source = extras.getString("source")
        // Forgot password is the step shown when the intent names none.
        val switcher = FragmentSwitcher(supportFragmentManager, "forgot_password")
        switcher.register("change_password", 0) { ChangePasswordFragment.newInstance(source) }
        switcher.register("forgot_password", 0) { ForgotPasswordFragment.newInstance(source) }
        // The OTP step receives the "USER_ID" and "PHONE" extras along with the "email_id",
        // "phone_no" and "country_code" extras.
        switcher.register("verify_phone", 0) {
            OtpVerifyFragment.newInstance(
                source, extras.getString("USER_ID"), extras.getString("PHONE"),
                extras.getString("email_id"), extras.getString("phone_no"), extras.getString("country_code")
            )
        }
        switcher.register("reset_password", 0) { ResetPasswordFragment.newInstance(source, extras.getString("USER_ID")) }
        // Only the chosen step's factory runs, so the extras used by other steps are never read.
        switcher.select(extras.getString("reset_password_fragments")).show(android.R.id.content, false)
    }

    /** Forgot password runs before login, while the app is not initialised. */
    override fun forwardIntentIfNotInitialised() {
    }
}
