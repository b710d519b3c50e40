/*
 * Checks the satellite picker. With an observer position set in the statics the list reads, the
 * second row must show the angles that lookAngles gives for that site. Tapping that row must
 * finish the activity with those angles and the satellite's own position in the result, and a back
 * press must finish it canceled. lookAngles is also checked directly for sites in both hemispheres
 * and below the horizon.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantevo.satellitedirector.satfinder.satellitelocator.R;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.CompassAndMapActivity;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.SelectSatelliteActivity;

import model.SatelliteItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectSatelliteTest {
    @Test
    public void listShowsTheAnglesFromHereAndAPickReturnsThem() {
        // Set before the activity is built, since the row must show the angles that lookAngles
        // gives for this same site in lookAnglesOnKnownPositions.
        CompassAndMapActivity.Companion.setLatitude(52.52);
        CompassAndMapActivity.Companion.setLongitude(13.40);
        SelectSatelliteActivity select = Robolectric.buildActivity(SelectSatelliteActivity.class).setup().get();
        RecyclerView list = select.findViewById(R.id.recyclerView);
        // Without a measure and layout pass no rows are bound, and
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 320, 2000);
        RecyclerView.ViewHolder astra = list.findViewHolderForAdapterPosition(1);
        assertEquals("Astra 1KR/1L/1M/1N", ((TextView) astra.itemView.findViewById(R.id.satellitename)).getText().toString());
        assertEquals("172.7", ((TextView) astra.itemView.findViewById(R.id.satelliteazimuth)).getText().toString());
        assertEquals("29.7", ((TextView) astra.itemView.findViewById(R.id.satelliteelevation)).getText().toString());
        assertEquals("S", ((TextView) astra.itemView.findViewById(R.id.direction)).getText().toString());

        astra.itemView.performClick();
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        Intent result = shadowOf(select).getResultIntent();
        // The result holds the satellite's longitude 19.2 and latitude 0.0, not the observer's;
        // the -1 defaults make a missing extra fail the comparison.
        assertEquals(19.2, result.getDoubleExtra("Longitude", -1), 0);
        assertEquals(0.0, result.getDoubleExtra("Latitude", -1), 0);
        assertEquals(172.7, result.getDoubleExtra("CurrentAzimuth", -1), 0);
        assertEquals(29.7, result.getDoubleExtra("ElevationAngle", -1), 0);
        assertEquals("S", result.getStringExtra("Direction"));
        assertEquals("Astra 1KR/1L/1M/1N", result.getStringExtra("SatelliteName"));
        assertEquals(4.4, result.getDoubleExtra("SkewAngle", -1), 0);
    }

    @Test
    public void backReturnsNothing() {
        SelectSatelliteActivity select = Robolectric.buildActivity(SelectSatelliteActivity.class).setup().get();
        // Nothing sets a result on this path, so the default canceled code remains.
        select.onBackPressed();
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(select).getResultCode());
    }

    /**
     * A delta of 0 demands exact equality, so lookAngles must store values already rounded to one
     * decimal, such as 172.7.
     */
    private static void assertAngles(SatelliteItem item, double azimuth, double elevation, double skew, String direction) {
        assertEquals(azimuth, item.azimuth, 0);
        assertEquals(elevation, item.elevation, 0);
        assertEquals(skew, item.skew, 0);
        assertEquals(direction, item.direction);
    }

    /** Expected values worked out with the textbook look-angle formulas for each site. */
    @Test
    public void lookAnglesOnKnownPositions() {
        // Northern hemisphere, satellite east and west of the site
        assertAngles(SelectSatelliteActivity.lookAngles("Astra", 19.2, 52.52, 13.40), 172.7, 29.7, 4.4, "S");
        // West of the site (-0.8 against 13.40) the azimuth passes south to 197.7 and the skew
        // turns negative, -10.7.
        assertAngles(SelectSatelliteActivity.lookAngles("Thor", -0.8, 52.52, 13.40), 197.7, 28.5, -10.7, "S");
        // Southern hemisphere, satellite west and east of the site: it stands to the north
        assertAngles(SelectSatelliteActivity.lookAngles("AsiaSat", 100.5, -33.87, 151.21), 294.5, 23.8, 49.1, "NW");
        assertAngles(SelectSatelliteActivity.lookAngles("Intelsat 34", -55.5, -22.9, -43.2), 330.7, 59.8, 26.8, "NW");
        // Below the horizon
        assertAngles(SelectSatelliteActivity.lookAngles("Intelsat 20", 68.5, -33.87, 151.21), 274.1, -2.6, 55.9, "W");
    }
}
