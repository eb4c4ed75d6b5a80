/*
 * Shows a BaseDialog built with R.style.MyDialogStyle on a live Activity, then reads
 * backgroundDimEnabled from the dialog context's theme to confirm that the style reached the
 * dialog.
 */
package com.wellatro.android.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.TypedValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ui.dialog.BaseDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseDialogTest {

    @Test
    public void showsWithTheThemeItIsGiven() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseDialog dialog = new BaseDialog(activity, R.style.MyDialogStyle);
        dialog.show();
        assertTrue(dialog.isShowing());
        TypedValue value = new TypedValue();
        // With resolveRefs set to true, a reference is followed to its final value. A boolean type
        // with data 0 means the style turns background dimming off.
        dialog.getContext().getTheme().resolveAttribute(android.R.attr.backgroundDimEnabled, value, true);
        assertEquals(TypedValue.TYPE_INT_BOOLEAN, value.type);
        assertEquals(0, value.data);
    }
}
