/*
 * Dagger members injector that sets UpdateChecker's localService, remoteService and networkState
 * fields, each from a fresh provider get() per injectMembers call. UpdateCheckerFactory.get uses
 * the same static setters, so both paths fill the fields identically, though the factory assigns
 * remote before local.
 */
package app.update;

import javax.inject.Provider;

import api.ApiService;
import api.CommonApi;

import app.user.UserSession;

import dagger.MembersInjector;

public final class UpdateCheckerMembersInjector implements MembersInjector<UpdateChecker> {
    private final Provider<ApiService> localServiceProvider;
    private final Provider<CommonApi> remoteServiceProvider;
    private final Provider<UserSession> networkStateProvider;

    /**
     * The constructor order is local, remote, network, unlike UpdateCheckerFactory's remote,
     * local, network; the parameter types differ, so the compiler rejects swapped arguments.
     */
    public UpdateCheckerMembersInjector(Provider<ApiService> localServiceProvider, Provider<CommonApi> remoteServiceProvider, Provider<UserSession> networkStateProvider) {
        this.localServiceProvider = localServiceProvider;
        this.remoteServiceProvider = remoteServiceProvider;
        this.networkStateProvider = networkStateProvider;
    }

    @Override
    public void injectMembers(UpdateChecker instance) {
        injectLocalService(instance, localServiceProvider.get());
        injectRemoteService(instance, remoteServiceProvider.get());
        injectNetworkState(instance, networkStateProvider.get());
    }

    public static void injectLocalService(UpdateChecker updateChecker, ApiService apiService) {
        updateChecker.localService = apiService;
    }

    public static void injectRemoteService(UpdateChecker updateChecker, CommonApi commonApi) {
        updateChecker.remoteService = commonApi;
    }

    public static void injectNetworkState(UpdateChecker updateChecker, UserSession userSession) {
        updateChecker.networkState = userSession;
    }
}
