// Stand-in for the Tencent TMS/DK ad SDK (not served here): the sequence numbers of its sessions.
package app.device;

import java.util.concurrent.atomic.AtomicInteger;

public class SessionIds {
    private static final SessionIds instance = new SessionIds();
    private final AtomicInteger seq = new AtomicInteger();

    public static SessionIds getInstance() {
        return instance;
    }

    public int next() {
        return seq.incrementAndGet();
    }
}
