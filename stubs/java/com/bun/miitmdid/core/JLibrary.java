// Stand-in for the MSA OAID SDK (not served here): the SDK's entry, which loads its native part; the
// stand-in has none to load.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    public static void InitEntry(Context context) {
    }
}
