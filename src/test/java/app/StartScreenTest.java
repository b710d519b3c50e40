/*
 * Checks that the start button only shows a toast until the privacy check box is ticked, and
 * afterwards opens MainActivity and finishes the screen.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.MainActivity;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    @Test
    public void startNeedsThePrivacyPolicyTicked() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // While the box is unticked, the click shows the toast, starts nothing and leaves the
        // screen open.
        start.binding.startButton.performClick();
        assertEquals("Make sure you agree to our Privacy Policy", ShadowToast.getTextOfLatestToast());
        assertNull(Device.startedClass(start));
        assertFalse(start.isFinishing());

        // performClick toggles the check box, so it is ticked before the second click.
        start.binding.privacyCheckBox.performClick();
        start.binding.startButton.performClick();
        assertEquals(MainActivity.class.getName(), Device.startedClass(start));
        assertTrue(start.isFinishing());
    }
}
