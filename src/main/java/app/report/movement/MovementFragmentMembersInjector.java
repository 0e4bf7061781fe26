package app.report.movement;

import app.prefs.PreferenceStore;
import app.time.SpeedTimeUtils;

import com.ixlevio.reports.movementcard.MovementFragmentController;

import reports.ReportRepository;

import sn.a_2;
import sn.b_2;

public final class MovementFragmentMembersInjector implements b_2<MovementFragmentController> {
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
    public static void injectViewModelProvider(MovementFragmentController movementFragmentController, a_2<PreferenceStore> daoProvider) {
        movementFragmentController.preferenceStore = daoProvider;
    }

    public static void injectRepository(MovementFragmentController movementFragmentController, SpeedTimeUtils speedTimeUtils) {
        movementFragmentController.speedTimeUtils = speedTimeUtils;
    }
}
