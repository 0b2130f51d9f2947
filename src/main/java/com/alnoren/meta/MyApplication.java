package com.alnoren.meta;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$app;
import com.alibaba.android.arouter.routes.ARouter$$Group$$base;
import com.alnoren.meta.socket.SocketManager;
import com.alnoren.meta.util.TXIMImpl;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.utils.LogUtil;

import org.litepal.LitePal;

import zendesk.chat.Chat;

/**
 * The application: starts what the screens expect started (routes, the local database, IM,
 * support chat) and, for a user already signed in, the websocket.
 */
public class MyApplication extends Application {

    /** Tencent IM application id of this deployment. */
    private static final int TX_IM_APP_ID = 1400000000;
    /** Support chat account key of this deployment. */
    private static final String ZENDESK_CHAT_ACCOUNT_KEY = "meta-support";

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SPUtilHelper.init(this);
        initRouter();
        LitePal.initialize(this);
        TXIMImpl.init(this, TX_IM_APP_ID);
        Chat.INSTANCE.init(this, ZENDESK_CHAT_ACCOUNT_KEY);
        if (SPUtilHelper.isLogin()) {
            SocketManager.call();
        }
    }

    private void initRouter() {
        if (LogUtil.isDeBug) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(this);
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$app());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$base());
    }
}
