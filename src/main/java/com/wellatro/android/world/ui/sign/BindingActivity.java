/*
 * Lets a user either bind a phone number with a new password or reset a forgotten password,
 * depending on the "paww" intent extra, using SMS verification codes. Clicks wired by the view
 * binder land in onViewClicked, which validates the form and hands signed JSON maps to the
 * presenter. Results come back through the BindingConteract.View callbacks. Binding sends one
 * signed request (getPjone), while reset takes two: getKey first, and on success KeyBean sends
 * getRese with the returned data in place of the code. The mode field, set in initView, decides
 * which signer and request type each step uses.
 */
package com.wellatro.android.world.ui.sign;

import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.ButterKnife;

import com.wellatro.android.world.R;
import com.wellatro.android.world.base.BaseActivity;
import com.wellatro.android.world.base.BaseLog;
import com.wellatro.android.world.tool.eneity.KeyBean;
import com.wellatro.android.world.tool.eneity.PhoneBean;
import com.wellatro.android.world.tool.eneity.ReseBean;
import com.wellatro.android.world.tool.eneity.SmsBean;
import com.wellatro.android.world.tool.eneity.WeChat;
import com.wellatro.android.world.ui.mvp.conteract.BindingConteract;
import com.wellatro.android.world.ui.mvp.presenter.BindingPresenter;
import com.wellatro.android.world.utils.CountdownUtil;
import com.wellatro.android.world.utils.PhoneUtil;
import com.wellatro.android.world.utils.Secret.AcceptJsonVO;
import com.wellatro.android.world.utils.Secret.Secrets;
import com.wellatro.android.world.utils.Secret.fabu;
import com.wellatro.android.world.utils.TostUtils;

import com.google.gson.Gson;

import java.util.HashMap;

public class BindingActivity extends BaseActivity<BindingPresenter> implements BindingConteract.View {

    public TextView titles;
    public ImageView buttonBackward;
    public EditText signNumber;
    public EditText editText;
    public ImageView imageView8;
    public ImageView imageView7;
    public EditText sigmPaww;
    public ImageView imageViewsc;
    public ImageView imageViews;
    public ImageView imageViewc;
    public EditText sigmPawws;
    public Button signMan;
    /**
     * Stays 0 until initView runs; 1 means password reset and 2 means phone binding, and both the
     * SMS request type and the submit path branch on it.
     */
    public int mode = 0;
    public static final String TAG = "BindingActivity";
    public Gson gson = new Gson();
    /**
     * Created in initView; its running state also guards against requesting another code within
     * the 60-second window.
     */
    public CountdownUtil countdownUtil;

    @Override
    public void initData() {

    }

    @Override
    public int getViewId() {
        return R.layout.activity_binding;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Butter Knife finds BindingActivity_ViewBinding for this class and fills the view fields
        // and click listeners before anything below touches them.
        ButterKnife.bind(this);
        String paww = getIntent().getStringExtra("paww");
        // Only the exact value "1" selects reset mode; any other value selects binding mode.
        if (paww.equals("1")) {
            titles.setText("忘记密码");
            mode = 1;
        } else {
            titles.setText("绑定手机号");
            mode = 2;
        }
        // Ticks once a second for 60 seconds, writing each remaining value, as formatted by
        // CountdownUtil, onto the send-code button, then restoring its label on finish.
        countdownUtil = CountdownUtil.newInstance()
                .intervalTime(1000)
                .totalTime(60 * 1000)
                .callback(new CountdownUtil.OnCountdownListener() {
                    @Override
                    public void onRemain(long aLong) {
                        signMan.setText(CountdownUtil.formattime(aLong));
                    }

                    @Override
                    public void onFinish() {
                        signMan.setText("获取验证码");
                    }
                });
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onViewClicked(View view) {
        // One handler serves the back button, the two visibility toggles, the submit button and
        // the send-code button; the view id picks the branch.
        switch (view.getId()) {
            case R.id.button_backward:
                finish();
                break;
            case R.id.contebutt:
                // toggle the password field's input type
                if (sigmPaww.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                    // When the field holds only the bare password variation flag, it is switched
                    // to text class plus that variation and imageView7 is shown. Any other value
                    // is set back to the bare flag with imageView8 shown, so successive clicks
                    // alternate between the two states.
                    sigmPaww.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    imageView7.setVisibility(View.VISIBLE);
                    imageView8.setVisibility(View.GONE);
                } else {
                    sigmPaww.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    imageView7.setVisibility(View.GONE);
                    imageView8.setVisibility(View.VISIBLE);
                }
                // Puts the cursor after the last character, since the length is the end position,
                // so typing goes on at the end after the switch.
                sigmPaww.setSelection(sigmPaww.getText().length());
                break;
            case R.id.contebutts:
                // toggle the repeated password field's input type
                if (sigmPawws.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                    // Same alternation as the first field, with imageViews and imageViewsc as the
                    // two icons.
                    sigmPawws.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    imageViews.setVisibility(View.VISIBLE);
                    imageViewsc.setVisibility(View.GONE);
                } else {
                    sigmPawws.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    imageViews.setVisibility(View.GONE);
                    imageViewsc.setVisibility(View.VISIBLE);
                }

                sigmPawws.setSelection(sigmPawws.getText().length());

                break;
            case R.id.confirm:
                // Checks run in a fixed order: mobile present, mobile format, code present, code
                // exactly 6 characters, both passwords present, both passing checkPassword, then
                // equal. Only the first failure is toasted; e.g. a 5-character code stops at the
                // length check even if the passwords differ.
                String mobile = signNumber.getText().toString();
                String checkCode = editText.getText().toString();
                String password = sigmPaww.getText().toString();
                String passwordAgain = sigmPawws.getText().toString();
                if (!TextUtils.isEmpty(mobile)) {
                    if (PhoneUtil.isChinaPhoneLegal(mobile)) {
                        if (!TextUtils.isEmpty(checkCode)) {
                            if (checkCode.length() == 6) {
                                if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(passwordAgain)) {
                                    if (PhoneUtil.checkPassword(password) && PhoneUtil.checkPassword(passwordAgain)) {
                                        if (password.equals(passwordAgain)) {
                                            HashMap<String, String> hashMap = new HashMap<>();
                                            // In binding mode the password goes with the code in
                                            // one Secrets-signed request. In reset mode only code
                                            // and mobile go to getKey, signed with fabu.sign, and
                                            // the password is read again from the field when
                                            // KeyBean answers.
                                            if (mode == 2) {
                                                hashMap.put("checkCode", checkCode);
                                                hashMap.put("mobile", mobile);
                                                hashMap.put("passWord", password);
                                                String json = gson.toJson(hashMap);
                                                AcceptJsonVO sign = Secrets.sign(json);
                                                presenter.getPjone(sign);
                                            } else {
                                                hashMap.put("checkCode", checkCode);
                                                hashMap.put("mobile", mobile);
                                                String json = gson.toJson(hashMap);
                                                presenter.getKey(fabu.sign(json));
                                            }
                                        } else {
                                            TostUtils.showToastBottom(this, "密码不一致，请重新输入");
                                        }
                                    } else {
                                        TostUtils.showToastBottom(this, "密码为8——16位阿拉伯数字与字母");
                                    }
                                } else {
                                    TostUtils.showToastBottom(this, "密码不能为空");
                                }
                            } else {
                                TostUtils.showToastBottom(this, "验证码长度不对，请重新输入");
                            }
                        } else {
                            TostUtils.showToastBottom(this, "验证码不能为空");
                        }
                    } else {
                        TostUtils.showToastBottom(this, "手机号不正确，请重新输入");
                    }
                } else {
                    TostUtils.showToastBottom(this, "手机号不能为空");
                }
                break;
            case R.id.sign_man:
                // Nothing happens while a countdown is running. Otherwise an empty or invalid
                // number is toasted, and a valid one starts the countdown before the request is
                // sent; a failing answer in Sms does not stop it.
                HashMap<String, String> stringStringHashMap = new HashMap<>();
                if (!countdownUtil.isRunning()) {
                    String phone = signNumber.getText().toString();
                    if (phone != null && !phone.equals("")) {
                        if (PhoneUtil.isChinaPhoneLegal(phone)) {
                            if (!countdownUtil.isRunning()) {
                                countdownUtil.start();
                                if (mode == 2) {
                                    // Type "B" is sent for binding and "RS" for reset, each signed
                                    // with the same signer as its submit path.
                                    stringStringHashMap.put("type", "B");
                                    stringStringHashMap.put("mobileNumber", phone);
                                    String toJson = gson.toJson(stringStringHashMap);
                                    BaseLog.i(TAG, toJson);
                                    AcceptJsonVO sign = Secrets.sign(toJson);
                                    BaseLog.i(TAG, gson.toJson(sign));
                                    presenter.getSms(sign);
                                } else {
                                    stringStringHashMap.put("type", "RS");
                                    stringStringHashMap.put("mobileNumber", phone);
                                    String toJson = gson.toJson(stringStringHashMap);
                                    BaseLog.i(TAG, toJson);
                                    AcceptJsonVO sign = fabu.sign(toJson);
                                    BaseLog.i(TAG, gson.toJson(sign));
                                    presenter.getSms(sign);
                                }

                            } else {
                                TostUtils.showToastBottom(this, "发送验证码发送中，请稍后");
                            }

                        } else {
                            TostUtils.showToastBottom(this, "手机号不正确");
                        }
                    } else {
                        TostUtils.showToastBottom(this, "手机号不能为空");
                    }
                }
                break;
        }
    }

    @Override
    public void error(String error) {
        TostUtils.showToastBottom(this, error.toString());
        BaseLog.i(TAG, error);
    }

    @Override
    public void Phone(PhoneBean phoneBean) {
        // Status 200 counts as success and closes the screen; any other status shows the server
        // message and leaves the form open for another attempt.
        if (phoneBean.getStatusCode() == 200) {
            TostUtils.showToastBottom(BindingActivity.this, "绑定成功");
            finish();
        } else {
            TostUtils.showToastBottom(BindingActivity.this, phoneBean.getMessage());
        }
    }


    @Override
    public void Sms(SmsBean smsBean) {

        // Same 200 rule; success is toasted in the centre rather than at the bottom.
        if (smsBean.getStatusCode() == 200) {
            TostUtils.showToastCenter(BindingActivity.this, "验证码已发出");
        } else {
            TostUtils.showToastBottom(BindingActivity.this, smsBean.getMessage());
        }
        BaseLog.i(TAG, smsBean.getStatusCode() + smsBean.getMessage());
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void KeyBean(KeyBean keyBean) {
        // Second step of a reset: the returned data replaces the SMS code under "checkCode", and
        // mobile and password are read again from the fields. Any edits made while getKey was
        // pending are therefore what gets sent.
        if (keyBean.getStatusCode() == 200) {
            String data = keyBean.getData();
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("checkCode", data);
            hashMap.put("mobile", signNumber.getText().toString());
            hashMap.put("passWord", sigmPaww.getText().toString());
            String json = gson.toJson(hashMap);
            presenter.getRese(fabu.sign(json));
        } else {
            TostUtils.showToastBottom(BindingActivity.this, keyBean.getMessage());
        }
        BaseLog.i(TAG, keyBean.getStatusCode() + keyBean.getMessage());
    }

    @Override
    public void Rese(ReseBean reseBean) {
        // Final reset answer; on 200 the user is told to sign in again and the screen closes.
        if (reseBean.getStatusCode() == 200) {
            TostUtils.showToastBottom(BindingActivity.this, "修改成功，请重新登录");
            finish();
        } else {
            TostUtils.showToastBottom(BindingActivity.this, reseBean.getMessage());
        }
        BaseLog.i(TAG, reseBean.getStatusCode() + reseBean.getMessage());
    }

    @Override
    public void ResetPassword(WeChat weChat) {

    }
}
