/*
 * Dagger members injector that fills three fields of a MovementFragmentController: a
 * ReportRepository and a SpeedTimeUtils fetched eagerly, and a PreferenceStore deferred behind a
 * Lazy. injectMembers resolves and assigns them in that order, and each public static setter
 * assigns a single field, so it can be reused or called alone.
 */
package app.report.movement;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;

import app.prefs.PreferenceStore;
import app.time.SpeedTimeUtils;

import com.ixlevio.reports.movementcard.MovementFragmentController;

import report.network.ReportRepository;

import dagger.Lazy;
import dagger.MembersInjector;

public final class MovementFragmentMembersInjector implements MembersInjector<MovementFragmentController> {
    private final Provider<ReportRepository> reportRepositoryProvider;
    private final Provider<PreferenceStore> preferenceStoreProvider;
    private final Provider<SpeedTimeUtils> speedTimeUtilsProvider;

    public MovementFragmentMembersInjector(Provider<ReportRepository> reportRepositoryProvider, Provider<PreferenceStore> preferenceStoreProvider, Provider<SpeedTimeUtils> speedTimeUtilsProvider) {
        this.reportRepositoryProvider = reportRepositoryProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.speedTimeUtilsProvider = speedTimeUtilsProvider;
    }

    @Override
    public void injectMembers(MovementFragmentController instance) {
        injectService(instance, reportRepositoryProvider.get());
        // Unlike the two eager fields, the preference store is not looked up here;
        // DoubleCheck.lazy calls the provider on the first get() and caches the result for this
        // controller only.
        injectViewModelProvider(instance, DoubleCheck.lazy(preferenceStoreProvider));
        injectRepository(instance, speedTimeUtilsProvider.get());
    }

    public static void injectService(MovementFragmentController movementFragmentController, ReportRepository reportRepository) {
        movementFragmentController.reportRepository = reportRepository;
    }

    public static void injectViewModelProvider(MovementFragmentController movementFragmentController, Lazy<PreferenceStore> daoProvider) {
        movementFragmentController.preferenceStore = daoProvider;
    }

    public static void injectRepository(MovementFragmentController movementFragmentController, SpeedTimeUtils speedTimeUtils) {
        movementFragmentController.speedTimeUtils = speedTimeUtils;
    }
}
