/*
 * Hosts a screen with a satellite selector and three method tiles (compass, map, camera), and can
 * put a full-screen ad in front of the next screen it opens. onCreate builds the view binding by
 * hand and starts an interstitial load through AdsManager. It also attaches a Firebase listener to
 * the "AdmobLive" node and asks for the last known location once a location permission is held.
 * The click and ad-load listeners are handed this activity. openScreenWithAd chooses between an
 * AdMob ad, an Audience Network ad or no ad, using the static MainActivity.adShowCount, which
 * navigateWithAd resets to 2. A result under request code 11 fills the satellite fields, and
 * startWithExtras forwards those fields as extras.
 */
package com.lantevo.satellitedirector.satfinder.satellitelocator.activities

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings

import com.facebook.ads.InterstitialAd
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd as AdMobInterstitialAd
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

import com.lantevo.satellitedirector.satfinder.satellitelocator.R

import callbacks.ConfigLoadListener
import callbacks.CountdownTimer
import callbacks.InterstitialLoadListener
import callbacks.RewardedLoadListener
import app.satellite.listeners.HelpStartOrSelectClickListener
import app.satellite.listeners.ActivityClickListener
import app.satellite.listeners.HelpNavigationClickListener
import app.satellite.listeners.CameraLaunchClickListener
import callbacks.MenuClickListener

import app.ads.AdsManager

import databinding.SatelliteFinderBinding

import location.LastLocationListener

class SatelliteFinderMethodsActivity : AppCompatActivity() {

    private val logTag = "MARLOW"

    lateinit var binding: SatelliteFinderBinding

    @JvmField var satelliteSelected = false
    private lateinit var locationClient: FusedLocationProviderClient
    private lateinit var alertBuilder: AlertDialog.Builder
    private lateinit var adManager: AdsManager
    @JvmField var rewardedAd: AdMobInterstitialAd? = null
    /**
     * Built and titled in onCreate, and public, so code outside this class can show or dismiss it.
     */
    lateinit var waitDialog: ProgressDialog
    private lateinit var liveConfig: DatabaseReference
    /**
     * Stays null if addValueEventListener throws in onCreate, so onDestroy removes a listener only
     * when one was attached.
     */
    private var configListener: ValueEventListener? = null
    /**
     * Keeps a reference to the Audience Network interstitial while it loads; each
     * loadInterstitialAd call replaces it.
     */
    private var interstitialAd: InterstitialAd? = null
    private var adPending = false
    private var adFlag = false
    private lateinit var adsProgressDialog: ProgressDialog

    companion object {
        const val initialState = 0
    }

    /**
     * Delays in seconds. onStart multiplies splashDelay by 1000, so the CountdownTimer gets 2 ×
     * 1000 = 2000 ms.
     */
    private val splashDelay = 2L
    private val retryDelay = 5L
    private val timeoutDelay = 10L

    private val pingCommand = "ping -c 1 google.com"

    /**
     * These seven values keep their zero or empty defaults until a request-code-11 result arrives.
     * startWithExtras sends them under the same keys that onActivityResult reads them from.
     */
    var longitude = 0.0
    var latitude = 0.0
    var currentAzimuth = 0.0
    var elevationAngle = 0.0
    var direction = ""
    var satelliteName = ""
    var skewAngle = 0.0

    /**
     * Writes fixes into the static fields of CompassAndMapActivity rather than into this
     * activity's latitude and longitude.
     */
    private val locationCallback = LocationResultCallback()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and attachToRoot false, so the tree is attached only when
        // setContentView(root) runs below.
        val rootView = layoutInflater.inflate(R.layout.activity_satellite_finder_methods, null, false)

        // Every view of the layout must be present, else the binding cannot be built
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(id)
        )

        // Each lookup throws through missingView if its id is absent. Results that are not stored
        // (con, img1–img3, s_icon, scrollView, topToolbar and the tv_* texts) are checked for
        // presence only and never reach the binding.
        val advertiserArea = ViewBindings.findChildViewById<TextView>(rootView, R.id.advertiser_area)
            ?: missingView(R.id.advertiser_area)
        val cameraView = ViewBindings.findChildViewById<View>(rootView, R.id.camera_view)
            ?: missingView(R.id.camera_view)
        val circle = ViewBindings.findChildViewById<View>(rootView, R.id.circle)
            ?: missingView(R.id.circle)
        val compassView = ViewBindings.findChildViewById<View>(rootView, R.id.compass_view)
            ?: missingView(R.id.compass_view)
        ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.con)
            ?: missingView(R.id.con)
        ViewBindings.findChildViewById<ImageView>(rootView, R.id.img1)
            ?: missingView(R.id.img1)
        ViewBindings.findChildViewById<ImageView>(rootView, R.id.img2)
            ?: missingView(R.id.img2)
        ViewBindings.findChildViewById<ImageView>(rootView, R.id.img3)
            ?: missingView(R.id.img3)
        val mapView = ViewBindings.findChildViewById<View>(rootView, R.id.map_view)
            ?: missingView(R.id.map_view)
        val menuIcon = ViewBindings.findChildViewById<ImageView>(rootView, R.id.menu_icon)
            ?: missingView(R.id.menu_icon)
        val nativeContainer = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.native_container)
            ?: missingView(R.id.native_container)
        val nativeFbContainer = ViewBindings.findChildViewById<NativeAdLayout>(rootView, R.id.native_fb_container)
            ?: missingView(R.id.native_fb_container)
        ViewBindings.findChildViewById<ImageView>(rootView, R.id.s_icon)
            ?: missingView(R.id.s_icon)
        ViewBindings.findChildViewById<ScrollView>(rootView, R.id.scrollView)
            ?: missingView(R.id.scrollView)
        val selectsatellite = ViewBindings.findChildViewById<TextView>(rootView, R.id.selectsatellite)
            ?: missingView(R.id.selectsatellite)
        val setByCamera = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.set_by_camera)
            ?: missingView(R.id.set_by_camera)
        val setByCompass = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.set_by_compass)
            ?: missingView(R.id.set_by_compass)
        val setByMap = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.set_by_map)
            ?: missingView(R.id.set_by_map)
        ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.topToolbar)
            ?: missingView(R.id.topToolbar)
        ViewBindings.findChildViewById<TextView>(rootView, R.id.tv)
            ?: missingView(R.id.tv)
        ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_desc_camera)
            ?: missingView(R.id.tv_desc_camera)
        ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_desc_compass)
            ?: missingView(R.id.tv_desc_compass)
        ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_desc_map)
            ?: missingView(R.id.tv_desc_map)
        ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_set_camera)
            ?: missingView(R.id.tv_set_camera)
        ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_set_compass)
            ?: missingView(R.id.tv_set_compass)
        ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_set_map)
            ?: missingView(R.id.tv_set_map)
        val view = ViewBindings.findChildViewById<View>(rootView, R.id.view)
            ?: missingView(R.id.view)
        val view2 = ViewBindings.findChildViewById<View>(rootView, R.id.view2)
            ?: missingView(R.id.view2)
        val view3 = ViewBindings.findChildViewById<View>(rootView, R.id.view3)
            ?: missingView(R.id.view3)

        // The layout's root must be a ConstraintLayout; any other root type makes this cast throw
        // ClassCastException.
        val root = rootView as ConstraintLayout
        // The arguments are positional, so their order must match the parameter order of the
        // SatelliteFinderBinding constructor: root followed by 15 views.
        binding = SatelliteFinderBinding(
            root, advertiserArea, cameraView, circle, compassView,
            mapView, menuIcon, nativeContainer, nativeFbContainer, selectsatellite,
            setByCamera, setByCompass, setByMap, view, view2,
            view3
        )
        setContentView(root)

        // The interstitial load starts at creation, so an ad may already be loaded by the time
        // openScreenWithAd or navigateWithAd call adManager.showInterstitial.
        adManager = AdsManager.getInstance()
        adManager.loadInterstitial(this)
        supportActionBar?.hide()

        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager

        locationClient = LocationServices.getFusedLocationProviderClient(this)

        alertBuilder = AlertDialog.Builder(this)

        // The path is relative to the database root; the listener attached below watches this
        // "AdmobLive" child.
        liveConfig = FirebaseDatabase.getInstance().reference.child("AdmobLive")

        // Exceptions thrown while attaching the config listener are ignored so the screen still
        // opens. Once attached, the listener keeps receiving updates to the "AdmobLive" node.
        // onDestroy removes it.
        try {

            configListener =
            liveConfig.addValueEventListener(ConfigLoadListener(this))

        } catch (_: Exception) {
        }

        // Shown before an ad load starts in openScreenWithAd, and dismissed in the branches that
        // open a screen without loading. Other code reaches it through getAdsProgressDialog.
        adsProgressDialog = ProgressDialog(this)
        adsProgressDialog.setTitle("Ads Loading ")
        adsProgressDialog.setMessage("Ads is loading and ready for display, please wait")
        adsProgressDialog.setCanceledOnTouchOutside(false)

        waitDialog = ProgressDialog(this)
        waitDialog.setTitle("Please Wait.....")
        waitDialog.setMessage("Check your network connectivity....")
        waitDialog.setCanceledOnTouchOutside(false)

        // Either permission alone is enough here to ask for the last location.
        // requestLocationPermission, by contrast, checks that both are granted.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {

            // LastLocationListener gets this activity and receives the location only if the task
            // succeeds; a failed task reaches no listener here.
            locationClient.lastLocation.addOnSuccessListener(LastLocationListener(this))

        } else {
            // Runs only when neither fine nor coarse location is granted.
            requestLocationPermission()
        }

        // Each tile's click is handled by a separate listener object that holds this activity. The
        // integer arguments are passed through to those listeners as given.
        binding.menuIcon.setOnClickListener(
            MenuClickListener(this)
        )

        binding.selectsatellite.setOnClickListener(
            HelpStartOrSelectClickListener(this, 1)
        )

        binding.setByCompass.setOnClickListener(
            ActivityClickListener(this, 1)
        )

        binding.setByMap.setOnClickListener(
            HelpNavigationClickListener(this, 1)
        )

        binding.setByCamera.setOnClickListener(
            CameraLaunchClickListener(
                this
            )
        )

    }

    fun requestLocationPermission() {
        // The request fires unless both permissions are granted. For example, with coarse granted
        // and fine denied, onCreate's OR check passes and reads the last location, but this method
        // would still ask again.
        if (!(ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED)
        ) {
            // 12 is the request code the permission result is reported under.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                12
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // A new timer is created and started on every onStart, so returning to this screen starts
        // another 2000 ms countdown.
        CountdownTimer(
            this,
            splashDelay * 1000
        ).start()
    }

    /**
     * Decides how to open the next screen. A status of "true" loads an AdMob full-screen ad,
     * "false" loads an Audience Network interstitial, and any other value opens the screen at
     * once. An ad is loaded only when MainActivity.adShowCount is zero or below.
     * Otherwise the count is decremented and the screen opens without an ad.
     */
    fun openScreenWithAd(
        isMainActivityAd: String?,
        status: String,
        fbInterstitialAdId: String?,
        isNativeAdOnSplashActivity: String?,
        cls: Class<out Activity?>?,
        type: String?
    ) {
        // When isMainActivityAd is "1", screens open through startActivityForResult with request
        // code 11 and a bare Intent. Otherwise startWithExtras sends the stored satellite fields.
        // The status checks are exact string matches, so a value such as "True" takes the last
        // else and opens without an ad.
        if (!(isMainActivityAd == "1")) {
            // Example: status "true" with adShowCount 0 shows the dialog and loads an AdMob ad.
            // With adShowCount 2, the next branch opens the screen at once and leaves the count at
            // 1.
            if ((status == "true" && (MainActivity.adShowCount <= 0))) {
                if (!isFinishing) getAdsProgressDialog().show()
                loadRewardedAd(
                    this@SatelliteFinderMethodsActivity,
                    fbInterstitialAdId,
                    isMainActivityAd,
                    cls,
                    type
                )
            } else if ((status == "true") && (MainActivity.adShowCount > 0)) {
                if (!isFinishing) getAdsProgressDialog().dismiss()
                startWithExtras(cls, type)
                // The decrement runs after the start call, so each ad-free opening uses up one
                // step of the count set by navigateWithAd.
                MainActivity.adShowCount--
            } else if ((status == "false")) {
                if (MainActivity.adShowCount <= 0) {
                    if (!isFinishing) getAdsProgressDialog().show()
                    loadInterstitialAd(
                        this@SatelliteFinderMethodsActivity,
                        cls,
                        isNativeAdOnSplashActivity,
                        isMainActivityAd,
                        type
                    )
                } else {
                    if (!isFinishing) getAdsProgressDialog().dismiss()
                    startWithExtras(cls, type)
                    MainActivity.adShowCount--
                }
            } else {
                // No counter change here. An unrecognised status never consumes adShowCount.
                if (!isFinishing) getAdsProgressDialog().dismiss()
                startWithExtras(cls, type)
            }
        } else {
            if (status == "true" && (MainActivity.adShowCount <= 0)) {
                if (!isFinishing) getAdsProgressDialog().show()
                loadRewardedAd(
                    this@SatelliteFinderMethodsActivity,
                    fbInterstitialAdId,
                    isMainActivityAd,
                    cls,
                    type
                )
            } else if (status == "true" && (MainActivity.adShowCount > 0)) {
                if (!isFinishing) getAdsProgressDialog().dismiss()
                // Only in this branch is an AdsManager interstitial requested before the screen
                // opens, even though the counter says to skip the load.
                adManager.showInterstitial(this, this)
                startActivityForResult(
                    Intent(this, cls), 11
                )
                Log.i(logTag, "btnClickAdShow----IF: ")
                MainActivity.adShowCount--
            } else if (status == "false") {
                // Same counter rule as the AdMob path, but here the load goes to
                // loadInterstitialAd with the Audience Network placement.
                if (MainActivity.adShowCount <= 0) {
                    if (!isFinishing) getAdsProgressDialog().show()
                    loadInterstitialAd(
                        this@SatelliteFinderMethodsActivity,
                        cls,
                        isNativeAdOnSplashActivity,
                        isMainActivityAd,
                        type
                    )
                } else {
                    if (!isFinishing) getAdsProgressDialog().dismiss()
                    startActivityForResult(
                        Intent(this, cls), 11
                    )
                    MainActivity.adShowCount--
                }
            } else {
                if (!isFinishing) getAdsProgressDialog().dismiss()
                startActivityForResult(
                    Intent(this, cls), 11
                )
            }
        }
    }

    /**
     * Passes fbInterstitialAdId as the AdMob ad unit id. What happens after the load is up to
     * RewardedLoadListener, which receives adType (the caller's isMainActivityAd value), cls and
     * type so it can carry on the navigation.
     */
    fun loadRewardedAd(
        activity: SatelliteFinderMethodsActivity,
        fbInterstitialAdId: String?,
        adType: String?,
        cls: Class<out Activity?>?,
        type: String?
    ) {
        // Clears any earlier ad before the new load, so navigateWithAd cannot show a stale one
        // while this load is pending.
        if (rewardedAd != null) {
            rewardedAd = null
        }

        val adRequest = AdRequest.Builder().build()
        AdMobInterstitialAd.load(
            activity,
            fbInterstitialAdId,
            adRequest,
            RewardedLoadListener(
                this@SatelliteFinderMethodsActivity,
                adType,
                cls,
                type
            )
        )
    }

    /**
     * isNativeAdOnSplashActivity is used as the Audience Network placement id. The
     * InterstitialLoadListener gets isMainActivityAd, cls and type so that navigation can continue
     * after the load.
     */
    fun loadInterstitialAd(
        activity: SatelliteFinderMethodsActivity,
        cls: Class<*>?,
        isNativeAdOnSplashActivity: String?,
        isMainActivityAd: String?,
        type: String?
    ) {
        if (interstitialAd != null) {
            interstitialAd = null
        }

        // The reference is stored in a field so the ad object stays reachable while its
        // asynchronous load runs.
        val ad = InterstitialAd(activity, isNativeAdOnSplashActivity)
        interstitialAd = ad

        // Set listeners for the Interstitial Ad
        val interstitialAdListener = InterstitialLoadListener(
            this@SatelliteFinderMethodsActivity,
            isMainActivityAd,
            cls,
            type
        )

        // The listener is attached through the load config, so it is bound to this one load call.
        ad.loadAd(
            ad.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build()
        )
    }

    /**
     * The returning screen must supply an Intent along with RESULT_OK, because data!! throws a
     * NullPointerException otherwise. Numeric extras that are missing fall back to 0.0.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 11 && resultCode == RESULT_OK) {

            satelliteSelected = true
            longitude = data!!.getDoubleExtra("Longitude", 0.0)
            latitude = data.getDoubleExtra("Latitude", 0.0)
            currentAzimuth = data.getDoubleExtra("CurrentAzimuth", 0.0)
            elevationAngle = data.getDoubleExtra("ElevationAngle", 0.0)
            // getStringExtra returns null when the key is absent, and Kotlin's toString on a null
            // String gives the text "null", which would then show in selectsatellite.
            direction = data.getStringExtra("Direction").toString()
            satelliteName = data.getStringExtra("SatelliteName").toString()
            skewAngle = data.getDoubleExtra("SkewAngle", 0.0)

            binding.selectsatellite.text = satelliteName

            // Without a compass sensor the compass and camera tiles drop to 40% opacity. Only
            // their alpha changes; their click listeners stay attached.
            if (!packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)) {
                binding.setByCompass.alpha = 0.4f
                binding.setByCamera.alpha = 0.4f
            }
        }
    }

    /**
     * The extra keys must match what the target activity reads. Apart from "type", they are the
     * same keys onActivityResult takes from the select screen.
     */
    fun startWithExtras(cls: Class<out Activity?>?, type: String?) {
        startActivity(
            Intent(this, cls)
                .putExtra("Longitude", longitude)
                .putExtra("Latitude", latitude)
                .putExtra("CurrentAzimuth", currentAzimuth)
                .putExtra("ElevationAngle", elevationAngle)
                .putExtra("Direction", direction)
                .putExtra("SatelliteName", satelliteName)
                .putExtra("SkewAngle", skewAngle)
                .putExtra("type", type)
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item finishes the activity, and super.onOptionsItemSelected still runs for
        // every item.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * When rewardedAd is null, navigation starts at once and adManager.showInterstitial(this, this) runs afterwards.
     * Either way the shared count is set to 2. The next two openScreenWithAd calls then skip the
     * load (2 → 1 → 0), and the third loads an ad.
     */
    fun navigateWithAd(
        check: String,
        cls: Class<out Activity>,
        method: String
    ) {
        // The dismissal callback is assigned after show() is called; navigation waits until the ad
        // is closed.
        if (rewardedAd != null) {
            rewardedAd!!.show(this@SatelliteFinderMethodsActivity)

            rewardedAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // If another call has cleared rewardedAd in the meantime, for example
                    // loadRewardedAd, the dismissal does nothing: no navigation and no counter
                    // reset.
                    if (rewardedAd != null) {
                        // A check of "1" reopens SelectSatelliteActivity under request code 11, so
                        // its result comes back through onActivityResult. Any other value opens
                        // cls with the stored extras, using method as "type".
                        if (check == "1") {
                            startActivityForResult(
                                Intent(
                                    this@SatelliteFinderMethodsActivity,
                                    SelectSatelliteActivity::class.java
                                ), 11
                            )
                        } else {
                            startWithExtras(cls, method)
                        }

                        rewardedAd = null
                        MainActivity.adShowCount = 2
                    }
                }
            }
        } else {
            if (check == "1") {
                startActivityForResult(
                    Intent(
                        this@SatelliteFinderMethodsActivity,
                        SelectSatelliteActivity::class.java
                    ), 11
                )
            } else {
                startWithExtras(cls, method)
            }

            adManager.showInterstitial(this, this)
            MainActivity.adShowCount = 2
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Removing the listener stops Firebase from delivering "AdmobLive" updates to a destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        configListener?.let { liveConfig.removeEventListener(it) }
    }

    /**
     * Each result overwrites the static coordinates of CompassAndMapActivity with the latest fix
     * in the batch.
     */
    private class LocationResultCallback() : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            val location: Location = locationResult.lastLocation

            CompassAndMapActivity.longitude = location.longitude
            CompassAndMapActivity.latitude = location.latitude
        }
    }

    /**
     * Exposes the dialog built in onCreate. Calling this before onCreate throws, because the
     * lateinit field is not yet set.
     */
    fun getAdsProgressDialog(): ProgressDialog {
        return adsProgressDialog
    }

}
