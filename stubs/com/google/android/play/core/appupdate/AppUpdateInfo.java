// Stand-in for Play in-app updates: what the store says about an update.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.InstallStatus;

public class AppUpdateInfo {
    private final int availability;

    AppUpdateInfo(int availability) {
        this.availability = availability;
    }

    public int updateAvailability() {
        return availability;
    }

    public boolean isUpdateTypeAllowed(int updateType) {
        return true;
    }

    public int installStatus() {
        return InstallStatus.UNKNOWN;
    }
}
