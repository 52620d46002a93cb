/*
 * Robolectric tests of how MainActivity fills and filters its station grid. The lists come from a
 * station server run as a separate process, from the list StationStorage saves under the key
 * "mangradio2" when there is no network, and from JSON passed straight to
 * StationLoader.parseStations. The Config qualifiers fix a 400dp by 720dp xhdpi screen, which the
 * column-count arithmetic depends on. Tests that need the network keep the server in the server
 * field, which stopServer ends after each test. Going offline is done through the
 * ConnectivityManager shadow before the activity is built.
 */
package com.ralnenor.bulgaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.Station;
import unnamed.StationStorage;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h720dp-xhdpi")
public class StationListTest {
    /**
     * The twelve names in the order the grid must show them; the counts of 12 asserted below match
     * this list.
     */
    private static final String[] BULGARIAN_MP3 = {"Sofia Classic", "Plovdiv Pop",
            "Varna Sea Radio", "Burgas Beach FM", "Ruse Danube Radio", "Stara Zagora Folk",
            "Pleven Rock", "Veliko Tarnovo Jazz", "Blagoevgrad Chill", "Shumen News",
            "Dobrich Retro", "Sliven Dance"};
    /**
     * The logo URL that parseStations puts in pic when that field is an empty string or the text
     * null.
     */
    private static final String PLACEHOLDER_LOGO = "http://cdn-radiotime-logos.tunein.com/s0q.png";

    /**
     * Null unless the test started the server, so stopServer knows whether there is a process to
     * end.
     */
    private Process server;

    @Before
    public void setUp() {
        AppHost.freshProcess();
    }

    @After
    public void stopServer() {
        if (server != null) {
            AppHost.stopStationServer(server);
        }
    }

    private MainActivity launchOnline() throws Exception {
        // Assigned before the launch so that stopServer still ends the process if the launch
        // throws.
        server = AppHost.startStationServer();
        return AppHost.launchWithStations().get();
    }

    private static void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection; this must come before the
        // activity is built.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    private static String[] names(ListAdapter grid) {
        // A grid with no adapter yet yields an empty array instead of a NullPointerException.
        String[] names = new String[grid == null ? 0 : grid.getCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((Station) grid.getItem(i)).name;
        }
        return names;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onlineTheGridShowsTheBulgarianMp3StationsWithTheirLogos() throws Exception {
        MainActivity activity = launchOnline();

        assertEquals(String.join(",", BULGARIAN_MP3), String.join(",", names(activity.stationsGrid.getAdapter())));
        assertNull(ShadowToast.getLatestToast());
        View tile = activity.stationsGrid.getChildAt(0);
        assertEquals("Sofia Classic", ((TextView) tile.findViewById(R.id.stationName)).getText().toString());
        assertEquals("Sofia", ((TextView) tile.findViewById(R.id.stationLocation)).getText().toString());
        assertEquals("128 kbps", ((TextView) tile.findViewById(R.id.stationBitrate)).getText().toString());
        ImageView logo = tile.findViewById(R.id.stationLogo);
        // Polls until the logo is a bitmap whose centre pixel has this colour, giving up after
        // 10000; any other drawable counts as not loaded yet.
        assertTrue("the logo from the server", AppHost.idleUntil(() -> {
            Drawable drawable = logo.getDrawable();
            if (!(drawable instanceof BitmapDrawable)) {
                return false;
            }
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) == Color.rgb(183, 28, 28);
        }, 10000));
    }

    @Test
    public void backSavesTheListAndTheNextOfflineLaunchShowsIt() throws Exception {
        server = AppHost.startStationServer();
        ActivityController<MainActivity> controller = AppHost.launchWithStations();
        MainActivity online = controller.get();
        online.onBackPressed();
        // The screen is destroyed and the server stopped before the check, so the saved list came
        // from this screen before it closed.
        controller.pause().stop().destroy();
        AppHost.stopStationServer(server);
        assertEquals(12, StationStorage.load(online, "mangradio2").size());

        goOffline();
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The condition never holds, so this only idles the full 500 while the failed load runs
        // its course.
        AppHost.idleUntil(() -> false, 500);

        // The failure toast appears, yet the grid is filled from the saved list.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Cannot connect to the Stations"));
        assertEquals(String.join(",", BULGARIAN_MP3), String.join(",", names(offline.stationsGrid.getAdapter())));
    }

    @Test
    public void stopSavesTheListAndTheGridIsStillThereOnReturn() throws Exception {
        server = AppHost.startStationServer();
        ActivityController<MainActivity> controller = AppHost.launchWithStations();
        // Stopping alone, with no back press, also saves the list.
        controller.pause().stop();
        assertEquals(12, StationStorage.load(controller.get(), "mangradio2").size());

        // Back from stopped, the grid still has 12, neither emptied nor doubled.
        controller.restart().resume();
        assertEquals(12, controller.get().stationsGrid.getCount());
        controller.pause().stop();
        // A second save still stores 12, so saving replaces the list rather than adding to it.
        assertEquals(12, StationStorage.load(controller.get(), "mangradio2").size());
    }

    @Test
    public void aScreenOpenedOverAStoppedOneShowsAndSavesEachStationOnce() throws Exception {
        server = AppHost.startStationServer();
        ActivityController<MainActivity> first = AppHost.launchWithStations();
        first.pause().stop();

        ActivityController<MainActivity> second = AppHost.launchWithStations();
        // Each name appears once on the new screen, although the stopped screen had already loaded
        // the same list.
        assertEquals(String.join(",", BULGARIAN_MP3), String.join(",", names(second.get().stationsGrid.getAdapter())));
        second.get().onBackPressed();
        second.pause().stop().destroy();
        assertEquals(12, StationStorage.load(second.get(), "mangradio2").size());

        // The first screen, resumed after the second saved and closed, still shows and saves 12.
        first.restart().resume();
        assertEquals(12, first.get().stationsGrid.getCount());
        first.get().onBackPressed();
        assertEquals(12, StationStorage.load(first.get(), "mangradio2").size());
    }

    @Test
    public void offlineWithNothingSavedTheGridStaysEmpty() throws Exception {
        goOffline();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.idleUntil(() -> false, 500);

        assertTrue(ShadowToast.getTextOfLatestToast().contains("Cannot connect to the Stations"));
        // With nothing saved and no network, the grid ends up empty rather than failing.
        assertEquals(0, activity.stationsGrid.getCount());
    }

    @Test
    public void searchFiltersByNameAndClearShowsAllAgain() throws Exception {
        MainActivity activity = launchOnline();

        activity.searchField.setText("SOFIA");
        // The upper-case query still matches, so the filter ignores case.
        assertEquals("Sofia Classic", String.join(",", names(activity.stationsGrid.getAdapter())));
        activity.searchField.setText("zzz");
        assertEquals(0, activity.stationsGrid.getCount());

        activity.searchField.performClick();
        assertEquals(View.VISIBLE, activity.clearSearchButton.getVisibility());
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown first so that the clear button's hiding of it can be checked.
        imm.showSoftInput(activity.searchField, 0);
        activity.clearSearchButton.performClick();

        assertEquals("", activity.searchField.getText().toString());
        assertFalse(shadowOf(imm).isSoftInputVisible());
        assertEquals(View.GONE, activity.clearSearchButton.getVisibility());
        assertEquals(12, activity.stationsGrid.getCount());
    }

    @Test
    public void theColumnCountFollowsTheScreenWidthOnResumeAndRotation() throws Exception {
        // 400dp at xhdpi is 800 px; columns of 200 px with 16 px spacing: (800 - 16) / 216 = 3.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The condition never holds, so this just idles 100 before the column count is read.
        AppHost.idleUntil(() -> false, 100);
        assertEquals(3, controller.get().stationsGrid.getNumColumns());

        // Landscape is 720dp, 1440 px wide: (1440 - 16) / 216 = 6.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        AppHost.idleUntil(() -> false, 100);
        assertEquals(6, controller.get().stationsGrid.getNumColumns());
    }

    @Test
    public void picRulesNoKeyKeepsNullAndEmptyOrNullTextGetsThePlaceholder() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // StationLoader is an inner class, fed JSON directly with no network: A has no pic key, B
        // an empty one, C the text null, D a real value.
        activity.new StationLoader().parseStations("[{\"name\": \"A\", \"link\": \"l1\", \"location\": \"x\", \"bitrate\": \"1\"},"
                + "{\"name\": \"B\", \"link\": \"l2\", \"location\": \"x\", \"bitrate\": \"1\", \"pic\": \"\"},"
                + "{\"name\": \"C\", \"link\": \"l3\", \"location\": \"x\", \"bitrate\": \"1\", \"pic\": \"null\"},"
                + "{\"name\": \"D\", \"link\": \"l4\", \"location\": \"x\", \"bitrate\": \"1\", \"pic\": \"p\"}]");

        // The parsed result lands in the static MainActivity.stations.
        ArrayList<Station> stations = MainActivity.stations;
        assertNull(stations.get(0).pic);
        assertEquals(PLACEHOLDER_LOGO, stations.get(1).pic);
        assertEquals(PLACEHOLDER_LOGO, stations.get(2).pic);
        assertEquals("p", stations.get(3).pic);
        assertEquals(4, activity.stationsGrid.getCount());
    }

    @Test
    public void aMissingFieldOrAnEmptyOrBrokenDownloadLeavesTheGridAsItWas() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.StationLoader loader = activity.new StationLoader();
        // One valid station sets the grid's adapter, which is kept as the baseline.
        loader.parseStations("[{\"name\": \"A\", \"link\": \"l1\", \"location\": \"x\", \"bitrate\": \"1\"}]");
        ListAdapter before = activity.stationsGrid.getAdapter();

        // An entry without link, an empty string and cut-off JSON must each be rejected whole.
        loader.parseStations("[{\"name\": \"B\", \"location\": \"x\", \"bitrate\": \"1\"}]");
        loader.parseStations("");
        loader.parseStations("[{\"name\": ");

        // assertSame shows the adapter object was not replaced at all, not merely refilled to the
        // same count.
        assertSame(before, activity.stationsGrid.getAdapter());
        assertEquals(1, activity.stationsGrid.getCount());
    }

    @Test
    public void loadGivesNullForAKeyNeverSaved() {
        // A key never saved gives null, not an empty list.
        assertNull(StationStorage.load(RuntimeEnvironment.getApplication(), "never-saved"));
    }
}
