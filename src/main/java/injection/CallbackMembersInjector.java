package injection;

import app.prefs.PreferenceStore;

import dagger.Lazy;
import dagger.MembersInjector;

/**
 * This class is used to inject the instance variables.
 */
public final class CallbackMembersInjector implements MembersInjector<NotificationViewModel> {
    /**
     * Stores a lazy provider, so the preference store is obtained only when the view model first
     * asks for it.
     */
    public static void injectCallback(NotificationViewModel instance,
                                      Lazy<PreferenceStore> sharedPref) {
        instance.sharedPref = sharedPref;
    }
}
