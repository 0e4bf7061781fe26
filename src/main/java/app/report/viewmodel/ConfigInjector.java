package app.report.viewmodel;

import report.network.ReportRepository;
import vehicle.filter.VehicleFilterRepository;

import dagger.MembersInjector;

/**
 * Sets the two repository fields on the view model directly, without checks.
 */
public final class ConfigInjector implements MembersInjector<GenerateReportViewModel> {

    public static void injectRepository(GenerateReportViewModel instance, ReportRepository reportRepository) {
        instance.reportRepository = reportRepository;
    }

    /**
     * Name says preferences but it sets the vehicle filter repository.
     */
    public static void injectPreferences(GenerateReportViewModel instance, VehicleFilterRepository vehicleFilterRepository) {
        instance.vehicleFilterRepository = vehicleFilterRepository;
    }
}
