/*
 * Checks that TxAdManage hands out a single AdManager and a single CoinManager, returning the same
 * object on every later getter call. It also checks that the AdManager's engine is ready after the
 * first getAdManager call. The start call is made with a loopback server address before TxAdManage
 * is built.
 */
package com.tencent.tmsecure.dksdk.util;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ad.account.CoinManager;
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
        d.e.AdSdk.start(RuntimeEnvironment.getApplication(), new d.e.StartOptions() {
            @Override
            public String getServerAddress() {
                return "127.0.0.1";
            }
        });
        TxAdManage tx = new TxAdManage();
        AdManager adManager = tx.getAdManager();
        AdEngine engine = adManager.engine;
        // The engine is already ready after the first getAdManager call, with no further setup by
        // the test.
        assertTrue(engine.ready);
        assertSame(adManager, tx.getAdManager());
        // Calling getAdManager again must not replace the manager's engine.
        assertSame(engine, adManager.engine);
        CoinManager coinManager = tx.getCoinManager();
        assertNotNull(coinManager);
        assertSame(coinManager, tx.getCoinManager());
    }
}
