/*
 * Runs the splash screen against ad settings held in the Firebase database and checks which screen
 * it opens next. Each test changes those settings and they are restored afterwards. A first run
 * goes to StartActivity and marks the run in the activity's preferences, so later launches, even
 * within one test, go to MainActivity. Ad status entries decide whether the splash waits with a
 * loading title first.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import java.nio.charset.StandardCharsets;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.lantevo.satellitedirector.satfinder.satellitelocator.SplashAct;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.MainActivity;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.StartActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private final DatabaseReference settings = FirebaseDatabase.getInstance().getReference().child("AdmobLive");
    private final DatabaseReference openAd = settings.child("SplashAct").child("OpenAd");

    @After
    public void restoreSettings() throws Exception {
        // Each test writes into the shared settings node, so the bundled JSON copy is written back
        // to keep one test's changes out of the next.
        byte[] file = SplashTest.class.getResourceAsStream("/firebase_database.json").readAllBytes();
        settings.setValue(new JSONObject(new String(file, StandardCharsets.UTF_8)).get("AdmobLive"));
    }

    /** Counts down, waits for the connectivity check of the countdown's first tick. */
    private static SplashAct started() throws InterruptedException {
        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        Device.idle(1000);
        // adReady is set by work that the looper clock alone does not finish, so this polls in
        // real time. It gives up after 200 × 10 ms = 2 s and returns either way.
        for (int i = 0; i < 200 && !splash.adReady; i++) {
            Thread.sleep(10);
        }
        return splash;
    }

    @Test
    public void firstRunWithAdsOffOpensStartScreenAndRemembersTheRun() throws Exception {
        SplashAct splash = started();
        assertEquals(0, Device.app().getSharedPreferences("your_prefs", Context.MODE_PRIVATE).getInt("resume_check", -1));
        assertTrue(splash.adReady);
        Device.idle(1500);
        assertEquals(StartActivity.class.getName(), Device.startedClass(splash));
        assertTrue(splash.isFinishing());
        // getPreferences files under the activity's local class name, which is why
        // laterRunOpensMainMenu seeds the SplashAct file.
        assertTrue(splash.getPreferences(Context.MODE_PRIVATE).getBoolean("RunBefore", false));
    }

    @Test
    public void laterRunOpensMainMenu() throws Exception {
        Device.app().getSharedPreferences("SplashAct", Context.MODE_PRIVATE).edit().putBoolean("RunBefore", true).commit();
        SplashAct splash = started();
        Device.idle(1500);
        assertEquals(MainActivity.class.getName(), Device.startedClass(splash));
    }

    @Test
    public void oneOpenAdEntryIsActedOnAndNoneMovesOn() throws Exception {
        settings.child("MainAct").child("OpenAd").child("status").setValue("false");
        SplashAct splash = started();
        Device.idle(1500);
        assertEquals(StartActivity.class.getName(), Device.startedClass(splash));
        // Nothing further was queued after the first start, so the splash leaves only once.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // With both open-ad entries gone the splash still moves on. It goes to MainActivity
        // because the run above already set RunBefore.
        settings.child("MainAct").child("OpenAd").setValue(null);
        openAd.setValue(null);
        splash = started();
        Device.idle(1500);
        assertEquals(MainActivity.class.getName(), Device.startedClass(splash));

        // Losing the whole settings node must not stall the splash either.
        settings.setValue(null);
        splash = started();
        Device.idle(1500);
        assertEquals(MainActivity.class.getName(), Device.startedClass(splash));
    }

    @Test
    public void interstitialRouteMovesOnWithoutAFacebookIdOrAnEntry() throws Exception {
        openAd.child("facebookID").setValue("1");
        openAd.child("status").setValue("true");
        DatabaseReference interstitial = settings.child("SplashAct").child("InterstitialAd");
        // The interstitial entry without its ID field must still let the splash move on.
        interstitial.child("facebookID").setValue(null);
        SplashAct splash = started();
        Device.idle(1500);
        assertEquals(StartActivity.class.getName(), Device.startedClass(splash));

        // With no interstitial entry at all it still moves on, now to MainActivity, since the
        // earlier run was remembered.
        interstitial.setValue(null);
        splash = started();
        Device.idle(1500);
        assertEquals(MainActivity.class.getName(), Device.startedClass(splash));
    }

    @Test
    public void openAdStatusWaitsForTheAdBeforeMovingOn() throws Exception {
        openAd.child("status").setValue("true");
        SplashAct splash = started();
        Device.idle(1500);
        // With status "true" the splash shows the loading title and starts nothing within the
        // first 1.5 s.
        assertEquals("Ad is Loading", splash.binding.loadingTitle.getText().toString());
        assertNull(Device.startedClass(splash));
        // With no ad shown, 6 more seconds of clock are enough for it to move on to StartActivity.
        Device.idle(6000);
        assertEquals(StartActivity.class.getName(), Device.startedClass(splash));
    }
}
