/*
 * Requests fuel prices through the injected ApiService and reports the outcome on the default
 * EventBus instead of returning it. The call is enqueued, so fetchFuelResponses returns at once
 * and the FuelEvent is posted later; subscribers tell success from failure by the event id string.
 */
package app.fuel2;

import java.util.List;

import javax.inject.Inject;

import api.ApiService;
import retrofit2.Call;
import com.google.gson.internal.LinkedTreeMap;
import com.ixlevio.network.http.ServiceCallback;
import org.greenrobot.eventbus.EventBus;
import fuel.price.Data;
import retrofit2.Response;

public class FuelResponseFetcher {
    /**
     * Set after construction by FuelResponseFetcherInjector; fetchFuelResponses needs it set
     * first.
     */
    @Inject
    ApiService apiService;

    @Inject
    FuelResponseFetcher() {
    }

    public void fetchFuelResponses() {
        apiService.getFuelPrices().enqueue(new ServiceCallback<LinkedTreeMap<String, List<Data>>>() {
            @Override
            public void handleFailure(Call<LinkedTreeMap<String, List<Data>>> call, Throwable t) {
                // The failure event carries the throwable's message, which may be null.
                EventBus.getDefault().post(new FuelEvent("on_fuel_response__backend_failure", t.getMessage()));
                t.getMessage();
            }

            @Override
            public void handleSuccess(Call<LinkedTreeMap<String, List<Data>>> call, Response<LinkedTreeMap<String, List<Data>>> response) {
                // The success event carries the whole response body, a map from String keys to
                // lists of Data.
                EventBus.getDefault().post(new FuelEvent("on_fuel_response_backend_success", response.body()));
                new StringBuilder().append(response.body().size()).append("");
            }
        });
    }
}
