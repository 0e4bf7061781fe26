// Stand-in for the Places SDK (com.google.android.libraries.places), which no registry serves here.
// Keeps the key it is initialised with; no place service is reachable from this host, so its client answers from a
// small table of places of its own (PlacesClient).
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    private static String apiKey;

    public static void initialize(Context context, String key) {
        // The context is ignored and only the key is kept, while the library initialises with the
        // context.
        apiKey = key;
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }

    public static PlacesClient createClient(Context context) {
        if (apiKey == null) throw new IllegalStateException("Places must be initialized first.");
        return new PlacesClient();
    }
}
