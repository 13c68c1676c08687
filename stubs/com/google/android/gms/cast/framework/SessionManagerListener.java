// Stand-in for the Cast framework's session listener: the four events the stand-in session manager sends.
package com.google.android.gms.cast.framework;

public interface SessionManagerListener<T extends Session> {
    void onSessionStarting(T session);

    void onSessionStarted(T session);

    void onSessionEnding(T session);

    void onSessionEnded(T session);
}
