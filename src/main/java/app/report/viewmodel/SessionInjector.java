package app.report.viewmodel;

import report.network.ReportRepository;

import dagger.MembersInjector;

public final class SessionInjector implements MembersInjector<ReportEmailViewModel> {

    /**
     * Name says session client but it sets the report repository.
     */
    public static void injectSessionClient(ReportEmailViewModel instance, ReportRepository reportRepository) {
        instance.reportRepository = reportRepository;
    }
}
