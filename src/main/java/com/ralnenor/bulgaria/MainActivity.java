/*
 * Runs the single screen of an internet radio player. It downloads a JSON station list in the
 * background, shows it in a searchable grid, and plays the tapped station through a static
 * ExoPlayer while a foreground service is started or stopped to match. The station list and
 * favorites are written through StorageHelper and read back through StationStorage. The current
 * station name, the sleep-timer text and the ad click count are kept in the "Prefs" shared
 * preferences, which onStop and onBackPressed write and onCreate reads. Static fields such as the
 * player, its listener, the station list and the timer outlive the activity, so onCreate rebuilds
 * the views around any playback still running.
 */
package com.ralnenor.bulgaria;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.extractor.ExtractorSampleSource;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;
import com.google.android.exoplayer.util.PlayerControl;
import com.google.android.exoplayer.util.Util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.ralnenor.bulgaria.service.ForegroundService;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Station;
import unnamed.StationAdapter;
import unnamed.StationStorage;
import unnamed.StorageHelper;
import unnamed.UrlParts;

public class MainActivity extends AppCompatActivity {
    /**
     * Banner ad found in onCreate and loaded there and again on every click that triggers an
     * interstitial; onPause, onResume and onDestroy pass the lifecycle on to it.
     */
    private AdView adView;

    /**
     * Registered once through requestAudioFocus in onCreate and released through abandonAudioFocus
     * in onDestroy. Of the focus changes, only a transient loss changes playback.
     */
    class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        private AudioFocusListener() {
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            // Remember that audio focus has changed
            audioFocusChanged = true;

            // player stays null until the first station is played, so a focus change before that
            // only sets the flag above.
            if (player != null) {
                switch (focusChange) {

                    // Regaining focus does nothing here, so a stream paused by a transient loss
                    // stays paused until the play button is pressed.
                    case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                    case AudioManager.AUDIOFOCUS_GAIN:

                        break;

                    // Permanent loss and ducking take no action; only the transient-loss case
                    // below touches playback.
                    case AudioManager.AUDIOFOCUS_LOSS:
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        // Pauses only a playing stream, and swaps the icon so the play button's
                        // next press resumes it.
                        if (player.isPlaying()) {
                            player.pause();
                            playButton.setImageResource(R.drawable.play);

                        }
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                        break;

                }
            }
        }
    }


    /**
     * Blocking download of the whole response as text, so it must run off the main thread;
     * StationLoader.doInBackground is its caller. readLine strips line endings, so "\n" is added
     * back after each line. On any failure (malformed URL, no network, read error) the stack trace
     * is printed and whatever was read so far is returned, possibly "". parseStations then gets a
     * JSONException and leaves the grid's adapter unchanged.
     */
    private String downloadText(String urlString) {
        StringBuilder builder = new StringBuilder();
        try {
            URLConnection connection = new URL(urlString).openConnection();
            // try-with-resources closes the reader, and with it the connection's stream, even when
            // a read throws.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line + "\n");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * Raw AsyncTask: doInBackground downloads on a worker thread, then onPostExecute parses on the
     * main thread, where building the adapter and touching stationsGrid is allowed.
     */
    class StationLoader extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            // The cast holds because onCreate passes a String[]; only its first element, the list
            // URL, is used.
            return fetchText((String[]) params);
        }

        protected String fetchText(String... params) {
            return downloadText(params[0]);
        }

        @Override
        protected void onPostExecute(Object result) {
            parseStations((String) result);
        }

        /**
         * Expects a JSON array of objects, each with string fields name, link, location and
         * bitrate. getString throws JSONException when any of these is missing. That ends the
         * loop: stations added before the bad entry stay in the list, but the adapter lines never
         * run, so the grid is not updated.
         */
        protected void parseStations(String result) {
            JSONArray jstations;
            try {
                jstations = new JSONArray(result);
                for (int i = 0; i < jstations.length(); i++) {
                    JSONObject jstation = jstations.getJSONObject(i);
                    Station station = new Station();
                    station.name = jstation.getString("name");
                    station.link = jstation.getString("link");
                    station.location = jstation.getString("location");
                    station.bitrate = jstation.getString("bitrate");

                    // pic is optional. If it is absent, the Station keeps its own value. If it is
                    // "" or the literal text "null", a fixed default logo URL is used. Otherwise
                    // the given value is kept. The non-short-circuit | only makes both string
                    // reads run, with the same result.
                    if (jstation.has("pic")) {
                        station.pic = jstation.getString("pic")
                                .equals("") | jstation.getString("pic").equals
                                ("null") ? "http://cdn-radiotime-logos.tunein" +
                                ".com/s0q.png" : jstation.getString("pic");
                    }
                    // Appends to the static list, which is why onCreate clears it before this
                    // loader starts.
                    stations.add(station);
                }
                // Replaces stationAdapter, the adapter the search box filters, so typing filters
                // nothing until this or the offline cache path has run.
                stationAdapter = new StationAdapter(getApplicationContext(),R.layout.station_iteam,stations);
                stationsGrid.setAdapter(stationAdapter);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static, so it outlives the activity. That is why onCreate clears it before filling it.
     * Without the clear, a new screen would append the loaded list onto the one an earlier screen
     * left, and every station would appear twice.
     */
    static ArrayList<Station> stations = new ArrayList<Station>();
    /**
     * Created once per process with one renderer slot, filled by the single audio renderer that
     * playStation builds. Because it is static, playback and getPlayWhenReady survive a recreated
     * screen.
     */
    public static ExoPlayer exoPlayer = ExoPlayer.Factory.newInstance(1);
    /**
     * Wraps exoPlayer for start, pause and isPlaying. It is null until the first playStation call,
     * and the play button and the focus listener both check for that.
     */
    public static PlayerControl player;
    /**
     * Listener added by the last playStation call, kept so the next call can remove it before
     * adding its own.
     */
    static ExoPlayer.Listener playerListener;
    /**
     * Counts station taps from both grids toward interstitial ads. It is stored under
     * "clickcountFullScreen" and read back in onCreate, so the cycle carries over between
     * launches. Tracing the click handlers, it only ever holds 0 to 5 between clicks.
     */
    static int adClickCount = 0;
    /**
     * Filled from storage in onCreate and saved on stop, back press and exit. The long-click
     * handler keeps each link in it at most once.
     */
    ArrayList<Station> favorites = new ArrayList<Station>();
    ImageButton playButton, menuButton, timerButton, shareButton, rateButton, privacyButton, favoritesButton, clearSearchButton, viewToggleButton;

    ImageView timerIcon;
    EditText searchField;
    TextView nowPlayingText, timerText, headerText, stationsLabel, favoritesLabel;
    RelativeLayout overlayLayout, timerPanel, favoritesPanel;
    LinearLayout menuPanel;
    View menuBackdrop, timerBackdrop, favoritesBackdrop;
    Button timer15Button, timer30Button, timer45Button, timer60Button, timer75Button,
            timer90Button, cancelTimerButton, closeFavoritesButton, timer120Button, timer240Button, exitButton;
    GridView favoritesGrid, stationsGrid;

    /**
     * Holds whichever adapter was built last: over stations after loading or switching back, or
     * over favorites after showing or removing favorites. The search box filters whichever one it
     * is.
     */
    StationAdapter stationAdapter;
    ProgressBar loadingBar;
    /**
     * At most one countdown runs, because every timer button cancels the previous one before
     * starting a new one.
     */
    public static SleepTimer sleepTimer;
    /**
     * 0 shows the station grid and 1 shows favorites. The toggle handler increments it and turns 2
     * back into 0.
     */
    int viewMode = 0;
    InterstitialAd interstitialAd;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * Last "mm:ss" text produced by SleepTimer.onTick. onStop and onBackPressed save it to prefs,
     * and onCreate shows the timer icon while it is non-null.
     */
    static String remainingTime;
    /**
     * Prefix of the prefs key for the current station name: with "_KEY" appended it becomes
     * "txtname_KEY".
     */
    String nameKey = "txtname";
    /**
     * Inserted into the station list URL between the two filter string resources.
     */
    String countryName = "bulgaria";
    /**
     * Link of the station last passed to playStation by either grid.
     */
    String currentStationUrl;
    private AudioManager audioManager;
    private AudioFocusListener audioFocusListener;
    /**
     * Set only from the result of the single focus request in onCreate.
     */
    private boolean hasAudioFocus;
    AudioManager audioService = null;
    /**
     * Static, so the name of the playing station survives the screen. It is saved to prefs and
     * shown in nowPlayingText.
     */
    static String currentStationName;
    private boolean audioFocusChanged;

    InputMethodManager imm;

    /**
     * Fits as many fixed-width columns as the current display width allows and applies the same
     * count to both grids. onResume and onConfigurationChanged call it, so the count follows
     * rotation.
     */
    private void updateColumnCount() {
        int columnWidth = getResources().getDimensionPixelSize(R.dimen.grid_column_width);
        int gridColumnSpacing = getResources().getDimensionPixelSize(R.dimen.grid_column_spacing);

        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int screenWidth = display.getWidth();
        // One spacing is taken off the width, then it is divided by column plus spacing with
        // integer division. For example, a 1080 px width, 160 px columns and 8 px spacing give
        // (1080 − 8) / 168 = 6.38, so 6 columns.
        int optimalColumnCount = (screenWidth - gridColumnSpacing) / (columnWidth + gridColumnSpacing);

        favoritesGrid.setNumColumns(optimalColumnCount);
        stationsGrid.setNumColumns(optimalColumnCount);
    }
    /**
     * Builds a fresh ExoPlayer pipeline for the given stream URL: an HTTP-capable URI data source,
     * an extractor that detects the container format, and one MediaCodec audio renderer. It then
     * prepares the static player and swaps in a new state listener that drives the spinner, the
     * play icon and the offline message.
     */
    public void playStation(Context context, String url) {
        Uri uri = Uri.parse(url);
        // Buffer memory is handed out in 65536-byte segments.
        DefaultAllocator allocator = new DefaultAllocator(65536);
        String userAgent = Util.getUserAgent(context, "Radio");

        DefaultUriDataSource dataSource = new DefaultUriDataSource(context, null, userAgent);
        // 256 * 256 * 256 = 16,777,216 bytes is the most the extractor may buffer ahead.
        ExtractorSampleSource sampleSource = new ExtractorSampleSource(uri, dataSource,
                allocator, 256 * 256 * 256);
        MediaCodecAudioTrackRenderer audioRenderer = new MediaCodecAudioTrackRenderer(sampleSource);
        // prepare starts loading, and setPlayWhenReady(true) makes sound begin as soon as enough
        // is buffered, with no separate start call.
        exoPlayer.prepare(audioRenderer);
        exoPlayer.setPlayWhenReady(true);
        // A new PlayerControl over the same static player on each call; the play button and the
        // focus listener act through it.
        player = new PlayerControl(exoPlayer);

        // Stays visible until the listener below sees STATE_READY or an error.
        loadingBar.setVisibility(View.VISIBLE);

        // Each station change replaces the listener that the last one added, which may belong to
        // an earlier screen.
        exoPlayer.removeListener(playerListener);
        exoPlayer.addListener(playerListener = new ExoPlayer.Listener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // The loading bar is hidden and the pause icon is shown only when the playback
                // state is STATE_READY. Any other state leaves the spinner visible until an error
                // arrives.
                if (exoPlayer.getPlaybackState() == ExoPlayer.STATE_READY) {
                    loadingBar.setVisibility(View.GONE);
                    playButton.setImageResource(R.drawable.pause);
                }
            }

            // A failed stream hides the spinner, resets the play icon and puts the offline message
            // where the station name was shown.
            @Override
            public void onPlayerError(ExoPlaybackException error) {
                loadingBar.setVisibility(View.GONE);
                playButton.setImageResource(R.drawable.play);
                nowPlayingText.setText("Sorry, this station is offline");
            }

            @Override
            public void onPlayWhenReadyCommitted() {
            }
        });
    }


    /**
     * True when an active network is connected or still connecting, false when none is active.
     * Callers only use it to show a warning or, in onCreate, to choose the cached station list.
     * Taps on stations go ahead either way.
     */
    public boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Same keys that onCreate reads back: favorites and stations through storage, and the
        // name, timer text and click count through the "Prefs" file.
        StorageHelper.save(this, "mangfavorites", favorites);
        StorageHelper.save(this, "mangradio2", stations);

        prefs = getSharedPreferences("Prefs", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // Putting a null value, when nothing has played yet or no timer has ticked, removes the
        // key, so onCreate later reads the "" default.
        prefsEditor.putString(nameKey + "_KEY", currentStationName);
        prefsEditor.putString("txtTime" + "_KEY", remainingTime);
        prefsEditor.putInt("clickcountFullScreen", adClickCount);
        // commit writes synchronously, so the values are stored before super.onBackPressed()
        // closes the screen.
        prefsEditor.commit();

        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only called when the activity handles the change itself instead of being recreated. The
        // grid column count is then recomputed for the new width.
        super.onConfigurationChanged(newConfig);
        updateColumnCount();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView adds content, or the platform
        // throws.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();

        setContentView(R.layout.main_layout);

        // Only a warning: creation continues, and the cached list below is the one used offline.
        if (!isOnline()) {

            Toast.makeText(
                    MainActivity.this,
                    "    Cannot connect to the Stations. \nPlease check your internet connection and restart application!",
                    Toast.LENGTH_LONG).show();
        }
        imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

        stationsGrid = findViewById(R.id.stationsGrid);
        playButton = findViewById(R.id.playButton);

        menuButton = findViewById(R.id.menuButton);
        searchField = findViewById(R.id.searchField);

        loadingBar = findViewById(R.id.loadingBar);

        nowPlayingText = findViewById(R.id.nowPlayingText);
        headerText = findViewById(R.id.headerText);
        timerText = findViewById(R.id.timerText);
        stationsLabel = findViewById(R.id.stationsLabel);
        favoritesLabel = findViewById(R.id.favoritesLabel);
        menuPanel = findViewById(R.id.menuPanel);
        overlayLayout = findViewById(R.id.overlayLayout);
        timerPanel = findViewById(R.id.timerPanel);
        favoritesPanel = findViewById(R.id.favoritesPanel);
        menuBackdrop = findViewById(R.id.menuBackdrop);
        timerBackdrop = findViewById(R.id.timerBackdrop);
        favoritesBackdrop = findViewById(R.id.favoritesBackdrop);
        timerButton = findViewById(R.id.timerButton);
        clearSearchButton = findViewById(R.id.clearSearchButton);

        shareButton = findViewById(R.id.shareButton);

        rateButton = findViewById(R.id.rateButton);
        privacyButton = findViewById(R.id.privacyButton);
        viewToggleButton = findViewById(R.id.viewToggleButton);
        favoritesButton = findViewById(R.id.favoritesButton);
        timerIcon = findViewById(R.id.timerIcon);
        timer15Button = findViewById(R.id.timer15Button);
        timer30Button = findViewById(R.id.timer30Button);
        timer45Button = findViewById(R.id.timer45Button);
        timer60Button = findViewById(R.id.timer60Button);
        timer75Button = findViewById(R.id.timer75Button);
        timer90Button = findViewById(R.id.timer90Button);
        timer120Button = findViewById(R.id.timer120Button);
        timer240Button = findViewById(R.id.timer240Button);
        closeFavoritesButton = findViewById(R.id.closeFavoritesButton);
        exitButton = findViewById(R.id.exitButton);
        cancelTimerButton = findViewById(R.id.cancelTimerButton);
        favoritesGrid = findViewById(R.id.favoritesGrid);

        adView = findViewById(R.id.adView1);


        // Favorites are read back into this instance's empty list, so they do not double up.
        if (StationStorage.load(this, "mangfavorites") != null) {
            favorites.addAll(StationStorage.load(this, "mangfavorites"));
        }
        stations.clear();
        // The cache is used only when offline. Online, the grid stays empty until StationLoader
        // finishes, and the single & makes load run even then. The loader below is started either
        // way, so offline it will try to download and fail.
        if ((StationStorage.load(this, "mangradio2")) != null & !isOnline()) {

            stations.addAll(StationStorage.load(this, "mangradio2"));
            stationAdapter = new StationAdapter(getApplicationContext(),
                    R.layout.station_iteam, stations);
            stationsGrid.setAdapter(stationAdapter);

        }

        // The ads SDK is initialised with the app id resource before the first banner request.
        String appId = getString(R.string.app_id);
        MobileAds.initialize(this, appId);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        prefs = getSharedPreferences("Prefs", Context.MODE_PRIVATE);
        // Defaults to 0 on a first launch, which starts the ad cycle over.
        adClickCount = prefs.getInt("clickcountFullScreen", 0);

        // final because the click listeners below capture it. This one Intent is shared, and each
        // listener overwrites its action before calling startService.
        final Intent serviceIntent = new Intent(MainActivity.this, ForegroundService.class);
        // A still-playing static player means the screen was recreated mid-stream, so the pause
        // icon, the station name and the last timer text are restored from prefs.
        if (exoPlayer.getPlayWhenReady()) {
            playButton.setImageResource(R.drawable.pause);
            prefs = getSharedPreferences("Prefs", Context.MODE_PRIVATE);
            nowPlayingText.setText(prefs.getString(nameKey + "_KEY", ""));
            nowPlayingText.setSelected(true);
            timerText.setText(prefs.getString("txtTime" + "_KEY", ""));
            // remainingTime is non-null once any sleep timer has ticked in this process.
            if (remainingTime != null) {
                timerIcon.setVisibility(View.VISIBLE);
            }
        }

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioFocusListener = new AudioFocusListener();

        // Requests lasting focus on the music stream once, when the screen is created.
        int audioFocusRequestResult = audioManager.requestAudioFocus(audioFocusListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        // Any other result code leaves hasAudioFocus at its initial false.
        switch (audioFocusRequestResult) {
            case AudioManager.AUDIOFOCUS_REQUEST_FAILED:
                hasAudioFocus = false;
                break;
            case AudioManager.AUDIOFOCUS_REQUEST_GRANTED:
                hasAudioFocus = true;
                break;
            default:
                break;
        }

        // Tapping the field shows the cursor and the clear button; the clear button hides both
        // again.
        searchField.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                searchField.setCursorVisible(true);
                clearSearchButton.setVisibility(View.VISIBLE);
            }
        });
        // the text box for search
        searchField.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count,
                                          final int after) {
                searchField.setCursorVisible(true);
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before,
                                      final int count) {
                // Does nothing before an adapter exists or while the list is empty. The query is
                // lower-cased with the device locale before it goes to the adapter.
                if (stations.size() > 0 && stationAdapter != null) {
                    stationAdapter.filter(searchField.getText().toString().toLowerCase(
                            Locale.getDefault()));
                }

            }
        });

        // Setting "" fires onTextChanged above, which filters with an empty query. The keyboard is
        // then hidden using the tapped button's window token.
        clearSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchField.setText("");
                searchField.setCursorVisible(false);
                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);

                inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

                clearSearchButton.setVisibility(View.GONE);

            }
        });

        // Hidden at start; playStation shows it again for each new stream.
        loadingBar.setVisibility(View.GONE);
        // Toggles the current stream through PlayerControl and keeps the icon, the marquee state
        // and the foreground service in step. A toast is shown instead when no station has been
        // played yet.
        playButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (player != null) {
                    if (player.isPlaying()) {
                        player.pause();
                        playButton.setImageResource(R.drawable.play);
                        nowPlayingText.setSelected(false);
                        // The stop-foreground action is set on the shared intent, and the static
                        // isRunning flag is lowered before startService delivers it.
                        serviceIntent
                                .setAction("com.marothiatechs.foregroundservice.action.stopforeground");
                        ForegroundService.isRunning = false;
                        startService(serviceIntent);
                    } else {
                        player.start();
                        playButton.setImageResource(R.drawable.pause);
                        nowPlayingText.setSelected(true);
                        serviceIntent
                                .setAction("com.marothiatechs.foregroundservice.action.startforeground");
                        ForegroundService.isRunning = true;
                        startService(serviceIntent);
                    }
                } else {
                    Toast.makeText(MainActivity.this,
                            "Please select the station!", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });

        // The menu panel and its backdrop open together; tapping the backdrop closes both.
        menuButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                menuPanel.setVisibility(View.VISIBLE);
                menuBackdrop.setVisibility(View.VISIBLE);
            }
        });

        menuBackdrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuPanel.setVisibility(View.GONE);
                menuBackdrop.setVisibility(View.GONE);
            }
        });

        // The timer panel replaces the menu, but menuBackdrop stays visible until a timer choice
        // or the timer backdrop hides it.
        timerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timerBackdrop.setVisibility(View.VISIBLE);
                menuPanel.setVisibility(View.GONE);
                timerPanel.setVisibility(View.VISIBLE);
            }
        });

        // Tapping outside the timer panel closes every panel and backdrop, the favorites panel
        // included.
        timerBackdrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timerBackdrop.setVisibility(View.GONE);
                timerPanel.setVisibility(View.GONE);
                favoritesPanel.setVisibility(View.GONE);
                menuPanel.setVisibility(View.GONE);
                menuBackdrop.setVisibility(View.GONE);
            }
        });

        // 899 * 1000 = 899,000 ms, or 14 min 59 s, ticking every 1000 ms. A running timer is
        // cancelled first so only one countdown updates the text and stops playback. Both branches
        // make the same UI changes, and the early return keeps them from running twice.
        timer15Button.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sleepTimer != null){
                    sleepTimer.cancel();
                    sleepTimer = new SleepTimer(899 * 1000, 1000);
                    timerText.setVisibility(View.VISIBLE);
                    sleepTimer.start();
                    timerPanel.setVisibility(View.GONE);
                    timerIcon.setVisibility(View.GONE);
                    timerBackdrop.setVisibility(View.GONE);
                    menuBackdrop.setVisibility(View.GONE);
                    Toast.makeText(MainActivity.this, "Radio will stop after 15 minutes",
                            Toast.LENGTH_SHORT).show();
                    return;

                } else {
                    sleepTimer = new SleepTimer(899 * 1000, 1000);
                }
                timerText.setVisibility(View.VISIBLE);
                sleepTimer.start();
                timerPanel.setVisibility(View.GONE);
                timerIcon.setVisibility(View.GONE);
                timerBackdrop.setVisibility(View.GONE);
                menuBackdrop.setVisibility(View.GONE);
                Toast.makeText(MainActivity.this, "Radio will stop after 15 minutes",
                        Toast.LENGTH_SHORT).show();
            }
        });

        // Same steps as the 15-minute button, with 1799 s = 29 min 59 s.
        timer30Button.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sleepTimer != null) {
                    sleepTimer.cancel();
                    sleepTimer = new SleepTimer(1799 * 1000, 1000);
                    timerText.setVisibility(View.VISIBLE);
                    sleepTimer.start();
                    timerPanel.setVisibility(View.GONE);
                    timerIcon.setVisibility(View.GONE);
                    timerBackdrop.setVisibility(View.GONE);
                    menuBackdrop.setVisibility(View.GONE);
                    Toast.makeText(MainActivity.this, "Radio will stop after 30 minutes",
                            Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    sleepTimer = new SleepTimer(1799 * 1000, 1000);
                }
                timerText.setVisibility(View.VISIBLE);
                sleepTimer.start();
                timerPanel.setVisibility(View.GONE);
                timerIcon.setVisibility(View.GONE);
                timerBackdrop.setVisibility(View.GONE);
                menuBackdrop.setVisibility(View.GONE);
                Toast.makeText(MainActivity.this, "Radio will stop after 30 minutes",
                        Toast.LENGTH_SHORT).show();
            }
        });

        // Same steps, with 2699 s = 44 min 59 s.
        timer45Button.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sleepTimer != null) {
                    sleepTimer.cancel();
                    sleepTimer = new SleepTimer(2699 * 1000, 1000);
                    timerText.setVisibility(View.VISIBLE);
                    sleepTimer.start();
                    timerPanel.setVisibility(View.GONE);
                    timerIcon.setVisibility(View.GONE);
                    timerBackdrop.setVisibility(View.GONE);
                    menuBackdrop.setVisibility(View.GONE);
                    Toast.makeText(MainActivity.this, "Radio will stop after 45 minutes",
                            Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    sleepTimer = new SleepTimer(2699 * 1000, 1000);
                }
                timerText.setVisibility(View.VISIBLE);
                sleepTimer.start();
                timerPanel.setVisibility(View.GONE);
                timerIcon.setVisibility(View.GONE);
                timerBackdrop.setVisibility(View.GONE);
                menuBackdrop.setVisibility(View.GONE);
                Toast.makeText(MainActivity.this, "Radio will stop after 45 minutes",
                        Toast.LENGTH_SHORT).show();
            }
        });

        // Same steps, with 3599 s = 59 min 59 s.
        timer60Button.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sleepTimer != null) {
                    sleepTimer.cancel();
                    sleepTimer = new SleepTimer(3599 * 1000, 1000);
                    timerText.setVisibility(View.VISIBLE);
                    sleepTimer.start();
                    timerPanel.setVisibility(View.GONE);
                    timerIcon.setVisibility(View.GONE);
                    timerBackdrop.setVisibility(View.GONE);
                    menuBackdrop.setVisibility(View.GONE);
                    Toast.makeText(MainActivity.this, "Radio will stop after 60 minutes",
                            Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    sleepTimer = new SleepTimer(3599 * 1000, 1000);
                }
                timerText.setVisibility(View.VISIBLE);
                sleepTimer.start();
                timerPanel.setVisibility(View.GONE);
                timerIcon.setVisibility(View.GONE);
                timerBackdrop.setVisibility(View.GONE);
                menuBackdrop.setVisibility(View.GONE);
                Toast.makeText(MainActivity.this, "Radio will stop after 60 minutes",
                        Toast.LENGTH_SHORT).show();
            }
        });

        // Same steps, with 4499 s = 74 min 59 s.
        timer75Button.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sleepTimer != null) {
                    sleepTimer.cancel();
                    sleepTimer = new SleepTimer(4499 * 1000, 1000);
                    timerText.setVisibility(View.VISIBLE);
                    sleepTimer.start();
                    timerPanel.setVisibility(View.GONE);
                    timerIcon.setVisibility(View.GONE);
                    timerBackdrop.setVisibility(View.GONE);
                    menuBackdrop.setVisibility(View.GONE);
                    Toast.makeText(MainActivity.this, "Radio will stop after 75 minutes",
                            Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    sleepTimer = new SleepTimer(4499 * 1000, 1000);
                }
                timerText.setVisibility(View.VISIBLE);
                sleepTimer.start();
                timerPanel.setVisibility(View.GONE);
                timerIcon.setVisibility(View.GONE);
                timerBackdrop.setVisibility(View.GONE);
                menuBackdrop.setVisibility(View.GONE);
                Toast.makeText(MainActivity.this, "Radio will stop after 75 minutes",
                        Toast.LENGTH_SHORT).show();
            }
        });

        // Same steps, with 5399 s = 89 min 59 s.
        timer90Button.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sleepTimer != null) {
                    sleepTimer.cancel();
                    sleepTimer = new SleepTimer(5399 * 1000, 1000);
                    timerText.setVisibility(View.VISIBLE);
                    sleepTimer.start();
                    timerPanel.setVisibility(View.GONE);
                    timerIcon.setVisibility(View.GONE);
                    timerBackdrop.setVisibility(View.GONE);
                    menuBackdrop.setVisibility(View.GONE);
                    Toast.makeText(MainActivity.this, "Radio will stop after 90 minutes",
                            Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    sleepTimer = new SleepTimer(5399 * 1000, 1000);
                }
                timerText.setVisibility(View.VISIBLE);
                sleepTimer.start();
                timerPanel.setVisibility(View.GONE);
                timerIcon.setVisibility(View.GONE);
                timerBackdrop.setVisibility(View.GONE);
                menuBackdrop.setVisibility(View.GONE);
                Toast.makeText(MainActivity.this, "Radio will stop after 90 minutes",
                        Toast.LENGTH_SHORT).show();
            }
        });

        // Same steps, with 7199 s = 119 min 59 s.
        timer120Button.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sleepTimer != null) {
                    sleepTimer.cancel();
                    sleepTimer = new SleepTimer(7199 * 1000, 1000);
                    timerText.setVisibility(View.VISIBLE);
                    sleepTimer.start();
                    timerPanel.setVisibility(View.GONE);
                    timerIcon.setVisibility(View.GONE);
                    timerBackdrop.setVisibility(View.GONE);
                    menuBackdrop.setVisibility(View.GONE);
                    Toast.makeText(MainActivity.this, "Radio will stop after 120 minutes",
                            Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    sleepTimer = new SleepTimer(7199 * 1000, 1000);
                }
                timerText.setVisibility(View.VISIBLE);
                sleepTimer.start();
                timerPanel.setVisibility(View.GONE);
                timerIcon.setVisibility(View.GONE);
                timerBackdrop.setVisibility(View.GONE);
                menuBackdrop.setVisibility(View.GONE);
                Toast.makeText(MainActivity.this, "Radio will stop after 120 minutes",
                        Toast.LENGTH_SHORT).show();
            }
        });
        // Same steps, with 14399 s = 239 min 59 s. 14,399,000 ms still fits in an int before it is
        // widened to the long parameter.
        timer240Button.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sleepTimer != null) {
                    sleepTimer.cancel();
                    sleepTimer = new SleepTimer(14399 * 1000, 1000);
                    timerText.setVisibility(View.VISIBLE);
                    sleepTimer.start();
                    timerPanel.setVisibility(View.GONE);
                    timerIcon.setVisibility(View.GONE);
                    timerBackdrop.setVisibility(View.GONE);
                    menuBackdrop.setVisibility(View.GONE);
                    Toast.makeText(MainActivity.this, "Radio will stop after 240 minutes",
                            Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    sleepTimer = new SleepTimer(14399 * 1000, 1000);
                }
                timerText.setVisibility(View.VISIBLE);
                sleepTimer.start();
                timerPanel.setVisibility(View.GONE);
                timerIcon.setVisibility(View.GONE);
                timerBackdrop.setVisibility(View.GONE);
                menuBackdrop.setVisibility(View.GONE);
                Toast.makeText(MainActivity.this, "Radio will stop after 240 minutes",
                        Toast.LENGTH_SHORT).show();
            }
        });

        // Does nothing if no timer was ever started. cancel leaves both sleepTimer and
        // remainingTime set, so the last tick text is still what gets saved.
        cancelTimerButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sleepTimer != null) {
                    sleepTimer.cancel();
                    timerText.setVisibility(View.GONE);
                    timerPanel.setVisibility(View.GONE);
                    timerIcon.setVisibility(View.GONE);
                    timerBackdrop.setVisibility(View.GONE);
                    menuBackdrop.setVisibility(View.GONE);
                    Toast.makeText(MainActivity.this, "The Countdown is off",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Opens this app's store listing through the market: scheme. When no app handles that
        // scheme, it falls back to the web listing for the same package name.
        rateButton.setOnClickListener(new ImageButton.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);

                // NO_HISTORY keeps the store screen out of the back stack. NEW_DOCUMENT with
                // MULTIPLE_TASK opens it in a separate task.
                myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" +
                                    getPackageName())));
                }
                menuPanel.setVisibility(View.GONE);
                menuBackdrop.setVisibility(View.GONE);
            }
        });
        // Sends a plain-text message with the store link through the system chooser, so the user
        // picks the app to share with.
        shareButton.setOnClickListener(new ImageButton.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sharing App Link
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String message =
                        "I Would like to share this with you. Here You Can Download This " +
                                "Application from PlayStore\nhttp://play.google.com/store/apps/details?id="
                                + getPackageName();
                intent.putExtra(Intent.EXTRA_SUBJECT, "Your Subject here");
                intent.putExtra(Intent.EXTRA_TEXT, message);
                startActivity(Intent.createChooser(intent, "Share using"));
                menuPanel.setVisibility(View.GONE);
                menuBackdrop.setVisibility(View.GONE);
            }
        });

        // Shows the privacy text from a string resource. The Ok handler is empty because a dialog
        // button dismisses the dialog by itself.
        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuPanel.setVisibility(View.GONE);
                menuBackdrop.setVisibility(View.GONE);
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this)
                        .setTitle("Privacy Policy")
                        .setMessage(R.string.your_privacy)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });

                AlertDialog dialog = builder.show();
                // getButton returns the button only once the dialog has been shown, so the colour
                // is set after show().
                Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                positiveButton.setTextColor(getResources().getColor(R.color.colorAccent));

            }
        });

        // Opens the favorites panel. closeFavoritesButton closes it, and so does the timer
        // backdrop.
        favoritesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                favoritesBackdrop.setVisibility(View.VISIBLE);
                favoritesPanel.setVisibility(View.VISIBLE);
            }
        });

        // Takes the service out of the foreground and saves favorites, then finishes the screen.
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serviceIntent
                        .setAction("com.marothiatechs.foregroundservice.action.stopforeground");
                ForegroundService.isRunning = false;
                startService(serviceIntent);
                StorageHelper.save(MainActivity.this, "mangfavorites", favorites);
                MainActivity.this.finish();
                // Ends the whole process, taking the static player, timer and station list with
                // it.
                System.exit(0);
            }
        });

        closeFavoritesButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                favoritesPanel.setVisibility(View.GONE);
                favoritesBackdrop.setVisibility(View.GONE);
            }
        });

        // Plays the tapped station and counts the tap toward interstitial ads.
        stationsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // warn if there is no internet connection
                if (!isOnline()) {

                    Toast.makeText(
                            MainActivity.this,
                            "    Cannot connect to the Stations. \nPlease check your internet connection and restart application!",
                            Toast.LENGTH_LONG).show();
                }

                // onClick of grid view items
                Station station = (Station) parent.getItemAtPosition(position);
                // Full-screen ad on the second click, then on every third click after that
                adClickCount = adClickCount + 1;
                // Trace: the count goes 0 to 1 with no ad, then 2 shows an ad and jumps to 3. It
                // then goes 4, 5, and at 6 shows an ad and drops back to 3, so the two branches
                // never both run on one tap.
                if (adClickCount == 2) {
                    adClickCount = 3;

                    // Load the adView.
                    AdRequest adRequest = new AdRequest.Builder().build();
                    // The banner is reloaded together with each interstitial request.
                    adView.loadAd(adRequest);

                    // A new interstitial is created for each trigger. The listener reads the field
                    // when loading finishes, so it checks whichever ad the field holds at that
                    // moment.
                    interstitialAd = new InterstitialAd(MainActivity.this);
                    interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_key));
                    AdRequest adRequestfull = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequestfull);

                    // The interstitial is shown from onAdLoaded, once it has finished loading,
                    // rather than right after loadAd, which returns before the ad is ready.
                    interstitialAd.setAdListener(new AdListener() {

                        @Override
                        public void onAdLoaded() {
                            if (interstitialAd.isLoaded()) {
                                interstitialAd.show();
                            }
                        }

                    });
                }
                // Same ad steps as above for the repeating part of the cycle.
                if (adClickCount == 6) {
                    adClickCount = 3;

                    // Load the adView.
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);

                    interstitialAd = new InterstitialAd(MainActivity.this);
                    interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_key));
                    AdRequest adRequestfull = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequestfull);

                    interstitialAd.setAdListener(new AdListener() {

                        @Override
                        public void onAdLoaded() {
                            if (interstitialAd.isLoaded()) {
                                interstitialAd.show();
                            }
                        }

                    });
                }
                // The service is moved into the foreground before the new stream is prepared.
                serviceIntent
                        .setAction("com.marothiatechs.foregroundservice.action.startforeground");
                ForegroundService.isRunning = true;
                startService(serviceIntent);
                currentStationUrl = station.link;
                currentStationName = station.name;
                playStation(MainActivity.this, currentStationUrl);
                nowPlayingText.setText(currentStationName);
                // A marquee TextView scrolls only while it is selected, so selecting it lets a
                // long station name scroll.
                nowPlayingText.setSelected(true);

            }
        });

        //Add station to Favorite
        stationsGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            // Field of this one listener. It is reset to false before returning, so each long
            // click starts clean.
            Boolean added = false;

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                Station station = (Station) parent.getItemAtPosition(position);
                final String link = station.link;
                // Duplicates are found by matching link, not by object. Each matching entry shows
                // the "Station added" toast, and a match returns without adding.
                if (favorites.size() != 0) {
                    for (int i = 0; i < favorites.size(); i++) {
                        if (link.equals(favorites.get(i).link)) {
                            added = true;
                            Toast.makeText(MainActivity.this, "Station added", Toast.LENGTH_SHORT)
                                    .show();

                        }
                    }
                    if (added) {
                        added = false;
                        return false;
                    }
                }
                // The same Station object the grid shows is stored, so favorites and the station
                // list share entries.
                favorites.add(station);
                Toast.makeText(getApplicationContext(), "Added to favorites",
                        Toast.LENGTH_SHORT).show();
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });


        // Same flow as a tap in the station grid, with the station taken from the favorites
        // adapter.
        favoritesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // warn if there is no internet connection
                if (!isOnline()) {

                    Toast.makeText(
                            MainActivity.this,
                            "    Cannot connect to the Stations. \nPlease check your internet connection and restart application!",
                            Toast.LENGTH_LONG).show();
                }

                // Shares the counter with the station grid, so taps in both grids advance the same
                // ad cycle.
                adClickCount = adClickCount + 1;
                if (adClickCount == 2) {
                    adClickCount = 3;

                    // Load the adView.
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);

                    interstitialAd = new InterstitialAd(MainActivity.this);
                    interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_key));
                    AdRequest adRequestfull = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequestfull);

                    interstitialAd.setAdListener(new AdListener() {

                        @Override
                        public void onAdLoaded() {
                            if (interstitialAd.isLoaded()) {
                                interstitialAd.show();
                            }
                        }

                    });
                }
                if (adClickCount == 6) {
                    adClickCount = 3;

                    // Load the adView.
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);

                    interstitialAd = new InterstitialAd(MainActivity.this);
                    interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_key));
                    AdRequest adRequestfull = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequestfull);

                    interstitialAd.setAdListener(new AdListener() {

                        @Override
                        public void onAdLoaded() {
                            if (interstitialAd.isLoaded()) {
                                interstitialAd.show();
                            }
                        }

                    });
                }
                serviceIntent
                        .setAction("com.marothiatechs.foregroundservice.action.startforeground");
                ForegroundService.isRunning = true;
                startService(serviceIntent);
                Station station = (Station) parent.getItemAtPosition(position);
                currentStationUrl = station.link;
                currentStationName = station.name;
                playStation(MainActivity.this, currentStationUrl);
                nowPlayingText.setText(currentStationName);
                nowPlayingText.setSelected(true);

            }
        });

        // Remove Station From Favorite
        favoritesGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                Station station = (Station) parent.getItemAtPosition(position);
                // The Station taken from the favorites grid's adapter is removed, then a new
                // adapter over favorites refreshes the grid. stationAdapter now points at
                // favorites, so the search box filters favorites too.
                favorites.remove(station);
                Toast.makeText(MainActivity.this, "Removed from favorites", Toast.LENGTH_SHORT)
                        .show();
                stationAdapter = new StationAdapter(getApplicationContext(), R
                        .layout.station_iteam,
                        favorites);
                favoritesGrid.setAdapter(stationAdapter);
                return false;
            }
        });

        // Switches between the station grid and the favorites grid, with a slide animation and
        // matching label and icon.
        viewToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewMode++;
                if (viewMode == 1) {
                    // A new adapter over favorites each time, so stations added by long click
                    // since the last switch appear.
                    stationAdapter = new StationAdapter(getApplicationContext(), R.layout.station_iteam, favorites);
                    favoritesGrid.setAdapter(stationAdapter);
                    stationsGrid.setVisibility(View.GONE);
                    Animation in = AnimationUtils.loadAnimation(MainActivity.this, R.anim .slide_left);
                    favoritesGrid.setVisibility(View.VISIBLE);
                    favoritesGrid.startAnimation(in);
                    // With no favorites yet, a hint explains how to add them.
                    if (favorites.size() == 0) {
                        Toast.makeText(MainActivity.this, "Click and hold the station to add " +
                                "to favorites!", Toast.LENGTH_SHORT).show();

                    }
                    stationsLabel.setVisibility(View.GONE);
                    favoritesLabel.setVisibility(View.VISIBLE);
                    viewToggleButton.setImageResource(R.drawable.favorites);
                }
                if (viewMode == 2) {
                    // Resets to 0 and rebuilds the adapter over stations, so the search box
                    // filters stations again.
                    viewMode = 0;
                    favoritesGrid.setVisibility(View.GONE);
                    Animation in = AnimationUtils.loadAnimation(MainActivity.this, R.anim .slide_right);
                    stationsGrid.setVisibility(View.VISIBLE);
                    stationsGrid.startAnimation(in);
                    favoritesLabel.setVisibility(View.GONE);
                    stationsLabel.setVisibility(View.VISIBLE);
                    stationAdapter = new StationAdapter(getApplicationContext(), R.layout.station_iteam, stations);
                    stationsGrid.setAdapter(stationAdapter);
                    viewToggleButton.setImageResource(R.drawable.explore);
                }
            }
        });

        // onCreate already runs on the UI thread, so runOnUiThread runs this at once. It starts
        // the station download after every listener above is in place.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The station list URL is assembled from its parts
                new StationLoader()
                        .execute(new String[]{UrlParts.PROTOCOL + StationAdapter.PATH + ForegroundService.ROOT
                                + StationStorage.QUERY + StorageHelper.ENDPOINT + getString(R
                                .string.listing_filters) + countryName + getString(R.string.platform_filters)});

            }
        });
    }

    @Override
    public void onDestroy() {
        // The banner is released before the screen goes. The static player is left as it is, which
        // is why onCreate checks getPlayWhenReady.
        if (adView != null) {
            adView.destroy();
        }
        // Gives back the focus requested in onCreate, with the same listener instance.
        audioManager.abandonAudioFocus(audioFocusListener);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The banner is paused while the screen is not in front.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // Column count is recomputed on every return to the screen, since the display width may
        // have changed meanwhile.
        updateColumnCount();
    }

    /**
     * Saves favorites and the full station list. The list stays for a return to this screen;
     * the next onCreate clears it. The same steps run in onBackPressed.
     */
    @Override
    public void onStop() {

        StorageHelper.save(this, "mangfavorites", favorites);
        StorageHelper.save(this, "mangradio2", stations);

        // Same prefs writes as onBackPressed. commit stores them synchronously before the stop
        // completes.
        prefs = getSharedPreferences("Prefs", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        prefsEditor.putString(nameKey + "_KEY", currentStationName);
        prefsEditor.putString("txtTime" + "_KEY", remainingTime);
        prefsEditor.putInt("clickcountFullScreen", adClickCount);
        prefsEditor.commit();

        super.onStop();
    }

    /**
     * Inner class, so it reaches this activity's views and startService directly. The timer
     * buttons create it with a length in milliseconds and a 1000 ms tick.
     */
    public class SleepTimer extends CountDownTimer {

        public SleepTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            Intent serviceIntent = new Intent(MainActivity.this, ForegroundService.class);
            // Stops the static player itself rather than pausing it through PlayerControl.
            exoPlayer.stop();

            playButton.setImageResource(R.drawable.play);
            // Playback has ended, so the foreground service is stopped the same way the play
            // button does it.
            serviceIntent
                    .setAction("com.marothiatechs.foregroundservice.action.stopforeground");
            ForegroundService.isRunning = false;
            startService(serviceIntent);
            timerText.setVisibility(View.GONE);
            timerIcon.setVisibility(View.GONE);
            Toast.makeText(MainActivity.this, "Turn off the radio", Toast.LENGTH_SHORT).show();
        }

        /**
         * Turns the remaining milliseconds into minutes and leftover seconds. The first tick of
         * the 15-minute timer gets about 899,000 ms: 14 whole minutes, and 899 − 14 × 60 = 59
         * seconds, giving "14:59". For the 240-minute timer, 14,399,000 ms gives "239:59", since
         * minutes are not capped at 59.
         */
        @Override
        @SuppressLint("NewApi")
        @TargetApi(9)
        public void onTick(long millisUntilFinished) {

            // Set remaining time display
            remainingTime = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes
                    (millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MICROSECONDS
                    .toHours(millisUntilFinished)),
                    TimeUnit.MILLISECONDS.toSeconds(
                            millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit
                            .MILLISECONDS.toMinutes(
                                    millisUntilFinished)));
            System.out.println(remainingTime);
            // The same text is kept in the static remainingTime, which onStop saves so a recreated
            // screen can show it.
            timerText.setText(remainingTime);
        }
    }
}
