/*
 * Opens MainActivity once under Robolectric with native graphics on a 400 by 720 dp xhdpi screen
 * and waits up to 5 s for the station list. It prints each station, registers its stream as
 * playable, then draws the window's decor view into a PNG. It has no class rule, so it uses
 * whatever station server is already listening.
 */
package com.ralnenor.bulgaria;

import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListAdapter;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.Station;

/**
 * Starts the app as its host does: `mvn -q test -Dtest=Launcher`, with the station-list stand-in
 * already running. Prints the stations that the grid shows and writes the window to
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(NATIVE)
@Config(qualifiers = "w400dp-h720dp-xhdpi")
public class Launcher {
    @Test
    public void launch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class)
                .create().start().resume().visible().get();
        // The result is ignored, so with no list the run still prints 0 stations and writes the
        // screen.
        AppHost.idleUntil(() -> activity.stationsGrid.getCount() > 0, 5000);
        ListAdapter grid = activity.stationsGrid.getAdapter();
        System.out.println((grid == null ? 0 : grid.getCount()) + " stations in the grid");
        for (int i = 0; grid != null && i < grid.getCount(); i++) {
            Station station = (Station) grid.getItem(i);
            AppHost.playableStream(station.link, 500);
            System.out.println(station.name + " | " + station.location + " | " + station.bitrate
                    + " | " + station.link);
        }
        AppHost.idleUntil(() -> false, 2000); // lets the logos arrive
        View window = activity.getWindow().getDecorView();
        // The decor view was laid out when visible() ran, so its size gives the bitmap's pixel
        // dimensions.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument 100 has no effect.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png");
    }
}
