package resumecheck;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.UpdateAvailability;

import update.AppUpdateHelper;

/**
 * Back on the screen, an update flow that was left running is taken up again.
 */
public final class ResumeCheckListener implements OnSuccessListener<AppUpdateInfo> {
    public final AppUpdateHelper helper;

    public ResumeCheckListener(AppUpdateHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            helper.startUpdate(info);
        }
    }
}
