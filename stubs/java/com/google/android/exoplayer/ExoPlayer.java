/*
 * Stand-in for the media player library's player, which no registry here serves. It hands the
 * stream to the platform's android.media.MediaPlayer and reports to its listeners on the main
 * thread, as the library does.
 */
package com.google.android.exoplayer;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer.extractor.ExtractorSampleSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ExoPlayer {
    // The library's playback states; 3, buffering, is not told apart here.
    public static final int STATE_IDLE = 1;
    public static final int STATE_PREPARING = 2;
    public static final int STATE_READY = 4;
    public static final int STATE_ENDED = 5;

    public interface Listener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlayerError(ExoPlaybackException error);

        void onPlayWhenReadyCommitted();
    }

    public static final class Factory {
        /**
         * rendererCount is ignored in this stub; the library builds a player for that many
         * renderers.
         */
        public static ExoPlayer newInstance(int rendererCount) {
            return new ExoPlayer();
        }
    }

    private final List<Listener> listeners = new ArrayList<Listener>();
    private MediaPlayer mediaPlayer;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;

    /**
     * Takes a single renderer here, where the library's prepare accepts several.
     */
    public void prepare(MediaCodecAudioTrackRenderer renderer) {
        release();
        final MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        playbackState = STATE_PREPARING;
        mp.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer prepared) {
                changeState(STATE_READY);
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer completed) {
                changeState(STATE_ENDED);
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer failed, int what, int extra) {
                fail(new ExoPlaybackException("MediaPlayer error " + what + ", " + extra));
                return true;
            }
        });
        ExtractorSampleSource stream = renderer.source;
        try {
            mp.setDataSource(stream.dataSource.context, stream.uri,
                    Collections.singletonMap("User-Agent", stream.dataSource.userAgent));
            mp.prepareAsync();
        } catch (Exception e) {
            // Reported later, as the library does, once the caller has added its listener.
            final ExoPlaybackException error = new ExoPlaybackException(e);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (mediaPlayer == mp) {
                        fail(error);
                    }
                }
            });
        }
    }

    /**
     * In this stub, listeners are never told of a playWhenReady change and
     * onPlayWhenReadyCommitted is never called, whereas the library reports both.
     */
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (playbackState == STATE_READY) {
            if (playWhenReady) {
                mediaPlayer.start();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Unlike the library, stop here moves to STATE_IDLE without telling the listeners.
     */
    public void stop() {
        release();
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playbackState = STATE_IDLE;
    }

    private void changeState(int state) {
        playbackState = state;
        if (state == STATE_READY && playWhenReady) {
            mediaPlayer.start();
        }
        for (Listener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    private void fail(ExoPlaybackException error) {
        release();
        for (Listener listener : listeners) {
            listener.onPlayerError(error);
        }
    }
}
