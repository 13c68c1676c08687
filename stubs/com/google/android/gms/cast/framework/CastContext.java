// Stand-in for the Cast framework's entry point: one per application, with its session manager and the Cast route provider.
package com.google.android.gms.cast.framework;

import android.content.Context;

import mediarouter.MediaRouterManager;

public final class CastContext {
    private static CastContext shared;

    private final Context app;
    private final SessionManager sessionManager = new SessionManager();
    private final CastRouteProvider provider = new CastRouteProvider(sessionManager);

    private CastContext(Context app) {
        this.app = app;
        // Devices come from the route provider built in this stub, not from a scan of the network
        // as in the Cast framework.
        MediaRouterManager.getInstance(app).addProvider(provider);
    }

    public static CastContext getSharedInstance(Context context) {
        Context app = context.getApplicationContext();
        if (shared == null || shared.app != app) {
            shared = new CastContext(app);
        }
        return shared;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    /** 1 no devices, 2 not connected, 3 connecting, 4 connected. */
    public int getCastState() {
        CastSession session = sessionManager.getCurrentCastSession();
        if (session != null && session.isConnected()) {
            return 4;
        }
        if (session != null && session.isConnecting()) {
            return 3;
        }
        return provider.devicesFound ? 2 : 1;
    }
}
