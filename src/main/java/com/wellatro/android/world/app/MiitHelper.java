/*
 * Asks the device-identifier library for the OAID and passes it on through the AppIdsUpdater
 * listener. getDeviceIds starts the library, times the call and checks its integer result: for the
 * five listed codes it marks OAID as unsupported in App. When the library answers, it calls
 * OnSupport, which records the support flag and hands the OAID to the listener.
 */
package com.wellatro.android.world.app;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdk;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.wellatro.android.world.base.BaseLog;

public class MiitHelper implements IIdentifierListener {
    public static final String TAG = "MiitHelper";

    public interface AppIdsUpdater {
        void OnIdsAvalid(@NonNull String ids);
    }

    public AppIdsUpdater _listener;

    public MiitHelper(AppIdsUpdater  listener) {
        _listener = listener;
    }

    public void getDeviceIds(Context cxt) {

        long timestart = System.currentTimeMillis();

        int nres = CallFromReflect(cxt);

        long timeCost = System.currentTimeMillis() - timestart;

        // Each of these five result codes clears App's OAID-support flag. Any other result leaves
        // the flag for OnSupport to set.
        if(nres == 1008612)
        {
            App.setIsSupportOaid(false);
        }
        else if(nres == 1008613)
        {
            App.setIsSupportOaid(false);
        }
        else if(nres == 1008611)
        {
            App.setIsSupportOaid(false);
        }
        else if(nres == 1008614)
        {
            App.setIsSupportOaid(false);
        }
        else if(nres == 1008615) {
            App.setIsSupportOaid(false);
        }
        BaseLog.i(TAG,"Time=" + timeCost + ",Result=" + nres);

    }

    private int CallFromReflect(Context cxt) {
        // Passes this object as the listener, so the library's answer arrives in OnSupport.
        return MdidSdkHelper.InitSdk(cxt, true, this);
    }

    private int DirectCall(Context cxt) {
        MdidSdk sdk = new MdidSdk();
        return sdk.InitSdk(cxt, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        BaseLog.i(TAG,"OnSupport,isSupport="+isSupport+",supplier="+_supplier);
        App.setIsSupportOaid(isSupport);
        // With no supplier, the support flag is still recorded, but no OAID reaches the listener.
        if (_supplier == null) {
            return;
        }
        String oaid = _supplier.getOAID();
        if (_listener != null) {

            _listener.OnIdsAvalid(oaid);
        }
    }

}
