package app.payment;

import app.navigation2.AppNavigator;

import dagger.MembersInjector;

public final class ReportsMembersInjector implements MembersInjector<TransactionStatusFragment> {
    /**
     * Stores the navigator in activityNavigator, replacing any earlier value.
     */
    public static void injectReportsDependency(TransactionStatusFragment transactionStatusFragment, AppNavigator appNavigator) {
        transactionStatusFragment.activityNavigator = appNavigator;
    }
}
