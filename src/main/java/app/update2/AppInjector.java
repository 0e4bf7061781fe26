package app.update2;

import app.navigation2.AppNavigator;
import app.prefs.PreferenceStore;
import app.update.UpdateChecker;

public final class AppInjector implements dagger.MembersInjector<AppUpdateService> {
    /**
     * Fields are assigned directly, so AppUpdateService must keep them non-private within this
     * package.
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
