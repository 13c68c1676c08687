package connection;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/** A plain TCP connection attempt to one address. */
public class Plan {
    static final int CONNECT_TIMEOUT_MS = 10_000;

    final InetSocketAddress address;
    Socket socket;

    public Plan(InetSocketAddress address) {
        this.address = address;
    }

    public boolean isReady() {
        return socket != null && socket.isConnected();
    }

    public ConnectResult connectTcp() {
        Socket s = new Socket();
        try {
            s.connect(address, CONNECT_TIMEOUT_MS);
            socket = s;
            return new ConnectResult(null, null);
        } catch (IOException e) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
            return new ConnectResult(null, e);
        }
    }

    /** There is no TLS in this plain form: the TCP connection is used as it is. */
    public ConnectResult connectTls() {
        return new ConnectResult(null, null);
    }

    public Connection handleSuccess() {
        return new Connection(socket);
    }
}
