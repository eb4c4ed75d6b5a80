/*
 * Abstract base for a generated app Glide module: subclasses must list the module classes to
 * exclude and may override the request-manager factory getter.
 */
package com.bumptech.glide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Set;

public abstract class GeneratedAppGlideModule extends com.bumptech.glide.module.AppGlideModule {

    @NonNull
    public abstract Set<Class<?>> getExcludedModuleClasses();

    /**
     * Returns null unless overridden, so callers must handle null.
     */
    @Nullable
    public com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return null;
    }
}
