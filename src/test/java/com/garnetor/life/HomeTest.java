/*
 * Robolectric tests of HomeActivity, covering touches sent through the window to the home tiles,
 * the wall click, the back-key quit dialog and the version name read from the manifest. The tile
 * tests read the started intent from shadowOf(home), so a touch that opens nothing makes the
 * helper return null.
 */
package com.garnetor.life;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.garnetor.life.activity.ConstellationActivity;
import com.garnetor.life.activity.FoodListActivity;
import com.garnetor.life.activity.HomeActivity;
import com.garnetor.life.activity.JokActivity;
import com.garnetor.life.extend.MyAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private HomeActivity home;

    @Before
    public void startHome() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** A finger down and up through the window, at these points inside the tile; the screen it opens. */
    private Intent touch(int tile, int downX, int downY, int upX, int upY) {
        // The points are offsets from the tile's top-left corner in window coordinates. Both
        // events go to the root view, so the touch takes the normal dispatch path down to the tile
        // and passes any listener on the way.
        View view = home.findViewById(tile);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + downX, at[1] + downY, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, at[0] + upX, at[1] + upY, 0));
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void tapOnEachTileOpensItsScreen() {
        // The joke tile still opens when the finger moves 25 pixels across and 10 down, so the
        // home screen accepts that much drift as a tap.
        assertEquals(JokActivity.class.getName(), touch(R.id.c_joke, 10, 10, 35, 20).getComponent().getClassName());
        assertEquals(FoodListActivity.class.getName(), touch(R.id.c_food, 10, 10, 10, 10).getComponent().getClassName());
        assertEquals(ConstellationActivity.class.getName(),
                touch(R.id.constellation, 10, 10, 10, 10).getComponent().getClassName());
    }

    @Test
    public void touchMovedThirtyPixelsOpensNothing() {
        // A 30 pixel move along either axis alone cancels the tap, while the 25 by 10 move above
        // still opened a screen.
        assertNull(touch(R.id.c_joke, 10, 10, 40, 10));
        assertNull(touch(R.id.c_food, 10, 10, 10, 40));
    }

    @Test
    public void wallClickOpensTheOffersWall() {
        home.findViewById(R.id.wall).performClick();
        assertEquals(MyAdView.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksAndYesFinishes() {
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // The negative button only closes the dialog. Idling the main looper runs any posted work
        // before the test checks that the activity is not finishing.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.isFinishing());

        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void versionNameComesFromTheManifest() {
        assertEquals("1.0", HomeActivity.getAppVersionName(home));
    }
}
