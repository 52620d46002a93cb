/*
 * Runs as a started service that turns the action of each start intent into foreground state. The
 * start action makes a low-importance channel and an ongoing notification whose tap opens
 * MainActivity, then promotes the service with that notification. The stop action drops the
 * notification and ends the service, and any other action does nothing.
 */
package com.ralnenor.bulgaria.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ralnenor.bulgaria.MainActivity;
import com.ralnenor.bulgaria.R;

/**
 * Keeps the app in the foreground with an ongoing notification while the radio plays. MainActivity
 * drives it with the start and stop actions.
 */
public class ForegroundService extends Service {
    /** The port of the station list server, a part of the list URL. */
    public static final String ROOT = ":8080";
    public static final String START_ACTION = "com.marothiatechs.foregroundservice.action.startforeground";
    public static final String STOP_ACTION = "com.marothiatechs.foregroundservice.action.stopforeground";
    private static final String CHANNEL_ID = "playback";
    private static final int NOTIFICATION_ID = 101;

    public static boolean isRunning;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent.getAction();
        if (START_ACTION.equals(action)) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            // Creating a channel that already exists with this ID performs no operation, so
            // repeated start actions just reuse it.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            // Request code 0 and the same target intent make every start share one PendingIntent,
            // and FLAG_IMMUTABLE keeps receivers from changing it.
            PendingIntent open = PendingIntent.getActivity(this, 0,
                    new Intent(this, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
            Notification notification = new Notification.Builder(this, CHANNEL_ID)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText("The radio is playing")
                    .setSmallIcon(R.drawable.play)
                    .setContentIntent(open)
                    .setOngoing(true)
                    .build();
            startForeground(NOTIFICATION_ID, notification);
        } else if (STOP_ACTION.equals(action)) {
            stopForeground(STOP_FOREGROUND_REMOVE);
            stopSelf();
        }
        // The system does not recreate the service after killing the process, so the notification
        // does not come back on its own.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
