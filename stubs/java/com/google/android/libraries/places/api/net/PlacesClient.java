// Stand-in for the Places SDK's client (com.google.android.libraries.places.api.net.PlacesClient), which no registry
// serves here: it answers autocomplete and place lookups from a small table of places of its own.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PlacesClient {
    /** id, name, address, latitude, longitude */
    private static final Object[][] PLACES = {
            {"p1", "MG Road", "MG Road, Bengaluru, Karnataka, India", 12.9756, 77.6066},
            {"p2", "Koramangala", "Koramangala, Bengaluru, Karnataka, India", 12.9352, 77.6245},
            {"p3", "Whitefield", "Whitefield, Bengaluru, Karnataka, India", 12.9698, 77.7500},
            {"p4", "Anna Salai", "Anna Salai, Chennai, Tamil Nadu, India", 13.0604, 80.2496},
            {"p5", "T Nagar", "T Nagar, Chennai, Tamil Nadu, India", 13.0418, 80.2341},
            {"p6", "Connaught Place", "Connaught Place, New Delhi, Delhi, India", 28.6315, 77.2167},
            {"p7", "Bandra West", "Bandra West, Mumbai, Maharashtra, India", 19.0596, 72.8295},
    };

    /** The places whose name or address holds the query, in the table's order. */
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        String query = request.getQuery() == null ? "" : request.getQuery().trim().toLowerCase(Locale.ROOT);
        List<AutocompletePrediction> found = new ArrayList<>();
        for (Object[] place : PLACES) {
            if (!query.isEmpty() && (((String) place[1]).toLowerCase(Locale.ROOT).contains(query)
                    || ((String) place[2]).toLowerCase(Locale.ROOT).contains(query))) {
                found.add(new AutocompletePrediction((String) place[0], (String) place[1], (String) place[2]));
            }
        }
        // The task is already complete when returned, while the library's completes later, after a
        // network call.
        return Tasks.forResult(new FindAutocompletePredictionsResponse(found));
    }

    /** The place of the request's id; an unknown id fails the task. */
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        for (Object[] place : PLACES) {
            if (place[0].equals(request.getPlaceId())) {
                return Tasks.forResult(new FetchPlaceResponse(Place.builder().setName((String) place[1])
                        .setAddress((String) place[2]).setLatLng(new LatLng((Double) place[3], (Double) place[4])).build()));
            }
        }
        // An unknown id fails with IllegalArgumentException, where the library fails with an
        // ApiException.
        return Tasks.forException(new IllegalArgumentException("NOT_FOUND: " + request.getPlaceId()));
    }
}
