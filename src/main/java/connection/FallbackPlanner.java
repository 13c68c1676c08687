/*
 * Implements Planner over a fixed address list. plan drains deferredPlans before advancing a
 * cursor through the addresses, and hasNext reports whether either source has anything left, so a
 * caller that checks hasNext first avoids the IOException.
 */
package connection;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/** Tries deferred plans first, then each address in order. */
public class FallbackPlanner implements Planner {
    public final Call call;
    public final Deque<Plan> deferredPlans = new ArrayDeque<>();
    private final List<InetSocketAddress> addresses;
    private int nextAddress;

    public FallbackPlanner(Call call, List<InetSocketAddress> addresses) {
        this.call = call;
        this.addresses = addresses;
    }

    @Override
    public Plan plan() throws IOException {
        // Deferred plans come off the front, so plans added at the back come out in insertion
        // order.
        Plan deferred = deferredPlans.pollFirst();
        if (deferred != null) {
            return deferred;
        }
        if (nextAddress >= addresses.size()) {
            throw new IOException("No more addresses to try");
        }
        // Post-increment: with two addresses, successive calls give index 0, then 1, then throw.
        return new Plan(addresses.get(nextAddress++));
    }

    @Override
    public boolean hasNext(Connection failedConnection) {
        // The failed connection is ignored; the answer depends only on the plans that remain.
        return !deferredPlans.isEmpty() || nextAddress < addresses.size();
    }
}
