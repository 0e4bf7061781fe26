/*
 * Requests version information for the given app version and reports back through an
 * UpdateCallback. The logged-in state of the injected UserSession picks the ApiService call or the
 * CommonApi call. The three fields are package-private and must be set by an injector before
 * fetchUpdate runs.
 */
package app.update;

import com.ixlevio.landing.updater.model.UpdateResponse;
import com.ixlevio.network.http.ServiceCallback;

import api.ApiService;
import api.CommonApi;

import app.user.UserSession;

import retrofit2.Response;

public class UpdateChecker {

    CommonApi remoteService;
    ApiService localService;
    UserSession networkState;

    UpdateChecker() {
    }

    public void fetchUpdate(final int appVersion, final UpdateCallback<UpdateResponse> callback) {
        retrofit2.Call<UpdateResponse> versionRequest;
        if (networkState.isLoggedIn()) {
            versionRequest = localService.getVersionInfo(appVersion);
        } else {
            versionRequest = remoteService.getVersionInfo(appVersion);
        }

        // A null call ends the method without invoking the callback at all.
        if (versionRequest == null) {
            return;
        }

        versionRequest.enqueue(new ServiceCallback<UpdateResponse>() {
            @Override
            public void handleFailure(retrofit2.Call<UpdateResponse> call, Throwable t) {
                // t.getMessage() may be null, so onFailure can receive null.
                callback.onFailure(t.getMessage());
            }

            @Override
            public void handleSuccess(retrofit2.Call<UpdateResponse> call, Response<UpdateResponse> response) {
                callback.onSuccess(response.body());
            }
        });
    }
}
