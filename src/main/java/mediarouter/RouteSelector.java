package mediarouter;

import android.os.Bundle;

import java.util.Collections;
import java.util.List;

/** Which routes a callback cares about: those with at least one of its control categories. */
public final class RouteSelector {
    public final List<String> categories;

    /** The bundle is the selector's stored form, as the caller builds it; matching reads the categories. */
    public RouteSelector(Bundle bundle, List<String> categories) {
        this.categories = categories;
    }

    public boolean matches(RouteInfo route) {
        return !Collections.disjoint(categories, route.categories);
    }
}
