/*
 * Checks the help pager: paging with next and previous, done closing without starting anything,
 * and skip on a first run moving on to the start screen. The Splash extra selects between the two
 * exits: 2 as the compass screen sends it, and 1 for the first-run path.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.lantevo.satellitedirector.satfinder.satellitelocator.R;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.HelpActivity;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {
    private static HelpActivity help(int splash) {
        Intent intent = new Intent(Device.app(), HelpActivity.class).putExtra("Splash", splash);
        return Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
    }

    @Test
    public void pagesGoForwardAndBackAndDoneReturns() {
        HelpActivity help = help(2);
        // There are seven pages; two nexts from page 0 reach index 2, and previous goes back to 1.
        assertEquals(7, help.binding.viewPager.getAdapter().getCount());
        help.binding.next.performClick();
        help.binding.next.performClick();
        assertEquals(2, help.binding.viewPager.getCurrentItem());
        help.binding.previous.performClick();
        assertEquals(1, help.binding.viewPager.getCurrentItem());
        help.binding.done.performClick();
        assertTrue(help.isFinishing());
        // Done only finishes, so startedClass finds nothing launched.
        assertNull(Device.startedClass(help));
    }

    @Test
    public void skipFromTheFirstRunGoesOnToTheStartScreen() {
        HelpActivity help = help(1);
        // On the first-run path the first page describes the home screen.
        assertEquals(help.getString(R.string.HomeScreen),
                ((TextView) help.binding.viewPager.getChildAt(0).findViewById(R.id.desc)).getText().toString());
        help.binding.skip.performClick();
        assertEquals(StartActivity.class.getName(), Device.startedClass(help));
        assertTrue(help.isFinishing());
    }
}
