/*
 * Builds the change-password screen: ButterKnife fills the public view fields and sends clicks
 * from the back arrow, the two visibility toggles and the confirm button into onViewClicked. On
 * confirm, the old password and the two new entries are checked locally in a fixed order. Only
 * when every check passes are they packed into a JSON map, run through Secrets.sign and handed to
 * the presenter's getResetPassword. ResetPassword takes the returned WeChat object; the other
 * BindingConteract.View callbacks are left empty here.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.wellatro.android.world.R;
import com.wellatro.android.world.base.BaseActivity;
import com.wellatro.android.world.tool.eneity.KeyBean;
import com.wellatro.android.world.tool.eneity.PhoneBean;
import com.wellatro.android.world.tool.eneity.ReseBean;
import com.wellatro.android.world.tool.eneity.SmsBean;
import com.wellatro.android.world.tool.eneity.WeChat;
import com.wellatro.android.world.ui.mvp.conteract.BindingConteract;
import com.wellatro.android.world.ui.mvp.presenter.BindingPresenter;
import com.wellatro.android.world.utils.PhoneUtil;
import com.wellatro.android.world.utils.SPUtil;
import com.wellatro.android.world.utils.Secret.AcceptJsonVO;
import com.wellatro.android.world.utils.Secret.Secrets;
import com.wellatro.android.world.utils.TostUtils;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordActivity extends BaseActivity<BindingPresenter> implements BindingConteract.View {
    /**
     * Public because the generated ChangePasswordActivity_ViewBinding assigns these fields
     * directly and nulls them again in unbind; they stay null until ButterKnife.bind runs.
     */
    public TextView titles;
    public ImageView buttonBackward;
    public EditText signNumber;
    public ImageView imageView8;
    public ImageView imageView7;
    public ImageView imageViewsc;
    public ImageView imageViews;
    public ConstraintLayout contebutt;
    public EditText sigmPaww;
    public EditText sigmPawws;
    public Button signButt;

    @Override
    public void error(String msg) {

    }

    @Override
    public int getViewId() {
        return R.layout.activity_change_password;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must come before any field is used: it creates the binding that fills titles and the
        // other fields, so the setText below would throw a NullPointerException if the two lines
        // were swapped.
        ButterKnife.bind(this);
        titles.setText("修改密码");

    }

    @Override
    public void initData() {

    }

    @Override
    public void Phone(PhoneBean phoneBean) {

    }

    @Override
    public void Sms(SmsBean smsBean) {

    }

    @Override
    public void Rese(ReseBean reseBean) {

    }

    @Override
    public void KeyBean(KeyBean keyBean) {

    }

    /**
     * On statusCode 200 the jwt is saved under "token" and signPub under "PUT", a toast is shown
     * and the activity finishes; any other code keeps the screen open and shows the server's
     * message, so the user can try again.
     */
    @Override
    public void ResetPassword(WeChat weChat) {
        if (weChat.getStatusCode()==200) {
            SPUtil.saveString("token",weChat.getData().getJwt());
            SPUtil.saveString("PUT",weChat.getData().getSignPub());
            TostUtils.showToastBottom(this,"修改成功");
            finish();
        }else {
            TostUtils.showToastBottom(this,weChat.getMessage());
        }
    }

    /**
     * One handler for all four views wired in the binding, chosen by view id; the annotation
     * limits callers to API 26 and above.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_backward:
                finish();
                break;
            case R.id.contebutt:
                // 切换密码明文/密文显示
                if(sigmPaww.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD){
                    sigmPaww.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    imageView7.setVisibility(View.VISIBLE);
                    imageView8.setVisibility(View.GONE);

                }else{
                    sigmPaww.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    imageView7.setVisibility(View.GONE);
                    imageView8.setVisibility(View.VISIBLE);
                }
                // Puts the cursor after the last character once the type has changed, so typing
                // continues at the end.
                sigmPaww.setSelection(sigmPaww.getText().length());
                break;
            case R.id.confirm:
                String oldPassword=signNumber.getText().toString();
                String newPassword=sigmPaww.getText().toString();
                String newPasswordAgain=sigmPawws.getText().toString();
                // The first failing check shows its toast and stops: empty old password, old
                // password rejected by PhoneUtil.checkPassword, either new entry empty, either new
                // entry rejected, then the two entries differing. For example, "abc12345" and
                // "abc12346", both passing checkPassword, still reach the mismatch toast and
                // nothing is sent. The toast for a rejected old password comes only from this
                // local check, not from the server.
                if (!TextUtils.isEmpty(oldPassword)){
                    if ((PhoneUtil.checkPassword(oldPassword))) {
                        if (!TextUtils.isEmpty(newPassword)&&!TextUtils.isEmpty(newPasswordAgain)){
                            if ((PhoneUtil.checkPassword(newPassword))&&(PhoneUtil.checkPassword(newPasswordAgain))){
                                if(newPassword.equals(newPasswordAgain)){
                                    Gson gson=new Gson();
                                    Map<String,String> params = new HashMap<String,String>();
                                    // Both new entries are equal here, so either could be sent;
                                    // the map becomes JSON such as
                                    // {"passWord":"abc12345","old":"xyz98765"}, which Secrets.sign
                                    // turns into the AcceptJsonVO the presenter takes.
                                    params.put("passWord",newPasswordAgain);
                                    params.put("old",oldPassword);
                                    AcceptJsonVO acceptJsonVO = Secrets.sign(gson.toJson(params));
                                    presenter.getResetPassword(acceptJsonVO);
                                }else {
                                    TostUtils.showToastBottom(ChangePasswordActivity.this,"密码不一致，请重新输入");
                                    return;
                                }
                            }else {
                                TostUtils.showToastBottom(ChangePasswordActivity.this,"密码为8——16位阿拉伯数字与字母");
                                return;
                            }
                        }else {
                            TostUtils.showToastBottom(ChangePasswordActivity.this,"密码不能为空");
                            return;
                        }
                    }else {
                        TostUtils.showToastBottom(ChangePasswordActivity.this,"原密码不正确");
                    }
                } else {
                    TostUtils.showToastBottom(ChangePasswordActivity.this,"原密码不能为空");
                }
                break;
            case R.id.contebutts:
                // 切换密码明文/密文显示
                if(sigmPawws.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD){
                    sigmPawws.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    imageViews.setVisibility(View.VISIBLE);
                    imageViewsc.setVisibility(View.GONE);
                }else{
                    sigmPawws.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    imageViews.setVisibility(View.GONE);
                    imageViewsc.setVisibility(View.VISIBLE);
                }
                sigmPawws.setSelection(sigmPawws.getText().length());
                break;
        }
    }

}
