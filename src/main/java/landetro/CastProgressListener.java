/*
 * Forwards Cast progress callbacks to Dart through the plug-in's progressSink.
 * ProgressStreamHandler sets and clears that sink, so updates that arrive while nobody listens are
 * dropped.
 */
package landetro;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import io.flutter.plugin.common.EventChannel.EventSink;

import java.util.Map;

/** Sends each progress update, {progress, duration} in ms, to the progress channel. */
public final class CastProgressListener implements RemoteMediaClient.ProgressListener {
    private final LandeTroPlugin plugin;

    public CastProgressListener(LandeTroPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onProgressUpdated(long progressMs, long durationMs) {
        // Read once into a local, so the null check and the call see the same sink.
        EventSink sink = plugin.progressSink;
        if (sink != null) {
            sink.success(Map.of("progress", progressMs, "duration", durationMs));
        }
    }
}
