package app.update2;

import app.navigation2.AppNavigator;
import app.prefs.PreferenceStore;
import app.update.UpdateChecker;

public final class AppInjector implements sn.b_2<AppUpdateService> {
    /**
     * Fields are assigned directly, so AppUpdateService must keep them non-private within this
     * package.
     */
    public static void injectPrimary(AppUpdateService appUpdateService, sn.a_2<AppNavigator> lazyProvider) {
        appUpdateService.activityNavigator = lazyProvider;
    }

    public static void injectSecondary(AppUpdateService appUpdateService, sn.a_2<PreferenceStore> lazyProvider) {
        appUpdateService.sharedNonDeletingPref = lazyProvider;
    }

    public static void injectTertiary(AppUpdateService appUpdateService, sn.a_2<UpdateChecker> lazyProvider) {
        appUpdateService.updateHttpApiService = lazyProvider;
    }
}
