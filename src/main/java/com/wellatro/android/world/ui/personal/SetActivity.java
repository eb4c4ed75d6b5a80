/*
 * Shows the FAQ as a two-level expandable list filled on demand. initView creates groupList and
 * childList, gives both to the adapter and asks for the groups; fak then appends the groups plus
 * one empty child list for each, so childList.get(i) belongs to groupList.get(i). Clicking a group
 * clears its children and asks for "faq/<id>/", and faqkind fills that group's list from the
 * reply. A 403 on the group request clears the stored token and sends the user to SignActivity.
 */
package com.wellatro.android.world.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wellatro.android.world.R;
import com.wellatro.android.world.base.BaseActivity;
import com.wellatro.android.world.tool.eneity.FakBean;
import com.wellatro.android.world.tool.eneity.FaqKindBean;
import com.wellatro.android.world.ui.adapter.MyExpandableAdapter;
import com.wellatro.android.world.ui.mvp.conteract.SetConteract;
import com.wellatro.android.world.ui.mvp.presenter.SetPresenter;
import com.wellatro.android.world.ui.sign.SignActivity;
import com.wellatro.android.world.utils.SPUtil;

import java.util.ArrayList;

//常见问题页面
public class SetActivity extends BaseActivity<SetPresenter> implements SetConteract.View {


    public TextView titles;
    public ImageView buttonBackward;
    public RelativeLayout biaoti;
    public ExpandableListView revc;


    /**
     * Index-aligned with childList: the children of groupList.get(i) live in childList.get(i).
     */
    public ArrayList<FakBean.DataBean> groupList;
    public ArrayList<ArrayList<FaqKindBean.DataBean>> childList;

    /**
     * Holds the same list objects as this activity, so changes to them show after setList and
     * notifyDataSetChanged.
     */
    public MyExpandableAdapter adapter;
    @Override
    public int getViewId() {
        return R.layout.activity_set;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Fills titles, buttonBackward, biaoti and revc through SetActivity_ViewBinding before
        // titles and revc are used below.
        ButterKnife.bind(this);
        titles.setText("常见问题");

        //初始化适配器

        groupList = new ArrayList<>();
        childList = new ArrayList<>();

        adapter = new MyExpandableAdapter(this, groupList, childList);
        revc.setAdapter(adapter);

        //一级列表加载
      presenter.getFak("faq/kind/");


        //二级列表加载

        revc.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener()
        {
            @Override

            public boolean onGroupClick( ExpandableListView parent, View v,
                                         int groupPosition, long id)
            {
                // The clicked group's id builds the path, so a group with id 7 requests "faq/7/",
                // and its position goes along so faqkind knows which child list to fill.
                String kind=groupList.get(groupPosition).getId();

                //清空该组旧的子项；
                childList.get(groupPosition).clear();
                presenter.getFaqkind("faq/"+kind+"/", groupPosition);

                // Returning false leaves the ExpandableListView to expand or collapse the group as
                // usual.
                return false;
            }


        });

    }


    @Override
    public void fak(FakBean fakBean) {
        if(fakBean.getStatusCode()==200){

            // Adds one empty child list per incoming group before the groups themselves, so the
            // child list for each group exists before it can be clicked.
            for(int i=0;i<fakBean.getData().size();i++){
                childList.add(new ArrayList<FaqKindBean.DataBean>());
            }
            groupList.addAll(fakBean.getData());
            adapter.setList(groupList, childList);
            adapter.notifyDataSetChanged();
        }else if(fakBean.getStatusCode()==403){
            // The stored token is blanked, SignActivity is opened with extra "ints" set to "2",
            // and this screen closes; other non-200 statuses are ignored.
            SPUtil.saveString("token","");
            Intent intent=new Intent(this,SignActivity.class);
            intent.putExtra("ints","2");
            startActivity(intent);
            finish();
        }

    }

    @Override
    public void faqkind(FaqKindBean faqKindBean, int groupPosition) {
        // On a non-200 status or null data, the group keeps the empty child list left by the
        // click.
        if(faqKindBean.getStatusCode()==200){
         if(faqKindBean.getData()!=null){
             // Replaces the children of the group the request was made for, so each click reloads
             // that group's children once, however many replies are still on their way.
             childList.get(groupPosition).clear();
             childList.get(groupPosition).addAll(faqKindBean.getData());
             adapter.setList(groupList,childList);
             adapter.notifyDataSetChanged();

        }
    }
    }

    @Override
    public void error(String e) {

    }

    /**
     * Reached through SetActivity_ViewBinding's listener on the back button.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_backward:
                finish();
                break;

        }

    }


}
