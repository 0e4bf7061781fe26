package app.report.movement;

import app.prefs.PreferenceStore;
import app.time.SpeedTimeUtils;

import com.ixlevio.reports.movementcard.MovementFragmentController;

import report.network.ReportRepository;

import dagger.Lazy;
import dagger.MembersInjector;

public final class MovementFragmentMembersInjector implements MembersInjector<MovementFragmentController> {
    /**
     * Method names differ from the fields they set, so rely on the assignment line to see which
     * field each one fills.
     */
    public static void injectService(MovementFragmentController movementFragmentController, ReportRepository reportRepository) {
        movementFragmentController.reportRepository = reportRepository;
    }

    /**
     * Keeps the provider itself, not a PreferenceStore instance.
     */
    public static void injectViewModelProvider(MovementFragmentController movementFragmentController, Lazy<PreferenceStore> daoProvider) {
        movementFragmentController.preferenceStore = daoProvider;
    }

    public static void injectRepository(MovementFragmentController movementFragmentController, SpeedTimeUtils speedTimeUtils) {
        movementFragmentController.speedTimeUtils = speedTimeUtils;
    }
}
