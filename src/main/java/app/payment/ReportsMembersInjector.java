package app.payment;

import app.navigation2.AppNavigator;

import sn.b_2;

public final class ReportsMembersInjector implements b_2<TransactionStatusFragment> {
    /**
     * Stores the navigator in activityNavigator, replacing any earlier value.
     */
    public static void injectReportsDependency(TransactionStatusFragment transactionStatusFragment, AppNavigator appNavigator) {
        transactionStatusFragment.activityNavigator = appNavigator;
    }
}
