// Stand-in for the Tencent TMS/DK ad SDK (not served here): its manager factory. b(Class) creates the
// manager of that class and, for an ad manager, hands it the context the SDK was started with.
package d.e;

import lib.module.AdManagerBase;

public class c_2 {
    public static <T> T b(Class<T> managerClass) {
        T manager;
        try {
            manager = managerClass.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create " + managerClass, e);
        }
        if (manager instanceof AdManagerBase) {
            ((AdManagerBase) manager).onCreate(d_2.context);
        }
        return manager;
    }
}
