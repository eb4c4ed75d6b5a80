/*
 * Makes a TextView's text bold by turning on the paint's fake-bold flag.
 */
package com.wellatro.android.world.utils;

import android.widget.TextView;

/**
 * 文字加粗（中文也有效）。
 */
public class Util {

    public static void boldText(TextView textView) {
        textView.getPaint().setFakeBoldText(true);
    }
}
