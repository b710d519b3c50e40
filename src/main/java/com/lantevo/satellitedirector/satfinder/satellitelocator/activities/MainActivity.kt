/*
 * Drives the home screen, which puts ads in front of four feature screens and collects the device
 * location. onCreate wires everything up. It listens to the Firebase "AdmobLive" node to choose
 * which native ad container is visible, and it starts the in-app update check through
 * AppUpdateHelper. It asks for location permission, copies the last known position into
 * CompassAndMapActivity's latitude and longitude, and binds each feature button to handleAdStatus.
 * handleAdStatus uses a remote status string to pick an AdMob app-open ad, a Facebook interstitial
 * or no ad; it shows progressDialog while loading and launches the target once the ad ends or
 * fails, with the companion counter adShowCount deciding whether the next tap loads a fresh ad.
 * onResume and onDestroy rely on onCreate having set appUpdateHelper first.
 */
package com.lantevo.satellitedirector.satfinder.satellitelocator.activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.internal.ads.qt
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.lantevo.satellitedirector.satfinder.satellitelocator.R
import app.ads.AdsManager
import ads.FacebookBannerLoader
import ads.NativeAdLoader
import databinding.ActivityMainBinding
import dialogs.DialogAction
import models.AdConfig
import navigation.NavigationItemListener
import resumecheck.ResumeCheckListener
import update.AppUpdateHelper
import updatecheck.UpdateCheckListener

/**
 * Holds per-screen state in lateinit fields that onCreate assigns before any listener can read
 * them; reading binding, admenager or progressDialog before that throws
 * UninitializedPropertyAccessException.
 */
class MainActivity : AppCompatActivity() {
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; it must
     * differ from otherPermissionRequestCode so the two branches there stay apart.
     */
    private val locationPermissionRequestCode = 100
    private val timerSeconds = 2L
    private val retryDelay = 10L
    /**
     * Seconds to wait after a Facebook interstitial loads before it is shown; handleAdStatus
     * multiplies it by 1000, so 5 gives a 5000 ms postDelayed.
     */
    private val shortDelay = 5L
    /**
     * Second request code recognized by onRequestPermissionsResult, kept separate from the
     * location one.
     */
    private val otherPermissionRequestCode = 22
    // Callback for handling location updates
    private val locationCallback = LocationSaver()
    // Launcher for the location settings screen
    private val settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { }
    // Define the ping command
    private val pingCommand = "ping -c 1 google.com"
    // Binding object for the main activity layout
    lateinit var binding: ActivityMainBinding

    // Location manager and fused location client
    lateinit var locationManager: LocationManager
    lateinit var mFusedLocationClient: FusedLocationProviderClient

    // Flags to check GPS and network provider status
    var gpsEnabled = false
    var networkEnabled = false

    // Ad manager for showing ads
    lateinit var admenager: AdsManager

    // Progress dialog for ad loading indication
    lateinit var progressDialog: ProgressDialog

    // Reference to load ads data from Firebase
    lateinit var adConfigRef: DatabaseReference
    // The listener kept on adConfigRef until onDestroy
    var adConfigListener: ValueEventListener? = null

    var adsLoaded = false

    var pendingAdAction = false

    // Interstitial ad instance
    var interstitialAd: InterstitialAd? = null

    // App open ad instance
    var appOpenAd: AppOpenAd? = null

    // Helper class for handling app updates
    var appUpdateHelper: AppUpdateHelper? = null

    // Companion object for tracking ad show count
    companion object {
        /**
         * Lives in the companion, so every MainActivity instance shares it and it survives
         * recreation of the screen while the process lives. Zero or less means the next feature
         * tap loads a new ad; above zero, handleAdStatus skips loading and counts down by one.
         * Example: a shown AdMob app-open ad raises it from 0 to 1, so the next tap goes straight
         * through and drops it back to 0.
         */
        var adShowCount = 0
        // Function to start activity with flags
        @JvmStatic
        fun startActivityWithFlags(context: Context, cls: Class<*>?) {
            // FLAG_ACTIVITY_NEW_TASK lets this start an activity from any Context, not only from
            // an Activity.
            val intent = Intent(context, cls)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Called from the AdMob load callback once appOpenAd holds the loaded ad. When an ad is
     * present it is shown now, and the target starts only after the ad is dismissed or fails to
     * show; appOpenAd is cleared in both cases so the same ad is not shown twice. When none is
     * present, the target starts at once, adShowCount is set to 2 so the next two taps skip
     * loading, and AdsManager is asked to show its interstitial.
     */
    fun openScreenWithAd(context: MainActivity, cls: Class<*>?) {
        if (appOpenAd != null) {
            appOpenAd!!.show(this)
            val ad = appOpenAd !!
            ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    startActivityWithFlags(context, cls)
                    appOpenAd = null
                }

                override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
                    startActivityWithFlags(context, cls)
                    appOpenAd = null
                }

                override fun onAdShowedFullScreenContent() {
                    // Raising the count here makes the following feature tap take the no-load
                    // branch of handleAdStatus.
                    adShowCount++
                }
            })
        } else {
            startActivityWithFlags(context, cls)
            adShowCount = 2
            admenager.showInterstitial(this@MainActivity, this@MainActivity)
            }

        // Dismiss progress dialog if not finishing
        if (! isFinishing) {
            // This runs in both branches right after the ad is asked to show, not when it closes,
            // so the loading dialog is gone while the ad is on screen.
            progressDialog.dismiss()
            }
        }

    /**
     * Only results for request code 500 are handled, and only once appUpdateHelper exists.
     * RESULT_OK does nothing here and RESULT_CANCELED shows a toast. Any other code repeats the
     * update check and re-registers the install-state listener, the same two calls onCreate makes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent ?) {
        super.onActivityResult(requestCode, resultCode, data)
        val helper = appUpdateHelper
        // Result of the in-app update flow
        if (helper != null && requestCode == 500) {
            if (resultCode == RESULT_CANCELED) {
                Toast.makeText(helper.context, "Update canceled by user", Toast.LENGTH_SHORT).show()
            } else if (resultCode != RESULT_OK) {
                val updateManager = helper.appUpdateManager
                updateManager.appUpdateInfo.addOnSuccessListener(UpdateCheckListener(helper))
                updateManager.registerListener(helper.installStateUpdatedListener)
            }
        }
    }

    /**
     * Back closes the navigation drawer first; only when the drawer is already closed does it open
     * the exit dialog, so one press never does both.
     */
    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            val builder = AlertDialog.Builder(this)
            val dialogView = layoutInflater.inflate(R.layout.dialog_custom_exit, null)
            val exitButton = dialogView.findViewById<Button>(R.id.dilog_exit)
            val noButton = dialogView.findViewById<Button>(R.id.dilog_no)
            val rateUsButton = dialogView.findViewById<Button>(R.id.dilog_rateus)
            builder.setView(dialogView)
            val dialog = builder.create()
            // Exceptions thrown by show are printed rather than propagated, and the button
            // listeners below are attached to the inflated view either way.
            try {
                dialog.show()
                dialog.setCanceledOnTouchOutside(true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            exitButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    dialog.dismiss()
                    // finishAffinity closes this activity and every activity beneath it in the
                    // task that shares its affinity, not just this screen.
                    finishAffinity()
                }
            })
            noButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    dialog.dismiss()
                }
            })
            rateUsButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The market URI opens the store app; if no activity can handle it,
                    // ActivityNotFoundException triggers the https fallback, which a browser can
                    // open. Both links are built from packageName, so they point at whichever
                    // package is installed.
                    val marketUri = "market://details?id=" + this@MainActivity.packageName
                    val webUri = "https://play.google.com/store/apps/details?id=" + this@MainActivity.packageName
                    try {
                        @SuppressLint("IntentReset") val marketIntent = Intent("android.intent.action.VIEW", Uri.parse(marketUri))
                        // NO_HISTORY keeps the store page out of the back stack once the user
                        // leaves it, and MULTIPLE_TASK with NEW_DOCUMENT opens it as its own
                        // document task.
                        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                        this@MainActivity.startActivity(marketIntent)
                    } catch (e: ActivityNotFoundException) {
                        val webIntent = Intent("android.intent.action.VIEW", Uri.parse(webUri))
                        webIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                        this@MainActivity.startActivity(webIntent)
                    }
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflate the main layout
        val inflate = ActivityMainBinding.inflate(layoutInflater)
        setContentView(inflate.root)
        binding = inflate

        // admenager is assigned before any click listener exists, since handleAdStatus and
        // openScreenWithAd call showInterstitial on it.
        admenager = AdsManager.getInstance()
        admenager.loadInterstitial(this)

        // Writes 1 under "resume_check" on every create; apply saves to disk asynchronously while
        // the in-memory preferences hold the new value at once.
        val sharedPreferences = getSharedPreferences("your_prefs", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putInt("resume_check", 1)
        editor.apply()

        val actionBar = supportActionBar
        actionBar?.hide()
        // The listener is kept in adConfigListener so onDestroy can remove it. onDataChange fires
        // once with the current data and again on every later change, so the ad containers follow
        // the remote config while this screen lives. The try covers only the registration;
        // exceptions thrown later inside the callbacks are not caught by it.
        adConfigRef = FirebaseDatabase.getInstance().reference.child("AdmobLive")
        try {
            adConfigListener =
            adConfigRef.addValueEventListener(object : ValueEventListener {
                override fun onCancelled(error: DatabaseError) {

                }

                override fun onDataChange(snapshot: DataSnapshot) {
                        // This call sits before the exists check, so AdSettings.update receives
                        // the "MainActButtons" child on every change, even when the node has no
                        // data.
                        AdSettings.update(snapshot.child("MainActButtons"))
                        // Check if ads configuration data exists in the snapshot
                        if (snapshot.exists()) {
                            // Go through the nodes holding ad configuration data for the "MainAct" activity
                            for (adsNode in snapshot.children) {
                                // Only children of the "MainAct" node are read; other nodes under
                                // "AdmobLive" are skipped.
                                if (adsNode.key == "MainAct") {
                                    for (adsSnapshot in adsNode.children) {
                                        val ads = adsSnapshot.getValue(AdConfig::class.java)
                                        // An entry counts only when its key equals its adName
                                        // field. If getValue returns null, ads?.adName is null and
                                        // never equals the child's key, so the ads!! below is
                                        // reached only with a parsed object. If several entries
                                        // match, the last one processed decides which container
                                        // stays visible.
                                        if (adsSnapshot.key == ads?.adName) {
                                            val adId = ads?.adId
                                            val facebookID = ads?.facebookID
                                            // status is compared as a string. "true" loads adId
                                            // into nativeContainer through FacebookBannerLoader,
                                            // "false" loads facebookID into nativeFbContainer
                                            // through NativeAdLoader, and any other value,
                                            // including null, hides all three areas.
                                            if (ads!!.status == "true") {
                                                // Load the ad into the native container
                                                FacebookBannerLoader.getInstance().loadAd(
                                                    this@MainActivity,
                                                    binding.nativeContainer,
                                                    ads.adId
                                                )

                                                // Hide the advertiser area and the Facebook native container, show the native container
                                                binding.advertiserArea.setVisibility(View.INVISIBLE)
                                                binding.nativeContainer.setVisibility(View.VISIBLE)
                                                binding.nativeFbContainer.setVisibility(View.INVISIBLE)
                                            } else if (ads.status == "false") {
                                                // Load and show Facebook native ad
                                                NativeAdLoader.getInstance().loadAd(
                                                    this@MainActivity,
                                                    binding.nativeFbContainer,
                                                    binding.advertiserArea,
                                                    facebookID
                                                )
                                                // Hide the advertiser area and the native container, show the Facebook native container
                                                binding.advertiserArea.setVisibility(View.INVISIBLE)
                                                binding.nativeContainer.setVisibility(View.INVISIBLE)
                                                binding.nativeFbContainer.setVisibility(View.VISIBLE)
                                            } else {
                                                // Hide all ad containers
                                                binding.advertiserArea.setVisibility(View.INVISIBLE)
                                                binding.nativeContainer.setVisibility(View.INVISIBLE)
                                                binding.nativeFbContainer.setVisibility(View.INVISIBLE)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                }
            })
        }catch (e: Exception){}
        // appUpdateHelper must be set here before onResume runs, since onResume and onDestroy
        // dereference it with !!. The success listener runs once the update info arrives, and the
        // install-state listener stays registered until onDestroy removes it.
        val updateHelper = AppUpdateHelper(this)
        appUpdateHelper = updateHelper
        val updateManager = updateHelper.appUpdateManager
        updateManager.appUpdateInfo.addOnSuccessListener(UpdateCheckListener(updateHelper))
        updateManager.registerListener(updateHelper.installStateUpdatedListener)
        // setCanceledOnTouchOutside(false) keeps a tap outside from closing the loading dialog, so
        // only the ad paths in handleAdStatus and openScreenWithAd dismiss it.
        progressDialog = ProgressDialog(this).apply {
            setTitle("Ads Loading ")
            setMessage("Ads is loading and ready for display, please wait")
            setCanceledOnTouchOutside(false)
        }
        // Passing null removes the icon tint, so menu icons keep their own colors.
        binding.navView.setItemIconTintList(null)
        val color = resources.getColor(R.color.nav_color)
        binding.navView.setBackgroundColor(color)
        // Initialize location manager and fused location client
        locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // Provider states are read only here; onRequestPermissionsResult reuses these values, so
        // turning a provider on in settings afterwards does not change them.
        gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        ProgressDialog(this)
        // With permission and both providers off, the settings dialog appears; with permission and
        // either provider on, the last location is fetched; without permission, it is requested
        // and the flow continues in onRequestPermissionsResult.
        if (hasLocationPermission()) {
            if (! gpsEnabled && ! networkEnabled) showLocationSettingsDialog()
            else fetchLastLocation()
        } else requestLocationPermission()
        // Animation for satellite finder button
        val loadAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_in_out)
        binding.satelliteFinder.startAnimation(loadAnimation)
        binding.satelliteFinder.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Each feature button passes its own status string, app-open unit id and
                // interstitial id from AdSettings, read at click time, so the values current at
                // the tap are used.
                this@MainActivity.handleAdStatus(this@MainActivity,
                    SatelliteFinderMethodsActivity::class.java,
                    AdSettings.adStatusMapForSatelliteFinder,
                    AdSettings.appOpenAdIdForSatelliteFinder,
                    AdSettings.interstitialAdIdForSatelliteFinder
                )
            }
        })
        binding.compass.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@MainActivity.handleAdStatus(this@MainActivity,
                    CompassAndMapActivity::class.java,
                    AdSettings.adStatusMapForCompass,
                    AdSettings.appOpenAdIdForCompass,
                    AdSettings.interstitialAdIdForCompass
                )
            }
        })
        binding.frequency.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@MainActivity.handleAdStatus(this@MainActivity,
                    FrequencyCalculatorActivity::class.java,
                    AdSettings.adStatusMapForFrequency,
                    AdSettings.appOpenAdIdForFrequency,
                    AdSettings.interstitialAdIdForFrequency
                )
            }
        })
        binding.location.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@MainActivity.handleAdStatus(this@MainActivity,
                    LocationActivity::class.java,
                    AdSettings.adStatusMapForSavedLocations,
                    AdSettings.appOpenAdIdForSavedLocations,
                    AdSettings.interstitialAdIdForSavedLocations
                )
            }
        })
        binding.share.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@MainActivity.shareApp()
            }
        })
        val actionBarDrawerToggle =
            ActionBarDrawerToggle(this, binding.drawerLayout, R.string.open, R.string.close)
        actionBarDrawerToggle.isDrawerIndicatorEnabled = true
        actionBarDrawerToggle.syncState()
        binding.drawerLayout.addDrawerListener(actionBarDrawerToggle)
        binding.navView.setNavigationItemSelectedListener(NavigationItemListener(3, this))
        binding.menuIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val drawerLayout = binding.drawerLayout
                if (! drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    binding.drawerLayout.openDrawer(GravityCompat.START)
                } else {
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The !! throws if onCreate never set appUpdateHelper. This removes the install-state
        // listener that onCreate and onActivityResult register.
        val helper = appUpdateHelper!!
        helper.appUpdateManager?.unregisterListener(helper.installStateUpdatedListener)
        // Likewise the ad settings listener, so later changes no longer reach this screen.
        adConfigListener?.let { adConfigRef.removeEventListener(it) }
    }

    override fun onResume() {
        super.onResume()
        // Each return to the foreground fetches the update info again; ResumeCheckListener runs
        // when that result arrives, after onResume has returned.
        val helper = appUpdateHelper!!
        helper.appUpdateManager?.appUpdateInfo?.addOnSuccessListener(ResumeCheckListener(helper))
    }

    override fun onStart() {
        super.onStart()
        object : CountDownTimer(timerSeconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {}
        }.start()
    }

    /**
     * adMap selects the path by string: "true" uses an AdMob app-open ad with adUnitId, "false" a
     * Facebook interstitial with action as its placement id, and anything else launches tent with
     * no ad. In the first two, a positive adShowCount skips loading, starts tent directly and
     * lowers the count by one.
     */
    fun handleAdStatus(activity: MainActivity, tent: Class<*>?, adMap: String, adUnitId: String?, action: String?) {
        when (adMap) {
            "true" -> {
                // Trace from 0: the dialog shows, the ad loads, openScreenWithAd shows it and
                // onAdShowedFullScreenContent raises the count to 1. The next tap takes the else
                // branch, starts tent and returns the count to 0, and the tap after that loads
                // again.
                if(adShowCount<=0) {
                    if (! isFinishing) {
                        progressDialog.show()
                    }
                    // A leftover ad from an earlier tap is cleared before the new load, so
                    // onAdLoaded sets the only ad that openScreenWithAd sees.
                    if (appOpenAd != null) {
                        appOpenAd = null
                    }
                    AppOpenAd.load(this,
                        adUnitId,
                        AdRequest.Builder().build(),
                        object : AppOpenAd.AppOpenAdLoadCallback() {
                            override fun onAdLoaded(ad: AppOpenAd) {
                                this@MainActivity.appOpenAd = ad
                                openScreenWithAd(this@MainActivity, tent)
                            }

                            // On load failure the dialog closes, AdsManager is asked to show its
                            // interstitial, and tent starts; adShowCount is unchanged, so the next
                            // tap tries to load again.
                            override fun onAdFailedToLoad(adError: LoadAdError) {
                                if (! isFinishing) {
                                    progressDialog.dismiss()
                                }
                                admenager.showInterstitial(this@MainActivity, this@MainActivity)
                                startActivityWithFlags(this@MainActivity, tent)
                            }
                        })
                }
                else{
                    // Skip path: nothing is loaded, but AdsManager is still asked to show its
                    // interstitial before tent starts.
                    if (!isFinishing){
                        progressDialog.dismiss()
                    }
                    admenager.showInterstitial(this@MainActivity, this@MainActivity)
                    startActivityWithFlags(this,tent)
                    adShowCount--
                }
            }
            "false" -> {
                if(adShowCount<=0)
                {
                    if (!isFinishing){
                        progressDialog.show()
                    }
                    if (interstitialAd != null) {
                        interstitialAd = null
                    }
                    // A new Facebook InterstitialAd is built for every tap, after the previous
                    // instance is dropped.
                    interstitialAd = InterstitialAd(this, action)
                    val adListener: InterstitialAdListener = object : InterstitialAdListener {
                        override fun onInterstitialDisplayed(ad: com.facebook.ads.Ad?) {
                            // This increment and the decrement after show() in onAdLoaded cancel
                            // out, so a shown Facebook interstitial leaves adShowCount where it
                            // started. If the ad never displays, the decrement alone can take the
                            // count below zero, which the <= 0 test still treats as due for a new
                            // load.
                            adShowCount++
                        }

                        override fun onInterstitialDismissed(ad: com.facebook.ads.Ad?) {
                            // The target starts only after the user closes the ad, and the
                            // instance is released at that point.
                            startActivityWithFlags(activity,tent)
                            interstitialAd = null
                        }

                        override fun onError(ad: com.facebook.ads.Ad?, adError: com.facebook.ads.AdError?) {
                            if (! isFinishing) {
                                progressDialog.dismiss()
                            }
                            // On error the target still starts, so a failed ad does not stop
                            // navigation.
                            startActivityWithFlags(activity,tent)
                        }
                        override fun onAdLoaded(ad: com.facebook.ads.Ad?) {
                            // Interstitial ad is loaded and ready to be displayed
                            Handler(Looper.getMainLooper()).postDelayed({
                                if (! isFinishing) {
                                    progressDialog.dismiss()
                                }
                                interstitialAd!!.show()
                                adShowCount--
                            }, shortDelay*1000)
                        }
                        override fun onAdClicked(ad: com.facebook.ads.Ad?) {

                        }
                        override fun onLoggingImpression(ad: com.facebook.ads.Ad?) {
                            // Ad impression logged callback
                        }
                    }
                    // Load an interstitial ad
                    interstitialAd!!.loadAd(
                        interstitialAd!!.buildLoadAdConfig().withAdListener(adListener)
                            .build()
                    )
                }
                else{
                    if (!isFinishing){
                        progressDialog.dismiss()
                    }
                    // Skip path for Facebook: unlike the "true" branch, no AdsManager interstitial
                    // is shown before tent starts.
                    startActivityWithFlags(this,tent)
                    adShowCount--
            }
            }
            else ->{
                // Any status other than "true" or "false" launches tent with no ad and leaves
                // adShowCount unchanged.
                if (!isFinishing){
                    progressDialog.dismiss()
                }
                startActivityWithFlags(this,tent)
            }
        }
    }
    // Function to check if location permission is granted
    fun hasLocationPermission(): Boolean {
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum equals
        // PERMISSION_GRANTED only when both fine and coarse are granted; a coarse-only grant
        // returns false.
        return ContextCompat.checkSelfPermission(
            this, Manifest.permission.ACCESS_FINE_LOCATION
        ) + ContextCompat.checkSelfPermission(
            this, Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    // Function to request location permission
    fun requestLocationPermission() {
        //   When location permission is not granted
        if (! hasLocationPermission()) {
            // Fine and coarse are requested together under locationPermissionRequestCode, and the
            // answer arrives in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
                ), locationPermissionRequestCode
            )
        }
    }

    // Function to share the app
    fun shareApp() {
        // Share app functionality
        try {
            // The shared text joins a fixed store link with a short message; createChooser makes
            // the user pick a target app each time, and any exception from starting it is printed.
            val intent = Intent("android.intent.action.SEND")
            val shareText =
                "https://play.google.com/store/apps/details?id=com.lantevo.satellitedirector.satfinder.satellitelocator"
            intent.type = "text/plain"
            intent.putExtra("android.intent.extra.SUBJECT", "Satellite Director Pro")
            intent.putExtra("android.intent.extra.TEXT", "\nLet me recommend you this application\n\n$shareText")
            startActivity(Intent.createChooser(intent, "choose one"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Function to show location settings dialog
    fun showLocationSettingsDialog() {
        // Location settings dialog
        qt.q(
            this,
            "Enable Location",
            "Please turn your location on for better user experience.",
            "Settings",
            "Dismiss",
            object : DialogAction {
                override fun onPositive() {
                    // The positive action opens the system location settings through
                    // settingsLauncher, whose result callback is empty, so coming back from
                    // settings triggers nothing here.
                    settingsLauncher.launch(Intent("android.settings.LOCATION_SOURCE_SETTINGS"))
                }

                override fun onNegative() {}
            })
    }

    // Callback for handling permission request result
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only grantResults[0] is checked, which is the fine-location answer because
        // requestLocationPermission lists it first; an empty array, as when the request is
        // interrupted, counts as denied.
        if (requestCode == locationPermissionRequestCode) {
            // Handle location permission request result
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // After a grant this repeats the onCreate choice, using the provider flags read
                // there.
                if (! gpsEnabled && ! networkEnabled) {
                    showLocationSettingsDialog()
                }
                else fetchLastLocation()
            } else {
                // With a rationale due, the positive action simply asks again. When
                // shouldShowRequestPermissionRationale is false after a denial, the system will
                // not prompt again. In that case the second dialog's positive action opens this
                // app's details page in system settings, and its negative action closes the task
                // with finishAffinity.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this, Manifest.permission.ACCESS_FINE_LOCATION
                    )
                ) {
                    qt.q(
                        this,
                        "Permission Alert",
                        "Permission required for app to work properly.",
                        "Allow",
                        "Cancel",
                        object : DialogAction {
                            override fun onPositive() {
                                requestLocationPermission()
                            }

                            override fun onNegative() {
                                Toast.makeText(
                                    applicationContext, "Permission necessary.", Toast.LENGTH_SHORT
                                ).show()
                            }
                        })
                } else if (! ActivityCompat.shouldShowRequestPermissionRationale(
                        this, Manifest.permission.ACCESS_FINE_LOCATION
                    )
                ) {
                    qt.q(
                        this,
                        "Permission Alert",
                        "Permission is necessary for app to work. Goto settings to give permission.",
                        "Settings",
                        "Close",
                        object : DialogAction {
                            override fun onPositive() {
                                val intent =
                                    Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                                intent.data = Uri.fromParts("package", this@MainActivity.packageName, null)
                                startActivity(intent)
                            }

                            override fun onNegative() {
                                this@MainActivity.finishAffinity()
                            }
                        })
                }
            }
        } else if (requestCode == otherPermissionRequestCode) {
            // Handle other permission request result
            if (grantResults.isNotEmpty()) {
                Toast.makeText(this, "00", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // Function to fetch the last known location of the device
    fun fetchLastLocation() {
        // The request is made only when both permissions are missing; if either one is granted,
        // lastLocation is queried.
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestLocationPermission()
        } else {
            // lastLocation returns a cached fix without a new request and can be null when none
            // exists; a null result leaves CompassAndMapActivity's earlier coordinates as they
            // were.
            mFusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
                if (location != null) {
                    CompassAndMapActivity.longitude = location.longitude
                    CompassAndMapActivity.latitude = location.latitude
                }
            }
        }
    }

    // Class for handling location updates
    class LocationSaver : LocationCallback() {
        /**
         * Writes the newest location from each batch into the same CompassAndMapActivity fields
         * that fetchLastLocation fills; the !! throws if a result arrives with no location.
         */
        override fun onLocationResult(locationResult: LocationResult) {
            val location = locationResult.lastLocation!!
            CompassAndMapActivity.longitude = location.longitude
            CompassAndMapActivity.latitude = location.latitude
        }
    }
}
