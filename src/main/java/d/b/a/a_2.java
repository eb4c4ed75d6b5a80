package d.b.a;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Set;

public abstract class a_2 extends d.b.a.q.a_2 {

    @NonNull
    public abstract Set<Class<?>> b();

    /**
     * Returns null unless overridden, so callers must handle null.
     */
    @Nullable
    public d.b.a.p.l_2.b_2 c() {
        return null;
    }
}
