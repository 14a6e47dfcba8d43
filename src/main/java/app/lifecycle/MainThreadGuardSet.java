/*
 * Asserts two things and throws otherwise: that the caller is on the main thread and that the
 * pending set is empty.
 */
package app.lifecycle;

import android.os.Looper;

import com.ixbeto.alldocumentreader.xs.wp.view.ToStringHelper;

import activity.ActivityUtils;

import java.util.HashSet;
import java.util.Iterator;

public final class MainThreadGuardSet {
    public final HashSet pending = new HashSet();

    public final void assertEmptyOnMainThread() {
        // The main thread is looked up once and cached in a shared static for later checks.
        if (ActivityUtils.mainThread == null) {
            ActivityUtils.mainThread = Looper.getMainLooper().getThread();
        }
        if (Thread.currentThread() != ActivityUtils.mainThread) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        Iterator iterator = this.pending.iterator();
        if (iterator.hasNext()) {
            // The helper builds the exception from the iterator, starting at the first leftover
            // element.
            throw ToStringHelper.newLeftoverException(iterator);
        }
    }
}
