/*
 * Checks the number formatting helpers and H5Bean's observer notices. Fen amounts become yuan
 * strings, percentages of two values keep up to two decimals, a trailing .0 is dropped, and each
 * setChange call notifies even when the value repeats.
 */
package com.wellatro.android.world.utils;

import com.wellatro.android.world.tool.eneity.H5Bean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observer;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class JudgeUtilsTest {

    @Test
    public void fenBecomeYuanWithoutTrailingZerosAndEmptyIsZero() {
        // 150 fen is 1.5 yuan, 5 fen keeps two decimals as 0.05, and empty and null both read as
        // 0.
        assertEquals("1.5", JudgeUtils.fenToYuan("150"));
        assertEquals("10", JudgeUtils.fenToYuan("1000"));
        assertEquals("0.05", JudgeUtils.fenToYuan("5"));
        assertEquals("0", JudgeUtils.fenToYuan("0"));
        assertEquals("0", JudgeUtils.fenToYuan(""));
        assertEquals("0", JudgeUtils.fenToYuan(null));
    }

    @Test
    public void percentagesKeepTwoDecimalsOrWholeAndShowWithoutDotZero() {
        assertEquals("35", NumberFormatUtils.formatNumber(JudgeUtils.percent(350, 1000)));
        assertEquals("12.5", NumberFormatUtils.formatNumber(JudgeUtils.percent(12500000, 100000000)));
        // A third is cut to 33.33. wholePercent of 99999999 out of 100000000 is 99, not 100, so it
        // rounds down.
        assertEquals("33.33", NumberFormatUtils.formatNumber(JudgeUtils.percent(1, 3)));
        assertEquals(99, Integer.parseInt(NumberFormatUtils.formatNumber(JudgeUtils.wholePercent(99999999, 100000000))));
        assertEquals(100, Integer.parseInt(NumberFormatUtils.formatNumber(JudgeUtils.wholePercent(100000000, 100000000))));
        assertEquals("3000", NumberFormatUtils.formatNumber("3000.0"));
        assertNull(NumberFormatUtils.formatNumber((String) null));
    }

    @Test
    public void h5BeanTellsItsObserversOfEveryChange() {
        List<Boolean> seen = new ArrayList<>();
        // Observable is cast to H5Bean to read the value at each notice.
        Observer observer = (bean, arg) -> seen.add(((H5Bean) bean).getChange());
        H5Bean.get().addObserver(observer);
        H5Bean.get().setChange(true);
        // Setting the same value again still notifies.
        H5Bean.get().setChange(true);
        H5Bean.get().setChange(false);
        // The singleton outlives the test, so the observer is removed to stop it writing into this
        // list later.
        H5Bean.get().deleteObserver(observer);
        assertEquals(Arrays.asList(true, true, false), seen);
    }
}
