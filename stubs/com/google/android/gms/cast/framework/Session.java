// Stand-in for the Cast framework's session: connecting, connected or ended.
package com.google.android.gms.cast.framework;

public abstract class Session {
    static final int CONNECTING = 1;
    static final int CONNECTED = 2;
    static final int ENDED = 3;

    int state = CONNECTING;

    public boolean isConnected() {
        return state == CONNECTED;
    }

    public boolean isConnecting() {
        return state == CONNECTING;
    }
}
