/*
 * Guides the user to aim at a chosen satellite, using a Google map with a line from the device
 * position to the satellite coordinates and a compass view that reports how far to rotate.
 * onCreate binds the views, reads the launch type and satellite data from the intent, wires the
 * click listeners and requests the map; onMapReady then checks location permission and providers
 * before placing the marker and, in "map" mode, the line. A satellite chosen in
 * SelectSatelliteActivity comes back through onActivityResult and overwrites the same fields and
 * views. The companion latitude and longitude hold the device position shared by the map code and
 * locationListener, while currentAzimuth holds the target heading that getRotationMessage measures
 * readings against.
 */
package com.lantevo.satellitedirector.satfinder.satellitelocator.activities

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.facebook.ads.InterstitialAd
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CustomCap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.thekhaeng.pushdownanim.PushDownAnim

import com.lantevo.satellitedirector.satfinder.satellitelocator.R

import app.satellite.listeners.ArrowAnimationRunnable
import app.satellite.listeners.CancelDialogListener
import app.satellite.listeners.CompassUpdateListener
import app.satellite.listeners.DismissDialogListener
import app.satellite.listeners.FinishActivityClickListener
import app.satellite.listeners.HelpIntentClickListener
import app.satellite.listeners.LocationSettingsOpenListener
import app.satellite.listeners.MapViewSwitchListener
import app.satellite.listeners.PermissionOrDismissClickListener
import app.satellite.listeners.SatelliteInfoClickListener
import app.satellite.listeners.SatelliteLocationCompleteListener
import app.satellite.listeners.SatelliteModeClickListener
import app.satellite.listeners.SelectSatelliteClickListener
import app.satellite.listeners.ShowViewsClickListener
import db.MapTypeClickListener
import db.PingCountdownTimer
import db.VibrationEffects
import db.ZoomInClickListener

import sensor.CompassSensor

import java.util.Arrays

/**
 * Implements OnMapReadyCallback so that getMapAsync(this) in onCreate delivers the map to
 * onMapReady.
 */
class CompassAndMapActivity : AppCompatActivity(), OnMapReadyCallback {

    lateinit var satelliteNameView: TextView
    private lateinit var helpView: ImageView
    lateinit var arrowView: ImageView
    private lateinit var staticHandView: ImageView
    lateinit var sotwLabel: TextView
    lateinit var elevationAngleView: TextView
    private lateinit var setMapLayout: FrameLayout
    private lateinit var setDirectionLayout: FrameLayout
    private lateinit var satInfoView: ImageView
    lateinit var mapLayout: ConstraintLayout
    lateinit var compassLayout: ConstraintLayout
    private lateinit var skewAngleView: TextView
    lateinit var mainCompassDial: ImageView
    /**
     * Despite the name, this is the target azimuth taken from the intent or the selection result,
     * not a live reading; getRotationMessage compares compass readings against it.
     */
    @JvmField var currentAzimuth: Double = 0.0
    private lateinit var compass: CompassSensor
    lateinit var direction: String
    var adRequest: AppOpenAd? = null
    private var skewAngle: Double = 0.0

    @JvmField val dialImages = intArrayOf(R.drawable.helicopter1, R.drawable.helicopter2)

    /**
     * Assigned only in onMapReady, so, being lateinit, it must not be read before the map is
     * ready; locationListener and the no-compass branch of onActivityResult both use it.
     */
    lateinit var mMap: GoogleMap
    @JvmField var satelliteLongitude: Double = 0.0
    @JvmField var satelliteLatitude: Double = 0.0

    lateinit var progressDialog: ProgressDialog
    private lateinit var adConfig: DatabaseReference
    private val mapRequestCode = 1
    /**
     * Passed by openSatelliteSelection and matched in onActivityResult to recognise the satellite
     * selection result.
     */
    @JvmField val satelliteRequestCode = 1
    private lateinit var mapTypeButton: ImageButton
    private lateinit var zoomInButton: ImageButton
    private lateinit var zoomOutButton: ImageButton
    /**
     * Matched in onRequestPermissionsResult to pick out the location permission request made by
     * onMapReady.
     */
    val locationPermissionRequestCode = 44
    val activity: CompassAndMapActivity = this
    /**
     * Holds the one line currently drawn; each redraw removes it first so at most one satellite
     * line stays on the map.
     */
    @JvmField var satellitePolyline: Polyline? = null
    @JvmField var locationClient: FusedLocationProviderClient? = null
    /**
     * Read again by onMapReady, which draws the satellite line at map start only when this is
     * "map".
     */
    private var launchType: String = ""
    var adLoaded: Boolean = false
    var adDisplayed: Boolean = false
    var interstitialAd: InterstitialAd? = null
    /**
     * Each fix is written into the shared companion latitude and longitude, then the camera
     * recentres on it; mMap must already be assigned when this fires.
     */
    @JvmField val locationListener = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            val location: Location = locationResult.lastLocation
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            mMap.moveCamera(CameraUpdateFactory.newLatLng(LatLng(location.latitude, location.longitude)))
        }
    }

    private lateinit var satBackButton: ImageView
    /**
     * Multiplied by 1000 in onStart, so PingCountdownTimer receives 2000 ms.
     */
    private val pollIntervalSeconds: Long = 2 // in seconds
    private val timeoutSeconds: Long = 5
    private val pingCommand = "ping -c 1 google.com"

    /**
     * Runs once the map fragment is ready. It either starts a last-location lookup or asks for
     * permission, and then always draws the marker, plus the satellite line in "map" mode, from
     * the coordinates held at that moment.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager

            // Only when both the GPS and network providers are off is the user asked to enable
            // location; with either one on, the lookup goes ahead.
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
                    !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            ) {
                val builder = AlertDialog.Builder(this)
                builder.setMessage("Your GPS seems to be disabled, please enable it.")
                builder.setPositiveButton("Ok", LocationSettingsOpenListener(this))
                builder.setNegativeButton("No", CancelDialogListener.INSTANCE)

                builder.create().show()
            } else {
                if (ContextCompat.checkSelfPermission(
                                this,
                                "android.permission.ACCESS_FINE_LOCATION"
                        ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // The lookup is asynchronous and its result is handled by
                    // SatelliteLocationCompleteListener, so it has not completed when the marker
                    // below is placed.
                    locationClient!!.lastLocation
                            .addOnCompleteListener(SatelliteLocationCompleteListener(this))
                } else {
                    // Requests both fine and coarse location with code 44; the answer arrives in
                    // onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(
                            this,
                            arrayOf(
                                    "android.permission.ACCESS_FINE_LOCATION",
                                    "android.permission.ACCESS_COARSE_LOCATION"
                            ),
                            locationPermissionRequestCode
                    )
                }
            }
        } else {
            ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                            "android.permission.ACCESS_FINE_LOCATION",
                            "android.permission.ACCESS_COARSE_LOCATION"
                    ),
                    locationPermissionRequestCode
            )
        }

        // Uses whatever the companion holds now, which is 0,0 unless a location has already been
        // written there, for example by locationListener.
        val latLng = LatLng(latitude, longitude)
        mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE)
        val markerOptions = MarkerOptions()
        markerOptions.position(latLng)
        mMap.addMarker(markerOptions)
        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng))

        if (launchType == "map") {
            // The ?. skips removal when no line exists yet, such as on the first map load.
            satellitePolyline?.remove()
            val sd = mMap
            val lineOptions = PolylineOptions()
            lineOptions.addAll(
                Arrays.asList(
                    LatLng(latitude, longitude),
                    LatLng(satelliteLatitude, satelliteLongitude)
                )
            )
            // Width is in screen pixels; the line runs from the device position to the satellite
            // coordinates.
            lineOptions.width(8f)
            lineOptions.color(Color.BLUE)
            val teothe2 = sd.addPolyline(lineOptions)
            satellitePolyline = teothe2
            // The cap goes on the end point, which is the satellite coordinates because that point
            // was added second.
            teothe2.endCap = CustomCap(BitmapDescriptorFactory.defaultMarker())

        }

    }

    /**
     * Handles the return from SelectSatelliteActivity. On OK it copies the chosen satellite's data
     * into the fields and views; on cancel it only restores visibility, depending on whether any
     * satellite has been chosen yet.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == satelliteRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                arrowView.visibility = View.VISIBLE
                // The !! requires an Intent with RESULT_OK; missing numeric extras fall back to
                // 0.0.
                satelliteLongitude = data!!.getDoubleExtra("Longitude", 0.0)
                satelliteLatitude = data.getDoubleExtra("Latitude", 0.0)
                currentAzimuth = data.getDoubleExtra("CurrentAzimuth", 0.0)
                val elevationAngle = data.getDoubleExtra("ElevationAngle", 0.0)
                elevationAngleView.text = "$elevationAngle"
                // A missing "Direction" extra becomes the four-letter text "null" through the
                // string template rather than a Kotlin null.
                direction = "${data.getStringExtra("Direction")}"
                val satelliteName = data.getStringExtra("SatelliteName")
                satelliteNameView.text = satelliteName
                skewAngle = data.getDoubleExtra("SkewAngle", 0.0)
                skewAngleView.visibility = View.VISIBLE
                skewAngleView.text = "LNB Skew: $skewAngle"
                satInfoView.visibility = View.VISIBLE
                mapLayout.visibility = View.VISIBLE
                val packageManager = getPackageManager();
                // Without a compass sensor the compass widgets are hidden and the satellite line
                // is drawn at once, so the map becomes the only guide.
                if (!packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)) {
                    mainCompassDial.visibility = View.GONE
                    setDirectionLayout.visibility = View.INVISIBLE
                    setMapLayout.visibility = View.INVISIBLE
                    staticHandView.visibility = View.GONE
                    arrowView.visibility = View.GONE
                    satellitePolyline?.remove()
                    val sd = mMap
                    val lineOptions = PolylineOptions()
                    lineOptions.addAll(
                        Arrays.asList(
                            LatLng(latitude, longitude),
                            LatLng(satelliteLatitude, satelliteLongitude)
                        )
                    )
                    lineOptions.width(8f)
                    lineOptions.color(Color.BLUE)
                    val teothe2 = sd.addPolyline(lineOptions)
                    satellitePolyline = teothe2
                    teothe2.endCap = CustomCap(BitmapDescriptorFactory.defaultMarker())
                } else {
                    sotwLabel.visibility = View.VISIBLE
                    setMapLayout.visibility = View.VISIBLE
                    setDirectionLayout.visibility = View.VISIBLE
                    compassLayout.visibility = View.VISIBLE
                }
            }
            // On cancel, the name view still reading "SELECT SATELLITE" is taken to mean no
            // satellite has been chosen, so the layouts that need one stay hidden.
            if (resultCode == Activity.RESULT_CANCELED) {
                val packageManager = getPackageManager();
                if (!packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)) {
                    if (satelliteNameView.text == "SELECT SATELLITE") {
                        mapLayout.visibility = View.GONE
                    } else {
                        mapLayout.visibility = View.VISIBLE
                    }

                } else {
                    if (satelliteNameView.text == "SELECT SATELLITE") {
                        setMapLayout.visibility = View.GONE
                        setDirectionLayout.visibility = View.INVISIBLE
                    } else {
                        setMapLayout.visibility = View.VISIBLE
                        setDirectionLayout.visibility = View.VISIBLE
                    }

                }
            }
        }
    }

    /**
     * Binds the views, applies the launch type, loads satellite data from the intent extras,
     * creates the location client and compass sensor, and wires every click listener. The compass
     * must be created here because onStart, onResume, onPause and onStop all use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_satellite)
        satelliteNameView = findViewById(R.id.selectsatellite)
        helpView = findViewById(R.id.helpsat)
        arrowView = findViewById(R.id.main_image_hands)
        staticHandView = findViewById(R.id.static_hand)
        // The arrow starts hidden and is shown only by the "compass" launch branch or by a
        // successful selection.
        arrowView.visibility = View.GONE
        sotwLabel = findViewById(R.id.sotw_label)
        elevationAngleView = findViewById(R.id.elevationang)
        setMapLayout = findViewById(R.id.set_map)
        setDirectionLayout = findViewById(R.id.set_direction)
        satInfoView = findViewById(R.id.info)
        mapLayout = findViewById(R.id.map_layout)
        compassLayout = findViewById(R.id.compass_layout)
        mapTypeButton = findViewById(R.id.map_type)
        zoomInButton = findViewById(R.id.zoom_in)
        zoomOutButton = findViewById(R.id.zoom_out)
        skewAngleView = findViewById(R.id.skew_angle)
        skewAngleView.visibility = View.GONE
        mainCompassDial = findViewById(R.id.main_image_dial)
        satBackButton = findViewById(R.id.sat_back_button)

        val manager = getSystemService(LOCATION_SERVICE) as LocationManager

        //PROGRESS DIALOG
        progressDialog = ProgressDialog(this)
        progressDialog.setTitle("Ads Loading ")
        progressDialog.setMessage("Ads is loading and ready for display, please wait")
        progressDialog.setCanceledOnTouchOutside(false)


        // A missing "type" extra yields the text "null", which matches none of the three branches
        // below, so layout visibility is left as inflated.
        launchType = "${intent.getStringExtra("type")}"
        if (launchType == "compass") {
            compassLayout.visibility = View.VISIBLE
            mapLayout.visibility = View.VISIBLE
            sotwLabel.visibility = View.VISIBLE
            arrowView.visibility = View.VISIBLE
            satellitePolyline?.remove()
            val handler = Handler(Looper.getMainLooper())
            // The runnable starts 2000 ms after launch on the main thread and receives the handler
            // it was posted with.
            handler.postDelayed(ArrowAnimationRunnable(this, handler), 2000)
        } else if (launchType == "map") {
            compassLayout.visibility = View.GONE
            sotwLabel.visibility = View.GONE
            mapLayout.visibility = View.VISIBLE
            arrowView.visibility = View.GONE
            val packageManager = getPackageManager();
            // In map mode without a compass sensor, the buttons for switching between the
            // direction and map views are removed from layout entirely (GONE), not just hidden.
            if (!packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)) {
                setDirectionLayout.visibility = View.GONE
                setMapLayout.visibility = View.GONE
            }
        } else if (launchType == "camera") {
            satelliteLongitude = intent.getDoubleExtra("Longitude", 0.0)
        }
        // Every launch type carries the satellite's longitude, not only "camera".
        satelliteLongitude = intent.getDoubleExtra("Longitude", 0.0)
        satelliteLatitude =
                intent.getDoubleExtra("Latitude", 0.0)
        currentAzimuth =
                intent.getDoubleExtra("CurrentAzimuth", 0.0)
        val elevationAngle =
                intent.getDoubleExtra("ElevationAngle", 0.0)
        elevationAngleView.text = "$elevationAngle"
        direction =
                "${intent.getStringExtra("Direction")}"
        val satelliteName =
                intent.getStringExtra("SatelliteName")
        satelliteNameView.text = satelliteName
        skewAngle =
                intent.getDoubleExtra("SkewAngle", 0.0)
        // The skew view, hidden a few lines above, is shown for every launch type once the extras
        // are read.
        skewAngleView.visibility = View.VISIBLE
        skewAngleView.text = "LNB Skew: $skewAngle"


        val actionBar = supportActionBar
        actionBar?.hide()

        adConfig = FirebaseDatabase.getInstance().reference.child("AdmobLive")

        // Must be set before onMapReady runs, because that method dereferences it with !!.
        locationClient = LocationServices.getFusedLocationProviderClient(this)


        //BACK BUTTON
        satBackButton.setOnClickListener(FinishActivityClickListener(this))

        val mapFragment =
                supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // Returns immediately; the map arrives later in onMapReady.
        mapFragment.getMapAsync(this)
        compass = CompassSensor(this)

        // Callback that receives the compass readings
        compass.listener = CompassUpdateListener(this@CompassAndMapActivity)


        val infoHelper = PushDownAnim.setPushDownAnimTo(satInfoView)
        infoHelper.setScale(PushDownAnim.DEFAULT_PUSH_SCALE)
        infoHelper.setOnClickListener(SatelliteInfoClickListener(this))

        val layoutHelper = PushDownAnim.setPushDownAnimTo(setMapLayout)
        layoutHelper.setScale(PushDownAnim.DEFAULT_PUSH_SCALE)
        layoutHelper.setOnClickListener(MapViewSwitchListener(this))

        val layoutsHelper = PushDownAnim.setPushDownAnimTo(setDirectionLayout)
        layoutsHelper.setScale(PushDownAnim.DEFAULT_PUSH_SCALE)
        layoutsHelper.setOnClickListener(ShowViewsClickListener(this))

        mapTypeButton.setOnClickListener(MapTypeClickListener(this))
        zoomInButton.setOnClickListener(ZoomInClickListener(this, 0))
        // The zoom-out button is wired to SatelliteModeClickListener, not to a zoom-out listener.
        zoomOutButton.setOnClickListener(SatelliteModeClickListener(this))

        val helpHelper = PushDownAnim.setPushDownAnimTo(helpView)
        helpHelper.setScale(PushDownAnim.DEFAULT_PUSH_SCALE)
        helpHelper.setOnClickListener(HelpIntentClickListener(this))

        val satelliteNameHelper = PushDownAnim.setPushDownAnimTo(satelliteNameView)
        satelliteNameHelper.setScale(PushDownAnim.DEFAULT_PUSH_SCALE)
        satelliteNameHelper.setOnClickListener(SelectSatelliteClickListener(this))

    }

    public override fun onPause() {
        super.onPause()
        // Stops sensor updates while the activity is paused; onResume starts them again.
        compass.sensorManager.unregisterListener(compass)
    }

    /**
     * Handles the answer to the location request made in onMapReady with code 44.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == locationPermissionRequestCode) {
            // Only the first result is checked, which is fine location because it was requested
            // first; on a grant the user goes straight to satellite selection.
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openSatelliteSelection();
            } else {
                // The explanation dialog appears only if fine location is still denied and the
                // system says a rationale should be shown; otherwise a denial ends here without
                // any dialog.
                if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACCESS_FINE_LOCATION")) {
                    //Show permission explanation dialog...
                    val builder = AlertDialog.Builder(this)
                    builder.setTitle("Permissions Needed")
                    builder.setMessage("Without these Permissions the app is unable to find your device exact coordinates, and these coordinates further helps to find exact location of satellites")
                    builder.setPositiveButton("ALLOW", PermissionOrDismissClickListener(this, 0))
                    builder.setNegativeButton("DENY", DismissDialogListener.INSTANCE)
                    builder.create().show()
                }
            }
        }
    }

    /**
     * The sensor is started only when the device reports a compass. Both the sensor start and the
     * ping timer sit inside try blocks so that a failure is only logged.
     */
    override fun onStart() {
        try {
            val packageManager = getPackageManager();
            if (packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)) {
                try {

                    compass.start()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // A new timer is created and started on every onStart, with a 2000 ms interval.
            val pingCountdownTimer = PingCountdownTimer(this, pollIntervalSeconds * 1000)
            pingCountdownTimer.start()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("compass", "${e.localizedMessage}")
        }
        // Called after the try block, so a failure above cannot skip the required super call.
        super.onStart()
    }

    /**
     * Stops compass updates and detaches locationListener; the ?. skips the removal when
     * locationClient is null.
     */
    override fun onStop() {
        super.onStop()
        compass.sensorManager.unregisterListener(compass)

        locationClient?.removeLocationUpdates(locationListener)
    }

    /**
     * Turns a compass reading into guidance text against the target held in the field
     * currentAzimuth, and can vibrate and recolour sotwLabel as side effects. For example, a
     * target of 10 and a reading of 350 give (10 − 350) / 360 ≈ −0.94, which rounds to −1, so the
     * reading becomes −10 and the result is "Rotate 20° to the Right".
     */
    fun getRotationMessage(currentAzimuth: Float): String {
        // The reading is moved by whole turns to within 180° of the target, so a reading of 1
        // against a target of 359 is taken as 361.
        val currentAzimuth = currentAzimuth + 360 * Math.round((this.currentAzimuth - currentAzimuth) / 360).toFloat()
        var message = "Perfect"
        // A match is judged on whole degrees truncated toward zero, so a target of 120.9 and a
        // reading of 120.1 both become 120 and count as aligned.
        if (currentAzimuth.toInt() == this.currentAzimuth.toInt()) {
            val vibe = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // On API 26 and later, the method vibrates and then falls through; the exact match
            // also fails every later test except the zero difference, so it still returns
            // "Perfect" with the label turned green.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibe.vibrate(VibrationEffects.oneShot())
            } else {
                // Below API 26, a chosen satellite gets a longer buzz and an immediate "Perfect";
                // without one, a short buzz and the same fall-through apply.
                if (satelliteNameView.text != "SELECT SATELLITE") {
                    vibe.vibrate(80)
                    try {
                        sotwLabel.setTextColor(ContextCompat.getColor(this, R.color.green))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return "Perfect"
                } else {
                    vibe.vibrate(5)
                }
            }
        }
        // Both values are truncated to whole degrees and compared as plain integers, so a
        // difference of 1 to 10 either way counts as near. For example, a target of 150.7 and a
        // reading of 158.2 become 150 and 158, which is "Near to Perfect". There is no wrap at
        // 0/360, so 359 and 1 are 358 apart here.
        // The reading was moved next to the target above, though, so a reading of 1 meets a
        // target of 359 as 361, 2 apart.
        if (currentAzimuth.toInt() == this.currentAzimuth.toInt() + 10
                || currentAzimuth.toInt() == this.currentAzimuth.toInt() + 9
                || currentAzimuth.toInt() == this.currentAzimuth.toInt() + 8
                || currentAzimuth.toInt() == this.currentAzimuth.toInt() + 7
                || currentAzimuth.toInt() == this.currentAzimuth.toInt() + 6
                || currentAzimuth.toInt() == this.currentAzimuth.toInt() + 5
                || currentAzimuth.toInt() == this.currentAzimuth.toInt() + 4
                || currentAzimuth.toInt() == this.currentAzimuth.toInt() + 3
                || currentAzimuth.toInt() == this.currentAzimuth.toInt() + 2
                || currentAzimuth.toInt() == this.currentAzimuth.toInt() + 1
                || currentAzimuth.toInt() == this.currentAzimuth.toInt() - 10
                || currentAzimuth.toInt() == this.currentAzimuth.toInt() - 9
                || currentAzimuth.toInt() == this.currentAzimuth.toInt() - 8
                || currentAzimuth.toInt() == this.currentAzimuth.toInt() - 7
                || currentAzimuth.toInt() == this.currentAzimuth.toInt() - 6
                || currentAzimuth.toInt() == this.currentAzimuth.toInt() - 5
                || currentAzimuth.toInt() == this.currentAzimuth.toInt() - 4
                || currentAzimuth.toInt() == this.currentAzimuth.toInt() - 3
                || currentAzimuth.toInt() == this.currentAzimuth.toInt() - 2
                || currentAzimuth.toInt() == this.currentAzimuth.toInt() - 1
        ) {
            try {
                sotwLabel.setTextColor(ContextCompat.getColor(this, R.color.white))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            message = "Near to Perfect"
        } else if (currentAzimuth.toInt() > this.currentAzimuth.toInt()) {
            // A reading past the target means turning back. For example, a target of 100 and a
            // reading of 130.4 give "Rotate 30° to the Left".
            message = "Rotate ${currentAzimuth.toInt() - this.currentAzimuth.toInt()}° to the Left"
        } else if ((this.currentAzimuth.toInt() - currentAzimuth.toInt()) == 0) {
            try {
                sotwLabel.setTextColor(ContextCompat.getColor(this, R.color.green))
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            // Here the reading is more than 10 whole degrees short of the target, and the text
            // gives the gap as a positive number.
            message = "Rotate ${(this.currentAzimuth.toInt() - currentAzimuth.toInt())}° to the Right"
        }
        return message
    }

    /**
     * The chosen satellite comes back through onActivityResult with satelliteRequestCode.
     */
    fun openSatelliteSelection() {
        val selectSatellite = Intent(this, SelectSatelliteActivity::class.java)
        startActivityForResult(selectSatellite, satelliteRequestCode)
    }

    override fun onBackPressed() {
        // Closes this screen directly instead of going through the default back handling.
        finish()
    }

    public override fun onResume() {
        super.onResume()
        // Pairs with onPause. On a fresh start, both onStart and this method call start().
        compass.start()
    }

    companion object {
        /**
         * Kept in the companion, so the last known device position is shared by every instance of
         * this activity and stays set after one is destroyed.
         */
        var latitude: Double = 0.0
        var longitude: Double = 0.0
        internal val ZERO_OFFSET: Int = 0
    }
}
