/*
 * Drives MainActivity through Robolectric against the station-list server that the class rule runs
 * for the whole class. It checks favorites, the menu and its panels, share, rate, privacy, exit,
 * ads and the restore of a playing screen. Each test starts from the static state reset by
 * AppHost.freshProcess and opens the activity with AppHost.launchWithStations. It then clicks
 * views and reads toasts, visibility, started intents, the "Ads" log tag, shared preferences and
 * the saved favorites file.
 */
package com.ralnenor.bulgaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.ralnenor.bulgaria.service.ForegroundService;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import unnamed.Station;
import unnamed.StationStorage;

@RunWith(RobolectricTestRunner.class)
public class FavoritesMenuTest {
    /**
     * One station-list server serves every test in the class: it starts before the first test and
     * stops after the last, so all tests see the same list.
     */
    @ClassRule
    public static final AppHost.StationServer SERVER = new AppHost.StationServer();

    @Before
    public void setUp() {
        // Without this reset, the favorites, ad tap count and player left in static fields by one
        // test would carry into the next.
        AppHost.freshProcess();
    }

    private static void longPress(GridView grid, int position) {
        // Calls the listener directly with a null view and the position as id, so no touch events
        // are needed.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, position, position);
    }

    private static List<String> adLog() {
        // ShadowLog keeps every entry of the test, so callers compare sizes before and after an
        // action to see only what that action logged.
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void favoritesAreAddedShownPlayedRemovedAndKept() throws Exception {
        ActivityController<MainActivity> controller = AppHost.launchWithStations();
        MainActivity activity = controller.get();

        // With no favorites yet, the toggle answers with a hint. The two clicks end on the
        // stations view, which the toggle check below relies on.
        activity.viewToggleButton.performClick();
        assertEquals("Click and hold the station to add to favorites!", ShadowToast.getTextOfLatestToast());
        activity.viewToggleButton.performClick();

        longPress(activity.stationsGrid, 0);
        assertEquals("Added to favorites", ShadowToast.getTextOfLatestToast());
        // A second long press on the same station is refused with a different toast, so presses at
        // positions 0, 0 and 2 give two favorites, not three.
        longPress(activity.stationsGrid, 0);
        assertEquals("Station added", ShadowToast.getTextOfLatestToast());
        longPress(activity.stationsGrid, 2);
        assertEquals(2, activity.favorites.size());

        activity.viewToggleButton.performClick();
        assertEquals(View.VISIBLE, activity.favoritesGrid.getVisibility());
        assertEquals(View.GONE, activity.stationsGrid.getVisibility());
        assertNotNull(activity.favoritesGrid.getAnimation());
        assertEquals(View.VISIBLE, activity.favoritesLabel.getVisibility());
        assertEquals(View.GONE, activity.stationsLabel.getVisibility());
        // The toggle's icon shows the view it is on: favorites here, explore after switching back.
        assertEquals(R.drawable.favorites, shadowOf(activity.viewToggleButton.getDrawable()).getCreatedFromResId());
        assertEquals(2, activity.favoritesGrid.getCount());

        // Drains earlier service starts so the check below sees only the start caused by this
        // click.
        AppHost.lastServiceAction();
        // Favorites position 1 is the second station added, the one at grid position 2.
        activity.favoritesGrid.performItemClick(null, 1, 1);
        assertEquals("Varna Sea Radio", activity.nowPlayingText.getText().toString());
        assertEquals(ForegroundService.START_ACTION, AppHost.lastServiceAction());

        longPress(activity.favoritesGrid, 0);
        assertEquals("Removed from favorites", ShadowToast.getTextOfLatestToast());
        // Removing position 0 shifts the remaining favorite to position 0.
        assertEquals(1, activity.favoritesGrid.getCount());
        assertEquals("Varna Sea Radio", ((Station) activity.favoritesGrid.getItemAtPosition(0)).name);

        activity.viewToggleButton.performClick();
        assertEquals(View.VISIBLE, activity.stationsGrid.getVisibility());
        assertEquals(View.GONE, activity.favoritesGrid.getVisibility());
        assertNotNull(activity.stationsGrid.getAnimation());
        assertEquals(View.VISIBLE, activity.stationsLabel.getVisibility());
        assertEquals(R.drawable.explore, shadowOf(activity.viewToggleButton.getDrawable()).getCreatedFromResId());
        // The stations grid still lists all 12, so favorites never take stations out of it.
        assertEquals(12, activity.stationsGrid.getCount());

        // Stopping the activity writes the favorites file, which now holds the single remaining
        // station.
        controller.pause().stop();
        assertEquals(1, StationStorage.load(activity, "mangfavorites").size());

        // The next launch has the favorite, and refuses the same station, a new object, by its link.
        MainActivity next = AppHost.launchWithStations().get();
        assertEquals(1, next.favorites.size());
        // Grid position 2 is the station already loaded from the file.
        longPress(next.stationsGrid, 2);
        assertEquals("Station added", ShadowToast.getTextOfLatestToast());
        assertEquals(1, next.favorites.size());
    }

    @Test
    public void menuAndFavoritesPanelsOpenAndTheirBackdropsCloseThem() throws Exception {
        MainActivity activity = AppHost.launchWithStations().get();

        activity.menuButton.performClick();
        assertEquals(View.VISIBLE, activity.menuPanel.getVisibility());
        assertEquals(View.VISIBLE, activity.menuBackdrop.getVisibility());
        // A tap on the menu's backdrop closes the menu and the backdrop together.
        activity.menuBackdrop.performClick();
        assertEquals(View.GONE, activity.menuPanel.getVisibility());
        assertEquals(View.GONE, activity.menuBackdrop.getVisibility());

        activity.menuButton.performClick();
        activity.favoritesButton.performClick();
        assertEquals(View.VISIBLE, activity.favoritesPanel.getVisibility());
        assertEquals(View.VISIBLE, activity.favoritesBackdrop.getVisibility());
        activity.closeFavoritesButton.performClick();
        assertEquals(View.GONE, activity.favoritesPanel.getVisibility());
        assertEquals(View.GONE, activity.favoritesBackdrop.getVisibility());

        activity.favoritesButton.performClick();
        activity.timerButton.performClick();
        assertEquals(View.VISIBLE, activity.timerPanel.getVisibility());
        // This one tap on the timer backdrop must leave the timer, favorites and menu panels all
        // closed, as the loop checks.
        activity.timerBackdrop.performClick();
        for (View panel : new View[] {activity.timerPanel, activity.timerBackdrop, activity.favoritesPanel,
                activity.menuPanel, activity.menuBackdrop}) {
            assertEquals(View.GONE, panel.getVisibility());
        }
    }

    @Test
    public void shareOffersTheStoreLinkThroughAChooser() throws Exception {
        MainActivity activity = AppHost.launchWithStations().get();
        activity.menuButton.performClick();
        activity.shareButton.performClick();

        // The first started activity is the chooser, and the send intent travels inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.ralnenor.bulgaria"));
        assertEquals(View.GONE, activity.menuPanel.getVisibility());
    }

    @Test
    public void rateOpensTheStoreAppOrElseTheWebStore() throws Exception {
        MainActivity activity = AppHost.launchWithStations().get();
        // With activity checks on, starting an intent that nothing resolves throws
        // ActivityNotFoundException, which is what drives the fallback.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=com.ralnenor.bulgaria"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, handler("browser"));

        // Only the web intent has a handler here, so the store-app intent fails and the web link
        // opens instead.
        activity.menuButton.performClick();
        activity.rateButton.performClick();
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
        assertEquals(View.GONE, activity.menuPanel.getVisibility());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ralnenor.bulgaria"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, handler("store"));
        // Once a store app resolves, the same button opens the market link first.
        activity.rateButton.performClick();
        assertEquals(market.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    private static ResolveInfo handler(String name) {
        // A bare ResolveInfo with package and class names is enough for the package manager to
        // report a handler for the intent.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "org.example." + name;
        info.activityInfo.name = "org.example." + name + ".Main";
        return info;
    }

    @Test
    public void privacyShowsThePolicyWithAnAccentOkButton() throws Exception {
        MainActivity activity = AppHost.launchWithStations().get();
        activity.menuButton.performClick();
        activity.privacyButton.performClick();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Privacy Policy", shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.your_privacy), shadowOf(dialog).getMessage().toString());
        assertEquals(activity.getColor(R.color.colorAccent),
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).getCurrentTextColor());
        assertEquals(View.GONE, activity.menuPanel.getVisibility());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dismiss runs through the main looper, so the looper must idle before the dialog
        // reports that it is no longer showing.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /**
     * Extends SecurityException so that checkExit can throw it out of System.exit. This ends the
     * click without ending the JVM and carries the exit status back to the test.
     */
    private static final class ExitCalled extends SecurityException {
        final int status;

        ExitCalled(int status) {
            this.status = status;
        }
    }

    @Test
    public void exitStopsTheServiceSavesFavoritesAndEndsTheProcess() throws Exception {
        MainActivity activity = AppHost.launchWithStations().get();
        // Adds the station at position 3 so the saved file can be checked after exit.
        longPress(activity.stationsGrid, 3);
        AppHost.lastServiceAction();

        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Allows every permission so that only exit is intercepted; the default manager would
            // otherwise refuse the test's own operations.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitCalled(status);
            }
        });
        try {
            activity.exitButton.performClick();
            fail("System.exit was not called");
        } catch (ExitCalled exit) {
            assertEquals(0, exit.status);
        } finally {
            // The previous manager goes back even when an assertion fails, so later code can exit
            // the JVM normally.
            System.setSecurityManager(before);
        }

        // System.exit threw before anything after it ran, so stopping the service, saving
        // favorites and finishing all happen before exit is called.
        assertEquals(ForegroundService.STOP_ACTION, AppHost.lastServiceAction());
        assertEquals("Burgas Beach FM", StationStorage.load(activity, "mangfavorites").get(0).name);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adsFollowTheActivityAndEveryThirdTapAfterTheSecondRequestsAnInterstitial() throws Exception {
        ActivityController<MainActivity> controller = AppHost.launchWithStations();
        MainActivity activity = controller.get();
        assertTrue(adLog().contains("initialize standin-app-id"));
        assertTrue(adLog().contains("banner loadAd"));
        assertTrue(adLog().contains("banner resume"));

        String interstitial = "interstitial loadAd standin-interstitial-unit";
        List<Integer> adTaps = new ArrayList<>();
        List<Integer> shownTaps = new ArrayList<>();
        for (int tap = 1; tap <= 8; tap++) {
            int before = adLog().size();
            // Positions cycle 1, 2, 0, and with taps numbered from 1, the requests fall on taps 2,
            // 5 and 8: every third tap starting at the second.
            activity.stationsGrid.performItemClick(null, tap % 3, tap % 3);
            // Idling runs the posted load and show callbacks so both appear in the log for this
            // tap.
            shadowOf(Looper.getMainLooper()).idle();
            List<String> logged = adLog().subList(before, adLog().size());
            if (logged.contains(interstitial)) {
                adTaps.add(tap);
            }
            if (logged.contains("interstitial show")) {
                shownTaps.add(tap);
            }
        }
        assertEquals(List.of(2, 5, 8), adTaps);
        // Each requested interstitial is also shown on the same tap.
        assertEquals(adTaps, shownTaps);

        activity.onBackPressed();
        SharedPreferences prefs = activity.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
        // Back press stores a count under clickcountFullScreen, which the next launch below reads
        // again.
        assertEquals(3, prefs.getInt("clickcountFullScreen", 0));
        controller.pause().stop().destroy();
        assertTrue(adLog().contains("banner pause"));
        assertTrue(adLog().contains("banner destroy"));

        // A new process reads the count: the 3rd tap of the next launch is the 11th, which brings an ad.
        AppHost.freshProcess();
        MainActivity next = AppHost.launchWithStations().get();
        int before = adLog().size();
        for (int tap = 9; tap <= 11; tap++) {
            next.stationsGrid.performItemClick(null, 0, 0);
        }
        assertEquals(1, adLog().subList(before, adLog().size()).stream().filter(interstitial::equals).count());
    }

    @Test
    public void aNewScreenWhilePlayingShowsTheSavedStationAndTime() throws Exception {
        ActivityController<MainActivity> controller = AppHost.launchWithStations();
        MainActivity activity = controller.get();
        Station station = (Station) activity.stationsGrid.getItemAtPosition(0);
        // Registers the first station's stream with a 100 ms preparation delay so the player can
        // be ready within the 2 s idled below.
        AppHost.playableStream(station.link, 100);
        activity.stationsGrid.performItemClick(null, 0, 0);
        activity.timer60Button.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String time = activity.timerText.getText().toString();
        // Stopping saves the playing station's name and the timer text to the Prefs file.
        controller.pause().stop();

        SharedPreferences prefs = activity.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
        assertEquals(station.name, prefs.getString("txtname_KEY", null));
        assertEquals(time, prefs.getString("txtTime_KEY", null));

        // No freshProcess here: the static player state stays, as it would in one process. The new
        // screen must show the pause icon, the name and the timer that the first screen left.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.drawable.pause, shadowOf(next.playButton.getDrawable()).getCreatedFromResId());
        assertEquals(station.name, next.nowPlayingText.getText().toString());
        assertEquals(time, next.timerText.getText().toString());
        assertEquals(View.VISIBLE, next.timerIcon.getVisibility());
    }
}
