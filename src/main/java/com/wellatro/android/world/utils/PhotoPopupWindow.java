/*
 * Builds the avatar-picker popup from popupwindow_photo; the constructor wires all three buttons
 * and sets size and touch behaviour, so the caller only has to show it.
 */
package com.wellatro.android.world.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.wellatro.android.world.R;

/**
 * 选择头像的底部弹窗: 相册 and 拍照 run the caller's listeners, 取消 closes the window. The caller
 * shows it and dismisses it when the picture is done.
 */
public class PhotoPopupWindow extends PopupWindow {

    /**
     * Root of the inflated layout, also used as the content view.
     */
    public View mView;

    public PhotoPopupWindow(Activity context, View.OnClickListener galleryListener, View.OnClickListener cameraListener) {
        super(context);
        // Inflated without a parent because the PopupWindow supplies its own container.
        mView = LayoutInflater.from(context).inflate(R.layout.popupwindow_photo, null);
        mView.findViewById(R.id.photo_gallery).setOnClickListener(galleryListener);
        mView.findViewById(R.id.photo_camera).setOnClickListener(cameraListener);
        mView.findViewById(R.id.photo_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(mView);
        // Full width, with height taken from the layout's content.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the back key close the popup; outside-touchable together with a non-null
        // background lets taps outside it dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
