// Stand-in for Play Core in-app update (com.google.android.play:core), which no registry serves here.
// No Play Store is present on this host: the update info request fails, as the library's does without it.
package com.google.android.play.core.appupdate;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

public class AppUpdateManager {
    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return Task.forException(new IllegalStateException("In-app update is not available"));
    }

    /** Starts nothing: no update can be had here. */
    public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity, int requestCode) {
        return false;
    }
}
