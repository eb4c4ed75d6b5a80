package com.tencent.tmsecure.dksdk.util;

import ad.manager.AdManager;
import ad.account.b_2;

public class TxAdManage {
    public AdManager mAdManager;
    public b_2 mCoinManager;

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
            mAdManager=d.e.c_2.b(AdManager.class);
            mAdManager.init();
        }
        return mAdManager;
    }

    public b_2 getCoinManager(){
        if (mCoinManager==null){
            mCoinManager=d.e.c_2.b(b_2.class);
        }
        return mCoinManager;
    }

}
