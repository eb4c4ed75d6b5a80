/*
 * Base fragment that inflates the subclass's layout and builds its presenter from the generic type
 * argument once the view exists. onViewCreated runs its steps in a fixed order: create the
 * presenter, initView, attach the presenter, then loadData. onDestroy detaches the presenter.
 */
package com.wellatro.android.world.base;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.lang.reflect.ParameterizedType;

public abstract   class BaseFragment<P extends BasePresenter> extends Fragment {

    public P mPresenter;
    public Bundle bundle;
    public boolean isVisibleToUser;//用户可见状态
    public boolean isViewCreated;//View已创建状态
    public boolean isDataLoaded;//数据已加载状态

    private void parsePresenter() {
        // Needs the concrete fragment to extend BaseFragment<SomePresenter> directly. If
        // construction fails, mPresenter stays null, so the attach call in onViewCreated throws.
        Class<P> t = (Class<P>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

        try {
            mPresenter = t.newInstance();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }



    //修改状态栏字体图标颜色
    public void changeStatusIconColor(boolean lightStatusBar) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Uses the host activity's window, so the fragment must be attached to an activity
            // when this is called.
            View decorView = getActivity().getWindow().getDecorView();
            if (decorView != null) {
                int vis = decorView.getSystemUiVisibility();
                if (lightStatusBar) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detach();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is built here rather than in onCreate, and onViewCreated runs again each
        // time the view is recreated, so each new view gets a new presenter.
        parsePresenter();
        initView(view,savedInstanceState);
        // Attached after initView, so initView cannot use the presenter yet. loadData runs last
        // and can use it.
        mPresenter.attach(this);
        loadData();
    }

    public  abstract  int getLayoutId();

    public abstract void initView(View parent,Bundle savedInstanceState) ;
    public abstract void loadData();

     /**
      * Empty by default; subclasses override it to refresh their views.
      */
     public void updateUI(){

     }
}
