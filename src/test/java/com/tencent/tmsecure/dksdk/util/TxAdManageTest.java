package com.tencent.tmsecure.dksdk.util;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ad.account.b_2;
import ad.manager.AdManager;
import core.AdEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TxAdManageTest {

    @Test
    public void createsEachManagerOnceAndInitsTheAdManager() {
        d.e.d_2.a(RuntimeEnvironment.getApplication(), new d.e.a_2() {
            @Override
            public String getServerAddress() {
                return "127.0.0.1";
            }
        });
        TxAdManage tx = new TxAdManage();
        AdManager adManager = tx.getAdManager();
        AdEngine engine = adManager.engine;
        assertTrue(engine.ready);
        assertSame(adManager, tx.getAdManager());
        assertSame(engine, adManager.engine);
        b_2 coinManager = tx.getCoinManager();
        assertNotNull(coinManager);
        assertSame(coinManager, tx.getCoinManager());
    }
}
