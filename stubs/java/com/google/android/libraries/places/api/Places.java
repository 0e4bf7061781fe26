// Stand-in for the Places SDK (com.google.android.libraries.places), which no registry serves here.
// Keeps the key it is initialised with; no place service is reachable from this host.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {
    private static String apiKey;

    public static void initialize(Context context, String key) {
        apiKey = key;
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }
}
