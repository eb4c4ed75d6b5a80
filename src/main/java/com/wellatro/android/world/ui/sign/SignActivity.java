/*
 * Drives the sign-in screen with two login paths, each of which ends in MainActivity on success.
 * The phone path validates the number and password in onViewClicked, sends them through
 * presenter.getMobile, and Mobile stores the returned jwt and signPub. The WeChat path sends an
 * auth request through the IWXAPI client. When a LoginWeiXinEvent arrives on the EventBus, it
 * chains getGetState, GetState, getWeChat, WeChat, getInit and the getInit callback, and each JSON
 * body is signed with fabu.sign. The agreed flag gates both paths, and the loading dialog built in
 * initView is shown on submit and closed by the callbacks.
 */
package com.wellatro.android.world.ui.sign;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import ui.dialog.BaseDialog;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wellatro.android.world.R;
import com.wellatro.android.world.base.BaseActivity;
import com.wellatro.android.world.base.BaseLog;
import com.wellatro.android.world.tool.eneity.CurrencyBean;
import com.wellatro.android.world.tool.eneity.GetStateBean;
import com.wellatro.android.world.tool.eneity.WeChat;
import com.wellatro.android.world.ui.mvp.conteract.SignConteract;
import com.wellatro.android.world.ui.mvp.presenter.SignPresenter;
import com.wellatro.android.world.ui.personal.PrivacyActivity;
import com.wellatro.android.world.ui.start.MainActivity;
import com.wellatro.android.world.utils.JudgeUtils;
import com.wellatro.android.world.utils.PhoneUtil;
import com.wellatro.android.world.utils.SPUtil;
import com.wellatro.android.world.utils.Secret.AcceptJsonVO;
import com.wellatro.android.world.utils.Secret.fabu;
import com.wellatro.android.world.utils.SystemUtil;
import com.wellatro.android.world.utils.TostUtils;
import com.wellatro.android.world.utils.WalleChannelReader;
import com.wellatro.android.world.wxapi.LoginWeiXinEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录
 */
public class SignActivity extends BaseActivity<SignPresenter> implements SignConteract.View {
    public static final String TAG = "SignActivity";
    public EditText signNumber;
    public ConstraintLayout contebutt;
    public EditText sigmPaww;
    public TextView signPowws;
    public Button signButt;
    public RadioButton radioButton;
    /**
     * Checked by both the confirm and sign_wei branches of onViewClicked; while false, neither
     * sends a request and a toast asks the user to agree first.
     */
    public boolean agreed = false;
    public TextView signYong;
    public TextView signYin;
    public ImageView signWei;
    /**
     * Held as a field so the posted show call and the OK button's listener, both of which run
     * later, reach the same window.
     */
    public PopupWindow popupWname;

    /**
     * Authorization code from the last LoginWeiXinEvent; GetState reads it when the state reply
     * arrives, so it must be set before getGetState is called.
     */
    public String code;
    /**
     * Created and registered with the app id in initView; loginWeiXin depends on that having
     * happened.
     */
    public IWXAPI api;

    public ImageView imageView8;
    public ImageView imageView7;


    /**
     * Dims or restores the whole activity window through its alpha: 0.4f while the privacy popup
     * is up, 1f once it goes away.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    //    隐私协议
    private void showPrivacyPopup() {
        //        利用layoutInflater获得View
        LayoutInflater inflaters = LayoutInflater.from(this);
        // Builds the popup from popupwindow_yinsi, makes two parts of its text open
        // PrivacyActivity and dims the window; the actual showing happens later through post.
        View views = inflaters.inflate(R.layout.popupwindow_yinsi, null);
        //        这里宽度用屏幕宽度，高度根据页面自适应来进行
        popupWname = new PopupWindow(views, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWname.setFocusable(true);
        // A non-null background together with setFocusable lets the popup take the back key and
        // outside touches, which then run the dismiss listener.
        popupWname.setBackgroundDrawable(new BitmapDrawable());
        //        监听popupwindow的取消
        popupWname.setOnDismissListener(new poponDismissListener());
        // Showing is deferred until the view is attached, because a PopupWindow shown before the
        // activity window has a token fails; by then the text and the OK listener below are
        // already set.
        findViewById(R.id.sign_wei).post(new Runnable() {
            @Override
            public void run() {
                popupWname.showAtLocation(signWei, Gravity.CENTER, 0, 0);
            }
        });
        //        初始化自己的布局
        TextView textView = views.findViewById(R.id.textase);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("1、我们会遵循隐私政策收集，使用信息，但不会仅因同意隐私政策而采用强制捆绑的方式收集信息；\n" +
                "2、在仅使用产品功能中，为保障服务所必需，我们会收集设备信息与日志信息用于公告资讯推送；\n" +
                "3、通讯录、GPS、摄像头、麦克风、相册权限均不会默认开启，只有经过明示授权才会在为实现功能或服务时使用，不会在功能或服务不需要时而通过您授权的权限收集信息。\n" +
                "\u00a0你可以查看完整版 《用户服务协议》和《隐私政策》");

        // Both ClickableSpans are placed by fixed character offsets into the text appended above,
        // so any edit to that text shifts what they cover and the offsets must be recomputed.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(SignActivity.this, PrivacyActivity.class);
                // Same extra as the sign_yong click in onViewClicked; the second span passes "2",
                // like sign_yin.
                intent.putExtra("jiao", "1");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Keeps the span's base link styling, then recolors it and drops the underline.
                super.updateDrawState(ds);
                //设置文本的颜色
                ds.setColor(getResources().getColor(R.color.color_009CF));
                //是否显示下划线
                ds.setUnderlineText(false);

            }
        }, 181, 189, 0);

        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(SignActivity.this, PrivacyActivity.class);
                intent.putExtra("jiao", "2");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                //设置文本的颜色
                ds.setColor(getResources().getColor(R.color.color_009CF));
                //是否显示下划线
                ds.setUnderlineText(false);
            }
        }, 190, 196, 0);

        // Without LinkMovementMethod the spans still draw, but taps on them never reach onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        views.findViewById(R.id.popupwindowname_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //                隐藏窗口，如果设置了点击窗口外消失，则可以不使用这个
                popupWname.dismiss();
                backgroundAlpha(1f);
            }
        });
        // Dimming happens before the posted show runs; both the OK button and poponDismissListener
        // restore alpha 1f.
        backgroundAlpha(0.4f);
    }

    /**
     * Restores full window alpha whenever the popup closes, including by back key or outside
     * touch, not only through the OK button.
     */
    public class poponDismissListener implements
            PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    @Override
    public int getViewId() {
        return R.layout.activity_sign;
    }


    /**
     * Second step of the WeChat path: combines the state from the getGetState reply with the
     * stored code, the machine code and three channel values, each null turned into an empty
     * string, then signs the map's JSON for getWeChat.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void GetState(GetStateBean getStateBean) {
        String state = getStateBean.getData();
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("machineCode", SystemUtil.getCode(this));
        map.put("state", state);
        map.put("invitationCode", JudgeUtils.nullToEmpty(WalleChannelReader.get(this, "code")));
        map.put("channel", JudgeUtils.nullToEmpty(WalleChannelReader.get(this, "channel")));
        map.put("version", JudgeUtils.nullToEmpty(WalleChannelReader.get(this, "version")));
        Gson gson = new Gson();
        String json = gson.toJson(map);
        // The presenter receives the signed AcceptJsonVO, not the raw map; the map is only logged.
        AcceptJsonVO acceptJsonVO = fabu.sign(json);
        gson.toJson(acceptJsonVO);
        BaseLog.i(TAG, map.toString());
        presenter.getWeChat(acceptJsonVO);

    }

    /**
     * Reply to the phone login. On status 200 it saves jwt and signPub under "token" and "PUT" and
     * opens MainActivity; finish then drops this screen from the back stack. Any other status
     * shows the server message, and the status is logged either way.
     */
    @Override
    public void Mobile(WeChat weChat) {
        if (weChat.getStatusCode() == 200) {
            SPUtil.saveString("token", weChat.getData().getJwt());
            SPUtil.saveString("PUT", weChat.getData().getSignPub());
            dialog.hide();
            dialog.dismiss();
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("isRegister", false);
            startActivity(intent);
            finish();
        } else {
            dialog.hide();
            dialog.dismiss();
            TostUtils.showToastBottom(this, weChat.getMessage());
        }

        BaseLog.i(TAG, (String.valueOf(weChat.getStatusCode())+"'"+weChat.getMessage()));
    }

    /**
     * Delivered on the main thread, so the presenter call and later UI work start there.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnLoginWeiXinEvent(LoginWeiXinEvent event) {
        // Kept in the field because GetState, which runs after the presenter's reply, needs it for
        // the getWeChat body.
        code = event.getCode();
        Map<String, Object> map = new HashMap<>();
        map.put("code", "code");
        map.put("machineCode", SystemUtil.getCode(this));
        map.put("state", "state");
        Gson gson = new Gson();
        String json = gson.toJson(map);
        BaseLog.i(TAG, json);
        AcceptJsonVO acceptJsonVO = fabu.sign(json);
        BaseLog.i(TAG, acceptJsonVO.toString());
        presenter.getGetState(acceptJsonVO);
    }

    /**
     * Reply to getWeChat. On 200 both branches store jwt and signPub and call getInit; the message
     * only decides the "new" flag ("login" saves false, anything else true). The dialog stays up
     * until getInit answers, while other statuses close it and show the message.
     */
    @Override
    public void WeChat(WeChat weChat) {
        if (weChat.getStatusCode() == 200) {
            if (weChat.getMessage().equals("login")) {
                SPUtil.saveString("token", weChat.getData().getJwt());
                SPUtil.saveString("PUT", weChat.getData().getSignPub());
                SPUtil.saveBoolean("new", false);
                presenter.getInit("cat/init");
            } else {
                SPUtil.saveString("token", weChat.getData().getJwt());
                SPUtil.saveString("PUT", weChat.getData().getSignPub());
                SPUtil.saveBoolean("new", true);
                presenter.getInit("cat/init");
            }
        } else {
            dialog.hide();
            dialog.dismiss();
            TostUtils.showToastCenter(this, weChat.getMessage());
        }
    }

    /**
     * Shared failure callback: the raw error is only logged, the user sees a fixed message and the
     * loading dialog is dismissed.
     */
    @Override
    public void error(String error) {
        BaseLog.i(TAG, error.toString());
        dialog.dismiss();
        TostUtils.showToastCenter(this, "服务器开小差了，请稍后再试！");
    }

    /**
     * Last step of the WeChat path: on 200 it closes the dialog, opens MainActivity with
     * isRegister false and finishes this screen; otherwise it only shows a toast.
     */
    @Override
    public void getInit(CurrencyBean currencyBean) {
        if (currencyBean.getStatusCode() == 200) {
            dialog.hide();
            dialog.dismiss();
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("isRegister", false);
            startActivity(intent);
            finish();
        } else {
            TostUtils.showToastBottom(this, "请重新登录或联系客服");
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Does the setup the rest of the class relies on: binds views and clicks, registers for
     * EventBus events, creates the IWXAPI client, maybe shows the privacy popup, and builds the
     * loading dialog last.
     */
    @Override
    public void initView(Bundle bundle) {
        ButterKnife.bind(this);
        getIntent().getStringExtra("ints");
        // The guard avoids EventBus's error when the same subscriber registers twice; onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        api = WXAPIFactory.createWXAPI(SignActivity.this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // This replaces the click listener installed by ButterKnife.bind, so the radioButton case
        // in onViewClicked is never reached. agreed only ever becomes true here; nothing clears it.
        radioButton.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View v) {
                agreed = true;
            }
        });
        BaseLog.i(TAG, "" + SPUtil.getBoolean("Privacy"));
        // The flag is saved right after the popup is requested, so the popup appears only once
        // even if the user leaves without tapping OK.
        if (!SPUtil.getBoolean("Privacy")) {
            showPrivacyPopup();
            SPUtil.saveBoolean("Privacy", true);
        }
        View loadingView = LayoutInflater.from(this).inflate(R.layout.dialog_loading, null);
        BaseDialog dialog = new BaseDialog(this, R.style.MyDialogStyle);
        TextView tipTextView = loadingView.findViewById(R.id.tipTextView);
        tipTextView.setText("加载中...");
        dialog.setContentView(loadingView);
        dialog.setCancelable(true);
        // Back or an outside tap can cancel the dialog, so it may already be closed when a
        // callback dismisses it.
        dialog.setCanceledOnTouchOutside(true);
        this.dialog = dialog;

    }

    public BaseDialog dialog;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Time of the last back press that showed the exit toast; it stays 0 until the first press.
     */
    public long exitTime;

    /**
     * Two back presses within 2000 ms quit. With exitTime at 0, a press at 10000 ms shows the
     * toast and stores 10000. A press at 11500 ms (1500 ≤ 2000) finishes and calls System.exit(0),
     * while one at 12500 ms only repeats the toast. Returning true skips the default back
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下键盘上返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                TostUtils.showToastBottom(getApplicationContext(), "再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();

                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * One handler for every view that the binding gives a click listener; each case matches one
     * layout id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.contebutt:
                // Toggles visibility by comparing against the bare password variation. When they
                // match, it switches to class text plus the password variation and shows
                // imageView7; otherwise it returns to the bare variation and shows imageView8.
                if (sigmPaww.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                    sigmPaww.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    imageView7.setVisibility(View.VISIBLE);
                    imageView8.setVisibility(View.GONE);
                } else {
                    sigmPaww.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    imageView7.setVisibility(View.GONE);
                    imageView8.setVisibility(View.VISIBLE);
                }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text.
                sigmPaww.setSelection(sigmPaww.getText().length());
                break;
            case R.id.sign_powws:
                Intent intent = new Intent(this, BindingActivity.class);
                intent.putExtra("paww", "1");
                startActivity(intent);
                break;
            case R.id.confirm:
                String numbers = signNumber.getText().toString();
                String pasd = sigmPaww.getText().toString();
                // Checks run in a fixed order: number not empty, isChinaPhoneLegal, password not
                // empty, checkPassword, then agreed. The first failure shows its own toast and no
                // request is sent.
                if (!TextUtils.isEmpty(numbers)) {
                    if (PhoneUtil.isChinaPhoneLegal(numbers)) {
                        if (!TextUtils.isEmpty(pasd)) {//密码
                            if (PhoneUtil.checkPassword(pasd)) {
                                if (agreed) {
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("machineCode", SystemUtil.getCode(this));
                                    map.put("password", pasd);
                                    map.put("phoneNumber", numbers);

                                    // The reply arrives in Mobile or error, and both close the
                                    // dialog shown next.
                                    presenter.getMobile(map);
                                    dialog.show();
                                } else {
                                    TostUtils.showToastBottom(this, "请您勾选同意《用户隐私协议》即可进入哦");
                                }
                            } else {
                                TostUtils.showToastBottom(this, "密码为8——16位阿拉伯数字与字母");
                            }
                        } else {
                            TostUtils.showToastBottom(this, "密码不能为空");
                        }
                    } else {
                        TostUtils.showToastBottom(this, "手机号不正确，请重新输入");
                    }
                } else {
                    TostUtils.showToastBottom(this, "手机号不能为空");
                }


                break;
            case R.id.radioButton:
                break;
            case R.id.sign_yong:
                Intent intent1 = new Intent(this, PrivacyActivity.class);
                intent1.putExtra("jiao", "1");
                startActivity(intent1);
                break;
            case R.id.sign_yin:
                Intent intent2 = new Intent(this, PrivacyActivity.class);
                intent2.putExtra("jiao", "2");
                startActivity(intent2);
                break;
            case R.id.sign_wei:
                // Saves "isweixin" as "1" and shows the dialog before the auth request; the flow
                // goes on in OnLoginWeiXinEvent once a LoginWeiXinEvent is posted.
                if (agreed) {
                    dialog.show();
                    SPUtil.saveString("isweixin", "1");
                    loginWeiXin();
                } else {
                    Toast.makeText(SignActivity.this, "请您勾选同意《用户隐私协议》即可进入哦", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Requests authorization with the snsapi_userinfo scope; the state string goes out with the
     * request for the response to echo back.
     */
    private void loginWeiXin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_微信登录";
        api.sendReq(req);
    }
}
