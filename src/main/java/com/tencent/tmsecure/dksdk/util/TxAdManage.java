package com.tencent.tmsecure.dksdk.util;

import ad.manager.c_2;
import ad.account.b_2;

public class TxAdManage {
    public c_2 mAdManager;
    public b_2 mCoinManager;

    public static TxAdManage getInstance(){
        return manager;
    }
    public static TxAdManage manager=new TxAdManage();
    /**
     * Created lazily on the first call, and b() runs only then; later calls return the same
     * object.
     */
    public c_2 getAdManager(){
        if (mAdManager==null){
            mAdManager=d.e.c_2.b(c_2.class);
            mAdManager.b();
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
