/*
 * Checks the screen that MainActivity builds on its first layout, without waiting for the station
 * list. Every listed ID must resolve to a view of the expected class, the panels and secondary
 * views must start GONE, and the main controls must be visible on screen. It has no station-server
 * rule, so only the layout is under test.
 */
package com.ralnenor.bulgaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Before
    public void setUp() {
        // Resets the static player and station state that other test classes may leave in the same
        // JVM.
        AppHost.freshProcess();
    }

    @Test
    public void mainScreenOpensWithEveryViewAndThePanelsHidden() {
        // setup() runs create, start, resume and visible, so views are attached to a window for
        // the isShown checks.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertFalse(activity.getActionBar().isShowing());
        // Each row pairs an ID with the class its view must be an instance of. Subclasses pass, so
        // View.class only demands that the view exists.
        Object[][] views = {
                {R.id.stationsGrid, GridView.class}, {R.id.favoritesGrid, GridView.class},
                {R.id.playButton, ImageButton.class}, {R.id.menuButton, ImageButton.class},
                {R.id.timerButton, ImageButton.class}, {R.id.clearSearchButton, ImageButton.class},
                {R.id.shareButton, ImageButton.class}, {R.id.rateButton, ImageButton.class},
                {R.id.privacyButton, ImageButton.class}, {R.id.viewToggleButton, ImageButton.class},
                {R.id.favoritesButton, ImageButton.class}, {R.id.searchField, EditText.class},
                {R.id.loadingBar, ProgressBar.class}, {R.id.nowPlayingText, TextView.class},
                {R.id.headerText, TextView.class}, {R.id.timerText, TextView.class},
                {R.id.stationsLabel, TextView.class}, {R.id.favoritesLabel, TextView.class},
                {R.id.menuPanel, LinearLayout.class}, {R.id.overlayLayout, RelativeLayout.class},
                {R.id.timerPanel, RelativeLayout.class}, {R.id.favoritesPanel, RelativeLayout.class},
                {R.id.menuBackdrop, View.class}, {R.id.timerBackdrop, View.class},
                {R.id.favoritesBackdrop, View.class}, {R.id.timerIcon, ImageView.class},
                {R.id.timer15Button, Button.class}, {R.id.timer30Button, Button.class},
                {R.id.timer45Button, Button.class}, {R.id.timer60Button, Button.class},
                {R.id.timer75Button, Button.class}, {R.id.timer90Button, Button.class},
                {R.id.timer120Button, Button.class}, {R.id.timer240Button, Button.class},
                {R.id.cancelTimerButton, Button.class}, {R.id.closeFavoritesButton, Button.class},
                {R.id.exitButton, Button.class}, {R.id.adView1, AdView.class},
        };
        for (Object[] view : views) {
            View found = activity.findViewById((Integer) view[0]);
            // isInstance is false for null, so an ID missing from the layout fails with its
            // resource entry name as the message.
            assertTrue(activity.getResources().getResourceEntryName((Integer) view[0]),
                    ((Class<?>) view[1]).isInstance(found));
        }

        int[] hidden = {R.id.menuPanel, R.id.timerPanel, R.id.favoritesPanel, R.id.menuBackdrop,
                R.id.timerBackdrop, R.id.favoritesBackdrop, R.id.favoritesGrid, R.id.favoritesLabel,
                R.id.clearSearchButton, R.id.timerText, R.id.timerIcon, R.id.loadingBar};
        for (int id : hidden) {
            // The check is for GONE exactly; an INVISIBLE view would still take layout space and
            // fail here.
            assertEquals(activity.getResources().getResourceEntryName(id), View.GONE,
                    activity.findViewById(id).getVisibility());
        }
        int[] shown = {R.id.headerText, R.id.searchField, R.id.stationsGrid, R.id.playButton,
                R.id.menuButton, R.id.viewToggleButton, R.id.stationsLabel, R.id.nowPlayingText};
        for (int id : shown) {
            // isShown is stricter than a visibility check: the view and every ancestor must be
            // VISIBLE and the view attached to a window.
            assertTrue(activity.getResources().getResourceEntryName(id),
                    activity.findViewById(id).isShown());
        }
    }
}
