package com.ralnenor.bulgaria;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.exoplayer.ExoPlayer;

import java.io.File;
import java.net.Socket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** What the host does around MainActivity in the tests and the launcher. */
final class AppHost {
    private AppHost() {
    }

    /** Robolectric keeps static fields between tests: start each test as a fresh process would. */
    static void freshProcess() {
        MainActivity.stations.clear();
        // A new player, so no playback state carries over from the previous test. 1 is the
        // renderer count.
        MainActivity.exoPlayer = ExoPlayer.Factory.newInstance(1);
        MainActivity.player = null;
        MainActivity.sleepTimer = null;
        MainActivity.adClickCount = 0;
        MainActivity.remainingTime = null;
        MainActivity.currentStationName = null;
    }

    /** Starts the station-list stand-in on port 8080, as the README does, and waits until it answers. */
    static Process startStationServer() throws Exception {
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/station-server/StationServer.java").redirectErrorStream(true)
                .redirectOutput(new File("target/station-server.log")).start();
        // 200 tries of 50 ms each wait about 10 seconds for the server.
        for (int i = 0; i < 200; i++) {
            // A successful connect means the server listens. The socket is closed at once.
            try (Socket socket = new Socket("localhost", 8080)) {
                return server;
            } catch (Exception notYet) {
                Thread.sleep(50);
            }
        }
        // Ends a server that never answered, so it does not hold the port for the next start.
        server.destroy();
        throw new IllegalStateException("the station-list stand-in did not start");
    }

    /** Stops the station-list stand-in and waits until port 8080 is free again for the next one. */
    static void stopStationServer(Process server) {
        server.destroy();
        // Waits for the exit, or the next class's server could fail to bind port 8080.
        server.onExit().join();
    }

    /** Runs the station-list stand-in around a test class. */
    static final class StationServer extends ExternalResource {
        private Process process;

        @Override
        protected void before() throws Exception {
            process = startStationServer();
        }

        @Override
        protected void after() {
            stopStationServer(process);
        }
    }

    /** Opens MainActivity as the host does and waits for the station list to fill the grid. */
    static ActivityController<MainActivity> launchWithStations() throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The station list arrives on another thread, so the looper must be run until the grid
        // fills, for up to 10 s.
        if (!idleUntil(() -> controller.get().stationsGrid.getCount() > 0, 10000)) {
            throw new AssertionError("no station list arrived");
        }
        return controller;
    }

    /** The action of the latest start sent to the service, forgetting the earlier ones. */
    static String lastServiceAction() {
        Intent last = null;
        // Drains the whole queue, so the next call sees only services started after this one.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            last = next;
        }
        return last == null ? null : last.getAction();
    }

    /** Runs the main looper, moving its clock, until the condition holds or the time is up. */
    static boolean idleUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        // Each round moves the looper clock 50 ms and sleeps 50 ms of real time so that background
        // threads can post results. 10000 ms gives 200 rounds. The condition is checked once more
        // when the time is up.
        for (long waited = 0; waited < millis; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    /** The simulated device plays the stream at link, a day long; it is ready after preparationDelay ms. */
    static void playableStream(String link, int preparationDelay) {
        // 24 * 3600 * 1000 = 86,400,000 ms, which fits in an int.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(link),
                new ShadowMediaPlayer.MediaInfo(24 * 3600 * 1000, preparationDelay));
    }
}
