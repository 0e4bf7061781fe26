// Stand-in for the Truecaller SDK callback (com.truecaller.android.sdk.ITrueCallback), which no registry serves here.
package com.truecaller.android.sdk;

public interface ITrueCallback {
    void onSuccessProfileShared(TrueProfile profile);

    void onFailureProfileShared(TrueError error);

    void onVerificationRequired(TrueError error);
}
