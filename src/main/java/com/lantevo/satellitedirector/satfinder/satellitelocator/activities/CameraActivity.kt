/*
 * Shows a camera preview with live device orientation readings beside target satellite angles that
 * arrive in the launching intent, plus arrows or a "Perfect" hint that steer the user toward the
 * target. onCreate builds the view binding by hand, requests camera and location permissions and
 * fills in the target values. onResume and onPause attach and detach the orientation listener, and
 * onSensorChanged redraws the readings on each event. The camera starts from onCreate when
 * permission is already held, or from onRequestPermissionsResult after a grant.
 * openSelectSatellite opens the selection screen through a result launcher, and a 2000 result from
 * it is passed back before this screen finishes.
 */
package com.lantevo.satellitedirector.satfinder.satellitelocator.activities

import android.Manifest
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.facebook.ads.InterstitialAd
import androidx.viewbinding.ViewBindings
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.internal.ads.qt
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.lantevo.satellitedirector.satfinder.satellitelocator.R
import app.ads.AdsManager
import com.thekhaeng.pushdownanim.PushDownAnim
import db.BackButtonListener
import db.PingCountdownTimer
import db.TitleCallback
import dialogs.DialogAction
import gb.ActivityCameraBinding
import java.text.DecimalFormat
import kotlin.math.roundToInt
import location.LastLocationListener
import q.BindCameraRunnable

/**
 * Activity that also acts as its own SensorEventListener, so onResume and onPause register and
 * unregister `this` with the sensor manager.
 */
class CameraActivity : AppCompatActivity(), SensorEventListener {

    /**
     * Assigned in onCreate before setContentView and before any other method here reads it. Every
     * later UI update goes through this binding.
     */
    lateinit var binding: ActivityCameraBinding
    private lateinit var sensorManager: SensorManager
    private lateinit var mOrientation: Sensor
    private lateinit var mFusedLocationClient: FusedLocationProviderClient

    /**
     * Target azimuth, elevation and skew in degrees, read once from intent extras in onCreate.
     * Each defaults to 0.0 when its extra is missing. onSensorChanged compares the device readings
     * against the first two.
     */
    private var currentAzimuth = 0.0
    private var elevationAngle = 0.0
    private var skewAngle = 0.0

    /**
     * Constants in the skew formula of onSensorChanged, where the worked numbers are shown.
     */
    private val ANGLE_OFFSET = 232
    private val ELEVATION_OFFSET = 36

    /**
     * Request code for the location permission request. onRequestPermissionsResult handles this
     * code on its own branch and treats every other code as the camera request, which uses 12.
     */
    private val PERMISSION_REQUEST_LOCATION = 100

    private val locationCallback = LocationResultCallback()

    /**
     * Multiplied by 1000 in onStart, so the ping timer gets 2000 ms.
     */
    private val startDelaySeconds = 2L
    private val timeoutSeconds = 10L
    private val retryIntervalSeconds = 5L

    private lateinit var admenager: AdsManager
    private var adLoader: AppOpenAd? = null
    private var interstitialAd: InterstitialAd? = null

    private var adShown = false
    private val pingCommand = "ping -c 1 google.com"
    private var cameraStarted: Boolean = false
    /**
     * Points at the "AdmobLive" child of the Firebase database root and is set in onCreate.
     */
    private var adConfig: DatabaseReference? = null

    /**
     * Built in onCreate. openSelectSatellite dismisses it on both of its paths, but only while the
     * activity is not finishing.
     */
    lateinit var progressDialog: ProgressDialog


    /**
     * Order matters here: binding and setContentView come before any binding access, and
     * sensorManager is assigned before the first getDefaultSensor call that reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent and attachToRoot false, so the root is returned unattached and
        // becomes the content view below.
        val view = layoutInflater.inflate(R.layout.activity_camera, null, false)

        // Looks up a required child of the inflated layout, failing like a generated view binding
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        // Lookups whose result is dropped still throw if the ID is absent, so the layout must
        // contain every one of these views, including those the binding does not keep.
        requireView<ConstraintLayout>(R.id.angles)
        requireView<ConstraintLayout>(R.id.angles_layout)
        val bottomImage = requireView<ImageView>(R.id.bottom_image)
        requireView<ConstraintLayout>(R.id.device_angles)
        requireView<ConstraintLayout>(R.id.device_angles_text)
        val deviceAzimuth = requireView<TextView>(R.id.device_azimuth)
        requireView<TextView>(R.id.device_azimuth_text)
        val deviceElevation = requireView<TextView>(R.id.device_elevation)
        requireView<TextView>(R.id.device_elevation_text)
        val deviceInfo = requireView<TextView>(R.id.device_info)
        val deviceLnbSkew = requireView<TextView>(R.id.device_lnb_skew)
        requireView<TextView>(R.id.device_lnb_skew_text)
        requireView<TextView>(R.id.device_text)
        val leftImage = requireView<ImageView>(R.id.left_image)
        val rightImage = requireView<ImageView>(R.id.right_image)
        val satBackButton = requireView<ImageView>(R.id.sat_back_button)
        requireView<ConstraintLayout>(R.id.satellite_angles)
        requireView<ConstraintLayout>(R.id.satellite_angles_text)
        val satelliteAzimuth = requireView<TextView>(R.id.satellite_azimuth)
        requireView<TextView>(R.id.satellite_azimuth_text)
        val satelliteElevation = requireView<TextView>(R.id.satellite_elevation)
        requireView<TextView>(R.id.satellite_elevation_text)
        val satelliteLnbSkew = requireView<TextView>(R.id.satellite_lnb_skew)
        requireView<TextView>(R.id.satellite_lnb_skew_text)
        requireView<TextView>(R.id.satellite_text)
        val selectsatellite = requireView<View>(R.id.selectsatellite)
        val signalProgressBar = requireView<ProgressBar>(R.id.signalProgressBar)
        requireView<TextView>(R.id.signal_quality)
        requireView<TextView>(R.id.signal_strength)
        val simpleProgressBar = requireView<ProgressBar>(R.id.simpleProgressBar)
        val tittle = requireView<TextView>(R.id.tittle)
        val topImage = requireView<ImageView>(R.id.top_image)
        val viewFinder = requireView<PreviewView>(R.id.viewFinder)

        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
        val constraintLayout = view as ConstraintLayout
        // The arguments are positional, so their order must match the constructor's parameters.
        // Swapping two views of the same type would compile but would bind the wrong widget.
        binding = ActivityCameraBinding(
            constraintLayout,
            bottomImage,
            deviceAzimuth,
            deviceElevation,
            deviceInfo,
            deviceLnbSkew,
            leftImage,
            rightImage,
            satBackButton,
            satelliteAzimuth,
            satelliteElevation,
            satelliteLnbSkew,
            selectsatellite,
            signalProgressBar,
            simpleProgressBar,
            tittle,
            topImage,
            viewFinder
        )
        setContentView(constraintLayout)

        // Loading starts at creation, so it runs before the showInterstitial call in
        // openSelectSatellite can happen.
        admenager = AdsManager.getInstance()
        admenager.loadInterstitial(this)

        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        val actionBar = supportActionBar
        actionBar?.hide()

        progressDialog = ProgressDialog(this)
        progressDialog.setTitle("Ads Loading ")
        progressDialog.setMessage("Ads is loading and ready for display, please wait")
        progressDialog.setCanceledOnTouchOutside(false)

        adConfig = FirebaseDatabase.getInstance().reference.child("AdmobLive")

        // Code 12 here must match the value the camera dialog re-requests with. The result handler
        // routes any code other than 100 to the camera branch.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera()
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                12
            )
        }



        val longitude = intent.getDoubleExtra("Longitude", 0.0)
        val latitude = intent.getDoubleExtra("Latitude", 0.0)

        // A missing extra yields 0.0, so the targets become 0° azimuth and 0° elevation, and the
        // arrows then point toward those values.
        currentAzimuth = this.intent.getDoubleExtra("CurrentAzimuth", 0.0)
        elevationAngle = this.intent.getDoubleExtra("ElevationAngle", 0.0)
        val direction = intent.getStringExtra("Direction")
        val satelliteName = this.intent.getStringExtra("SatelliteName")
        skewAngle = this.intent.getDoubleExtra("SkewAngle", 0.0)

        binding.tittle.setText(satelliteName)

        // DecimalFormat("0.0") keeps one decimal place, so 123.456 shows as "123.5°". The decimal
        // separator follows the default locale.
        val azimuth = DecimalFormat("0.0").format(currentAzimuth) + "°"
        binding.satelliteAzimuth.setText(azimuth)
        val elevation = DecimalFormat("0.0").format(elevationAngle) + "°"
        binding.satelliteElevation.setText(elevation)
        val skew = DecimalFormat("0.0").format(skewAngle) + "°"
        binding.satelliteLnbSkew.setText(skew)

        // The signal bar is fixed at 90 with the green drawable. No other code in this class
        // changes it.
        binding.signalProgressBar.progress = 90
        val progressDrawable = getDrawable(R.drawable.green_progress)
        binding.signalProgressBar.progressDrawable = progressDrawable

        try {
            sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        } catch (ex: Exception) {
            ex.printStackTrace()
            Toast.makeText(this, ex.localizedMessage, Toast.LENGTH_SHORT).show()
        }
        // The orientation sensor reports azimuth, pitch and roll in degrees. Without it the screen
        // finishes only above API 29. On API 29 and below it stays open with no live device
        // reading.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION) != null) {
            mOrientation = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION)!!
        } else {
            Toast.makeText(this, "No Orientation Sensor", Toast.LENGTH_SHORT).show()
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                finish()
            }
        }


        try {
            if (sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null) {
                val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)!!
                val magneticField = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)!!
            } else {
                Toast.makeText(this, "No Magnetic Field Sensor", Toast.LENGTH_SHORT).show()
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }


        // The request happens only when both fine and coarse permission are missing. If either one
        // is held, the last known location is read at once through LastLocationListener.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestLocationPermissions()
        } else {
            mFusedLocationClient.lastLocation.addOnSuccessListener(LastLocationListener(this))
        }

        // Adds a press-scale effect to the title, and clicks are then routed through the animator
        // to TitleCallback.
        val animator = PushDownAnim.setPushDownAnimTo(binding.tittle)
        animator.setScale(PushDownAnim.DEFAULT_PUSH_SCALE)

        animator.setOnClickListener(TitleCallback(this, 0))

        binding.satBackButton.setOnClickListener(BackButtonListener(this, 0))

    }

    /**
     * Every start, including a return from another screen, creates and starts a fresh
     * PingCountdownTimer with a 2000 ms delay.
     */
    override fun onStart() {
        super.onStart()
        PingCountdownTimer(this, startDelaySeconds * 1000).start()
    }


    /**
     * Registered as a property initializer so that registration happens during construction,
     * before the activity is started, as the Activity Result API requires. Only result code 2000
     * is acted on. It is copied to this activity's result so the caller sees the same code, and
     * the screen then closes. Any other code leaves this screen open.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            2000 -> {
                setResult(2000)
                finish()
            }
        }
    }

    /**
     * With a loaded ad, navigation waits for the ad callback. adLoader is nulled before launching
     * so that callback starts the selection screen at most once. Both paths set adShowCount to 2 and
     * dismiss the dialog unless the activity is finishing.
     */
    fun openSelectSatellite() {
        val ad = adLoader
        if (ad != null) {
            ad.show(this)
            adLoader!!.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    if (adLoader != null) {
                        adLoader = null
                        val intent = Intent(this@CameraActivity, SelectSatelliteActivity::class.java)
                        activityResultLauncher.launch(intent)
                    }
                    MainActivity.adShowCount = 2
                    if (!isFinishing) {
                        progressDialog.dismiss()
                    }
                }
            })
        } else {
            MainActivity.adShowCount = 2
            if (!isFinishing) {
                progressDialog.dismiss()
            }
            val intent = Intent(this, SelectSatelliteActivity::class.java)
            activityResultLauncher.launch(intent)
            admenager.showInterstitial(this, this)
        }
    }

    /**
     * Accuracy changes are ignored. Only the values in onSensorChanged drive the display.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    /**
     * unregisterListener(this) removes this listener from every sensor. The guard mirrors the one
     * in onResume, so unregistering happens only when registration could have happened.
     */
    override fun onPause() {
        super.onPause()
        if (sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION) != null) {
            sensorManager.unregisterListener(this)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The location request (code 100) leaves the camera alone. Either permission granted
        // reads the last known location, as onCreate does.
        if (requestCode == PERMISSION_REQUEST_LOCATION) {
            if (PackageManager.PERMISSION_GRANTED in grantResults) {
                mFusedLocationClient.lastLocation.addOnSuccessListener(LastLocationListener(this))
            }
            return
        }
        // Only the camera request (code 12) gets here. As in onCreate, a result whose
        // first entry is granted also starts the camera, and a denial shows the camera dialog.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera()
        } else {
            val listener: DialogAction // user will be notified to allow permission
            // Each of these vals is assigned exactly once in one of the two branches below, as
            // Kotlin's definite-assignment rule requires before the dialog call.
            val msg: String
            val pos: String
            val neg: String
            // True after an ordinary denial: the dialog's Allow button asks again with code 12.
            // False once the user has chosen not to be asked again: the positive button opens this
            // app's system settings page, and Close finishes the activity.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.CAMERA
                )
            ) {
                listener = object : DialogAction {
                    override fun onPositive() {
                        ActivityCompat.requestPermissions(
                            this@CameraActivity,
                            arrayOf(Manifest.permission.CAMERA),
                            12
                        )
                    }

                    override fun onNegative() {
                        Toast.makeText(applicationContext, "Permission necessary", Toast.LENGTH_SHORT).show()
                    }
                }
                msg = "Permission is necessary for app to work"
                pos = "Allow"
                neg = "Cancel"
            } else {
                listener = object : DialogAction {
                    override fun onPositive() {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri: Uri = Uri.fromParts("package", packageName, null)
                        intent.setData(uri)
                        startActivity(intent)
                    }

                    override fun onNegative() {
                        finish()
                    }
                }
                msg = "Permission is necessary for app to work. Allow from settings"
                pos = "Settings"
                neg = "Close"
            }
            qt.q(this, "Permission Necessary", msg, pos, neg, listener)
        }
    }

    /**
     * SENSOR_DELAY_UI sets the event rate for the orientation sensor. Each event redraws the
     * device readings.
     */
    override fun onResume() {
        super.onResume()
        if (sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION) != null) {
            sensorManager.registerListener(this, mOrientation, SensorManager.SENSOR_DELAY_UI)
        }

    }

    /**
     * values[0], [1] and [2] are azimuth, pitch and roll. Events in which azimuth or pitch is NaN
     * are skipped and leave the display unchanged.
     */
    override fun onSensorChanged(event: SensorEvent) {

        val values = event.values
        val azimuthValue = values[0]
        val pitchValue = values[1]
        if (!azimuthValue.isNaN() && !pitchValue.isNaN()) {

            val azimuthAngle = azimuthValue.roundToInt()
            val pitchAngle = pitchValue.roundToInt()
            // The value was rounded to an Int first, so the decimal is always zero. For example,
            // 187.4 becomes 187 and shows as "187.0°".
            val val1: String = DecimalFormat("0.0").format(azimuthAngle) + "°"

            binding.deviceAzimuth.setText(val1)
            // The pitch is negated, then checked against 90. For pitch -120, rotation is 120, so
            // 30 is shown and used as the elevation. For pitch -45, rotation is 45, so "0.0°" is
            // shown with the move-to-sky hint and the elevation counts as 0.
            var rotation = pitchAngle * -1
            val mElevationAngle: Int

            if (rotation > 90) {
                rotation -= 90
                val val2: String = DecimalFormat("0.0").format(rotation) + "°"
                binding.deviceElevation.setText(val2)
                binding.deviceInfo.visibility = View.GONE
                mElevationAngle = rotation
            } else {
                val val3: String = DecimalFormat("0.0").format(0) + "°"
                binding.deviceElevation.setText(val3)
                binding.deviceInfo.visibility = View.VISIBLE
                binding.deviceInfo.setTextColor(
                    resources.getColor(android.R.color.holo_orange_dark)
                )
                binding.deviceInfo.setText(getString(R.string.move_camera_to_sky))


                mElevationAngle = 0
            }

            val lnbSkew = event.values[2].roundToInt()

            val val4: String = DecimalFormat("0.0").format(lnbSkew) + "°"
            binding.deviceLnbSkew.setText(val4)

            // When rotation was above 90, both terms use the reduced value r, so the result is 268
            // - 2r. For r = 30 that gives 208, which falls in the red range. Otherwise the result
            // is 268 - rotation, so rotation 45 gives 223.
            val skewAngleTemp = ANGLE_OFFSET - rotation
            val skewAngleCalculated = ELEVATION_OFFSET - mElevationAngle + skewAngleTemp

            // In the 0..19 band the green bar falls 5 points per degree: 0 gives 100, 10 gives 50
            // and 19 gives 5. All four arrows are hidden in this band.
            if (skewAngleCalculated in 0..19) {
                binding.topImage.visibility = View.GONE
                binding.bottomImage.visibility = View.GONE
                binding.leftImage.visibility = View.GONE
                binding.rightImage.visibility = View.GONE

                binding.deviceInfo.visibility = View.VISIBLE
                binding.deviceInfo.setText("Perfect")
                binding.deviceInfo.setTextColor(resources.getColor(R.color.green))
                binding.deviceInfo.textSize = 18f
                binding.simpleProgressBar.max = 100
                val drawable = getDrawable(R.drawable.green_progress)
                binding.simpleProgressBar.progressDrawable = drawable

                var progress = 100 - skewAngleCalculated * 5
                binding.simpleProgressBar.progress = progress

            } else if (skewAngleCalculated in 20..360) {
                binding.deviceInfo.setText("")
                val drawable = getDrawable(R.drawable.red_progress)
                binding.simpleProgressBar.progressDrawable = drawable
                binding.simpleProgressBar.progress = 100
            }
            // A "Perfect" text set in this same event hides every arrow. Otherwise each axis
            // compares the device reading with its target. Azimuth is compared without wrapping,
            // so a device at 350 and a target at 10 show the left arrow.
            if (binding.deviceInfo.text != "Perfect") {
                if (mElevationAngle < elevationAngle) {
                    binding.topImage.visibility = View.VISIBLE // up
                    binding.bottomImage.visibility = View.GONE
                } else {
                    binding.topImage.visibility = View.GONE
                    binding.bottomImage.visibility = View.VISIBLE // down
                }

                if (azimuthAngle < currentAzimuth) {
                    binding.rightImage.visibility = View.VISIBLE
                    binding.leftImage.visibility = View.GONE
                } else {
                    binding.leftImage.visibility = View.VISIBLE
                    binding.rightImage.visibility = View.GONE
                }
            } else {
                binding.topImage.visibility = View.GONE
                binding.bottomImage.visibility = View.GONE
                binding.leftImage.visibility = View.GONE
                binding.rightImage.visibility = View.GONE
            }
        }
    }

    /**
     * Writes each delivered fix into CompassAndMapActivity's shared longitude and latitude, so
     * that activity reads the latest position written here.
     */
    class LocationResultCallback : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            val location: Location = locationResult.lastLocation
            CompassAndMapActivity.longitude = location.longitude
            CompassAndMapActivity.latitude = location.latitude
        }
    }

    /**
     * Asks for fine and coarse location together under code 100, and does nothing when both are
     * already granted. onCreate calls this only when neither is held.
     */
    private fun requestLocationPermissions() {

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

        } else {
            ActivityCompat.requestPermissions(this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION),
                PERMISSION_REQUEST_LOCATION)
        }
    }



    /**
     * Getting the provider is asynchronous. BindCameraRunnable runs on the main thread once the
     * future completes, and it receives both the future and this activity.
     */
    fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)

        cameraProviderFuture.addListener(
            BindCameraRunnable(4, cameraProviderFuture, this),
            ContextCompat.getMainExecutor(this)
        )
    }

}
