/*
 * Enumerates ten fragment lifecycle events, in order from attach to detach.
 */
package lifecycle.state;

/**
 * 事件枚举
 */
public enum FragmentState {
    /**
     * 事件
     */
    ATTACH,
    CREATE,
    CREATE_VIEW,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY_VIEW,
    DESTROY,
    DETACH,


}
