package dashboard.prisavel;

import javax.inject.Provider;

import app.navigation2.AppNavigator;

public final class DashboardCardsInjector implements dagger.MembersInjector<PrisaVelController> {
    private final Provider<AppNavigator> appNavigatorProvider;

    public DashboardCardsInjector(Provider<AppNavigator> appNavigatorProvider) {
        this.appNavigatorProvider = appNavigatorProvider;
    }

    @Override
    public void injectMembers(PrisaVelController instance) {
        injectProvider(instance, appNavigatorProvider.get());
    }

    /**
     * Writes the field directly, so it cannot be private in PrisaVelController.
     */
    public static void injectProvider(PrisaVelController prisaVelController, AppNavigator appNavigator) {
        prisaVelController.activityNavigator = appNavigator;
    }
}
