package app.update;

import api.ApiService;
import api.CommonApi;

import app.ui.UserSession;

import wn.a_2;

/**
 * Builds a new UpdateChecker on every get() and fills its fields from the providers at that
 * moment.
 */
public final class UpdateCheckerFactory implements a_2 {
    private final a_2<CommonApi> remoteProvider;
    private final a_2<ApiService> localProvider;
    private final a_2<UserSession> networkProvider;

    public UpdateCheckerFactory(a_2<CommonApi> remoteProvider, a_2<ApiService> localProvider, a_2<UserSession> networkProvider) {
        this.remoteProvider = remoteProvider;
        this.localProvider = localProvider;
        this.networkProvider = networkProvider;
    }

    public static UpdateCheckerFactory create(a_2<CommonApi> remoteProvider, a_2<ApiService> localProvider, a_2<UserSession> networkProvider) {
        return new UpdateCheckerFactory(remoteProvider, localProvider, networkProvider);
    }

    /**
     * The returned checker has all fields null until the inject calls run.
     */
    public static UpdateChecker newUpdateChecker() {
        return new UpdateChecker();
    }

    @Override
    public UpdateChecker get() {
        UpdateChecker instance = newUpdateChecker();
        // Each provider is asked again on every get(), so checkers share a service only if the
        // provider returns the same instance.
        UpdateCheckerMembersInjector.injectRemoteService(instance, this.remoteProvider.get());
        UpdateCheckerMembersInjector.injectLocalService(instance, this.localProvider.get());
        UpdateCheckerMembersInjector.injectNetworkState(instance, this.networkProvider.get());
        return instance;
    }
}
