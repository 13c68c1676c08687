package connection;

import java.io.IOException;

/** Hands out plans to connect, one at a time. */
public interface Planner {
    Plan plan() throws IOException;

    boolean hasNext(Connection failedConnection);
}
