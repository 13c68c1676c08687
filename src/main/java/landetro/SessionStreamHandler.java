/*
 * Binds the session event channel to the plug-in. On listen the sink is stored in sessionSink for
 * CastSessionListener to send states through, and cancel clears it so later states are dropped.
 */
package landetro;

import io.flutter.plugin.common.EventChannel;

/** Keeps the plug-in's sessionSink while Dart listens for session states. */
public final class SessionStreamHandler implements EventChannel.StreamHandler {
    private final LandeTroPlugin plugin;

    public SessionStreamHandler(LandeTroPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        plugin.sessionSink = events;
    }

    @Override
    public void onCancel(Object arguments) {
        plugin.sessionSink = null;
    }
}
