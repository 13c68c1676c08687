// Stand-in for the Cast receivers on the network, as a route provider: receivers from the system property cast.receivers ("id:friendly name:model;...").
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.CastDevice;

import mediarouter.RouteInfo;
import mediarouter.RouteProvider;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CastRouteProvider extends RouteProvider {
    private final SessionManager sessionManager;
    private final Map<String, CastDevice> receivers = new LinkedHashMap<>();
    boolean devicesFound;

    CastRouteProvider(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
        for (String entry : System.getProperty("cast.receivers", "").split(";")) {
            String[] fields = entry.split(":", 3);
            if (fields.length == 3) {
                receivers.put(fields[0].trim(), new CastDevice(fields[0].trim(), fields[1].trim(), fields[2].trim()));
            }
        }
    }

    /** Publishes a route per receiver (route id = device id) while discovery is asked for, none otherwise. */
    @Override
    public void onDiscoveryRequest(List<String> categories) {
        List<RouteInfo> routes = new ArrayList<>();
        if (!categories.isEmpty()) {
            for (CastDevice device : receivers.values()) {
                routes.add(new RouteInfo(this, device.getDeviceId(), device.getFriendlyName(), categories));
            }
        }
        devicesFound = !routes.isEmpty();
        publishRoutes(routes);
    }

    @Override
    public void onSelect(RouteInfo route) {
        sessionManager.startSession(receivers.get(route.id));
    }
}
