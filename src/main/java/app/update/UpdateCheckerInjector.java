package app.update;

import dagger.MembersInjector;

public final class UpdateCheckerInjector implements MembersInjector<AppUpdateController> {
    /**
     * Overwrites the controller's checker field, so a second call replaces the earlier checker.
     */
    public static void injectChecker(AppUpdateController appUpdateController, UpdateChecker updateChecker) {
        appUpdateController.checker = updateChecker;
    }
}
