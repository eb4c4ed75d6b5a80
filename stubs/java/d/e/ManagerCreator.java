// Stand-in for the Tencent TMS/DK ad SDK (not served here): its manager factory. create(Class) creates the
// manager of that class and, for an ad manager, hands it the context the SDK was started with.
package d.e;

import lib.module.AdManagerBase;

public class ManagerCreator {
    public static <T> T create(Class<T> managerClass) {
        T manager;
        try {
            manager = managerClass.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create " + managerClass, e);
        }
        if (manager instanceof AdManagerBase) {
            ((AdManagerBase) manager).onCreate(AdSdk.context);
        }
        return manager;
    }
}
