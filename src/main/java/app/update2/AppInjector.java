/*
 * Dagger members injector that fills three fields of AppUpdateService with lazy wrappers around
 * the navigator, preference store and update checker providers. injectMembers wraps each provider
 * with DoubleCheck.lazy, so no dependency is created until the service first calls get on it, and
 * that first result is then reused for later calls. The static inject methods only assign a field
 * each, so they can also be called on their own with any Lazy.
 */
package app.update2;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;

import app.navigation2.AppNavigator;
import app.prefs.PreferenceStore;
import app.update.UpdateChecker;

public final class AppInjector implements dagger.MembersInjector<AppUpdateService> {
    private final Provider<AppNavigator> activityNavigatorProvider;
    private final Provider<PreferenceStore> sharedNonDeletingPrefProvider;
    private final Provider<UpdateChecker> updateHttpApiServiceProvider;

    public AppInjector(Provider<AppNavigator> activityNavigatorProvider, Provider<PreferenceStore> sharedNonDeletingPrefProvider, Provider<UpdateChecker> updateHttpApiServiceProvider) {
        this.activityNavigatorProvider = activityNavigatorProvider;
        this.sharedNonDeletingPrefProvider = sharedNonDeletingPrefProvider;
        this.updateHttpApiServiceProvider = updateHttpApiServiceProvider;
    }

    @Override
    public void injectMembers(AppUpdateService instance) {
        // A fresh Lazy is built on every injectMembers call, so each injected service caches its
        // own instance instead of sharing one across services.
        injectPrimary(instance, DoubleCheck.lazy(activityNavigatorProvider));
        injectSecondary(instance, DoubleCheck.lazy(sharedNonDeletingPrefProvider));
        injectTertiary(instance, DoubleCheck.lazy(updateHttpApiServiceProvider));
    }

    /**
     * Writes the field directly, so activityNavigator cannot be private in AppUpdateService; the
     * same holds for the other two fields.
     */
    public static void injectPrimary(AppUpdateService appUpdateService, dagger.Lazy<AppNavigator> lazyProvider) {
        appUpdateService.activityNavigator = lazyProvider;
    }

    public static void injectSecondary(AppUpdateService appUpdateService, dagger.Lazy<PreferenceStore> lazyProvider) {
        appUpdateService.sharedNonDeletingPref = lazyProvider;
    }

    public static void injectTertiary(AppUpdateService appUpdateService, dagger.Lazy<UpdateChecker> lazyProvider) {
        appUpdateService.updateHttpApiService = lazyProvider;
    }
}
