package d.b.a;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Set;

public abstract class a_2 extends com.bumptech.glide.module.AppGlideModule {

    @NonNull
    public abstract Set<Class<?>> b();

    /**
     * Returns null unless overridden, so callers must handle null.
     */
    @Nullable
    public com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory c() {
        return null;
    }
}
