/*
 * Shows the device on a Google Map, using the latitude and longitude kept in
 * CompassAndMapActivity's companion as shared state that this screen both reads and writes.
 * onCreate gets the fused location client, wires the map type and zoom buttons and requests the
 * map asynchronously. onMapReady stores the map, then asks to open location settings, fetches a
 * location or requests permission. Location results update the shared coordinates and move a
 * single marker, and onStop removes the update callback.
 */
package com.lantevo.satellitedirector.satfinder.satellitelocator.activities

import android.Manifest
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.satellite.listeners.CurrentLocationCompleteListener
import app.satellite.listeners.CurrentLocationDialogCancelListener
import app.satellite.listeners.CurrentLocationFirstModeClickListener
import app.satellite.listeners.CurrentLocationMapTypeDialogListener
import app.satellite.listeners.CurrentLocationSecondModeClickListener
import app.satellite.listeners.CurrentLocationSettingsClickListener
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.lantevo.satellitedirector.satfinder.satellitelocator.R

/**
 * The device's position on a map, with map types and zoom; asks for location settings when both
 * providers are off.
 */
class LocationActivity : AppCompatActivity(), OnMapReadyCallback {
    /**
     * Set in onMapReady; showDevice reads it, so showDevice must not run before the map is ready.
     */
    lateinit var mMap: GoogleMap
    lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Created by the first showDevice and only moved afterwards, so the map keeps one device
     * marker.
     */
    private var deviceMarker: Marker? = null

    @JvmField
    val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            // A result without a last location is ignored, leaving the stored coordinates
            // unchanged.
            val location = locationResult.lastLocation ?: return
            CompassAndMapActivity.latitude = location.latitude
            CompassAndMapActivity.longitude = location.longitude
            showDevice()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location)
        title = "My location"
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        findViewById<View>(R.id.map_type).setOnClickListener(CurrentLocationMapTypeDialogListener(this))
        findViewById<View>(R.id.zoom_in).setOnClickListener(CurrentLocationFirstModeClickListener(this))
        findViewById<View>(R.id.zoom_out).setOnClickListener(CurrentLocationSecondModeClickListener(this))
        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        val manager = getSystemService(LOCATION_SERVICE) as LocationManager
        // The settings dialog appears only when both the GPS and network providers are off, and
        // then no location is requested.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
            !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        ) {
            AlertDialog.Builder(this)
                .setMessage("Your GPS seems to be disabled, please enable it.")
                .setPositiveButton("Ok", CurrentLocationSettingsClickListener(this))
                .setNegativeButton("No", CurrentLocationDialogCancelListener.INSTANCE)
                .create().show()
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locate()
        } else {
            // Asks for fine and coarse location with request code 1; the answer arrives in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), 1
            )
        }
        // Runs on every branch, so the map is centred on the stored coordinates before any new fix
        // arrives.
        showDevice()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The request code is not checked, and only the first entry, fine location in the request
        // above, decides. An empty result from a cancelled request does nothing.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locate()
        }
    }

    override fun onStop() {
        super.onStop()
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    /** The last fix, else location updates, through CurrentLocationCompleteListener. */
    private fun locate() {
        // Two listeners run when the last-location task completes; the second redraws from the
        // stored coordinates whether or not the task succeeded.
        fusedLocationClient.lastLocation
            .addOnCompleteListener(CurrentLocationCompleteListener(this))
            .addOnCompleteListener { showDevice() }
    }

    private fun showDevice() {
        val here = LatLng(CompassAndMapActivity.latitude, CompassAndMapActivity.longitude)
        deviceMarker?.position = here
        if (deviceMarker == null) deviceMarker = mMap.addMarker(MarkerOptions().position(here))
        // The zoom is fixed at 15, so each update recentres the camera and replaces any zoom set
        // with the buttons.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(here, 15f))
    }
}
