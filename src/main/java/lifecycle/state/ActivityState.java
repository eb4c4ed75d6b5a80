/*
 * Enumerates six activity lifecycle events, in order from creation to destruction.
 */
package lifecycle.state;

/**
 * 事件枚举
 */
public enum ActivityState {
    /**
     * 事件
     */
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY,


}
