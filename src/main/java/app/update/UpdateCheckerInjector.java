/*
 * Dagger members injector that sets AppUpdateController's checker field to an UpdateChecker
 * obtained from the provider on every injectMembers call, through a public static setter that can
 * also be used on its own.
 */
package app.update;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class UpdateCheckerInjector implements MembersInjector<AppUpdateController> {
    private final Provider<UpdateChecker> checkerProvider;

    public UpdateCheckerInjector(Provider<UpdateChecker> checkerProvider) {
        this.checkerProvider = checkerProvider;
    }

    @Override
    public void injectMembers(AppUpdateController instance) {
        injectChecker(instance, checkerProvider.get());
    }

    public static void injectChecker(AppUpdateController appUpdateController, UpdateChecker updateChecker) {
        appUpdateController.checker = updateChecker;
    }
}
