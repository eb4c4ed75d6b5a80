/*
 * Observer whose callbacks all do nothing, so subclasses override only the events they need.
 */
package com.wellatro.android.world.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MyObserver<T>  implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {

    }
    @Override
    public void onError(Throwable e) {

    }
    @Override
    public void onNext(T value) {

    }
    @Override
    public void onComplete() {

    }
}
