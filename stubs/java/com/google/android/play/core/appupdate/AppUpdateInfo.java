// Stand-in for Play Core in-app update (com.google.android.play:core), which no registry serves here.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateInfo {
    private final int updateAvailability;
    private final int installStatus;

    public AppUpdateInfo(int updateAvailability, int installStatus) {
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    public int installStatus() {
        return installStatus;
    }

    /** Only an available update can be started, and none is ever available here. */
    public boolean isUpdateTypeAllowed(int appUpdateType) {
        // appUpdateType is ignored, unlike the library, which checks that update type.
        return updateAvailability == UpdateAvailability.UPDATE_AVAILABLE && installStatus == InstallStatus.UNKNOWN;
    }
}
