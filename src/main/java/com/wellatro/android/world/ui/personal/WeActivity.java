/*
 * Shows a screen with a fixed title, two version labels and two tappable texts. Each tappable text
 * opens PrivacyActivity with a different "jiao" extra. The SignConteract callbacks are empty, so
 * presenter results change nothing on this screen.
 */
package com.wellatro.android.world.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wellatro.android.world.R;
import com.wellatro.android.world.base.BaseActivity;
import com.wellatro.android.world.tool.eneity.CurrencyBean;
import com.wellatro.android.world.tool.eneity.GetStateBean;
import com.wellatro.android.world.tool.eneity.WeChat;
import com.wellatro.android.world.ui.mvp.conteract.SignConteract;
import com.wellatro.android.world.ui.mvp.presenter.SignPresenter;
import com.wellatro.android.world.utils.Version;

public class WeActivity extends BaseActivity<SignPresenter> implements SignConteract.View {
    public TextView titles;
    public ImageView buttonBackward;
    public TextView weVersionName;
    public TextView signYong;
    public TextView signYin;
    public TextView textView8;

    @Override
    public int getViewId() {
        return R.layout.activity_we;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // bind must run before the setText calls below, because it is what fills titles,
        // weVersionName and textView8.
        ButterKnife.bind(this);
        titles.setText("关于我们");
        // The two labels are fed by two different Version helpers, and Version sets their formats.
        weVersionName.setText(Version.getVersionNames(this));
        textView8.setText(Version.getVersionName(this));
    }

    /**
     * No data is loaded; each presenter callback below is left empty.
     */
    @Override
    public void initData() {

    }

    @Override
    public void getInit(CurrencyBean bean) {

    }

    @Override
    public void error(String message) {

    }

    @Override
    public void GetState(GetStateBean bean) {

    }

    @Override
    public void WeChat(WeChat bean) {

    }

    @Override
    public void Mobile(WeChat bean) {

    }

    /**
     * Receives clicks from the three listeners attached in WeActivity_ViewBinding, and ids with no
     * case are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_backward:
                finish();
                break;
            case R.id.sign_yong:
                Intent intent = new Intent(this, PrivacyActivity.class);
                // The two launches differ only in the "jiao" extra: "1" for sign_yong and "2" for
                // sign_yin.
                intent.putExtra("jiao", "1");
                startActivity(intent);
                break;
            case R.id.sign_yin:
                Intent intent1 = new Intent(this, PrivacyActivity.class);
                intent1.putExtra("jiao", "2");
                startActivity(intent1);
                break;
        }
    }
}
