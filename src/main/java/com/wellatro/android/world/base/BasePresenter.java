package com.wellatro.android.world.base;

/**
 * Base activities and fragments call attach after creation and detach in onDestroy.
 */
public interface BasePresenter<V> {

    void attach(V view);

    void detach();
}
