package com.milerix.sdk.controller;

public abstract class XsManagerProvider {
    /**
     * The one manager of the process (XsManager, created on first access).
     */
    public static final IXsManager getInstance() {
        return XsManagerKt.getXsManager();
    }
}
