/*
 * Holds the camera screen's views as final references: a CameraX PreviewView for the live picture,
 * text views for the satellite's and the device's angles, four arrow images, two progress bars,
 * and the title and back button. The constructor only stores what it is given, so the caller looks
 * each view up first.
 */
package gb;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of activity_camera that the camera screen keeps.
 */
public final class ActivityCameraBinding {
    public final ConstraintLayout root;
    public final ImageView bottomImage;
    /**
     * The device texts show the phone's own azimuth, elevation and LNB skew with one decimal and a
     * degree sign, for example 37.0°. deviceInfo holds a hint such as Perfect, or is empty.
     */
    public final TextView deviceAzimuth;
    public final TextView deviceElevation;
    public final TextView deviceInfo;
    public final TextView deviceLnbSkew;
    /**
     * The four arrow images are switched between VISIBLE and GONE as the device's orientation
     * changes.
     */
    public final ImageView leftImage;
    public final ImageView rightImage;
    public final ImageView satBackButton;
    /**
     * Filled from the intent's extras, for example 172.7° for an azimuth of 172.7.
     */
    public final TextView satelliteAzimuth;
    public final TextView satelliteElevation;
    public final TextView satelliteLnbSkew;
    public final View selectsatellite;
    public final ProgressBar signalProgressBar;
    public final ProgressBar simpleProgressBar;
    /**
     * Shows the satellite's name, and clicking it opens the satellite selection.
     */
    public final TextView tittle;
    public final ImageView topImage;
    /**
     * CameraX draws the back camera's preview into this view through its surface provider.
     */
    public final PreviewView viewFinder;

    public ActivityCameraBinding(ConstraintLayout root, ImageView bottomImage, TextView deviceAzimuth,
                                 TextView deviceElevation, TextView deviceInfo, TextView deviceLnbSkew,
                                 ImageView leftImage, ImageView rightImage, ImageView satBackButton,
                                 TextView satelliteAzimuth, TextView satelliteElevation, TextView satelliteLnbSkew,
                                 View selectsatellite, ProgressBar signalProgressBar, ProgressBar simpleProgressBar,
                                 TextView tittle, ImageView topImage, PreviewView viewFinder) {
        this.root = root;
        this.bottomImage = bottomImage;
        this.deviceAzimuth = deviceAzimuth;
        this.deviceElevation = deviceElevation;
        this.deviceInfo = deviceInfo;
        this.deviceLnbSkew = deviceLnbSkew;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.satBackButton = satBackButton;
        this.satelliteAzimuth = satelliteAzimuth;
        this.satelliteElevation = satelliteElevation;
        this.satelliteLnbSkew = satelliteLnbSkew;
        this.selectsatellite = selectsatellite;
        this.signalProgressBar = signalProgressBar;
        this.simpleProgressBar = simpleProgressBar;
        this.tittle = tittle;
        this.topImage = topImage;
        this.viewFinder = viewFinder;
    }
}
