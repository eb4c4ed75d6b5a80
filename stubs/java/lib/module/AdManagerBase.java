// Stand-in for the Tencent TMS/DK ad SDK (not served here): the base of the managers d.e.ManagerCreator creates.
package lib.module;

import android.content.Context;

public abstract class AdManagerBase {
    public abstract int getAdType();

    public abstract void onCreate(Context context);
}
