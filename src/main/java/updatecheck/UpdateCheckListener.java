package updatecheck;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import update.AppUpdateHelper;

/**
 * Starts the update flow when the store has an update that may be installed at once.
 */
public final class UpdateCheckListener implements OnSuccessListener<AppUpdateInfo> {
    public final AppUpdateHelper helper;

    public UpdateCheckListener(AppUpdateHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            helper.startUpdate(info);
        }
    }
}
