package app.report.viewmodel;

import report.network.ReportRepository;

import dagger.MembersInjector;

public final class AuthInjector implements MembersInjector<ReportListViewModel> {

    /**
     * Name says auth client but it sets the report repository.
     */
    public static void injectAuthClient(ReportListViewModel instance, ReportRepository reportRepository) {
        instance.reportRepository = reportRepository;
    }
}
