/*
 * Dagger members injector that gives RecentGeneratedReportsViewModel a ReportRepository from its
 * provider.
 */
package app.report.viewmodel;

import javax.inject.Provider;

import report.network.ReportRepository;

import dagger.MembersInjector;

public final class SessionRepositoryInjector implements MembersInjector<RecentGeneratedReportsViewModel> {
    private final Provider<ReportRepository> reportsRepositoryProvider;

    public SessionRepositoryInjector(Provider<ReportRepository> reportsRepositoryProvider) {
        this.reportsRepositoryProvider = reportsRepositoryProvider;
    }

    @Override
    public void injectMembers(RecentGeneratedReportsViewModel instance) {
        injectSessionStore(instance, reportsRepositoryProvider.get());
    }


    public static void injectSessionStore(RecentGeneratedReportsViewModel instance, ReportRepository reportRepository) {
        // The target field is reportsRepository, plural, unlike the reportRepository field the
        // other report viewmodel injectors set.
        instance.reportsRepository = reportRepository;
    }
}
