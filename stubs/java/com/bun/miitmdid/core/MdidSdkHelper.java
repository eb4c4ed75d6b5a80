// Stand-in for the MSA OAID SDK (not served here): the static way into MdidSdk.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.supplier.IIdentifierListener;

public class MdidSdkHelper {

    /** isSDKLogOn turns on the SDK's own logging, of which the stand-in has none. */
    public static int InitSdk(Context context, boolean isSDKLogOn, IIdentifierListener listener) {
        return new MdidSdk().InitSdk(context, listener);
    }
}
