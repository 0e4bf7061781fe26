// Stand-in for the Truecaller SDK (com.truecaller.android.sdk), which no registry serves here.
// Sign-in through Truecaller is not available on this host: no profile is ever shared, so results are not
// handled and the app takes its own other login path.
package com.truecaller.android.sdk;

import android.app.Activity;
import android.content.Intent;

public class TruecallerSDK {
    private static TruecallerSDK instance;

    /**
     * Creates the instance on first call; the Truecaller SDK throws here unless it was initialised
     * first.
     */
    public static TruecallerSDK getInstance() {
        if (instance == null) {
            instance = new TruecallerSDK();
        }
        return instance;
    }

    public static void clear() {
        instance = null;
    }

    /** Not available: the result is never one of this SDK's, so it is left unhandled. */
    public boolean onActivityResultObtained(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }
}
