package app.update;

import api.ApiService;
import api.CommonApi;

import app.user.UserSession;

import dagger.MembersInjector;

/**
 * Static setters for UpdateChecker's fields; each overwrites one field and none checks its
 * argument for null.
 */
public final class UpdateCheckerMembersInjector implements MembersInjector<UpdateChecker> {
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
