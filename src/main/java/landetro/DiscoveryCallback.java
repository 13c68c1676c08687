package landetro;

import mediarouter.MediaRouterManager;
import mediarouter.RouteInfo;

/** Router callback of the plug-in: any change to a matching route schedules a device-list refresh. */
public final class DiscoveryCallback implements MediaRouterManager.Callback {
    private final LandeTroPlugin plugin;

    public DiscoveryCallback(LandeTroPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onRouteAdded(RouteInfo route) {
        plugin.scheduleRefresh();
    }

    @Override
    public void onRouteChanged(RouteInfo route) {
        plugin.scheduleRefresh();
    }

    @Override
    public void onRouteRemoved(RouteInfo route) {
        plugin.scheduleRefresh();
    }
}
