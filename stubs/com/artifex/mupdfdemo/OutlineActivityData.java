// Stand-in for MuPDF's OutlineActivityData: the outline screen's state, held process-wide.
package com.artifex.mupdfdemo;

public class OutlineActivityData {
    private static OutlineActivityData singleton;

    public static void set(OutlineActivityData data) {
        singleton = data;
    }

    /**
     * Gives null until set() is called, unlike MuPDF's, which creates the instance on first get().
     */
    public static OutlineActivityData get() {
        return singleton;
    }
}
