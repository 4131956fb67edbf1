package server;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * This device on the local network, where other devices reach it on port 9978.
 */
public final class Server {

    public static final class Holder {
        public static final Server INSTANCE = new Server();
    }

    /** The device's LAN address, with the port when asked; the loopback address when it has none. */
    public String getAddress(boolean withPort) {
        // Kept when no site-local IPv4 address turns up, so callers always get an address.
        String address = "127.0.0.1";
        try {
            // When several interfaces qualify, the last match wins. Any exception while listing
            // leaves the loopback address.
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces()))
                for (InetAddress item : Collections.list(face.getInetAddresses()))
                    if (item instanceof Inet4Address && item.isSiteLocalAddress()) address = item.getHostAddress();
        } catch (Exception ignored) {
        }
        return withPort ? address + ":9978" : address;
    }
}
