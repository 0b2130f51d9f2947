/*
 * Wraps the WeChat Open SDK for login, payment and web-page sharing through one static IWXAPI
 * handle. registToWx creates a handle bound to AppConfig.WX_APP_ID and registers it. check and the
 * share methods replace the handle on every call, while auth and pay create one only when none
 * exists. Payment and sharing first call check, which rejects a missing or too-old client with a
 * toast, and sharing attaches the app logo as a 200×200 PNG thumbnail.
 */
package com.alnoren.merchant.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.lw.baselibrary.appmanager.AppConfig;
import com.alnoren.merchant.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WxUtil {

    /**
     * Shared by every method and reassigned by most of them; it stays null until the first
     * registration.
     */
    private static IWXAPI api;

    //向微信注册应用
    public static IWXAPI registToWx(Context mContext) {
        // Builds a new handle on each call, and the last one built is the one that auth and pay
        // reuse.
        api = WXAPIFactory.createWXAPI(mContext, AppConfig.WX_APP_ID, false);
        api.registerApp(AppConfig.WX_APP_ID);
        return api;
    }

    //检测微信版本是否支持
    public static boolean check(Context mContext) {
        boolean isPaySupported;
        api = registToWx(mContext);
        // A missing client, or an SDK level below this fixed threshold, makes payment and sharing
        // unsupported.
        if (!api.isWXAppInstalled() || api.getWXAppSupportAPI() < 570425345) {
            isPaySupported = false;
        } else {
            isPaySupported = true;
        }
        // Shows the toast itself, so callers only need to return when this method returns false.
        if (!isPaySupported) {
            Toast.makeText(mContext, "请先安装最新版微信", Toast.LENGTH_SHORT).show();
            return false;
        }
        return isPaySupported;
    }

    //微信登录
    public static void auth(Context mContext) {
        if (api == null) {
            api = registToWx(mContext);
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        // sendReq only hands the request to the WeChat app, so this method returns nothing about
        // the login result.
        api.sendReq(req);
    }

    //微信支付
    public static void pay(Context mContext, String appId, String partnerId, String prepayIdVal, String packageVal, String nonceStr, String timeStamp, String sign) {
        if (api == null) {
            api = registToWx(mContext);
        }
        if (!check(mContext)) {
            return;
        }
        PayReq payReq = new PayReq();
        payReq.appId = AppConfig.WX_APP_ID;
        payReq.partnerId = partnerId;
        payReq.prepayId = prepayIdVal;
        payReq.packageValue = packageVal;
        payReq.nonceStr = nonceStr;
        payReq.timeStamp = timeStamp;
        payReq.sign = sign;
        // Like auth, this only launches the client, and the payment outcome is not returned here.
        api.sendReq(payReq);
    }

    //分享到朋友圈
    public static void shareToPYQ(Context mContext, String shareURL, String wechat_sharing_title, String wechat_sharing_description) {
        System.out.println("shareURL=" + shareURL);
        api = registToWx(mContext);
        if (!check(mContext)) {
            return;
        }
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = shareURL;

        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = wechat_sharing_title;
        msg.description = wechat_sharing_description;

        // A failure while building the thumbnail is caught, so the share still goes out, just
        // without thumbData.
        try {
            Bitmap thumb = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.app_logo_round);

            // Scales to 200×200 whatever the logo's aspect ratio, with filtering turned on for
            // smoother downscaling.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 200, 200, true);
            msg.thumbData = Bitmap2Bytes(thumbBmp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        // The timeline scene posts to Moments; shareToWX is identical except that it uses the chat
        // (session) scene.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;

        api.sendReq(req);
    }

    //分享到微信
    public static void shareToWX(Context mContext, String shareURL, String wechat_sharing_title, String wechat_sharing_description) {
        api = registToWx(mContext);
        if (!check(mContext)) {
            return;
        }
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = shareURL;

        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = wechat_sharing_title;
        msg.description = wechat_sharing_description;

        try {
            Bitmap thumb = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.app_logo_round);

            Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 200, 200, true);
            msg.thumbData = Bitmap2Bytes(thumbBmp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        api.sendReq(req);
    }

    /**
     * PNG is lossless, so the compressor ignores the quality value of 100, and the whole encoded
     * image is buffered in memory.
     */
    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

}
