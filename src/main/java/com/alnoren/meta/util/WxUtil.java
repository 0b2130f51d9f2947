/*
 * Wraps the WeChat open SDK for payment and web-page sharing. Each public action first calls
 * check, which registers the app id, keeps the new IWXAPI in a static field, and verifies that
 * WeChat is installed and recent enough. Only then is the request built and sent through that same
 * field. Before sending, pay and the share methods record the app id in separate AppConfig fields,
 * one for pay and one for share.
 */
package com.alnoren.meta.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.lw.baselibrary.appmanager.AppConfig;
import com.alnoren.meta.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WxUtil {

    /**
     * Replaced on every registToWx call; pay and the share methods rely on check having just set
     * it.
     */
    private static IWXAPI api;

    /**
     * Creates a new API object on each call and registers the app id with WeChat; the false
     * argument turns off signature checking.
     */
    public static IWXAPI registToWx(Context context , String appid) {

        api = WXAPIFactory.createWXAPI(context, appid, false);

        api.registerApp(appid);

        return api;
    }

    public static boolean check(final Context context ,String appid) {

        api = registToWx(context, appid);

        // 判断是否安装了微信
        if (!api.isWXAppInstalled()) {

            Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show();
            return false;
        }

        // 支持支付的最低微信SDK版本
        Boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
        if(!isPaySupported){
            Toast.makeText(context, "请先安装最新版微信", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;

    }

    public static void pay(final Context context ,String appid, String mch_id,String prepayId,String packAge,String nonceStr,String timeStamp,String sign
                           ) {


        // When check fails, the user has already seen a toast, so pay returns without sending
        // anything.
        if(!check(context,appid))
            return;

        AppConfig.WX_CALL_BACK_APP_ID_PAY=appid;


        // Each field is copied verbatim from the caller's arguments: mch_id fills partnerId and
        // packAge fills packageValue.
        PayReq request = new PayReq();
        request.appId = appid;
        request.partnerId = mch_id;
        request.prepayId= prepayId;
        request.packageValue = packAge;
        request.nonceStr= nonceStr;
        request.timeStamp= timeStamp;
        request.sign= sign;
        api.sendReq(request);


    }

    /**
     * Shares a web page to the WeChat timeline; it differs from shareToWX only in the scene set on
     * the request.
     */
    public static void shareToPYQ(final Context context ,String appid, String shareURL,String title,String description ) {

        System.out.println("shareURL="+shareURL);


        if(!check(context,appid))
            return;

        AppConfig.WX_CALL_BACK_APP_ID_SHARE=appid;

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareURL;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;//分享的标题
        msg.description = description;//分享的描述
        // A failure while decoding or scaling the thumbnail is printed and skipped, so the share
        // still goes out without an image.
        try {
            Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_logo_round);
            // The logo is scaled to 200x200 and PNG-encoded before being attached as thumbData.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 200, 200, true);
            msg.thumbData =  Bitmap2Bytes(thumbBmp);//分享的图片
        } catch (Exception e) {
            e.printStackTrace();
        }


        //初始化微信分享的消息的对象
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;//朋友圈
        api.sendReq(req);
    }


    /**
     * Same steps as shareToPYQ, but the request targets a chat session with a friend.
     */
    public static void shareToWX(final Context context ,String appid, String shareURL,String title,String description ) {

        System.out.println("shareURL="+shareURL);


        if(!check(context,appid))
            return;

        AppConfig.WX_CALL_BACK_APP_ID_SHARE=appid;

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareURL;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;//分享的标题
        msg.description = description;//分享的描述
        try {
            Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_logo_round);
            Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 200, 200, true);
            msg.thumbData =  Bitmap2Bytes(thumbBmp);//分享的图片
        } catch (Exception e) {
            e.printStackTrace();
        }


        //初始化微信分享的消息的对象
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;//微信好友
        api.sendReq(req);
    }


    /**
     * Encodes the bitmap as PNG, which is lossless, so the quality value of 100 does not change
     * the output.
     */
    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }
}
