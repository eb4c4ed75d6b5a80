/*
 * Holds the attached view between attach and detach and makes no requests of its own.
 */
package com.wellatro.android.world.ui.mvp.presenter;

import com.wellatro.android.world.ui.mvp.conteract.CurrencyConteract;

public class CurrencyPresenter implements CurrencyConteract.Presenter {

    public CurrencyConteract.View mView;

    @Override
    public void detach() {
        mView = null;
    }

    @Override
    public void attach(CurrencyConteract.View view) {
        this.mView = view;
    }
}
