package com.tencent.tmsecure.dksdk.util;

import ad.manager.AdManager;
import ad.account.CoinManager;

public class TxAdManage {
    public AdManager mAdManager;
    public CoinManager mCoinManager;

    public static TxAdManage getInstance(){
        return manager;
    }
    public static TxAdManage manager=new TxAdManage();
    /**
     * Created lazily on the first call, and init() runs only then; later calls return the same
     * object.
     */
    public AdManager getAdManager(){
        if (mAdManager==null){
            mAdManager=d.e.ManagerCreator.create(AdManager.class);
            mAdManager.init();
        }
        return mAdManager;
    }

    public CoinManager getCoinManager(){
        if (mCoinManager==null){
            mCoinManager=d.e.ManagerCreator.create(CoinManager.class);
        }
        return mCoinManager;
    }

}
