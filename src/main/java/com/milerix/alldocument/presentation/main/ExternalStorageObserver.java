package com.milerix.alldocument.presentation.main;

import P8.A_2;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import androidx.lifecycle.u_2;

/**
 * Forwards each changed uri to the activity's view model; callbacks arrive on the handler given to
 * the constructor.
 */
public final class ExternalStorageObserver extends ContentObserver {
    public final MainActivity activity;

    public ExternalStorageObserver(MainActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        // A null uri names no changed location, so those notifications are dropped.
        if (uri != null) {
            int i = MainActivity.DEFAULT_VALUE;
            MainViewModel viewModel = this.activity.getViewModel();
            A_2.r(u_2.k(viewModel), null, null, new MainViewModel$onExternalStorageChange$1(viewModel, uri, null), 3);
        }
    }
}
