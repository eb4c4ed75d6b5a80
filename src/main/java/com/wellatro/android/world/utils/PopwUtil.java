/*
 * Shows centred reward popups over an activity's decor view. Both public show methods inflate a
 * layout, fill in its views and pass the OK button to show. show creates the PopupWindow, stores
 * it in a static field, and wires OK to dismiss it and then call the static onOkListener. The
 * listener and the window are shared by every popup this class opens, so a later setOnOkListener
 * or show replaces the earlier one.
 */
package com.wellatro.android.world.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellatro.android.world.R;

/**
 * 弹窗: 获得分红猫 and 到达新城市. Their OK button closes the window and calls the listener given
 * by setOnOkListener, which the callers set right after showing it.
 */
public class PopwUtil {

    /**
     * Holds only the most recently shown window; each show overwrites it.
     */
    public static PopupWindow popupWindow;
    /**
     * Not cleared after ok() runs, so it stays set for later popups until replaced.
     */
    public static OnOkListener onOkListener;

    public interface OnOkListener {
        void ok();
    }

    public static void setOnOkListener(OnOkListener listener) {
        onOkListener = listener;
    }

    /** 获得全国分红猫 */
    public static void showCatPopup(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_cat, null);
        show(activity, view, view.findViewById(R.id.popw_cat_ok));
    }

    /** 到达新城市: 城市图标, 城市名和分红猫进度的增加 (newX, 100000000 为满) */
    public static void showCityPopup(Activity activity, String city, int newX, int icon) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_city, null);
        ImageView cityIcon = view.findViewById(R.id.popw_city_icon);
        cityIcon.setImageResource(icon);
        TextView cityName = view.findViewById(R.id.popw_city_name);
        cityName.setText("恭喜到达" + JudgeUtils.nullToEmpty(city));
        TextView reward = view.findViewById(R.id.popw_city_reward);
        // percent truncates to two decimals and formatNumber strips ".0": newX 2000000 gives 2.0
        // and "2%", while 12345 gives 0.01 and "0.01%".
        reward.setText("必得分红猫进度增加" + NumberFormatUtils.formatNumber(JudgeUtils.percent(newX, 100000000)) + "%");
        show(activity, view, view.findViewById(R.id.popw_city_ok));
    }

    private static void show(Activity activity, View view, View ok) {
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup takes key input; the transparent drawable lets the layout draw
        // its own background.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens first, so ok() runs with this window already closed.
                popupWindow.dismiss();
                if (onOkListener != null) {
                    onOkListener.ok();
                }
            }
        });
        // The decor view only supplies the window token; Gravity.CENTER with zero offsets centres
        // the popup on screen.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
