package com.ralnenor.bulgaria;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.net.Socket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import unnamed.ExoPlayer;

/** What the host does around MainActivity in the tests and the launcher. */
final class AppHost {
    private AppHost() {
    }

    /** Robolectric keeps static fields between tests: start each test as a fresh process would. */
    static void freshProcess() {
        MainActivity.stations.clear();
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
        for (int i = 0; i < 200; i++) {
            try (Socket socket = new Socket("localhost", 8080)) {
                return server;
            } catch (Exception notYet) {
                Thread.sleep(50);
            }
        }
        server.destroy();
        throw new IllegalStateException("the station-list stand-in did not start");
    }

    /** Runs the main looper, moving its clock, until the condition holds or the time is up. */
    static boolean idleUntil(BooleanSupplier condition, long millis) throws InterruptedException {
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
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(link),
                new ShadowMediaPlayer.MediaInfo(24 * 3600 * 1000, preparationDelay));
    }
}
