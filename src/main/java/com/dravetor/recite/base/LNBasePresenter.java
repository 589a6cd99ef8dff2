package com.dravetor.recite.base;

import com.dravetor.recite.Impl.IBase;

/**
 * Base of every presenter. The screen that owns it releases it through onDestroy.
 */
public class LNBasePresenter {

    protected IBase view;

    public LNBasePresenter(IBase view) {
        this.view = view;
    }

    public void onDestroy() {
        // After this, view is null, and the presenter no longer holds the screen.
        view = null;
    }
}
