/*
 * Dagger members injector that assigns ReportEmailViewModel its ReportRepository, taken from the
 * provider once per injectMembers call.
 */
package app.report.viewmodel;

import javax.inject.Provider;

import report.network.ReportRepository;

import dagger.MembersInjector;

public final class SessionInjector implements MembersInjector<ReportEmailViewModel> {
    private final Provider<ReportRepository> reportRepositoryProvider;

    public SessionInjector(Provider<ReportRepository> reportRepositoryProvider) {
        this.reportRepositoryProvider = reportRepositoryProvider;
    }

    @Override
    public void injectMembers(ReportEmailViewModel instance) {
        injectSessionClient(instance, reportRepositoryProvider.get());
    }


    /**
     * injectSessionClient writes the repository into reportRepository and does nothing else.
     */
    public static void injectSessionClient(ReportEmailViewModel instance, ReportRepository reportRepository) {
        instance.reportRepository = reportRepository;
    }
}
