// Stand-in for com.google.firebase:firebase-dynamic-links (FirebaseDynamicLinks), which no registry serves here.
// No dynamic-link service is reachable, so every intent resolves to no pending link (a null result), as the
// real library answers for an intent that carries no dynamic link.
package com.google.firebase.dynamiclinks;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        return Tasks.forResult(null);
    }
}
