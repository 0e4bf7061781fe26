/*
 * Provider that builds a new UpdateChecker on every get() and fills its three fields through
 * UpdateCheckerMembersInjector's static setters, using a fresh get() from each stored provider.
 * create is a static shortcut for the constructor, and newUpdateChecker calls UpdateChecker's
 * package-private constructor from within this same package.
 */
package app.update;

import api.ApiService;
import api.CommonApi;

import app.user.UserSession;

import javax.inject.Provider;

/**
 * Implements the raw Provider type, so get() can return UpdateChecker as a covariant override,
 * while callers that hold a raw Provider see Object.
 */
public final class UpdateCheckerFactory implements Provider {
    private final Provider<CommonApi> remoteProvider;
    private final Provider<ApiService> localProvider;
    private final Provider<UserSession> networkProvider;

    public UpdateCheckerFactory(Provider<CommonApi> remoteProvider, Provider<ApiService> localProvider, Provider<UserSession> networkProvider) {
        this.remoteProvider = remoteProvider;
        this.localProvider = localProvider;
        this.networkProvider = networkProvider;
    }

    public static UpdateCheckerFactory create(Provider<CommonApi> remoteProvider, Provider<ApiService> localProvider, Provider<UserSession> networkProvider) {
        return new UpdateCheckerFactory(remoteProvider, localProvider, networkProvider);
    }

    public static UpdateChecker newUpdateChecker() {
        return new UpdateChecker();
    }

    @Override
    public UpdateChecker get() {
        UpdateChecker instance = newUpdateChecker();
        UpdateCheckerMembersInjector.injectRemoteService(instance, this.remoteProvider.get());
        UpdateCheckerMembersInjector.injectLocalService(instance, this.localProvider.get());
        UpdateCheckerMembersInjector.injectNetworkState(instance, this.networkProvider.get());
        return instance;
    }
}
