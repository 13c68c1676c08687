/*
 * Binds the device-list event channel to the plug-in. On listen the sink is stored in streamSink,
 * and on cancel it is set back to null, so null means no one is listening.
 */
package landetro;

import io.flutter.plugin.common.EventChannel;

/** Keeps the plug-in's streamSink while Dart listens for device lists. */
public final class EventStreamHandler implements EventChannel.StreamHandler {
    private final LandeTroPlugin plugin;

    public EventStreamHandler(LandeTroPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        plugin.streamSink = events;
    }

    @Override
    public void onCancel(Object arguments) {
        plugin.streamSink = null;
    }
}
