/*
 * "My team" screen where three radio buttons and a ViewPager, filled by RedAdapter, stay in step.
 * initView binds the views, puts the buttons in butlist and registers this activity as their click
 * listener. A button click goes to onClick, which moves the pager to a page; any page change, by
 * click or swipe, reaches onPageSelected, which checks the button whose index in butlist equals
 * the page and unchecks the others. The back button in onClick closes the screen.
 */
package com.wellatro.android.world.ui.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.wellatro.android.world.R;
import com.wellatro.android.world.base.BaseActivity;
import com.wellatro.android.world.ui.mvp.conteract.CurrencyConteract;
import com.wellatro.android.world.ui.mvp.presenter.CurrencyPresenter;
import com.wellatro.android.world.ui.personal.team.RedAdapter;

import java.util.ArrayList;

//我的团队页面

public class TeamActivity extends BaseActivity<CurrencyPresenter> implements CurrencyConteract.View, View.OnClickListener {
    public RadioButton buttonab;
    public RadioButton buttona;
    public RadioButton buttons;
    public ImageView buttonBackward;
    public TextView titles;
    public ViewPager vpContent;
    /**
     * Order matters: index 0, 1 and 2 are checked for pages 0, 1 and 2, so buttona marks page 0,
     * buttons page 1 and buttonab page 2.
     */
    public ArrayList<RadioButton> butlist;

    @Override
    public int getViewId() {
        return R.layout.activity_team;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run before titles, the radio buttons and vpContent are used below.
        ButterKnife.bind(this);
        titles.setText("我的团队");
        butlist = new ArrayList<>();
        butlist.add(buttona);
        butlist.add(buttons);
        butlist.add(buttonab);
        // This activity becomes the click listener of all three radio buttons, so their clicks
        // arrive in onClick.
        for (Button button : butlist) {
            button.setOnClickListener(this);
        }

        // RedAdapter supplies the pages, using the activity's support fragment manager.
        RedAdapter adapter = new RedAdapter(getSupportFragmentManager());

        vpContent.setAdapter(adapter);

        vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Exactly one button ends up checked; for a swipe to page 2 that is
                // butlist.get(2), buttonab.
                for (int j = 0; j < butlist.size(); j++) {
                    if (j == position) {
                        butlist.get(j).setChecked(true);
                    } else {
                        butlist.get(j).setChecked(false);
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }


    @Override

    public void error(String e) {

    }

    @Override
    public void onClick(View view) {
        // Each id sets a page: butt_mian gives 0, but2_main 1, but_main 2; the resulting page
        // change then runs onPageSelected, which updates the checked button.
        switch (view.getId()) {
            case R.id.butt_mian:
                vpContent.setCurrentItem(0);
                break;
            case R.id.button_backward:
                finish();
                break;
            case R.id.but_main:
                vpContent.setCurrentItem(2);
                break;
            case R.id.but2_main:
                vpContent.setCurrentItem(1);
                break;
        }
    }
}
