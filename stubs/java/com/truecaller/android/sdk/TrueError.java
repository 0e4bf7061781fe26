// Stand-in for the Truecaller SDK error (com.truecaller.android.sdk.TrueError), which no registry serves here.
package com.truecaller.android.sdk;

public class TrueError {
    private final int errorType;

    public TrueError(int errorType) {
        this.errorType = errorType;
    }

    public int getErrorType() {
        return errorType;
    }
}
