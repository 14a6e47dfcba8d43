package com.milerix.sdk.controller;

import k7.d_2;

public abstract class XsManagerProvider {
    public static final d_2 lazyManager = kotlin.a_2.b(XsManagerKt$XsManager$2.a);

    /**
     * Casts the holder's value; a value of any other type throws ClassCastException.
     */
    public static final IXsManager getInstance() {
        return (IXsManager) lazyManager.getValue();
    }
}
