/*
 * Injects a Dagger Lazy wrapper around PreferenceStore into NotificationViewModel's sharedPref
 * field. Because a Lazy is stored, the store is resolved only when the view model first calls get
 * on it.
 */
package injection;

import javax.inject.Provider;

import app.prefs.PreferenceStore;

import dagger.Lazy;
import dagger.MembersInjector;

/**
 * This class is used to inject the instance variables.
 */
public final class CallbackMembersInjector implements MembersInjector<NotificationViewModel> {
    private final Provider<Lazy<PreferenceStore>> sharedPrefProvider;

    public CallbackMembersInjector(Provider<Lazy<PreferenceStore>> sharedPrefProvider) {
        this.sharedPrefProvider = sharedPrefProvider;
    }

    @Override
    public void injectMembers(NotificationViewModel instance) {
        injectCallback(instance, sharedPrefProvider.get());
    }

    /**
     * The wrapper itself goes into sharedPref, not a resolved store, and a new wrapper is taken
     * from the provider on each injection.
     */
    public static void injectCallback(NotificationViewModel instance,
                                      Lazy<PreferenceStore> sharedPref) {
        instance.sharedPref = sharedPref;
    }
}
