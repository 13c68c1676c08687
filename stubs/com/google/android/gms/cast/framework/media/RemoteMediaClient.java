// Stand-in for the Cast framework's media client and the receiver's player behind it, no network: states 1 idle, 2 playing, 3 paused, 5 loading; media is cast.mediaDurationMs long (default 600000).
package com.google.android.gms.cast.framework.media;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

public final class RemoteMediaClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ProgressListener> progressListeners = new ArrayList<>();
    private final Runnable tick = this::reportProgress;
    private int playerState = 1;
    private MediaInfo mediaInfo;
    private long position;
    private long positionTime;

    /** Told every second while media is loaded. */
    public interface ProgressListener {
        void onProgressUpdated(long progressMs, long durationMs);
    }

    public interface MediaChannelResult {
        Status getStatus();
    }

    public int getPlayerState() {
        return playerState;
    }

    public boolean isPlaying() {
        return playerState == 2;
    }

    public boolean hasMediaSession() {
        return mediaInfo != null;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public long getApproximateStreamPosition() {
        if (playerState != 2) {
            return position;
        }
        return Math.min(position + SystemClock.uptimeMillis() - positionTime, mediaInfo.getStreamDuration());
    }

    /** Loads and plays the media from 0; fails (and leaves the player idle) unless its URL is http or https. */
    public PendingResult<MediaChannelResult> load(MediaLoadRequestData request) {
        MediaInfo media = request.getMediaInfo();
        playerState = 5;
        return whenDone(() -> {
            if (!media.getContentUrl().matches("https?://.+")) {
                stop();
                return false;
            }
            mediaInfo = media.withStreamDuration(Long.getLong("cast.mediaDurationMs", 600000L));
            moveTo(0);
            playerState = 2;
            return true;
        });
    }

    public PendingResult<MediaChannelResult> seek(MediaSeekOptions options) {
        return seek(options.getPosition());
    }

    /** Fails when no media is loaded by the time the seek runs. */
    public PendingResult<MediaChannelResult> seek(long positionMs) {
        return whenDone(() -> {
            if (mediaInfo != null) {
                moveTo(Math.max(0, Math.min(positionMs, mediaInfo.getStreamDuration())));
            }
            return mediaInfo != null;
        });
    }

    /**
     * In this stub, play, pause and stop change state at once and return nothing; in the Cast
     * framework, each sends a request to the receiver and returns a PendingResult.
     */
    public void play() {
        if (playerState == 3) {
            moveTo(position);
            playerState = 2;
        }
    }

    public void pause() {
        if (playerState == 2) {
            moveTo(getApproximateStreamPosition());
            playerState = 3;
        }
    }

    public void stop() {
        mediaInfo = null;
        position = 0;
        playerState = 1;
    }

    /**
     * This stub reports progress every 1000 ms; the Cast framework's addProgressListener takes the
     * update period as a second argument.
     */
    public void addProgressListener(ProgressListener listener) {
        if (progressListeners.isEmpty()) {
            handler.postDelayed(tick, 1000);
        }
        if (!progressListeners.contains(listener)) {
            progressListeners.add(listener);
        }
    }

    public void removeProgressListener(ProgressListener listener) {
        progressListeners.remove(listener);
        if (progressListeners.isEmpty()) {
            handler.removeCallbacks(tick);
        }
    }

    private void moveTo(long positionMs) {
        position = positionMs;
        positionTime = SystemClock.uptimeMillis();
    }

    private void reportProgress() {
        if (mediaInfo != null) {
            for (ProgressListener listener : new ArrayList<>(progressListeners)) {
                listener.onProgressUpdated(getApproximateStreamPosition(), mediaInfo.getStreamDuration());
            }
        }
        handler.postDelayed(tick, 1000);
    }

    /** The receiver does the work on the main looper, then the pending result gets its status. */
    private PendingResult<MediaChannelResult> whenDone(BooleanSupplier work) {
        PendingResult<MediaChannelResult> pending = new PendingResult<>();
        handler.post(() -> {
            Status status = new Status(work.getAsBoolean() ? 0 : 1);
            pending.setResult(() -> status);
        });
        return pending;
    }
}
