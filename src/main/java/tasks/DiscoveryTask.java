package tasks;

import io.flutter.plugin.common.EventChannel.EventSink;

import landetro.LandeTroPlugin;

import mediarouter.MediaRouterManager;
import mediarouter.RouteInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Sends the routes that match the plug-in's selector, as [{id, name}, ...], to its stream channel. */
public final class DiscoveryTask implements Runnable {
    private final LandeTroPlugin plugin;

    /** The number is the one the plug-in passes for this task; this task has one job, so it is not read. */
    public DiscoveryTask(LandeTroPlugin plugin, int task) {
        this.plugin = plugin;
    }

    @Override
    public void run() {
        plugin.routeIds.clear();
        List<Map<String, String>> devices = new ArrayList<>();
        MediaRouterManager router = MediaRouterManager.getGlobalRouter();
        if (router != null && plugin.routeSelector != null) {
            for (RouteInfo route : router.routes) {
                if (plugin.routeSelector.matches(route)) {
                    plugin.routeIds.add(route.id);
                    devices.add(Map.of("id", route.id, "name", route.name));
                }
            }
        }
        EventSink sink = plugin.streamSink;
        if (sink != null) {
            sink.success(devices);
        }
    }
}
