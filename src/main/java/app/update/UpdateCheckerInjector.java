package app.update;

import sn.b_2;

public final class UpdateCheckerInjector implements b_2<AppUpdateController> {
    /**
     * Overwrites the controller's checker field, so a second call replaces the earlier checker.
     */
    public static void injectChecker(AppUpdateController appUpdateController, UpdateChecker updateChecker) {
        appUpdateController.checker = updateChecker;
    }
}
