/*
 * Builds the satellite list once in onCreate. Each CSV line gives a name and an orbit longitude,
 * and lookAngles turns it into a SatelliteItem using the coordinates stored in
 * CompassAndMapActivity at that moment. The same list backs the adapter, so a selected position
 * indexes it directly, and the chosen satellite's angles go back to the caller as intent extras.
 */
package com.lantevo.satellitedirector.satfinder.satellitelocator.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lantevo.satellitedirector.satfinder.satellitelocator.R
import listener.SatelliteSelectListener
import model.SatelliteItem
import satellite.ui.SatelliteAdapter
import kotlin.math.atan
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.round
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * Lists the satellites of res/raw/satellites.csv with the look angles from the device's stored
 * position; a pick returns the satellite to the caller.
 */
class SelectSatelliteActivity : AppCompatActivity(), SatelliteSelectListener {
    private val satellites = ArrayList<SatelliteItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list)
        title = getString(R.string.select_satellite)
        resources.openRawResource(R.raw.satellites).bufferedReader().useLines { lines ->
            for (line in lines.filter { it.isNotBlank() }) {
                // Each line needs at least two comma-separated fields. Only the orbit is trimmed
                // before parsing, so a non-numeric orbit throws.
                val (name, orbit) = line.split(",")
                satellites.add(
                    lookAngles(name, orbit.trim().toDouble(), CompassAndMapActivity.latitude, CompassAndMapActivity.longitude)
                )
            }
        }
        val list = findViewById<RecyclerView>(R.id.recyclerView)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = SatelliteAdapter(this, satellites, this)
    }

    override fun onSatelliteSelected(position: Int) {
        val satellite = satellites[position]
        setResult(
            RESULT_OK, Intent()
                .putExtra("Longitude", satellite.longitude)
                .putExtra("Latitude", 0.0)
                .putExtra("CurrentAzimuth", satellite.azimuth)
                .putExtra("ElevationAngle", satellite.elevation)
                .putExtra("Direction", satellite.direction)
                .putExtra("SatelliteName", satellite.name)
                .putExtra("SkewAngle", satellite.skew)
        )
        finish()
    }

    companion object {
        /** Earth's equatorial radius over the geostationary orbit's radius (6378 km / 42164 km). */
        private const val RADIUS_RATIO = 6378.137 / 42164.0
        private val COMPASS_POINTS = arrayOf("N", "NE", "E", "SE", "S", "SW", "W", "NW")

        /**
         * Azimuth (degrees clockwise from true north), elevation above the horizon and LNB skew
         * of a geostationary satellite at orbitLongitude (east positive) seen from a site, each
         * rounded to one decimal.
         */
        @JvmStatic
        fun lookAngles(name: String, orbitLongitude: Double, latitude: Double, longitude: Double): SatelliteItem {
            // Worked case: a site at 45° N, 0° E and a satellite at 0°. Delta 0 gives east 0,
            // north -0.707 and up 0.707 - 0.151 = 0.556. That yields azimuth 180 (S), elevation
            // atan2(0.556, 0.707) ≈ 38.2 and skew 0.
            val delta = Math.toRadians(orbitLongitude - longitude)
            val lat = Math.toRadians(latitude)
            val east = sin(delta)
            val north = -sin(lat) * cos(delta)
            // east, north and up are the site-to-satellite vector in local axes, in units of the
            // orbit radius; subtracting the radius ratio moves the origin from Earth's centre to
            // the site.
            val up = cos(lat) * cos(delta) - RADIUS_RATIO
            // Adding 360 before the modulo maps atan2's range of -180 to 180 onto 0 up to 360.
            val azimuth = (Math.toDegrees(atan2(east, north)) + 360.0) % 360.0
            val elevation = Math.toDegrees(atan2(up, sqrt(east * east + north * north)))
            // At latitude 0, tan is 0, so skew becomes ±90, or NaN when delta is also 0.
            val skew = Math.toDegrees(atan(sin(delta) / tan(lat)))
            // Each point covers 45° centred on its heading; an azimuth of 337.5 or more gives
            // index 8, which wraps to N.
            val direction = COMPASS_POINTS[((azimuth + 22.5) / 45.0).toInt() % 8]
            return SatelliteItem(name, orbitLongitude, oneDecimal(azimuth), oneDecimal(elevation), oneDecimal(skew), direction)
        }

        /**
         * kotlin.math.round sends ties to the even integer, so a value of exactly 2.5 tenths
         * becomes 2 tenths.
         */
        private fun oneDecimal(value: Double) = round(value * 10.0) / 10.0
    }
}
