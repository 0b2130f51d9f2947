// Stand-in for the app's backend websocket (SocketManager connects to <socketUrl><userId>/<userId>),
// which cannot be had: keeps the open connections and sends them the notices StandInServer pushes.
package standin.server;

import com.google.gson.Gson;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Runs a websocket server on a free loopback port chosen by the system; open() blocks up to ten
 * seconds until onStart, or onError with no connection, releases the latch. users keeps the userId
 * each connection announced, but push sends each frame to every open connection whatever its
 * userId.
 */
class SocketHub extends WebSocketServer {

    private final CountDownLatch started = new CountDownLatch(1);
    /** Open connections and the userId each announced on open ({"userId":id}), "" before that. */
    final Map<WebSocket, String> users = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();

    private SocketHub() {
        super(new InetSocketAddress("127.0.0.1", 0));
        setReuseAddr(true);
    }

    static SocketHub open() {
        SocketHub hub = new SocketHub();
        hub.start();
        try {
            if (!hub.started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("websocket did not start");
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
        return hub;
    }

    /** Sends {"status":"1","ch":ch,"data":{"id":id,"updateFlag":flag}} to every open connection. */
    void push(String ch, String id, String updateFlag) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", id);
        data.put("updateFlag", updateFlag);
        Map<String, Object> frame = new LinkedHashMap<>();
        frame.put("status", "1");
        frame.put("ch", ch);
        frame.put("data", data);
        String text = gson.toJson(frame);
        for (WebSocket ws : users.keySet()) if (ws.isOpen()) ws.send(text);
    }

    void close() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        users.put(conn, "");
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        users.remove(conn);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        try {
            Map<?, ?> m = gson.fromJson(message, Map.class);
            if (m != null && m.get("userId") != null) users.put(conn, String.valueOf(m.get("userId")));
        } catch (RuntimeException ignored) {
            // Not JSON: the app sends only {"userId":...}, anything else is dropped.
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) started.countDown();
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
