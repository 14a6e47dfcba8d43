/*
 * Content observer that forwards each storage change carrying a URI to MainViewModel as a
 * coroutine launched in the view model's scope, so the work ends when that scope is cancelled.
 * Callbacks arrive on the Handler passed to the constructor.
 */
package com.milerix.alldocument.presentation.main;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ExternalStorageObserver extends ContentObserver {
    public final MainActivity activity;

    public ExternalStorageObserver(MainActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        // Changes reported without a URI are dropped.
        if (uri != null) {
            MainViewModel viewModel = this.activity.getViewModel();
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> MainViewModelOnExternalStorageChangeKt.onExternalStorageChange(viewModel, uri, continuation));
        }
    }
}
