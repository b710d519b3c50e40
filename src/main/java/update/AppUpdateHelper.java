package update;

import android.app.Activity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;

/**
 * The store's in-app update for a screen: the update flow reports back to the screen's
 * onActivityResult under request code 500, and a downloaded update is installed.
 */
public final class AppUpdateHelper {
    public static final int REQUEST_CODE = 500;
    public final Activity context;
    public final AppUpdateManager appUpdateManager;
    public final InstallStateUpdatedListener installStateUpdatedListener;

    public AppUpdateHelper(Activity context) {
        this.context = context;
        appUpdateManager = AppUpdateManagerFactory.create(context);
        installStateUpdatedListener = state -> {
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                appUpdateManager.completeUpdate();
            }
        };
    }

    public void startUpdate(AppUpdateInfo info) {
        appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, context, REQUEST_CODE);
    }
}
