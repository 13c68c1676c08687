/*
 * Holds only the socket that a plan connected.
 */
package connection;

import java.net.Socket;

/** A connected socket. */
public class Connection {
    public final Socket socket;

    public Connection(Socket socket) {
        this.socket = socket;
    }
}
