/*
 * Robolectric tests that drive MainActivity's station grid, play button, audio focus listener and
 * sleep timer, and ForegroundService on its own. They check views, toasts, notifications, the
 * static MainActivity.player and exoPlayer, and the last action sent to the service, as read
 * through AppHost.lastServiceAction. Work the app posts to the main thread, such as stream
 * preparation, stream errors and countdown ticks, runs when a test moves the main looper's clock
 * with idleFor. So each step is a tap or click, then an idle, then the assertions. A stream is
 * registered with AppHost.playableStream before its station is tapped, and tapPlayable does the
 * two in that order.
 */
package com.ralnenor.bulgaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import com.ralnenor.bulgaria.service.ForegroundService;

import java.io.IOException;
import java.time.Duration;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import unnamed.Station;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    /**
     * Created once and shared by every test here; as a ClassRule, JUnit wraps the whole class run
     * in it, not each test.
     */
    @ClassRule
    public static final AppHost.StationServer SERVER = new AppHost.StationServer();

    @Before
    public void setUp() {
        // Runs before each test; the tests read static fields such as MainActivity.player, which
        // outlive any one activity instance.
        AppHost.freshProcess();
    }

    /** Taps the station at position, its stream registered with the simulated device. */
    private static Station tapPlayable(MainActivity activity, int position) {
        Station station = (Station) activity.stationsGrid.getItemAtPosition(position);
        // Registered before the click below, which starts playback of this link; the adapter holds
        // Station objects, hence the cast above.
        AppHost.playableStream(station.link, 100);
        activity.stationsGrid.performItemClick(null, position, position);
        return station;
    }

    private static void idleFor(Duration duration) {
        // Moves the main looper's clock forward by duration and runs the tasks due by then;
        // Duration.ZERO runs only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static int icon(ImageButton button) {
        // Gives the resource id the drawable was loaded from, so icons are compared with
        // R.drawable ids rather than by pixels.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tapAStationPlaysItAndAFailingStreamSaysOffline() throws Exception {
        ActivityController<MainActivity> controller = AppHost.launchWithStations();
        MainActivity activity = controller.get();

        Station station = tapPlayable(activity, 0);
        // The start action goes out at the tap itself, before any idling, while the stream is
        // still preparing.
        assertEquals(ForegroundService.START_ACTION, AppHost.lastServiceAction());
        assertEquals(View.VISIBLE, activity.loadingBar.getVisibility());
        assertEquals(station.name, activity.nowPlayingText.getText().toString());
        // 200 ms of simulated time lets the posted preparation finish, which hides the loading bar
        // and swaps the icon to pause.
        idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, activity.loadingBar.getVisibility());
        assertEquals(R.drawable.pause, icon(activity.playButton));
        // PlayerControl.isPlaying needs playWhenReady set and the READY state, so this also shows
        // preparation completed.
        assertTrue(MainActivity.player.isPlaying());

        Station offline = (Station) activity.stationsGrid.getItemAtPosition(1);
        // Makes setDataSource for this link throw; ExoPlayer catches it and posts the error to the
        // main looper, which the idle below delivers.
        ShadowMediaPlayer.addException(DataSource.toDataSource(offline.link), new IOException("no stream"));
        activity.stationsGrid.performItemClick(null, 1, 1);
        idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, activity.loadingBar.getVisibility());
        assertEquals(R.drawable.play, icon(activity.playButton));
        assertEquals("Sorry, this station is offline", activity.nowPlayingText.getText().toString());

        // A tap on the next screen reaches only that screen, not the closed one.
        controller.pause().stop().destroy();
        // MainActivity.player is static, so the new screen plays through the same player the
        // closed one used.
        MainActivity next = AppHost.launchWithStations().get();
        tapPlayable(next, 2);
        idleFor(Duration.ofMillis(200));
        assertEquals(R.drawable.pause, icon(next.playButton));
        // The destroyed screen's button still shows play, so the playback callbacks reached only
        // the live screen.
        assertEquals(R.drawable.play, icon(activity.playButton));
    }

    @Test
    public void playButtonAsksForAStationThenPausesAndPlaysAgain() throws Exception {
        MainActivity activity = AppHost.launchWithStations().get();
        activity.playButton.performClick();
        assertEquals("Please select the station!", ShadowToast.getTextOfLatestToast());

        tapPlayable(activity, 0);
        idleFor(Duration.ofMillis(200));
        // Return value ignored: it is the start action from the tap, which is not under test here.
        AppHost.lastServiceAction();

        // No idle before the asserts: the icon, the stop action and the paused player all follow
        // at once from the click.
        activity.playButton.performClick();
        assertEquals(R.drawable.play, icon(activity.playButton));
        assertEquals(ForegroundService.STOP_ACTION, AppHost.lastServiceAction());
        assertFalse(MainActivity.player.isPlaying());

        // isPlaying holds with no idle, so the player is still READY from the first preparation
        // and resumes instead of preparing again.
        activity.playButton.performClick();
        assertEquals(R.drawable.pause, icon(activity.playButton));
        assertEquals(ForegroundService.START_ACTION, AppHost.lastServiceAction());
        assertTrue(MainActivity.player.isPlaying());
    }

    @Test
    public void theServiceShowsItsNotificationUntilTheStopAction() {
        Context app = RuntimeEnvironment.getApplication();
        // Builds the service with a start intent, then runs onCreate and onStartCommand with flags
        // 0 and start id 1.
        ServiceController<ForegroundService> controller = Robolectric.buildService(ForegroundService.class,
                new Intent(app, ForegroundService.class).setAction(ForegroundService.START_ACTION)).create().startCommand(0, 1);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);

        Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals("Radio Bulgaria", notification.extras.getString(Notification.EXTRA_TITLE));
        // FLAG_ONGOING_EVENT is one bit of flags, so it is masked rather than compared.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        // withIntent replaces the intent for the next command, which is sent with start id 2.
        controller.withIntent(new Intent(app, ForegroundService.class).setAction(ForegroundService.STOP_ACTION))
                .startCommand(0, 2);
        assertTrue(shadowOf(controller.get()).isForegroundStopped());
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void onlyATransientFocusLossPausesTheStream() throws Exception {
        MainActivity activity = AppHost.launchWithStations().get();
        tapPlayable(activity, 0);
        idleFor(Duration.ofMillis(200));
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // The listener passed with the last focus request, the one the tap's playback made.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;

        // Permanent loss, loss with ducking and then gain must all leave the stream playing.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(MainActivity.player.isPlaying());
        assertEquals(R.drawable.pause, icon(activity.playButton));

        // Only this transient loss pauses the player and turns the icon back to play.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(MainActivity.player.isPlaying());
        assertEquals(R.drawable.play, icon(activity.playButton));
    }

    @Test
    public void sleepTimerCountsDownIsReplacedAndCancelled() throws Exception {
        MainActivity activity = AppHost.launchWithStations().get();
        tapPlayable(activity, 0);
        idleFor(Duration.ofMillis(200));

        activity.menuButton.performClick();
        activity.timerButton.performClick();
        assertEquals(View.VISIBLE, activity.timerPanel.getVisibility());
        assertEquals(View.GONE, activity.menuPanel.getVisibility());

        activity.timer15Button.performClick();
        // A zero idle runs the tasks already due, showing the first countdown text without moving
        // the clock.
        idleFor(Duration.ZERO);
        assertEquals("Radio will stop after 15 minutes", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.timerPanel.getVisibility());
        assertEquals("14:59", activity.timerText.getText().toString());
        // One more second of simulated time lowers the text by one second, so it is redrawn each
        // second.
        idleFor(Duration.ofSeconds(1));
        assertEquals("14:58", activity.timerText.getText().toString());

        activity.timer30Button.performClick();
        // 20 minutes is past where the 15-minute countdown would have ended, about 14:58 in, but
        // short of the new 30.
        idleFor(Duration.ofMinutes(20));
        // About ten minutes of the 30 are left; the 15-minute countdown did not end the radio.
        assertTrue(activity.timerText.getText().toString().startsWith("09:5"));
        assertTrue(MainActivity.player.isPlaying());

        // Cancelled with about 10 minutes left; the 15 minutes idled next pass where the 30-minute
        // countdown would have ended.
        activity.cancelTimerButton.performClick();
        assertEquals("The Countdown is off", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.timerText.getVisibility());
        idleFor(Duration.ofMinutes(15));
        assertTrue(MainActivity.player.isPlaying());

        // The text is in total minutes: 240 minutes less a second is 239:59.
        activity.timer240Button.performClick();
        idleFor(Duration.ZERO);
        assertTrue(activity.timerText.getText().toString().startsWith("239:5"));
    }

    @Test
    public void atTheEndOfTheTimerTheRadioStops() throws Exception {
        MainActivity activity = AppHost.launchWithStations().get();
        tapPlayable(activity, 0);
        idleFor(Duration.ofMillis(200));
        // Return value ignored, so the stop action read at the end is the one the timer's end
        // sends.
        AppHost.lastServiceAction();

        activity.timer45Button.performClick();
        idleFor(Duration.ofMinutes(45));

        assertEquals("Turn off the radio", ShadowToast.getTextOfLatestToast());
        // 1 is ExoPlayer.STATE_IDLE, so the player was stopped, not only paused.
        assertEquals(1, MainActivity.exoPlayer.getPlaybackState());
        assertFalse(MainActivity.player.isPlaying());
        assertEquals(R.drawable.play, icon(activity.playButton));
        assertEquals(ForegroundService.STOP_ACTION, AppHost.lastServiceAction());
        assertEquals(View.GONE, activity.timerText.getVisibility());
        assertEquals(View.GONE, activity.timerIcon.getVisibility());
    }
}
