/*
 * Shows a splash screen with a countdown skip button, then sends the user on to MainActivity or
 * SignActivity. The choice depends on whether a non-empty "token" is stored in SPUtil. When no
 * token is stored, initView also sends a signed system request to the presenter, which reports
 * back through getSystem or error. The countdown's completion, a tap on the skip view, and a
 * resume after the screen has been stopped all run the same token check and finish this activity.
 */
package com.wellatro.android.world.ui.start;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.tencent.tmsecure.dksdk.ad.DkSplashAdManage;
import com.wellatro.android.world.R;
import com.wellatro.android.world.base.BaseActivity;
import com.wellatro.android.world.base.BaseLog;
import com.wellatro.android.world.tool.eneity.CurrencyBean;
import com.wellatro.android.world.ui.mvp.conteract.FlashCoteract;
import com.wellatro.android.world.ui.mvp.presenter.FlashPresonter;
import com.wellatro.android.world.ui.sign.SignActivity;
import com.wellatro.android.world.utils.CircleTextProgressbar;
import com.wellatro.android.world.utils.JudgeUtils;
import com.wellatro.android.world.utils.SPUtil;
import com.wellatro.android.world.utils.Secret.fabu;
import com.wellatro.android.world.utils.SystemUtil;
import com.wellatro.android.world.utils.Version;
import com.wellatro.android.world.utils.WalleChannelReader;

import java.util.HashMap;

public class FlashActivity extends BaseActivity<FlashPresonter> implements FlashCoteract.View{
    public static final String TAG = "FlashActivity";
    public ConstraintLayout constraintLayout19;

    public CircleTextProgressbar mTvSkip;

    /**
     * Stays false until the first onStop. After that, every onResume skips the rest of the
     * countdown and routes at once.
     */
    public boolean mForceGoMain;

    @Override
    public int getViewId() {
        return R.layout.activity_flash;
    }
    /**
     * Filled in initView only when no token is stored, then serialized by gson before signing.
     */
    public HashMap<String, String> map = new HashMap<>();
    public Gson gson = new Gson();
    @Override
    public void initData() {

    }

    @Override
    public void error(String msg) {
         // Failures from the presenter are only logged; routing goes ahead regardless.
         BaseLog.i(TAG,msg.toString());
    }

    @Override
    public void getLogIn(CurrencyBean currencyBean) {

    }

    @Override
    public void getSystem(CurrencyBean currencyBean) {
        // The system response is only logged. Navigation never waits for it, so the countdown may
        // finish first.
        BaseLog.i("FlashActivity",currencyBean.getStatusCode()+"***"+currencyBean.getMessage());
    }


    public DkSplashAdManage dkAdManage;
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);

           // Runs only when the stored token is empty. It collects device code, channel
           // (emptyToZero) and version code, turns them into JSON, passes that through fabu.sign
           // and sends it to the presenter.
           if(SPUtil.getString("token").equals("")) {
            map.put("code", JudgeUtils.nullToEmpty(SystemUtil.getCode(this)));
            map.put("channel", JudgeUtils.emptyToZero(WalleChannelReader.get(this, "channel"))); //参数
            map.put("versionCode", JudgeUtils.nullToEmpty(Version.getVersionCode(this).toString()));
            presenter.getSystem(fabu.sign(gson.toJson(map)));
        }
        // Runs on every launch, whether or not a token exists.
        SPUtil.saveBoolean("new",false);

        mTvSkip.setProgressColor(Color.parseColor("#01612B"));
        mTvSkip.setProgressType(CircleTextProgressbar.ProgressType.COUNT);
        mTvSkip.setProgressLineWidth(5);
        // The listener is registered with id 2. Only the callback reporting progress 100 acts; the
        // earlier ticks are ignored.
        mTvSkip.setCountdownProgressListener(2, new CircleTextProgressbar.OnCountdownProgressListener() {
            @Override
            public void onProgress(int what, int progress) {
                if(progress ==100) {
                    // A token counts only if it is non-null and non-empty. Otherwise SignActivity
                    // opens with extra "ints" = "1", and finish removes the splash from the back
                    // stack.
                    if (SPUtil.getString("token") != null && !SPUtil.getString("token").equals("")) {
                        startActivity(new Intent(FlashActivity.this, MainActivity.class));
                        finish();
                    } else {
                        startActivity(new Intent(FlashActivity.this, SignActivity.class).putExtra("ints", "1"));
                        finish();
                    }
                }
            }
        });
        // Started after the listener is attached, so the completion callback is not missed.
        mTvSkip.reStart();
        // Tapping the progress view skips the rest of the countdown, using the same token check.
        mTvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (SPUtil.getString("token") != null && !SPUtil.getString("token").equals("")) {

                    startActivity(new Intent(FlashActivity.this, MainActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(FlashActivity.this, SignActivity.class).putExtra("ints", "1"));
                    finish();

                }

            }
        });
    }
    /**
     * Same routing as the countdown and the tap, used when the user returns after leaving the
     * splash.
     */
    private void goToMainActivity() {
        if(SPUtil.getString("token") != null && !SPUtil.getString("token").equals("")) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        else {
            startActivity(new Intent(this, SignActivity.class).putExtra("ints", "1"));
            finish();
        }
        finish();
    }

    @Override
    public void onResume() {
        // Checked before super.onResume. Example: the user presses Home one second in and comes
        // back; onStop has set the flag, so the user is routed at once instead of waiting for
        // progress 100.
        if(mForceGoMain) {
            goToMainActivity();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Set after the screen is left, so only a later return triggers immediate routing.
        mForceGoMain = true;
    }

    /**
     * Concatenating with "" turns a null message into the text "null" instead of failing.
     */
    private void showToast(final String msg) {
        final Toast toast = Toast.makeText(FlashActivity.this, ""+msg, Toast.LENGTH_LONG);
        toast.show();
    }

}
