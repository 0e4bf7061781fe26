/*
 * Uses one saved flag to decide whether the intro carousel still has to open.
 */
package app.ui

import android.app.Activity
import app.navigation2.AppNavigator
import preferences.PreferenceManager

/**
 * Where onboarding goes after the language was chosen: the intro carousel, until it has been
 * shown once (OnBoardingActivityLight sets is_on_boarding_show).
 */
object OnboardingRouter {

    /**
     * Opens the next onboarding screen and returns true, or returns false when none is left.
     */
    fun navigateOnboarding(activity: Activity): Boolean {
        // Until the carousel sets the flag, every call opens it again and returns true.
        if (PreferenceManager.getInstance().getBoolean("is_on_boarding_show", false)) return false
        AppNavigator().openOnboarding(activity)
        return true
    }
}
