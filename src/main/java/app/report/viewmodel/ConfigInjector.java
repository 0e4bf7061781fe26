/*
 * Dagger members injector for GenerateReportViewModel that sets two fields, a ReportRepository and
 * a VehicleFilterRepository, each taken from its own provider when injectMembers runs. Each static
 * setter touches one field and needs no injector instance.
 */
package app.report.viewmodel;

import javax.inject.Provider;

import report.network.ReportRepository;
import vehicle.filter.VehicleFilterRepository;

import dagger.MembersInjector;

public final class ConfigInjector implements MembersInjector<GenerateReportViewModel> {
    private final Provider<ReportRepository> reportRepositoryProvider;
    private final Provider<VehicleFilterRepository> vehicleFilterRepositoryProvider;

    public ConfigInjector(Provider<ReportRepository> reportRepositoryProvider, Provider<VehicleFilterRepository> vehicleFilterRepositoryProvider) {
        this.reportRepositoryProvider = reportRepositoryProvider;
        this.vehicleFilterRepositoryProvider = vehicleFilterRepositoryProvider;
    }

    @Override
    public void injectMembers(GenerateReportViewModel instance) {
        injectRepository(instance, reportRepositoryProvider.get());
        injectPreferences(instance, vehicleFilterRepositoryProvider.get());
    }


    /**
     * The direct field write compiles only because the viewmodel's field is not private and is
     * visible from this package.
     */
    public static void injectRepository(GenerateReportViewModel instance, ReportRepository reportRepository) {
        instance.reportRepository = reportRepository;
    }

    /**
     * Named injectPreferences, yet it sets vehicleFilterRepository.
     */
    public static void injectPreferences(GenerateReportViewModel instance, VehicleFilterRepository vehicleFilterRepository) {
        instance.vehicleFilterRepository = vehicleFilterRepository;
    }
}
