/*
 * Dagger members injector that fills the activityNavigator field of a TransactionStatusFragment.
 * injectMembers fetches one AppNavigator from the provider on each call and passes it to the
 * public static setter, which can also be called on its own.
 */
package app.payment;

import javax.inject.Provider;

import app.navigation2.AppNavigator;

import dagger.MembersInjector;

public final class ReportsMembersInjector implements MembersInjector<TransactionStatusFragment> {
    private final Provider<AppNavigator> activityNavigatorProvider;

    public ReportsMembersInjector(Provider<AppNavigator> activityNavigatorProvider) {
        this.activityNavigatorProvider = activityNavigatorProvider;
    }

    @Override
    public void injectMembers(TransactionStatusFragment instance) {
        injectReportsDependency(instance, activityNavigatorProvider.get());
    }

    public static void injectReportsDependency(TransactionStatusFragment transactionStatusFragment, AppNavigator appNavigator) {
        transactionStatusFragment.activityNavigator = appNavigator;
    }
}
