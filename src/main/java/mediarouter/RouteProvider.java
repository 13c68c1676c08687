package mediarouter;

import java.util.List;

/** A source of routes that plugs into the router: it discovers when asked and learns of selections. */
public abstract class RouteProvider {
    MediaRouterManager router;

    /** The control categories to discover routes for; empty when no callback asks for discovery. */
    public abstract void onDiscoveryRequest(List<String> categories);

    public abstract void onSelect(RouteInfo route);

    protected final void publishRoutes(List<RouteInfo> routes) {
        router.publish(this, routes);
    }
}
