/*
 * Shares an invite web page link to WeChat through the Open SDK and implements the SDK's event
 * handler interface. The constructor creates and registers an IWXAPI for the given context.
 * share2WX then uses it to build a URL from inviteCode plus a random token, add a title,
 * description and thumbnail, and send the request for the scene fixed at construction. registWX
 * rebuilds the API object, and openWeChat only launches the app and toasts whether that worked.
 * onResp logs the result code and does not notify anyone else.
 */
package com.wellatro.android.world.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wellatro.android.world.R;
import com.wellatro.android.world.utils.SPUtil;
import com.wellatro.android.world.utils.TostUtils;

import util.text.StringUtil;

import java.util.UUID;

/**
 * Sends a web page link to WeChat; scene (chat or timeline) also picks the message title.
 */
public class WXShare implements IWXAPIEventHandler {
   /**
    * Replaced by registWX; share2WX uses whichever instance is current.
    */
   public IWXAPI api;
    public Context context;


    /**
     * Compared with WXSceneSession and WXSceneTimeline to pick the title, and sent unchanged as
     * req.scene.
     */
    public int scene;//是分享到朋友圈还是对话
    public String inviteCode;

    public WXShare(Context context, int scene,String inviteCode) {
        this.context = context;
        this.scene = scene;
        this.inviteCode = inviteCode;
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        //注册微信
        api.registerApp("YOUR_WX_APP_ID");
    }

    public void openWeChat() {
        boolean opened = api.openWXApp();
        // The toast shows the boolean as the text "true" or "false".
        TostUtils.showToastBottom(context, String.valueOf(opened));


    }


    @Override
    public void onReq(BaseReq req) {
        req.checkArgs();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Each branch only logs under its own tag, and the line after the switch logs for every
        // result.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED://用户拒绝
                Log.i("微信成功回调回调3", "hjasohfasiohfg");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
                Log.i("微信成功回调回调2", "hjasohfasiohfg");
                break;
            case BaseResp.ErrCode.ERR_OK:
                Log.i("微信成功回调回调1", "hjasohfasiohfg");
                break;
            default:
                Log.i("微信成功回调回调4", "hjasohfasiohfg");
                break;
        }
        Log.i("微信成功回调回调5", "hjasohfasiohfg");
    }

    /**
     * Repeats the constructor's setup and replaces api with the new instance.
     */
    public void registWX() {
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        //注册微信
        api.registerApp("YOUR_WX_APP_ID");
    }

    public void share2WX() {
        // Returns early with a toast, so no request is built when the WeChat client is missing.
        if (!api.isWXAppInstalled()) {
            TostUtils.showToastBottom(context, "您还未安装微信客户端，请安装！");
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        // A UUID is 36 characters; dropping its four hyphens leaves 32 hex digits, which are sent
        // as the A parameter so each shared URL differs.
        String uuid = UUID.randomUUID().toString();
        uuid = uuid.replace("-", "");
        // inviteCode is appended without encoding, so it must already be URL-safe.
        String url = StringUtil.newBuilder("http://share-host.example/travel_h5/project/index.html#/Share?code=").append(inviteCode).append("&A=").append(uuid).toString();
        webpage.webpageUrl = url;
        Log.i("webpageUrl", webpage.webpageUrl);
        WXMediaMessage msg = new WXMediaMessage(webpage);
        // Other scene values leave title unset; only the description is always filled.
        if (scene == SendMessageToWX.Req.WXSceneSession) {
            msg.title = "奇喵旅行";

        } else if (scene == SendMessageToWX.Req.WXSceneTimeline) {
            msg.title = SPUtil.getString("name") + "送你一只小奶猫，遛猫就能赚钱，你也来试试？";
        }
        msg.description = SPUtil.getString("name") + "送你一只小奶猫，遛猫就能赚钱，你也来试试？";
        // The thumbnail is decoded from app resources again on every share.
        Bitmap thumbBmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.farm_zuan);
        msg.setThumbImage(thumbBmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Every request carries the same transaction value.
        req.transaction = "rua";
        req.message = msg;
        req.scene = scene;
        // The outcome comes back later as a BaseResp, not from this call.
        api.sendReq(req);

    }

}
