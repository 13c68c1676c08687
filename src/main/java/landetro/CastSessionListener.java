/*
 * Follows the Cast session lifecycle. When a session starts, it is stored on the plug-in and the
 * plug-in's shared progress listener is attached to the remote media client. Ending detaches that
 * listener, and the end of the session clears it from the plug-in. Starting, started and ended
 * each send a state string over the session channel; ending sends none.
 */
package landetro;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import io.flutter.plugin.common.EventChannel.EventSink;

/** Keeps the plug-in's castSession and progress listener in step with the session, and sends its state. */
public final class CastSessionListener implements SessionManagerListener<CastSession> {
    private final LandeTroPlugin plugin;

    public CastSessionListener(LandeTroPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onSessionStarting(CastSession session) {
        send("CONNECTING");
    }

    @Override
    public void onSessionStarted(CastSession session) {
        // Stored before CONNECTED is sent, so the session is on the plug-in by the time Dart hears
        // of it.
        plugin.castSession = session;
        RemoteMediaClient client = session.getRemoteMediaClient();
        // A session may have no media client; then no progress is reported for that session.
        if (client != null) {
            client.addProgressListener(plugin.progressListener);
        }
        send("CONNECTED");
    }

    @Override
    public void onSessionEnding(CastSession session) {
        RemoteMediaClient client = session.getRemoteMediaClient();
        if (client != null) {
            // Removes the same listener instance that was added at start, while the session can
            // still give its client.
            client.removeProgressListener(plugin.progressListener);
        }
    }

    @Override
    public void onSessionEnded(CastSession session) {
        plugin.castSession = null;
        send("DISCONNECTED");
    }

    /**
     * The state is dropped when no Dart listener is attached.
     */
    private void send(String state) {
        EventSink sink = plugin.sessionSink;
        if (sink != null) {
            sink.success(state);
        }
    }
}
