/*
 * Shows the how-to-play screen. After the binding fills the title and a FrameLayout, the title is
 * set and BaseDKBanner.initBanner places a banner into that frame, with the activity as context.
 * The back button finishes the activity, and errors from the CurrencyPresenter are ignored.
 */
package com.wellatro.android.world.ui.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wellatro.android.world.R;
import com.wellatro.android.world.base.BaseActivity;
import com.wellatro.android.world.base.BaseDKBanner;
import com.wellatro.android.world.ui.mvp.conteract.CurrencyConteract;
import com.wellatro.android.world.ui.mvp.presenter.CurrencyPresenter;

public class PlayActivity   extends BaseActivity<CurrencyPresenter> implements CurrencyConteract.View {

    public TextView titles;
    public FrameLayout frameLayout;


    @Override
    public int getViewId() {
        return R.layout.activity_play;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        titles.setText("怎么玩");

        // Depends on frameLayout being filled by the binding, so it must follow ButterKnife.bind.
        BaseDKBanner.initBanner( frameLayout,this);


    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_backward:
                finish();
                break;

        }
    }

    @Override
    public void error(String s) {

    }
}
