// Stand-in for com.google.firebase:firebase-dynamic-links (FirebaseDynamicLinks), which no registry serves here.
// No dynamic-link service is reachable: an intent's link is handed to the app as given (a short link is not
// expanded); an intent that carries no link resolves to no pending link (a null result), as the real library answers.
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
        return Tasks.forResult(intent == null || intent.getData() == null ? null : new PendingDynamicLinkData(intent.getData()));
    }
}
