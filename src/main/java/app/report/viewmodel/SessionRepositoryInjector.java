package app.report.viewmodel;

import report.network.ReportRepository;

import dagger.MembersInjector;

/**
 * Sets reportsRepository, note the plural field name.
 */
public final class SessionRepositoryInjector implements MembersInjector<RecentGeneratedReportsViewModel> {

    public static void injectSessionStore(RecentGeneratedReportsViewModel instance, ReportRepository reportRepository) {
        instance.reportsRepository = reportRepository;
    }
}
