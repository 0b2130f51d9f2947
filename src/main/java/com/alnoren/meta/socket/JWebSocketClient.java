/*
 * A WebSocket client that uses the RFC 6455 framing through Draft_6455 and whose callbacks only
 * write to the error log. SocketManager subclasses it and calls super in onOpen and onClose to
 * keep that logging while adding its own handling.
 */
package com.alnoren.meta.socket;

import android.util.Log;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

public class JWebSocketClient extends WebSocketClient {


    // 更新通知
    public static String SOCKET_UPGRADE = "update.notice";
    // 竞拍金额有变化
    public static String SOCKET_AUCTION_ADD = "auction_products_add_price.notice";
    //竞拍结束
    public static String SOCKET_AUCTION_END = "auction_products_end.notice";

    public JWebSocketClient(URI serverUri) {
        super(serverUri,new Draft_6455());
    }
    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.e("JWebSocketClient", "onOpen()");
    }

    @Override
    public void onMessage(String message) {
        // Logs only that a message arrived, not its content.
        Log.e("JWebSocketClient", "onMessage()");
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.e("JWebSocketClient", "onClose(),code="+ code + ",reason="+reason+",remote="+remote);
    }

    @Override
    public void onError(Exception ex) {
        Log.e("JWebSocketClient", "onError()"+ex.getMessage());
    }

}
