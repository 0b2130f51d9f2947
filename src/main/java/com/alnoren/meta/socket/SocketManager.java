/*
 * Keeps one app-wide WebSocket open for the current user, turns incoming JSON pushes into EventBus
 * events and reconnects after drops. Flags shared by the socket callbacks and the EventBus handler
 * steer this: isDown says whether the socket is open, isReconnect whether a close schedules a
 * retry, and isSuspend whether pushes are dropped. call() builds the singleton, which registers
 * for EventBus and connects before returning. onEvent then lets other code pause, resume, close or
 * reconnect the socket by tag.
 */
package com.alnoren.meta.socket;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lw.baselibrary.appmanager.AppConfig;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.alnoren.meta.socket.beans.JWebSocketBean;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.java_websocket.handshake.ServerHandshake;

public class SocketManager {


    //Websocket
    private JWebSocketClient client;
    /**
     * Starts true, so sendSocketMsg sends nothing until onOpen runs.
     */
    private boolean isDown = true;
    private boolean isSuspend = false;
    private static volatile SocketManager instance;
    private long reconnectInterval = 5000;
    /**
     * Stays false until the first onOpen, so a first connection that fails is not retried on its
     * own. onEvent clears it to stop retries.
     */
    private boolean isReconnect;
    private int reconnectTimes = 0;
    /**
     * After 60 reconnect attempts without a successful open, onClose stops retrying. At 5000 ms
     * apart, that is at least five minutes of attempts.
     */
    private int maxTimes = 60;
    /**
     * Only the thread stored here may reconnect. Replacing it or setting it to null makes a
     * sleeping retry thread return without acting.
     */
    private volatile Thread reconnectThread;

    private SocketManager() {
        init();
    }

    public static SocketManager getInstance() {
        // Returns null until call() has created the instance.
        return instance;
    }

    public static SocketManager call() {
        if (instance == null) {
            synchronized (SocketManager.class) {
                if (instance == null) {
                    instance = new SocketManager();
                }
            }
        }
        return instance;
    }


    private void init() {
        EventBus.getDefault().register(this);
        String socketUrl = AppConfig.getSocketURL() + SPUtilHelper.getUserId() + "/" + SPUtilHelper.getUserId();
        Log.e("socket-message url=", socketUrl);
        URI uri = URI.create(socketUrl);
        client = new JWebSocketClient(uri) {
            @Override
            public void onOpen(ServerHandshake handshakedata) {
                super.onOpen(handshakedata);
                isDown = false;
                Map paramsMap = new HashMap();
                paramsMap.put("userId", SPUtilHelper.getUserId());
                sendSocketMsg(paramsMap);
                reconnectTimes = 0;
                isReconnect = true;
            }

            @Override
            public void onMessage(String message) {
                JWebSocketBean bean = JSONObject.parseObject(message, JWebSocketBean.class);
                Log.e("socket-message", message);
                // While suspended, pushes are still parsed and logged, but no event is posted.
                if (isSuspend) return;
                if ("0".equals(bean.getStatus())) return;
                try {
                    // The channel name becomes the event tag. Any exception here, such as a push
                    // without data, is only printed.
                    EventBean eventBean = new EventBean().setTag(bean.getCh());
                    eventBean.setValue1(bean.getData().getId());
                    eventBean.setValue2(bean.getData().getUpdateFlag());
                    EventBus.getDefault().post(eventBean);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                super.onClose(code, reason, remote);
                isDown = true;
                // Once reconnectTimes reaches maxTimes, isReconnect is cleared, so this close
                // schedules no further attempt.
                if (reconnectTimes >= maxTimes) {
                    isReconnect = false;
                }
                //注：如果是主动close连接，则不触发重连操作,如果服务器端close连接，触发重连操作
                if (isReconnect) onReconnect(reconnectInterval);
            }
        };
        // connectBlocking waits for the handshake, so the first call() blocks its caller until the
        // socket opens or fails.
        openConnect();
    }


    //发送消息
    public void sendSocketMsg(Map map) {
        if (client != null && !isDown) {
            try {
                client.send(JSON.toJSONString(map));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //打开连接
    public void openConnect() {
        try {
            if (client != null) {
                client.connectBlocking();
            } else {
                init();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    //关闭连接
    public void closeConnect() {
        try {
            if (null != client) {
                client.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //断开重连
    public void onReconnect(final long sleepMillis) {
        // Each call closes the client and then starts a new thread that it records as the current
        // one. After its sleep, a thread reconnects only if it is still the latest one recorded.
        closeConnect();
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(sleepMillis);
                    if (reconnectThread != this) {
                        return;
                    }
                    client.reconnect();
                    reconnectTimes++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        reconnectThread = thread;
        thread.start();
    }

    @Subscribe
    public void onEvent(EventBean bean) {
        if (bean.equalsTag("stop_socket")) {
            isSuspend = true;
        } else if (bean.equalsTag("start_socket")) {
            isSuspend = false;
        } else if (bean.equalsTag("user_sign_in_suc_socket")) {
            Map paramsMap = new HashMap();
            paramsMap.put("userId", SPUtilHelper.getUserId());
            sendSocketMsg(paramsMap);
        } else if (bean.equalsTag("APP_IS_FOREGROUND")) {
            if (bean.getValueBol()) {
                // Coming to the foreground reconnects at once only when the socket is down and no
                // retry cycle is active. Going to the background cancels any pending retry and
                // closes the socket; isReconnect is cleared first, so that close schedules
                // nothing.
                if (isDown && !isReconnect) {
                    onReconnect(0);
                }
            } else {
                isReconnect = false;
                reconnectThread = null;
                closeConnect();
            }
        } else if (bean.equalsTag("close_socket")) {
            isReconnect = false;
            reconnectThread = null;
            closeConnect();
        } else if (bean.equalsTag("reconnect_socket")) {
            if (isDown && !isReconnect) {
                onReconnect(0);
            }
        }
    }
}
