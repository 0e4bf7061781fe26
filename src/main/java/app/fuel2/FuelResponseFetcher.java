package app.fuel2;

import java.util.List;

import api.ApiService;
import calls.Call;
import com.google.gson.internal.g_2;
import com.ixlevio.network.http.ServiceCallback;
import events.EventBus;
import fuel.price.FuelPriceData;
import retrofit2.p_2;

/**
 * Fetches fuel prices and reports the outcome only through EventBus FuelEvents.
 */
public class FuelResponseFetcher {
    ApiService apiService;

    FuelResponseFetcher() {
    }

    public void fetchFuelResponses() {
        // Asynchronous; apiService must be injected before this is called or it throws.
        apiService.getFuelPrices().enqueue(new ServiceCallback<g_2<String, List<FuelPriceData>>>() {
            @Override
            public void handleFailure(Call<g_2<String, List<FuelPriceData>>> call, Throwable t) {
                // The failure id has a double underscore; subscribers must match it exactly.
                EventBus.getDefault().post(new FuelEvent("on_fuel_response__backend_failure", t.getMessage()));
                t.getMessage();
            }

            @Override
            public void handleSuccess(Call<g_2<String, List<FuelPriceData>>> call, p_2<g_2<String, List<FuelPriceData>>> response) {
                // Posts the response body; the following line has no effect.
                EventBus.getDefault().post(new FuelEvent("on_fuel_response_backend_success", response.a()));
                new StringBuilder().append(response.a().size()).append("");
            }
        });
    }
}
