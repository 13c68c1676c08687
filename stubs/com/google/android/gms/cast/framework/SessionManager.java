// Stand-in for the Cast framework's session manager: one current session; listeners hear it start and end.
package com.google.android.gms.cast.framework;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.cast.CastDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class SessionManager {
    private final List<SessionManagerListener<CastSession>> listeners = new ArrayList<>();
    private CastSession current;

    /**
     * This stub ignores the type argument; the Cast framework uses it to choose which kind of
     * session the listener hears about.
     */
    public void addSessionManagerListener(SessionManagerListener<CastSession> listener, Class<CastSession> type) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeSessionManagerListener(SessionManagerListener<CastSession> listener, Class<CastSession> type) {
        listeners.remove(listener);
    }

    public CastSession getCurrentCastSession() {
        return current;
    }

    /** Ends the current session, then connects to the device: starting now, started on the main looper. */
    void startSession(CastDevice device) {
        endCurrentSession(true);
        CastSession session = new CastSession(device);
        current = session;
        tell(listener -> listener.onSessionStarting(session));
        // The Cast framework connects over the network and can fail; this stub always connects on
        // the next main-looper turn unless another session has replaced this one by then.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (current == session) {
                session.state = Session.CONNECTED;
                tell(listener -> listener.onSessionStarted(session));
            }
        });
    }

    /** With stopCasting, the receiver's playback stops too. */
    public void endCurrentSession(boolean stopCasting) {
        CastSession session = current;
        if (session != null) {
            tell(listener -> listener.onSessionEnding(session));
            if (stopCasting) {
                session.getRemoteMediaClient().stop();
            }
            session.state = Session.ENDED;
            current = null;
            tell(listener -> listener.onSessionEnded(session));
        }
    }

    private void tell(Consumer<SessionManagerListener<CastSession>> event) {
        new ArrayList<>(listeners).forEach(event);
    }
}
