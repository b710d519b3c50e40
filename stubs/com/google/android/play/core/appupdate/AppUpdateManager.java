// Stand-in for Play in-app updates: answers that no update is available unless a test's own call
// sets availableVersionCode; a started flow is only recorded, as there is no store here.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.UpdateAvailability;
import java.util.ArrayList;
import java.util.List;

public class AppUpdateManager {
    public static int availableVersionCode;
    public final List<InstallStateUpdatedListener> listeners = new ArrayList<>();
    public int startedFlowRequestCode = -1;

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return Tasks.forResult(new AppUpdateInfo(availableVersionCode > 0
                ? UpdateAvailability.UPDATE_AVAILABLE : UpdateAvailability.UPDATE_NOT_AVAILABLE));
    }

    public void registerListener(InstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo info, int updateType, Activity activity, int requestCode) {
        startedFlowRequestCode = requestCode;
        return true;
    }

    public Task<Void> completeUpdate() {
        return Tasks.forResult(null);
    }
}
