/*
 * Receives the results that the WeChat app sends back through the Open SDK, and turns a successful
 * login authorization into an event on the default EventBus. onCreate builds and registers the
 * IWXAPI, then hands the launching intent to handleIntent, which calls back onReq or onResp on
 * this activity; onNewIntent and onActivityResult route later intents the same way. onResp reads
 * the "isweixin" preference to decide what a success means, and only the value "1" posts a
 * LoginWeiXinEvent with the auth code. Every onReq and onResp path finishes the activity, so it
 * works as a short-lived relay with no layout of its own.
 */
package com.wellatro.android.world.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wellatro.android.world.base.BaseLog;
import com.wellatro.android.world.utils.SPUtil;
import com.wellatro.android.world.utils.Secret.AcceptJsonVO;
import com.wellatro.android.world.utils.TostUtils;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Created in onCreate; onActivityResult and onNewIntent dereference it, so they rely on
     * onCreate having run first.
     */
    public IWXAPI api;
    public String code;
    public Gson gson;
    public int mAction;
    public static final String Action = "action_code";

    public static final int Action_Login = 64200;
    public static final int Action_BingdingWx = 64203;  // 绑定微信

    public AcceptJsonVO sign;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the returned intent to the SDK, which dispatches to onReq or onResp on this
        // activity.
        api.handleIntent(data, this);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gson = new Gson();
        // The third argument asks the SDK to check the app signature; the same id string must go
        // to registerApp on the next line.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        boolean result = false;
        try {
            // When handleIntent returns false, no callback will arrive to close the activity, so
            // it is finished here.
            result = api.handleIntent(getIntent(), this);
            if (!result) {
                finish();
            }
            BaseLog.e("result：", "" + result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent rather than the one that first
        // launched the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests from WeChat are only logged by type, and no reply is sent.
        BaseLog.i("baseReq", "" + baseReq.getType());
        finish();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onResp(BaseResp resp) {
        // Denied and cancelled results show a toast; every branch closes the activity.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:    //发送被拒绝
                TostUtils.showToastBottom(this, "拒绝授权");
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:    //发送取消
                TostUtils.showToastBottom(this, "取消授权");
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                //发送成功
                Log.i("WXEntryActivityag", "授权成功");
                BaseLog.i("WXEntryActivityag", "授权成功");
                // The cast on the next line needs this preference to be "1" only while a SendAuth
                // login is in progress; any other response type would throw ClassCastException.
                if (SPUtil.getString("isweixin").equals("1")) {    //微信登录
                    // This local shadows the code field, which stays unchanged.
                    String code = ((SendAuth.Resp) resp).code;
                    LoginWeiXinEvent loginWeiXinEvent = new LoginWeiXinEvent();
                    loginWeiXinEvent.setCode(code);
                    // Hands the event carrying the one-time auth code to EventBus.getDefault().post before the
                    // activity closes.
                    EventBus.getDefault().post(loginWeiXinEvent);
                } else if (SPUtil.getString("isweixin").equals("2")) {
                } else if (SPUtil.getString("isweixin").equals("3")) {

                }
                finish();
                break;
            default:
                finish();
                break;
        }
    }
}
