/*
 * Declares a finder that yields a Connection and exposes its Planner.
 */
package connection;

public interface ExchangeFinder {
    Connection readResponse();

    Planner asSource();
}
