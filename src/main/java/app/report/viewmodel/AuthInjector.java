/*
 * Dagger members injector that sets ReportListViewModel's reportRepository from its provider, one
 * provider call per injectMembers call.
 */
package app.report.viewmodel;

import javax.inject.Provider;

import report.network.ReportRepository;

import dagger.MembersInjector;

public final class AuthInjector implements MembersInjector<ReportListViewModel> {
    private final Provider<ReportRepository> reportRepositoryProvider;

    public AuthInjector(Provider<ReportRepository> reportRepositoryProvider) {
        this.reportRepositoryProvider = reportRepositoryProvider;
    }

    @Override
    public void injectMembers(ReportListViewModel instance) {
        injectAuthClient(instance, reportRepositoryProvider.get());
    }


    /**
     * Named injectAuthClient, but it assigns the ReportRepository to reportRepository.
     */
    public static void injectAuthClient(ReportListViewModel instance, ReportRepository reportRepository) {
        instance.reportRepository = reportRepository;
    }
}
