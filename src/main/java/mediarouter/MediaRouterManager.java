package mediarouter;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

/** The application's router: callbacks with their selectors and flags, route providers, and the routes they publish. */
public final class MediaRouterManager {
    /** Callback flag: while such a callback is added, the providers discover routes for its selector. */
    public static final int FLAG_DISCOVERY = 4;
    private static MediaRouterManager global;

    public final List<RouteInfo> routes = new ArrayList<>();
    private final Context app;
    private final List<Entry> entries = new ArrayList<>();
    private final List<RouteProvider> providers = new ArrayList<>();

    private record Entry(RouteSelector selector, Callback callback, int flags) {
    }

    /** Told of changes to the routes that match the callback's selector. */
    public interface Callback {
        void onRouteAdded(RouteInfo route);

        void onRouteChanged(RouteInfo route);

        void onRouteRemoved(RouteInfo route);
    }

    private MediaRouterManager(Context app) {
        this.app = app;
    }

    /** One router per application; getGlobalRouter gives the one last handed out. */
    public static MediaRouterManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (global == null || global.app != app) {
            global = new MediaRouterManager(app);
        }
        return global;
    }

    public static MediaRouterManager getGlobalRouter() {
        return global;
    }

    public static void checkCallingThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("The router is used on the main thread only");
        }
    }

    public void addProvider(RouteProvider provider) {
        provider.router = this;
        providers.add(provider);
        updateDiscovery();
    }

    /** Adds the callback, or replaces its selector and flags. */
    public void addCallback(RouteSelector selector, Callback callback, int flags) {
        entries.removeIf(entry -> entry.callback == callback);
        entries.add(new Entry(selector, callback, flags));
        updateDiscovery();
    }

    public void removeCallback(Callback callback) {
        if (entries.removeIf(entry -> entry.callback == callback)) {
            updateDiscovery();
        }
    }

    private void updateDiscovery() {
        List<String> categories = new ArrayList<>();
        for (Entry entry : entries) {
            if ((entry.flags & FLAG_DISCOVERY) != 0) {
                entry.selector.categories.stream().filter(category -> !categories.contains(category)).forEach(categories::add);
            }
        }
        providers.forEach(provider -> provider.onDiscoveryRequest(categories));
    }

    /** Replaces the provider's routes with the published ones and tells the callbacks what changed. */
    void publish(RouteProvider provider, List<RouteInfo> published) {
        List<RouteInfo> before = new ArrayList<>(routes);
        routes.removeIf(route -> route.provider == provider);
        routes.addAll(published);
        for (RouteInfo old : before) {
            if (old.provider == provider && find(published, old.id) == null) {
                tell(old, Callback::onRouteRemoved);
            }
        }
        for (RouteInfo route : published) {
            RouteInfo old = find(before, route.id);
            if (old == null) {
                tell(route, Callback::onRouteAdded);
            } else if (!old.name.equals(route.name) || !old.categories.equals(route.categories)) {
                tell(route, Callback::onRouteChanged);
            }
        }
    }

    private static RouteInfo find(List<RouteInfo> routes, String id) {
        return routes.stream().filter(route -> route.id.equals(id)).findFirst().orElse(null);
    }

    private void tell(RouteInfo route, BiConsumer<Callback, RouteInfo> event) {
        for (Entry entry : new ArrayList<>(entries)) {
            if (entry.selector.matches(route)) {
                event.accept(entry.callback, route);
            }
        }
    }
}
