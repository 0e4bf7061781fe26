package dashboard.prisavel;

import app.navigation2.AppNavigator;

public final class DashboardCardsInjector implements dagger.MembersInjector<PrisaVelController> {
    /**
     * Writes the field directly, so it cannot be private in PrisaVelController.
     */
    public static void injectProvider(PrisaVelController prisaVelController, AppNavigator appNavigator) {
        prisaVelController.activityNavigator = appNavigator;
    }
}
