// Stand-in for MuPDF's SafeAnimatorInflater: plays the info animation on a view (AnimatorText does it).
package com.artifex.mupdfdemo;

import android.app.Activity;
import android.view.View;

public class SafeAnimatorInflater {
    private final Activity mActivity;
    private final View mView;

    public SafeAnimatorInflater(Activity activity, View view) {
        mActivity = activity;
        mView = view;
    }

    public void runAnimate() {
        AnimatorText.INSTANCE.animate(mActivity, mView);
    }
}
