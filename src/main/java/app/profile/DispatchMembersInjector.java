/*
 * Dagger members injector that fills four fields of a ProfileFragment in a fixed order: navigator,
 * preference store, repository, then session. Three of them are resolved eagerly with get() inside
 * injectMembers, while the PreferenceStore is wrapped in a Lazy so it is fetched only when the
 * fragment first asks for it. Each static setter assigns exactly one field and can be called
 * alone.
 */
package app.profile;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;

import app.navigation2.AppNavigator;
import app.prefs.PreferenceStore;
import app.user.UserSession;
import app.user.UserRepository;

import dagger.Lazy;
import dagger.MembersInjector;

public final class DispatchMembersInjector implements MembersInjector<ProfileFragment> {
    private final Provider<AppNavigator> activityNavigatorProvider;
    private final Provider<PreferenceStore> sharedPrefProvider;
    private final Provider<UserRepository> sessionManagerProvider;
    private final Provider<UserSession> userUtilProvider;

    public DispatchMembersInjector(Provider<AppNavigator> activityNavigatorProvider, Provider<PreferenceStore> sharedPrefProvider, Provider<UserRepository> sessionManagerProvider, Provider<UserSession> userUtilProvider) {
        this.activityNavigatorProvider = activityNavigatorProvider;
        this.sharedPrefProvider = sharedPrefProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.userUtilProvider = userUtilProvider;
    }

    @Override
    public void injectMembers(ProfileFragment instance) {
        injectRouter(instance, activityNavigatorProvider.get());
        // DoubleCheck.lazy wraps the provider so that get() on the Lazy calls the provider at most
        // once and then returns the cached PreferenceStore; a new Lazy is made per injection, so
        // the caching is per fragment instance.
        injectViewModelProvider(instance, DoubleCheck.lazy(sharedPrefProvider));
        injectDispatcher(instance, sessionManagerProvider.get());
        injectNetworkState(instance, userUtilProvider.get());
    }

    public static void injectRouter(ProfileFragment profileFragment, AppNavigator appNavigator) {
        profileFragment.activityNavigator = appNavigator;
    }

    public static void injectViewModelProvider(ProfileFragment profileFragment, Lazy<PreferenceStore> daoProvider) {
        profileFragment.sharedPref = daoProvider;
    }

    public static void injectDispatcher(ProfileFragment profileFragment, UserRepository userRepository) {
        profileFragment.userRepository = userRepository;
    }

    public static void injectNetworkState(ProfileFragment profileFragment, UserSession userSession) {
        profileFragment.userUtil = userSession;
    }
}
