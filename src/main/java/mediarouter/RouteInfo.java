package mediarouter;

import java.util.List;

/** A route to a device, as its provider published it. */
public final class RouteInfo {
    public final String id;
    public final String name;
    final List<String> categories;
    final RouteProvider provider;

    public RouteInfo(RouteProvider provider, String id, String name, List<String> categories) {
        this.provider = provider;
        this.id = id;
        this.name = name;
        this.categories = categories;
    }

    /** Selects this route; with notifyProvider, its provider learns of the selection and connects to the device. */
    public void select(boolean notifyProvider) {
        if (notifyProvider) {
            provider.onSelect(this);
        }
    }
}
