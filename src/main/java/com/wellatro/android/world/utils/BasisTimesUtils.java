/*
 * Shows the platform DatePickerDialog with the given theme, title and start date and reports the
 * outcome through OnDatePickerListener. Callers use 1-based months while DatePickerDialog uses
 * 0-based months, so the month is converted on the way in and on the way out.
 */
package com.wellatro.android.world.utils;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

/**
 * 年月日选择框，月份从 1 开始。
 */
public class BasisTimesUtils {
    public static final int THEME_HOLO_LIGHT = AlertDialog.THEME_HOLO_LIGHT;

    public interface OnDatePickerListener {
        void onConfirm(int year, int month, int dayOfMonth);

        void onCancel();
    }

    public static void showDatePickerDialog(Context context, int themeId, String title, int year, int month, int day,
                                            final OnDatePickerListener onDateTimePickerListener) {
        // The start month is passed as month - 1, so a caller's 3 opens the picker on March.
        DatePickerDialog dialog = new DatePickerDialog(context, themeId, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker reports March as 2; adding 1 hands the caller 3.
                onDateTimePickerListener.onConfirm(year, month + 1, dayOfMonth);
            }
        }, year, month - 1, day);
        dialog.setTitle(title);
        // The 取消 button and a cancel by back press or outside touch go through separate listeners,
        // and both end in onCancel.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                onDateTimePickerListener.onCancel();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                onDateTimePickerListener.onCancel();
            }
        });
        dialog.show();
    }
}
