package server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Map;

/**
 * Part of the backend stand-in: the notice server that the table screen reaches at the address
 * that /web/webCline answers (socket.io, served by netty-socketio). A client registers with the
 * register event (key, mid) and is answered with the register-success event; each change of the
 * table records is then sent to the registered clients as the data event.
 */
class TableNotices {

    private static SocketIOServer server;
    private static String address;
    private static Map<String, Object> events;

    /** Starts the notice server once (on a free loopback port) with the event names of the record; answers host:port. */
    static synchronized String start(Map<String, Object> cline) {
        events = cline;
        if (server != null) {
            return address;
        }
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        server = new SocketIOServer(config);
        server.addEventListener(name("registerEvent"), Map.class, (client, data, ack) -> {
            client.joinRoom(String.valueOf(data.get("key")));
            client.sendEvent(name("registerSuccessEvent"), data);
        });
        server.start();
        address = "127.0.0.1:" + port;
        return address;
    }

    /** Sends a table change to the clients registered under the key (nothing while no one listens). */
    static synchronized void send(String key, Map<String, Object> change) {
        if (server != null) {
            server.getRoomOperations(key).sendEvent(name("listenerDataEvent"), change);
        }
    }

    private static String name(String event) {
        return String.valueOf(events.get(event));
    }
}
