/*
 * Binds the progress event channel to the plug-in. The sink given on listen is kept in
 * progressSink, where CastProgressListener reads it, and cancel sets it back to null so updates
 * stop.
 */
package landetro;

import io.flutter.plugin.common.EventChannel;

/** Keeps the plug-in's progressSink while Dart listens for progress. */
public final class ProgressStreamHandler implements EventChannel.StreamHandler {
    private final LandeTroPlugin plugin;

    public ProgressStreamHandler(LandeTroPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        plugin.progressSink = events;
    }

    @Override
    public void onCancel(Object arguments) {
        plugin.progressSink = null;
    }
}
