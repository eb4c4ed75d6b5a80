/*
 * Tracks whether the app is in the foreground from activity pause and resume events, and tells the
 * registered listeners when that state changes. One instance is registered with the Application
 * through init(); the get() overloads with an Application or Context create it on first use, while
 * the no-argument get() throws if neither has run. A pause posts a check that runs after
 * CHECK_DELAY, and a resume cancels it, so moving from one activity to another does not count as
 * going to the background. It also keeps the list of live activities so that gotoMain() can finish
 * every one that is not a MainActivity.
 */
package com.wellatro.android.world.utils.heartbeat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.wellatro.android.world.ui.start.MainActivity;
import com.wellatro.android.world.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {

    public static interface Listener {
        public void onBecameForeground();
        public void onBecameBackground();
    }

    /**
     * Delay in milliseconds before a pause counts as going to the background. For example, if A
     * pauses at 0 ms and B resumes at 100 ms, the check is removed and no event fires.
     */
    public static final long CHECK_DELAY = 500;
    public static final String TAG = ForegroundCallbacks.class.getName();
    public static ForegroundCallbacks instance;

    /**
     * paused follows the latest pause or resume; foreground is set only on resume or by the
     * delayed check.
     */
    public boolean foreground = false, paused = true;
    public Handler handler = new Handler();
    /**
     * A copy-on-write list lets a listener add or remove listeners while a notification loop is
     * running, without a ConcurrentModificationException.
     */
    public List<Listener> listeners = new CopyOnWriteArrayList<Listener>();
    public Runnable check;
    /**
     * Activities that have been created and not yet destroyed, in creation order.
     */
    public List<Activity> mList = new ArrayList<>();
    public static ForegroundCallbacks get(Application application){
        if (instance == null) {
            init(application);
        }
        return instance;
    }

    /**
     * Needs a Context whose application context is the Application; otherwise it throws
     * IllegalStateException before any instance exists.
     */
    public static ForegroundCallbacks get(Context ctx){
        if (instance == null){
            Context appContext = ctx.getApplicationContext();
            if(appContext instanceof Application)
                init((Application)appContext);
            else throw new IllegalStateException("Foreground is not initialised and " +
                    "cannot obtain the Application object");
        }
        return instance;
    }

    public static ForegroundCallbacks get(){
        if(instance ==null)
            throw new IllegalStateException("Foreground is not initialised - invoke " +
                    "at least once with parameterised init/get");
        return instance;
    }

    /**
     * Only the first call creates and registers the instance; later calls return it, so the
     * callbacks are never registered twice.
     */
    public static ForegroundCallbacks init(Application application){
        if (instance == null) {
            instance = new ForegroundCallbacks();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public boolean isForeground(){
        return foreground;
    }

    public boolean isBackground(){
        return !foreground;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener){
        listeners.remove(listener);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mList.add(activity);

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mList.remove(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        paused = false;
        // Taken before foreground is set, so listeners hear only the background-to-foreground
        // change; a resume while already in the foreground fires nothing.
        boolean wasBackground = !foreground;
        foreground = true;
        if (check != null)
            handler.removeCallbacks(check);
        if (wasBackground) {
            for (Listener l : listeners) {
                // A listener's exception is swallowed so the rest of the listeners are still
                // notified.
                try {
                    l.onBecameForeground();
                } catch (Exception exc) {

                }
            }
        }
    }

    /**
     * Stores 0 under "mainGoto", then finishes every tracked activity that is not a MainActivity,
     * leaving the main screen in place.
     */
    public void gotoMain(int type) {
        SPUtil.saveFloat("mainGoto",0);
        for (int i = 0; i <mList.size() ; i++) {
            if(mList.get(i) instanceof MainActivity){

            }else {
                mList.get(i).finish();
            }
        }

    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;
        // Cancels the check from an earlier pause, so only the latest pause's check can run.
        if(check!=null){
            handler.removeCallbacks(check);
        }
        // 延迟检查，确认是否真正进入后台
        handler.postDelayed(check =new Runnable(){
            @Override
            public void run() {
                // foreground blocks a repeated background event, and paused confirms that no
                // resume came after this pause.
                if(foreground&&paused){
                    foreground=false;
                    for(Listener l : listeners){
                        try{
                            l.onBecameBackground();
                        }catch (Exception exc) {
                        }
                    }
                }

            }
        },CHECK_DELAY);
    }

    @Override
    public void onActivityStarted(Activity activity) {}
    @Override
    public void onActivityStopped(Activity activity) {}
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
}
