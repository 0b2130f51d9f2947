/*
 * Keeps one WebSocket connection per process for push messages and turns each non-heartbeat
 * message into an EventBus event, whose tag is the message's channel and whose value1 is its data
 * id. call() builds the singleton. The singleton registers on EventBus, builds the URL from the
 * socket base plus the user id twice, and connects while blocking the caller. Reconnection runs on
 * shared flags: onOpen enables it and resets the counter, onClose schedules a retry after
 * reconnectInterval until maxTimes is reached, and app events for background, foreground, close,
 * reconnect and pause switch this behaviour on or off.
 */
package com.alnoren.merchant.socket;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lw.baselibrary.appmanager.AppConfig;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.alnoren.merchant.socket.beans.JWebSocketBean;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.java_websocket.handshake.ServerHandshake;

public class SocketManager {

    private static volatile SocketManager instance;
    private JWebSocketClient client;//客户端
    /**
     * Starts as true so that nothing is sent before onOpen has run; sendSocketMsg checks this
     * flag.
     */
    private boolean isDown = true; //是否掉线

    /**
     * Starts as false, so a close that happens before the first successful open does not schedule
     * a retry.
     */
    private boolean isReconnect; //是否重连
    private boolean isSuspend = false; //是否暂停连接
    private long reconnectInterval = 5000;//多次重连时间间隔
    private volatile Thread reconnectThread;//当前重连线程


    private int reconnectTimes = 0;//重连次数
    /**
     * With the 5000 ms interval, 60 retries take at least 60 × 5 s = 300 s of trying after an
     * unexpected drop before onClose gives up.
     */
    private int maxTimes = 60;//最大重连次数

    /**
     * Returns null until call() has run once, because this method never creates the instance.
     */
    public static SocketManager getInstance() {
        return instance;
    }

    private SocketManager() {
        init();
    }

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads, and the lock stops two threads from both constructing one. The first call blocks
     * its caller while init connects.
     */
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

    //初始化websocket客户端
    private void init() {
        //监听事件
        EventBus.getDefault().register(this);

        String socket_url = AppConfig.getSocketURL() + SPUtilHelper.getUserId() + "/" + SPUtilHelper.getUserId();
        Log.e("socket-message url=", socket_url);
        URI uri = URI.create(socket_url);
        client = new JWebSocketClient(uri) {
            @Override
            public void onMessage(String message) {
                // Parsing and logging happen before the suspend check, so a paused manager still
                // logs every message but posts none.
                JWebSocketBean webSocketBean = JSONObject.parseObject(message, JWebSocketBean.class);
                Log.e("message", message);

                if(isSuspend){
                    //暂停连接的时候不做处理
                    return;
                }

                //心跳
                if (webSocketBean.getStatus().equals("0")) {
                    return;
                }

                // Catches failures such as a message without a data object, so one bad payload
                // only prints a stack trace instead of propagating out of onMessage.
                try {
                    EventBean eventBean = new EventBean().setTag(webSocketBean.getCh());
                    eventBean.setValue1(webSocketBean.getData().getId());
                    EventBus.getDefault().post(eventBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOpen(ServerHandshake handshakedata) {
                super.onOpen(handshakedata);
                isDown = false;
                Map<String, Object> map_send = new HashMap<>();
                map_send.put("userId", SPUtilHelper.getUserId());
                //连接成功后上报用户ID
                sendSocketMsg(map_send);
                // The counter is reset only on a successful open, so the 60-retry limit applies to
                // each run of consecutive failures.
                reconnectTimes = 0;
                isReconnect = true;
            }

            //连接断开时按需重连
            @Override
            public void onClose(int code, String reason, boolean remote) {
                super.onClose(code, reason, remote);
                isDown = true;
                // Once reconnectTimes reaches maxTimes, automatic retries stay off until the next
                // successful open, or until a foreground or reconnect_socket event restarts them.
                if (reconnectTimes >= maxTimes) {
                    isReconnect = false;
                }
                if (isReconnect) {
                    onReconnect(reconnectInterval);
                }
            }

        };
        //连接
        openConnect();
    }


    /* 发送WebSocket消息 */
    public void sendSocketMsg(Map msg) {
        //判空
        if (client == null || isDown) {
            // Messages sent while the connection is down are dropped, not queued; onOpen sends the
            // user id again after each connect.
            return;
        }
        try {
            client.send(JSON.toJSONString(msg));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* 建立连接 */
    public void openConnect() {
        try {
            if (client != null) {
                // connectBlocking holds the calling thread until the handshake succeeds or fails,
                // and because the constructor calls this method, the first call() blocks its
                // caller the same way.
                client.connectBlocking();
            } else {
                init();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    /* 断开连接 */
    public void closeConnect() {
        try {
            if (client != null) {
                client.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /* 重连 */
    public void onReconnect(long sleepMillis) {
        closeConnect();
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(sleepMillis);
                    // Only the most recent thread goes on. A newer onReconnect replaces
                    // reconnectThread, and the background and close_socket events set it to null,
                    // so an older sleeping thread returns without reconnecting.
                    if (reconnectThread != this) {
                        return;
                    }
                    client.reconnect();
                    // Counts each attempt; onClose compares this count with maxTimes before it
                    // schedules another attempt.
                    reconnectTimes++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        reconnectThread = thread;
        thread.start();
    }


    /**
     * Runs on the posting thread, because the default EventBus thread mode is POSTING.
     */
    @Subscribe()
    public void onEvent(EventBean eventBean) {


        if (eventBean.equalsTag("stop_socket")) {
            //暂停处理推送消息
            isSuspend = true;
        } else if (eventBean.equalsTag("start_socket")) {
            //恢复处理推送消息
            isSuspend = false;
        } else if (eventBean.equalsTag("user_sign_in_suc")) {

            //登录成功后，通知后台
            Map<String, Object> send = new HashMap<>();
            send.put("userId", SPUtilHelper.getUserId());
            sendSocketMsg(send);
        } else if (eventBean.equalsTag("APP_IS_FOREGROUND")) {
            //判断app进入后台的时候，socket的操作
            if (eventBean.getValueBol()) {//进入前台
                // Reconnects right away only if the connection is down and automatic retries are
                // off, as after going to the background or running out of attempts. If retries are
                // still active, the scheduled thread handles the reconnect.
                if (isDown && !isReconnect) {
                    onReconnect(0l);
                }

            } else {//进入后台
                // isReconnect must be cleared before closing, so the onClose this triggers does
                // not schedule a retry. Nulling reconnectThread makes any sleeping retry thread
                // quit.
                isReconnect = false;
                reconnectThread = null;
                closeConnect();
            }
        } else if (eventBean.equalsTag("close_socket")) {
            //主动关闭
            isReconnect = false;
            // Same shutdown as going to the background; the connection stays closed until a
            // foreground or reconnect_socket event arrives.
            reconnectThread = null;
            closeConnect();
        } else if (eventBean.equalsTag("reconnect_socket")) {
            if (isDown && !isReconnect) {
                onReconnect(0l);
            }
        }
    }


}
